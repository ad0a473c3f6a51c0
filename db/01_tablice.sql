-- Tablice baze (PostgreSQL 15); izvedeno iz opisa tablica (isvu.db.table.*), omotača i SQL-a programa.
SET client_min_messages = warning;

-- Informix SERIAL: vrijednost 0 ili NULL daje sljedeći broj, veća zadana vrijednost pomiče brojač.
CREATE FUNCTION isvu_serial() RETURNS trigger LANGUAGE plpgsql AS $$
DECLARE
	v bigint := (to_jsonb(NEW) ->> TG_ARGV[0])::bigint;
BEGIN
	IF v IS NULL OR v = 0 THEN
		NEW := jsonb_populate_record(NEW, jsonb_build_object(TG_ARGV[0], nextval(TG_ARGV[1]::regclass)));
	ELSIF v > coalesce(pg_sequence_last_value(TG_ARGV[1]::regclass), 0) THEN
		PERFORM setval(TG_ARGV[1]::regclass, v);
	END IF;
	RETURN NEW;
END $$;

-- Svaka nova tablica (i privremena) sa stupcem SERIAL dobiva okidač isvu_serial.
CREATE FUNCTION isvu_serial_dodaj() RETURNS event_trigger LANGUAGE plpgsql AS $$
DECLARE
	r record;
	c record;
BEGIN
	FOR r IN SELECT objid FROM pg_event_trigger_ddl_commands() WHERE object_type = 'table' LOOP
		FOR c IN SELECT a.attname, pg_get_serial_sequence(r.objid::regclass::text, a.attname) AS seq
				FROM pg_attribute a WHERE a.attrelid = r.objid AND a.attnum > 0 AND NOT a.attisdropped
				AND pg_get_serial_sequence(r.objid::regclass::text, a.attname) IS NOT NULL LOOP
			EXECUTE format('CREATE TRIGGER %I BEFORE INSERT ON %s FOR EACH ROW EXECUTE FUNCTION isvu_serial(%L, %L)',
				c.attname || '_serial', r.objid::regclass, c.attname, c.seq);
		END LOOP;
	END LOOP;
END $$;

CREATE EVENT TRIGGER isvu_serial ON ddl_command_end WHEN TAG IN ('CREATE TABLE') EXECUTE FUNCTION isvu_serial_dodaj();

CREATE TABLE _client (
	description CHAR(40),
	useTunnel CHAR(40),
	IP CHAR(40) NOT NULL,
	PRIMARY KEY (IP)
);

CREATE TABLE _novost (
	rbrNovost SERIAL,
	naslov CHAR(100) NOT NULL,
	datVrijemeNovost TIMESTAMP(0) NOT NULL,
	opis TEXT,
	samostalno CHAR(1) NOT NULL,
	vrstaNovost CHAR(1) NOT NULL,
	PRIMARY KEY (rbrNovost)
);

CREATE TABLE _novostApplication (
	rbrNovost INTEGER NOT NULL,
	appName CHAR(30) NOT NULL,
	PRIMARY KEY (rbrNovost, appName)
);

CREATE TABLE _novostAppLoginCitanje (
	appName CHAR(30) NOT NULL,
	login_name CHAR(32) NOT NULL,
	datVrijemeCitanje TIMESTAMP(0) NOT NULL,
	PRIMARY KEY (appName, login_name)
);

CREATE TABLE _property (
	nazProperty CHAR(60) NOT NULL,
	vrijednost CHAR(255),
	PRIMARY KEY (nazProperty)
);

CREATE TABLE _provjeraKonzPodISVULog (
	opisLog VARCHAR(255),
	sifPKPILog SERIAL,
	PRIMARY KEY (sifPKPILog)
);

CREATE TABLE _rezultatProvjeraKPTemp (
	sifPred INTEGER NOT NULL,
	rbrIzvedba SMALLINT NOT NULL,
	rbrElUstNast SMALLINT NOT NULL,
	akGodina SMALLINT NOT NULL,
	sifVrProvjera SMALLINT NOT NULL,
	rbrVrProvjera SMALLINT NOT NULL,
	rbrOdrzProvjera SMALLINT NOT NULL,
	JMBAG CHAR(10) NOT NULL,
	brojBodProvjera DECIMAL(8,2),
	oznOsoba CHAR(5),
	sifStatUpPred SMALLINT,
	sifVUStud INTEGER,
	sifProvjeraKP INTEGER,
	PRIMARY KEY (sifPred, rbrIzvedba, rbrElUstNast, akGodina, sifVrProvjera, rbrVrProvjera, rbrOdrzProvjera, JMBAG)
);

CREATE TABLE _server (
	serverAlias CHAR(30) NOT NULL,
	serverName CHAR(30) NOT NULL,
	connected CHAR(1),
	PRIMARY KEY (serverAlias)
);

CREATE TABLE _serverDbs (
	serverName CHAR(30) NOT NULL,
	dbName CHAR(30) NOT NULL,
	dbNum SMALLINT NOT NULL,
	PRIMARY KEY (serverName, dbNum)
);

CREATE TABLE _skolarinaVUTemp (
	sifVU INTEGER NOT NULL,
	sifSmjer SMALLINT NOT NULL,
	akGodina SMALLINT NOT NULL
);

CREATE TABLE _sysuser (
	login_name CHAR(32) NOT NULL,
	oznOsoba CHAR(5),
	AAIkorisnickaOznaka CHAR(100),
	superUser CHAR(1) NOT NULL,
	rola CHAR(32),
	username CHAR(32),
	PRIMARY KEY (login_name)
);

CREATE TABLE _zahtjevLozinka (
	rbrZahtjev SERIAL,
	vrsta CHAR(1) NOT NULL,
	oznaka CHAR(100) NOT NULL,
	sifOrgJed INTEGER,
	lozinka VARCHAR(255),
	vrijeme TIMESTAMP(0),
	PRIMARY KEY (rbrZahtjev)
);

CREATE TABLE AAIAlgoritam (
	opis CHAR(240),
	sifAAIAlgoritam INTEGER NOT NULL,
	vrAlgoritam SMALLINT,
	PRIMARY KEY (sifAAIAlgoritam)
);

CREATE TABLE AAIImenik (
	sifAAIImenik SERIAL,
	nazAAIImenik CHAR(100) NOT NULL,
	sifMATOrgJedAAI INTEGER NOT NULL,
	PRIMARY KEY (sifAAIImenik)
);

CREATE TABLE aAIParamVUVrPovezanost (
	sifVrPovezanost INTEGER NOT NULL,
	sifVU INTEGER NOT NULL,
	autoKreiranjeEI CHAR(1),
	autoBrisanjeEI CHAR(1),
	autoBrisanjeNakonBrDana SMALLINT,
	poddomenaMail CHAR(40),
	sifAAIAlgoritamMail INTEGER,
	sifAAIAlgoritamUID INTEGER,
	PRIMARY KEY (sifVrPovezanost, sifVU)
);

CREATE TABLE AAIPovezanost (
	sifVrPovezanost INTEGER NOT NULL,
	AAIkorisnickaOznaka CHAR(100) NOT NULL,
	sifVU INTEGER NOT NULL,
	temeljnaPovezanost CHAR(1) NOT NULL,
	datIstekaTemPov DATE,
	PRIMARY KEY (sifVrPovezanost, AAIkorisnickaOznaka, sifVU)
);

CREATE TABLE AAIPovezanostGlava (
	sifVU INTEGER NOT NULL,
	sifVrPovezanost INTEGER NOT NULL,
	PRIMARY KEY (sifVU, sifVrPovezanost)
);

CREATE TABLE AAIUIDList (
	uid VARCHAR(255),
	sifVU INTEGER
);

CREATE TABLE AAIVrstaPovezanost (
	nazivPovezanost CHAR(100),
	sifVrPovezanost INTEGER NOT NULL,
	podrzanaUISVU CHAR(40),
	PRIMARY KEY (sifVrPovezanost)
);

CREATE TABLE admParamVU (
	sifVU INTEGER NOT NULL,
	datISVU DATE NOT NULL,
	prefixJMBAG CHAR(4) NOT NULL,
	datStudUISVU TIMESTAMP(0),
	datPDSStudUISVU TIMESTAMP(0),
	AAIenabled CHAR(1) NOT NULL,
	aktivanVU CHAR(1) NOT NULL,
	datUgovorISVU DATE,
	urBrojUgovorISVU CHAR(15),
	AAIAuthEnabled CHAR(1) NOT NULL,
	PRIMARY KEY (sifVU)
);

CREATE TABLE akStup (
	sifAkStup SMALLINT NOT NULL,
	kratAkStup CHAR(40),
	nazAkStup CHAR(100),
	PRIMARY KEY (sifAkStup)
);

CREATE TABLE anketa (
	sifAnketa INTEGER NOT NULL,
	vrIspitanik CHAR(1),
	grupaIspitanik CHAR(1),
	anonimna CHAR(1),
	PRIMARY KEY (sifAnketa)
);

CREATE TABLE azvoOsoba (
	oznOsoba CHAR(5) NOT NULL,
	uSustavZnanIObr CHAR(1) NOT NULL,
	mbrIstrazivac CHAR(10),
	imeOsoba CHAR(40) NOT NULL,
	prezOsoba CHAR(40) NOT NULL,
	sifMatUstanova INTEGER,
	sifIzmjenaUstanova INTEGER,
	sifAkStup SMALLINT,
	sifStrucniNaziv INTEGER,
	eMailOsoba CHAR(60),
	urlOsoba CHAR(40),
	oznDrzava CHAR(2) NOT NULL,
	jmbg CHAR(13),
	oznOsobaISVU CHAR(5) NOT NULL,
	PRIMARY KEY (oznOsoba)
);

CREATE TABLE azvoOsobaUst (
	oznOsoba CHAR(5) NOT NULL,
	sifOrgJed INTEGER,
	sifUstanova INTEGER NOT NULL,
	sifZvanje SMALLINT,
	statOsobaUst CHAR(1),
	PRIMARY KEY (oznOsoba, sifUstanova)
);

CREATE TABLE centarVU (
	nazCentarVU CHAR(30),
	oznCentarVU CHAR(2) NOT NULL,
	sifVU INTEGER NOT NULL,
	PRIMARY KEY (sifVU, oznCentarVU)
);

CREATE TABLE clanRadnoTijelo (
	sifRadnoTijelo INTEGER NOT NULL,
	oznOsoba CHAR(5) NOT NULL,
	datumOd DATE NOT NULL,
	predsjednikRadnogTijela CHAR(1) NOT NULL,
	rbrClanRadnoTijelo SMALLINT NOT NULL,
	datumDo DATE,
	PRIMARY KEY (sifRadnoTijelo, oznOsoba, datumOd)
);

CREATE TABLE client (
	IP CHAR(40) NOT NULL,
	useTunnel CHAR(40),
	PRIMARY KEY (IP)
);

CREATE TABLE clientVU (
	IP CHAR(40),
	opis CHAR(240),
	sifVU INTEGER NOT NULL,
	status CHAR(1),
	PRIMARY KEY (sifVU)
);

CREATE TABLE CPFunkcijaUGrupa (
	sifFunkcijaUISVU SMALLINT NOT NULL,
	sifGrupa INTEGER NOT NULL,
	PRIMARY KEY (sifFunkcijaUISVU, sifGrupa)
);

CREATE TABLE CPFunkcijaUISVU (
	opisFunkcijaUISVU CHAR(240),
	sifFunkcijaUISVU INTEGER NOT NULL,
	PRIMARY KEY (sifFunkcijaUISVU)
);

CREATE TABLE cpOsobaFunkcija (
	oznOsoba CHAR(5),
	sifFunkcijaUISVU SMALLINT
);

CREATE TABLE CPOsobaUstFunkcija (
	oznOsoba CHAR(5) NOT NULL,
	sifOrgJed INTEGER,
	datumDo DATE,
	datumOd DATE,
	sifFunkcijaUISVU INTEGER,
	PRIMARY KEY (oznOsoba)
);

CREATE TABLE cPOsobaUstFunkcijaTemp (
	datumOd DATE,
	datumDo DATE,
	imaDozvolu CHAR(1),
	oznOsoba CHAR(5) NOT NULL,
	sifFunkcijaUISVU INTEGER,
	sifOrgJed INTEGER,
	PRIMARY KEY (oznOsoba)
);

CREATE TABLE cPRacunalo (
	IP CHAR(40) NOT NULL,
	OS CHAR(40),
	vncPwd CHAR(40),
	PRIMARY KEY (IP)
);

CREATE TABLE cumLaude (
	latNazCumLaude CHAR(40),
	nazCumLaude CHAR(100),
	oznCumLaude SMALLINT NOT NULL,
	PRIMARY KEY (oznCumLaude)
);

CREATE TABLE danGeneralno (
	datum DATE NOT NULL,
	sifOrgJed INTEGER NOT NULL,
	akGodina SMALLINT NOT NULL,
	sifVrDan SMALLINT NOT NULL,
	PRIMARY KEY (sifOrgJed, akGodina, datum)
);

CREATE TABLE danGeneralnoGlava (
	sifOrgJed INTEGER NOT NULL,
	akGodina SMALLINT NOT NULL,
	PRIMARY KEY (sifOrgJed, akGodina)
);

CREATE TABLE danRbrUstrojNast (
	oznElUstNast CHAR(1) NOT NULL,
	rbrElUstNast SMALLINT NOT NULL,
	datumOd DATE NOT NULL,
	sifVU INTEGER NOT NULL,
	akGodina SMALLINT NOT NULL,
	sifVrDan SMALLINT NOT NULL,
	datumDo DATE NOT NULL,
	PRIMARY KEY (sifVU, akGodina, oznElUstNast, rbrElUstNast, sifVrDan)
);

CREATE TABLE danUstrojNast (
	datumOd DATE NOT NULL,
	sifVrDan SMALLINT NOT NULL,
	sifVU INTEGER NOT NULL,
	akGodina SMALLINT NOT NULL,
	datumDo DATE NOT NULL,
	PRIMARY KEY (sifVU, akGodina, sifVrDan, datumOd)
);

CREATE TABLE dateZaglavlje (
	nazMjesec CHAR(30),
	rbrMjesec INTEGER NOT NULL,
	datum DATE,
	rbrDan SMALLINT,
	rbrGodina SMALLINT,
	PRIMARY KEY (rbrMjesec)
);

CREATE TABLE diplomaJezik (
	sifDiplomaJezik INTEGER NOT NULL,
	sifVrDokum SMALLINT,
	oznJezik CHAR(2),
	XSL TEXT,
	PRIMARY KEY (sifDiplomaJezik)
);

CREATE TABLE diplomaJezikVU (
	XSL TEXT,
	sifDiplomaJezik INTEGER,
	sifVU INTEGER
);

CREATE TABLE diplRok (
	datumDiplRok DATE NOT NULL,
	sifSmjer SMALLINT NOT NULL,
	sifVU INTEGER NOT NULL,
	PRIMARY KEY (datumDiplRok, sifVU, sifSmjer)
);

CREATE TABLE diplRokVrDan (
	datumDiplVrDan DATE,
	sifVU INTEGER,
	sifSmjer SMALLINT,
	datumDiplRok DATE,
	sifDiplVrDan INTEGER,
	vrijemeDiplVrDan TIMESTAMP(0)
);

CREATE TABLE diplSmjer (
	sifVU INTEGER NOT NULL,
	sifSmjer SMALLINT NOT NULL,
	akGodina SMALLINT NOT NULL,
	rbrElUstNast SMALLINT NOT NULL,
	izborMentora CHAR(1),
	izborPredmeta CHAR(1),
	izborTeme CHAR(1),
	datumOd DATE,
	datumDo DATE,
	PRIMARY KEY (sifVU, akGodina, sifSmjer, rbrElUstNast)
);

CREATE TABLE diplSmjer2 (
	rbrElUstNast SMALLINT,
	sifVU INTEGER NOT NULL,
	akGodina SMALLINT,
	sifSmjer SMALLINT,
	izborMentora CHAR(40),
	izborPredmeta CHAR(40),
	izborTeme CHAR(40),
	datumOd DATE,
	datumDo DATE,
	PRIMARY KEY (sifVU)
);

CREATE TABLE diplSmjerGlava (
	akGodina SMALLINT NOT NULL,
	sifSmjer SMALLINT NOT NULL,
	sifVU INTEGER NOT NULL,
	PRIMARY KEY (sifVU, akGodina, sifSmjer)
);

CREATE TABLE diplStud (
	sifVU INTEGER NOT NULL,
	sifSmjer SMALLINT NOT NULL,
	datumDiplRok DATE NOT NULL,
	JMBAG CHAR(10) NOT NULL,
	paralelniStudij CHAR(1) NOT NULL,
	oznOsoba CHAR(5) NOT NULL,
	rbrTema SMALLINT,
	sifPred INTEGER,
	rbrDiplZadatak CHAR(20),
	datumDiplZadatak DATE,
	datumDodjelaTema DATE,
	datumPredajaRad DATE,
	sifOcjenaDiplRad SMALLINT,
	napomenaDiplRad VARCHAR(255),
	oznOsoba2 CHAR(5),
	ulogaOsoba2 CHAR(1),
	oznJezikRad CHAR(2) NOT NULL,
	PRIMARY KEY (JMBAG, sifVU, sifSmjer, datumDiplRok)
);

CREATE TABLE diplStudBezDip (
	JMBAG CHAR(10) NOT NULL,
	sifVU INTEGER NOT NULL,
	paralelniStudij CHAR(1) NOT NULL,
	sifSmjer SMALLINT NOT NULL,
	datumZavrsetak DATE NOT NULL,
	brDiploma VARCHAR(20),
	PRIMARY KEY (JMBAG, sifVU, paralelniStudij, sifSmjer)
);

CREATE TABLE diplStudIzborGlava (
	sifVU INTEGER NOT NULL,
	sifSmjer SMALLINT NOT NULL,
	JMBAG CHAR(10) NOT NULL,
	paralelniStudij CHAR(1) NOT NULL,
	PRIMARY KEY (sifVU, sifSmjer, JMBAG, paralelniStudij)
);

CREATE TABLE diplStudIzborMentor (
	JMBAG CHAR(10) NOT NULL,
	akGodina SMALLINT,
	mentorVazi CHAR(40),
	paralelniStudij CHAR(1) NOT NULL,
	rbrIzbor SMALLINT,
	sifSmjer SMALLINT,
	sifVU INTEGER NOT NULL,
	datDodjelaMentor DATE,
	napomena CHAR(240),
	oznOsoba CHAR(5),
	sifUstanova INTEGER,
	PRIMARY KEY (JMBAG, paralelniStudij, sifVU)
);

CREATE TABLE diplStudIzborPred (
	sifPred INTEGER,
	JMBAG CHAR(10),
	sifVU INTEGER,
	sifSmjer SMALLINT,
	predVazi VARCHAR(255),
	akGodina SMALLINT
);

CREATE TABLE diplStudIzborTema (
	rbrTema SMALLINT,
	JMBAG CHAR(10),
	sifVU INTEGER,
	sifSmjer SMALLINT,
	temaVazi VARCHAR(255)
);

CREATE TABLE diplStudIzborUpis (
	jmbag CHAR(10),
	sifSmjer SMALLINT,
	sifVU INTEGER,
	akGodina SMALLINT
);

CREATE TABLE diplStudObrana (
	sifVU INTEGER NOT NULL,
	datumObrana DATE,
	kratOcjenaDiplObranaUkZaVU CHAR(40),
	sifOcjenaDiplObranaUk INTEGER,
	sifSmjer SMALLINT,
	JMBAG CHAR(10) NOT NULL,
	datumDiplRok DATE,
	rbrObrana SMALLINT NOT NULL,
	opisMjestoObrana CHAR(240),
	satObranaOd CHAR(40),
	brZapisnik SMALLINT,
	napomenaDiplObrana CHAR(240),
	ocjenaDiplObranaUk CHAR(40),
	sifDvoranaObrana INTEGER,
	PRIMARY KEY (sifVU, JMBAG, rbrObrana)
);

CREATE TABLE diplStudObranaPov (
	oznOsoba CHAR(5),
	datumDiplRok DATE,
	JMBAG CHAR(10) NOT NULL,
	funkcijaOsoba CHAR(40),
	rbrObrana SMALLINT,
	sifSmjer SMALLINT,
	sifVU INTEGER NOT NULL,
	sifUstanovaOsobaUst INTEGER,
	PRIMARY KEY (JMBAG, sifVU)
);

CREATE TABLE diplStudObranaPovPitanje (
	rbrPitanje SMALLINT NOT NULL,
	JMBAG CHAR(10) NOT NULL,
	sifVU INTEGER NOT NULL,
	sifSmjer SMALLINT,
	datumDiplRok DATE,
	rbrObrana SMALLINT,
	oznOsoba CHAR(5),
	tekstPitanje VARCHAR(255),
	PRIMARY KEY (rbrPitanje, JMBAG, sifVU)
);

CREATE TABLE diplTema (
	sifVU INTEGER NOT NULL,
	akGodina SMALLINT NOT NULL,
	oznOsoba CHAR(5) NOT NULL,
	rbrTema SMALLINT NOT NULL,
	datumOdobrTema DATE,
	naslovTema VARCHAR(255),
	opisTema CHAR(240),
	vrTema CHAR(40),
	sifUstanovaOsobaUst INTEGER,
	PRIMARY KEY (sifVU, akGodina, oznOsoba, rbrTema),
	UNIQUE (sifVU, oznOsoba, rbrTema)
);

CREATE TABLE diplTemaML (
	sifDiplTemaML INTEGER NOT NULL,
	PRIMARY KEY (sifDiplTemaML)
);

CREATE TABLE diplTemaNaslov (
	oznOsoba CHAR(5) NOT NULL,
	sifVU INTEGER NOT NULL,
	rbrTema SMALLINT NOT NULL,
	oznJezik CHAR(2) NOT NULL,
	naslovTema VARCHAR(255),
	opisTema CHAR(240),
	PRIMARY KEY (sifVU, oznOsoba, rbrTema, oznJezik)
);

CREATE TABLE diplTemaOsobaUst (
	oznOsoba CHAR(5)
);

CREATE TABLE diplTemaPrijedlogSmjer (
	rbrTema SMALLINT NOT NULL,
	oznOsoba CHAR(5) NOT NULL,
	sifVU INTEGER NOT NULL,
	sifSmjer SMALLINT NOT NULL,
	akGodina SMALLINT,
	PRIMARY KEY (oznOsoba, sifVU, rbrTema, sifSmjer)
);

CREATE TABLE djelatDozvMentor (
	oznMentor CHAR(10) NOT NULL,
	mozeMijenjati CHAR(1) NOT NULL,
	oznOsoba CHAR(5) NOT NULL,
	PRIMARY KEY (oznOsoba, oznMentor)
);

CREATE TABLE djelatDozvPred (
	sifPred INTEGER NOT NULL,
	sifVU INTEGER NOT NULL,
	oznOsoba CHAR(5) NOT NULL,
	mozeMijenjati CHAR(1) NOT NULL,
	PRIMARY KEY (sifPred, oznOsoba)
);

CREATE TABLE djelatDozvSmjer (
	sifSmjer SMALLINT,
	sifVU INTEGER,
	oznOsoba CHAR(5)
);

CREATE TABLE djelIspitPov (
	oznOsoba CHAR(5) NOT NULL,
	rbrIspitPov SMALLINT,
	sifTerminIspitPov INTEGER NOT NULL,
	oznOsobaOdluka CHAR(5),
	PRIMARY KEY (sifTerminIspitPov, oznOsoba)
);

CREATE TABLE dodatneInfStudStudijVU (
	JMBAG CHAR(10) NOT NULL,
	sifVU INTEGER NOT NULL,
	paralelniStudij CHAR(1) NOT NULL,
	dodatneInf VARCHAR(1000),
	PRIMARY KEY (JMBAG, sifVU, paralelniStudij)
);

CREATE TABLE dodECTSStudStudijVU (
	JMBAG CHAR(10) NOT NULL,
	sifVU INTEGER NOT NULL,
	paralelniStudij CHAR(1) NOT NULL,
	dodECTSBod DECIMAL(8,2),
	opisDodECTS CHAR(240),
	PRIMARY KEY (JMBAG, sifVU, paralelniStudij)
);

CREATE TABLE dozvolaVUZaRestInfSustav (
	sifRIS INTEGER NOT NULL,
	sifVU INTEGER NOT NULL,
	datumDozvola DATE,
	PRIMARY KEY (sifRIS, sifVU)
);

CREATE TABLE dozvVrDan (
	sifVrDan INTEGER NOT NULL,
	sifVrOrgJed SMALLINT NOT NULL,
	PRIMARY KEY (sifVrDan, sifVrOrgJed)
);

CREATE TABLE drzava (
	nazDrzava CHAR(100),
	oznDrzava CHAR(2) NOT NULL,
	clanEU CHAR(40),
	PRIMARY KEY (oznDrzava)
);

CREATE TABLE dugiRazStudij (
	sifRazStudij SMALLINT NOT NULL,
	dugiNazivRazStudij CHAR(40),
	PRIMARY KEY (sifRazStudij)
);

CREATE TABLE duznost (
	kratNazDuznostM CHAR(20),
	nazDuznostM CHAR(60),
	kratNazDuznostZ CHAR(20),
	nazDuznostZ CHAR(60),
	sifDuznost SMALLINT NOT NULL,
	nazDuznost CHAR(60),
	PRIMARY KEY (sifDuznost)
);

CREATE TABLE dvorana (
	oznDvorana CHAR(10),
	sifDvorana INTEGER NOT NULL,
	ulicaBr CHAR(60),
	PRIMARY KEY (sifDvorana)
);

CREATE TABLE ekvivPred (
	sifPredStari INTEGER NOT NULL,
	sifPredNovi INTEGER NOT NULL,
	PRIMARY KEY (sifPredStari, sifPredNovi)
);

CREATE TABLE element (
	sifElement INTEGER NOT NULL,
	nazElement TEXT,
	opisElementPoslije TEXT,
	opisElementPrije TEXT,
	sifObjektProcjena SMALLINT,
	tipElement SMALLINT,
	sifOrgJed INTEGER,
	PRIMARY KEY (sifElement)
);

CREATE TABLE elementPitanje (
	sifElement SERIAL,
	tipElement SMALLINT NOT NULL,
	nazElement TEXT NOT NULL,
	opisElementPrije TEXT,
	opisElementPoslije TEXT,
	komentarElement TEXT,
	sifObjektProcjena SMALLINT NOT NULL,
	sifOrgJed INTEGER NOT NULL,
	sifNadElement INTEGER NOT NULL,
	rbrElement SMALLINT NOT NULL,
	prefiks CHAR(1) NOT NULL,
	sifTipOdgovor SMALLINT NOT NULL,
	odgovorObavezan CHAR(1) NOT NULL,
	pozicijaOdgovor SMALLINT NOT NULL,
	poredakOdgovor SMALLINT,
	pozicijaTekstOdgovor SMALLINT NOT NULL,
	dozvBrOdgovor SMALLINT,
	vidljivo CHAR(1) NOT NULL,
	PRIMARY KEY (sifElement)
);

CREATE TABLE elPredGrupaIzbGrupa (
	akGodina SMALLINT,
	pocRbrElUstNast SMALLINT,
	sifPred INTEGER NOT NULL,
	rbrIzvedba SMALLINT NOT NULL,
	rbr SMALLINT,
	sifIzbGrupa INTEGER NOT NULL,
	PRIMARY KEY (sifPred, rbrIzvedba, sifIzbGrupa)
);

CREATE TABLE elUstNast (
	brojElAkGod SMALLINT,
	oznElUstNast CHAR(1) NOT NULL,
	nazElUstNast CHAR(30),
	PRIMARY KEY (oznElUstNast)
);

CREATE TABLE elUstNastVU (
	oznElUstNast CHAR(1),
	sifVU INTEGER,
	akGodinaOd SMALLINT,
	akGodinaDo SMALLINT
);

CREATE TABLE evidSkolarina (
	JMBAG CHAR(10) NOT NULL,
	sifTran SERIAL,
	sifUpGod INTEGER NOT NULL,
	sifVU INTEGER NOT NULL,
	vrTran CHAR(40),
	nastGodina SMALLINT,
	akGodina SMALLINT,
	oznStorno CHAR(10),
	paralelniStudij CHAR(1) NOT NULL,
	sifVrPlacanje INTEGER,
	oznKnjiz CHAR(10),
	rbrTran SMALLINT,
	brDokument SMALLINT,
	datStorno DATE,
	datTran DATE,
	iznDuguje DECIMAL(12,2),
	iznPotrazuje DECIMAL(12,2),
	komentar CHAR(240),
	komentarStorno CHAR(240),
	PRIMARY KEY (sifTran)
);

-- Glava evidencije školarine; čita se kroz pogled evidSkolarinaGlava, koji dodaje zbrojeve evidencije.
CREATE TABLE _evidSkolarinaGlava (
	JMBAG CHAR(10) NOT NULL,
	akGodina SMALLINT,
	sifVU INTEGER NOT NULL,
	nastGodina SMALLINT,
	paralelniStudij CHAR(1) NOT NULL,
	sifUpGod INTEGER NOT NULL,
	PRIMARY KEY (JMBAG, sifVU, paralelniStudij, sifUpGod)
);

CREATE TABLE grupaZaNastPred (
	oznVrNast CHAR(3) NOT NULL,
	oznGrupa CHAR(20) NOT NULL,
	sifVU INTEGER NOT NULL,
	sifPred INTEGER NOT NULL,
	rbrIzvedba SMALLINT NOT NULL,
	rbrKompIzvPred SMALLINT NOT NULL,
	akGodina SMALLINT NOT NULL,
	rbrElUstNast SMALLINT NOT NULL,
	oznVrNastNad CHAR(3),
	oznJezik CHAR(2),
	PRIMARY KEY (sifVU, sifPred, rbrIzvedba, rbrKompIzvPred, akGodina, rbrElUstNast, oznVrNast, oznGrupa)
);

CREATE TABLE grupaZaNastPredGlava (
	rbrElUstNast SMALLINT NOT NULL,
	akGodina SMALLINT NOT NULL,
	rbrIzvedba SMALLINT NOT NULL,
	sifPred INTEGER NOT NULL,
	rbrKompIzvPred SMALLINT NOT NULL,
	sifVU INTEGER NOT NULL,
	opisRbrSemestar CHAR(240),
	PRIMARY KEY (rbrIzvedba, sifPred, rbrKompIzvPred, sifVU, akGodina, rbrElUstNast)
);

CREATE TABLE indUpis (
	opisIndUpis CHAR(240),
	sifIndUpis SMALLINT NOT NULL,
	PRIMARY KEY (sifIndUpis)
);

CREATE TABLE ispisTituleParam (
	sifVU INTEGER NOT NULL,
	svrha SMALLINT NOT NULL,
	inicijali CHAR(1) NOT NULL,
	pozZvanje SMALLINT NOT NULL,
	pozAkStup SMALLINT NOT NULL,
	pozStrucniNaziv SMALLINT NOT NULL,
	zarezZvanje CHAR(1) NOT NULL,
	zarezAkStup CHAR(1) NOT NULL,
	zarezStrucniNaziv CHAR(1) NOT NULL,
	zarezImePrez CHAR(1) NOT NULL,
	pocVelikoSlovo CHAR(1) NOT NULL,
	jeKratZvanje CHAR(1) NOT NULL,
	jeKratAkStup CHAR(1) NOT NULL,
	jeKratStrucniNaziv CHAR(1) NOT NULL,
	razmak CHAR(1) NOT NULL,
	neIspisZvanje SMALLINT,
	neIspisAkStup SMALLINT,
	neIspisStrucniNaziv SMALLINT,
	pozZvanjeOstalo SMALLINT,
	PRIMARY KEY (sifVU, svrha, inicijali)
);

CREATE TABLE ispisZaduzenja (
	iznos DECIMAL(4,1) NOT NULL,
	model CHAR(40),
	pozivNaBroj CHAR(40),
	ziroRacun CHAR(40),
	PRIMARY KEY (iznos)
);

CREATE TABLE ispit (
	sifOcjenaUsmeni SMALLINT,
	datumIspit DATE,
	datumRok DATE NOT NULL,
	oznDjelUsmeni CHAR(5),
	sifPred INTEGER NOT NULL,
	JMBAG CHAR(10) NOT NULL,
	oznVrstaRok CHAR(1) NOT NULL,
	sifOcjenaPismeni SMALLINT,
	rbrIzlaz SMALLINT NOT NULL,
	oznDjelPismeni CHAR(5),
	ispitVazi CHAR(1) NOT NULL,
	oznReklam CHAR(1),
	sifVU INTEGER NOT NULL,
	ispitPredPovj CHAR(1),
	imaOslob CHAR(1),
	kratOcjenaZaVU CHAR(5),
	kratOcjenaUsmeni CHAR(5),
	PRIMARY KEY (JMBAG, sifPred, datumRok)
);


CREATE TABLE ispitGlava (
	datumRok DATE NOT NULL,
	sifPred INTEGER NOT NULL,
	oznVrstaRok CHAR(1) NOT NULL,
	sifVU INTEGER NOT NULL,
	PRIMARY KEY (datumRok, sifPred, oznVrstaRok, sifVU)
);

CREATE TABLE ispitGrupa (
	sifIspitGrupa SERIAL,
	vrstaIspita CHAR(40),
	datumRok DATE NOT NULL,
	objavRaspPismeni CHAR(1) DEFAULT 'N' NOT NULL,
	sifVU INTEGER,
	PRIMARY KEY (sifIspitGrupa)
);

CREATE TABLE izbGrupa (
	akGodinaOd SMALLINT,
	mozeZadNaDrugomESS CHAR(1),
	nazIzbGrupa CHAR(80),
	opisIzbGrupa CHAR(240),
	sifIzbGrupa INTEGER NOT NULL,
	sifVU INTEGER,
	vrPravila CHAR(40),
	PRIMARY KEY (sifIzbGrupa)
);

CREATE TABLE izbGrupaAkGodina (
	akGodina SMALLINT NOT NULL,
	sifIzbGrupa INTEGER NOT NULL,
	izbGrupa CHAR(40),
	PRIMARY KEY (sifIzbGrupa, akGodina)
);

-- Ključ kao u izbGrupaPredOpt (IzbGrupaPredOptTable), kroz koji Grupe izbornih predmeta unose i kopiraju predmete po grupi i godini.
CREATE TABLE izbGrupaPred (
	sifIzbGrupa INTEGER,
	akGodina SMALLINT,
	sifPred INTEGER NOT NULL,
	rbrIzvedba SMALLINT NOT NULL,
	maxBrojStud SMALLINT,
	napomenaUpisStudomat CHAR(240),
	PRIMARY KEY (sifIzbGrupa, akGodina, sifPred, rbrIzvedba)
);

CREATE TABLE izbPravNPSmjerTMP (
	sifizbgrupa INTEGER,
	sifnadizbgrupa INTEGER,
	zadovoljeno VARCHAR(255)
);

CREATE TABLE izbPredAkGodina (
	sifIzbGrupa INTEGER NOT NULL,
	sifNasProgSmjer INTEGER NOT NULL,
	akGodina SMALLINT NOT NULL,
	sifPred INTEGER NOT NULL,
	rbrIzvedba SMALLINT NOT NULL,
	maxBrojStud SMALLINT,
	trajeElUstNast DECIMAL(15,0),
	opterecenje CHAR(40),
	ECTSBod DECIMAL(4,1),
	PRIMARY KEY (sifIzbGrupa, sifNasProgSmjer, akGodina, sifPred)
);

CREATE TABLE izbPredStud (
	sifVU INTEGER NOT NULL,
	akGodina SMALLINT NOT NULL,
	sifSmjer SMALLINT NOT NULL,
	rbrElUstNastUpis SMALLINT NOT NULL,
	sifIzbGrupa INTEGER NOT NULL,
	sifPred INTEGER NOT NULL,
	rbrIzvedba SMALLINT NOT NULL,
	JMBAG CHAR(10) NOT NULL,
	PRIMARY KEY (sifVU, akGodina, sifSmjer, sifIzbGrupa, rbrElUstNastUpis, sifPred, JMBAG)
);

CREATE TABLE izdanaPotvrda (
	JMBAG CHAR(10) NOT NULL,
	akGodina SMALLINT,
	dopunskiTekst TEXT,
	ispisNepolozPredmeta CHAR(2),
	oznJezik CHAR(2) NOT NULL,
	rbrPotvrda SMALLINT NOT NULL,
	sifPotvrda INTEGER NOT NULL,
	sifSvrhaPotvrde INTEGER,
	sifVU INTEGER NOT NULL,
	vrijeme TIMESTAMP(0),
	paralelniStudij CHAR(40) NOT NULL,
	PRIMARY KEY (JMBAG, oznJezik, rbrPotvrda, sifPotvrda, sifVU, paralelniStudij)
);

CREATE TABLE izracunPartStudAkGodPPU (
	ECTSzaIzracun DECIMAL(8,2),
	JMBAG CHAR(10) NOT NULL,
	akGodina SMALLINT NOT NULL,
	bodoviIliProsjekZaKorekciju DECIMAL(8,2),
	brojSubvencioniranihGodina SMALLINT,
	datumIzracuna DATE,
	iznimnoUspjesan CHAR(40),
	iznosParticipacije DECIMAL(8,2),
	koristiInvaliditet CHAR(1),
	maturiraoPrije5 CHAR(40),
	maxIznosParticipacijeZaStudenta DECIMAL(8,2),
	maxVrijemeStudiranjaStudija CHAR(40),
	mirovanje1SemPAG CHAR(40),
	nastGodina SMALLINT,
	nijeOsvojioECTSuPAG DECIMAL(8,2),
	oslobodjenPoOdluci DECIMAL(8,2),
	osvojioECTSuPAG DECIMAL(4,1),
	porukaIzracuna CHAR(240),
	postotakKorekcijaZaStudenta SMALLINT,
	prethAkGodina CHAR(40),
	prethAkGodina2 CHAR(40),
	puniIznosParticipacije DECIMAL(8,2),
	rbrStudijPPU SMALLINT,
	sifIndUpis INTEGER,
	sifProgramskiUgovor INTEGER,
	sifRazStudij SMALLINT,
	sifSmjer SMALLINT,
	sifSmjer2 SMALLINT,
	sifTemeljFin SMALLINT,
	sifVU INTEGER NOT NULL,
	smjerSTEM CHAR(40),
	smjerSTEM2 CHAR(40),
	starijiOd25 CHAR(40),
	subvencioniranNaDrugomVU CHAR(40),
	trajanjeStudiranjaStudija SMALLINT,
	vecStudirao CHAR(40),
	vrKorekcija CHAR(40),
	vrijednostBoda DECIMAL(8,2),
	sifProgramskiUgovorVU INTEGER,
	sifVU2 INTEGER,
	sifZnanstvenoPodrucje INTEGER,
	sifZnanstvenoPodrucje2 INTEGER,
	PRIMARY KEY (JMBAG, akGodina, sifVU)
);

CREATE TABLE izvjestajPrijavniListoviGlava (
	akGodina SMALLINT,
	sifVU INTEGER NOT NULL,
	PRIMARY KEY (sifVU)
);

CREATE TABLE izvjestajPrijavniListTemp (
	pkey SERIAL,
	sifUpGod INTEGER NOT NULL,
	JMBAG CHAR(10) NOT NULL,
	akGodina SMALLINT NOT NULL,
	sifVU INTEGER NOT NULL,
	sifOpcinaDZSVU CHAR(5),
	nazCentarVU CHAR(30),
	sifSmjer1 SMALLINT,
	nazSmjer1 CHAR(240),
	sifSmjer2 SMALLINT,
	nazSmjer2 CHAR(240),
	sifRazStudij SMALLINT NOT NULL,
	nazivRazinaStudija CHAR(70) NOT NULL,
	imePrezStud CHAR(80) NOT NULL,
	sifSpol SMALLINT NOT NULL,
	godRod SMALLINT NOT NULL,
	sifNaseljeDZSPreb CHAR(6),
	nazivMjestoDZSPreb CHAR(40),
	sifDrzavaDZSPreb CHAR(4),
	nazDrzavaDZSPreb CHAR(50),
	oznDrzavlj CHAR(3) NOT NULL,
	sifNarod SMALLINT,
	nazNarod CHAR(35),
	sifStrukaZavSkola SMALLINT,
	nazStrukaZavSkola CHAR(140),
	godZavSkola SMALLINT,
	sifDrzavaDZSSkola CHAR(3),
	nacinStudiranja SMALLINT NOT NULL,
	ponovniUpis SMALLINT NOT NULL,
	godPrvogUpisa SMALLINT,
	paralelnoStudiranje SMALLINT,
	sifZanimanjeRod SMALLINT,
	sifZanimanjeStud SMALLINT,
	sifPolUZanRod SMALLINT,
	sifPolUZanStud SMALLINT,
	primaStipendiju SMALLINT,
	sifPostignutoObrazovanjeOtac SMALLINT,
	sifPostignutoObrazovanjeMajka SMALLINT,
	ECTSUkupno SMALLINT NOT NULL,
	ECTSPrethodnaGodina SMALLINT NOT NULL,
	PRIMARY KEY (pkey)
);

CREATE TABLE izvodjac (
	sifPred INTEGER NOT NULL,
	rbrIzvedba SMALLINT NOT NULL,
	rbrKompIzvPred SMALLINT NOT NULL,
	akGodina SMALLINT NOT NULL,
	rbrElUstNast SMALLINT NOT NULL,
	akGodinaIzvKom SMALLINT,
	oznVrNast CHAR(3) NOT NULL,
	oznOsoba CHAR(5) NOT NULL,
	rbrNositelj SMALLINT,
	PRIMARY KEY (sifPred, rbrIzvedba, rbrKompIzvPred, akGodina, rbrElUstNast, oznVrNast, oznOsoba)
);

CREATE TABLE izvodjacGrupaZaNast (
	oznOsoba CHAR(5) NOT NULL,
	sifVU INTEGER NOT NULL,
	sifPred INTEGER NOT NULL,
	rbrIzvedba SMALLINT NOT NULL,
	rbrKompIzvPred SMALLINT NOT NULL,
	akGodinaPoc SMALLINT NOT NULL,
	rbrElUstNast SMALLINT NOT NULL,
	akGodinaIzvKom SMALLINT NOT NULL,
	oznVrNast CHAR(3) NOT NULL,
	oznGrupa CHAR(20) NOT NULL,
	postoObavNast DECIMAL(5,2) NOT NULL,
	PRIMARY KEY (sifPred, oznOsoba, rbrIzvedba, rbrKompIzvPred, akGodinaIzvKom, rbrElUstNast, oznVrNast, oznGrupa)
);

CREATE TABLE izvodjacStudija (
	sifOrgJed INTEGER NOT NULL,
	sifSmjer SMALLINT NOT NULL,
	sifVU INTEGER NOT NULL,
	PRIMARY KEY (sifVU, sifSmjer, sifOrgJed)
);

CREATE TABLE izvPred (
	rbrIzvedba SMALLINT NOT NULL,
	sifPred INTEGER NOT NULL,
	oznElUstNast CHAR(1),
	trajeElUstNast DECIMAL(15,0),
	PRIMARY KEY (sifPred, rbrIzvedba)
);

CREATE TABLE izvPredSemAG (
	zakljucanoPracenje CHAR(1) DEFAULT 'N' NOT NULL,
	akGodina SMALLINT NOT NULL,
	rbrElUstNast SMALLINT NOT NULL,
	rbrIzvedba SMALLINT NOT NULL,
	sifPred INTEGER NOT NULL,
	sifVU INTEGER NOT NULL,
	PRIMARY KEY (sifPred, rbrIzvedba, rbrElUstNast, akGodina)
);

CREATE TABLE izvPredSemAGCiljKP (
	sifIzvPredSemAG INTEGER NOT NULL,
	rbrCiljKP SMALLINT NOT NULL,
	PRIMARY KEY (sifIzvPredSemAG, rbrCiljKP)
);

CREATE TABLE izvPredSemAGVrProvjeraKP (
	sifPred INTEGER,
	rbrIzvedba SMALLINT,
	rbrElUstNast SMALLINT,
	akGodina SMALLINT,
	oznVrNast CHAR(3),
	sifVrProvjera SMALLINT
);

CREATE TABLE jezik (
	defJezik CHAR(1) NOT NULL,
	nazJezik CHAR(40) NOT NULL,
	oznJezik CHAR(2) NOT NULL,
	rbr SMALLINT,
	PRIMARY KEY (oznJezik)
);

CREATE TABLE kalendarAnketa (
	sifOrgJed INTEGER NOT NULL,
	sifAnketa INTEGER NOT NULL,
	akGodina SMALLINT NOT NULL,
	oznElustNast CHAR(1) NOT NULL,
	rbrElUstNast SMALLINT NOT NULL,
	datumOd DATE,
	datumDo DATE,
	PRIMARY KEY (sifOrgJed, sifAnketa, akGodina, oznElustNast, rbrElUstNast)
);

CREATE TABLE kategorijaObveze (
	sifKategorijaObveze SMALLINT NOT NULL,
	sifTipKategorijaObveze CHAR(3) NOT NULL,
	nazKategorijaObveze CHAR(30) NOT NULL,
	opisKategorijaObveze VARCHAR(128) NOT NULL,
	mjeraKategorijeObveze CHAR(1) NOT NULL,
	PRIMARY KEY (sifKategorijaObveze)
);

CREATE TABLE kategorijaObvezePred (
	sifPred INTEGER NOT NULL,
	sifKategorijaObveze SMALLINT NOT NULL,
	PRIMARY KEY (sifPred, sifKategorijaObveze)
);

CREATE TABLE kategorijaObvezePredGlava (
	sifPred INTEGER NOT NULL,
	PRIMARY KEY (sifPred)
);

CREATE TABLE kategorijaObvezeStudenta (
	JMBAG CHAR(10) NOT NULL,
	sifVU INTEGER NOT NULL,
	paralelniStudij CHAR(1) NOT NULL,
	sifKategorijaObveze SMALLINT NOT NULL,
	opisAktivnosti CHAR(500),
	priznatoECTS DECIMAL(4,1),
	PRIMARY KEY (JMBAG, sifVU, paralelniStudij, sifKategorijaObveze)
);

CREATE TABLE kategorijaObvezeStudentaGlava (
	JMBAG CHAR(10) NOT NULL,
	sifVU INTEGER NOT NULL,
	paralelniStudij CHAR(1) NOT NULL,
	PRIMARY KEY (JMBAG, sifVU, paralelniStudij)
);

CREATE TABLE kljRijecRestInfSustav (
	sifRIS INTEGER NOT NULL,
	nazKljRijecRIS CHAR(50) NOT NULL,
	PRIMARY KEY (sifRIS, nazKljRijecRIS)
);

CREATE TABLE kompIzvPred (
	ECTSBod DECIMAL(4,1),
	rbrKompIzvPred SMALLINT NOT NULL,
	rbrIzvedba SMALLINT NOT NULL,
	sifPred INTEGER NOT NULL,
	PRIMARY KEY (sifPred, rbrIzvedba, rbrKompIzvPred)
);

CREATE TABLE kompIzvPredAkGod (
	akGodina SMALLINT NOT NULL,
	rbrElUstNast SMALLINT NOT NULL,
	rbrIzvedba SMALLINT NOT NULL,
	rbrKompIzvPred SMALLINT NOT NULL,
	sifPred INTEGER NOT NULL,
	kompIzvPredUNP CHAR(40),
	PRIMARY KEY (sifPred, rbrIzvedba, rbrKompIzvPred, akGodina, rbrElUstNast)
);

CREATE TABLE labVrNastVU (
	rbrLabVrNastVU SMALLINT NOT NULL,
	PRIMARY KEY (rbrLabVrNastVU)
);

CREATE TABLE limitPotvrdeStud (
	JMBAG CHAR(10) NOT NULL,
	sifVU INTEGER NOT NULL,
	sifPotvrda INTEGER NOT NULL,
	sifSvrhaPotvrde INTEGER NOT NULL,
	dozvBroj INTEGER NOT NULL,
	PRIMARY KEY (JMBAG, sifVU, sifPotvrda, sifSvrhaPotvrde)
);

CREATE TABLE literat (
	sifPred INTEGER NOT NULL,
	akGodina SMALLINT NOT NULL,
	rbrLiterat SMALLINT NOT NULL,
	opisLiterat TEXT NOT NULL,
	obavezno CHAR(1) NOT NULL,
	PRIMARY KEY (sifPred, akGodina, rbrLiterat)
);

CREATE TABLE mjesec (
	rbrMjesec INTEGER NOT NULL,
	nazMjesec CHAR(30),
	PRIMARY KEY (rbrMjesec)
);

CREATE TABLE mjesto (
	oznDrzava CHAR(2) NOT NULL,
	postOzn CHAR(12) NOT NULL,
	nazMjesto CHAR(40),
	sifZupanija INTEGER,
	PRIMARY KEY (postOzn, oznDrzava)
);

CREATE TABLE nacIzvStudij (
	oznNacIzvStudij CHAR(1) NOT NULL,
	nazNacIzvStudij CHAR(60),
	PRIMARY KEY (oznNacIzvStudij)
);

CREATE TABLE nagradaStudVU (
	JMBAG CHAR(10) NOT NULL,
	sifVrNagrada SMALLINT NOT NULL,
	sifVU INTEGER NOT NULL,
	akGodinaNagrada SMALLINT NOT NULL,
	paralelniStudij CHAR(1),
	sifSmjer SMALLINT,
	datumDodjela DATE NOT NULL,
	PRIMARY KEY (JMBAG, sifVrNagrada, sifVU, akGodinaNagrada)
);

CREATE TABLE narod (
	nazNarod CHAR(35),
	sifNarod SMALLINT NOT NULL,
	PRIMARY KEY (sifNarod)
);

CREATE TABLE nasProgPred (
	sifPred INTEGER,
	rbrIzvedba SMALLINT,
	sifNasProgSmjer INTEGER,
	rbrKompIzvPred SMALLINT,
	rbrIspis SMALLINT
);

CREATE TABLE nasProgSmjer (
	sifSmjer SMALLINT,
	akGodina SMALLINT,
	sifVU INTEGER,
	rbrElUstNastUpis SMALLINT,
	sifNasProgSmjer SERIAL,
	zakljucan CHAR(1),
	PRIMARY KEY (sifNasProgSmjer)
);

CREATE TABLE nazDodatneInfStudStudijVU (
	JMBAG CHAR(10) NOT NULL,
	sifVU INTEGER NOT NULL,
	paralelniStudij CHAR(1) NOT NULL,
	oznJezik CHAR(2) NOT NULL,
	dodatneInf VARCHAR(1000),
	PRIMARY KEY (JMBAG, sifVU, paralelniStudij, oznJezik)
);

CREATE TABLE nazDrzava (
	oznDrzava CHAR(2) NOT NULL,
	oznJezik CHAR(2) NOT NULL,
	oznPadez CHAR(2) NOT NULL,
	nazDrzava CHAR(60),
	PRIMARY KEY (oznDrzava, oznJezik, oznPadez)
);

CREATE TABLE nazDuznost (
	sifDuznost SMALLINT NOT NULL,
	oznJezik CHAR(2) NOT NULL,
	nazDuznostM CHAR(100),
	nazDuznostZ CHAR(100),
	PRIMARY KEY (sifDuznost, oznJezik)
);

CREATE TABLE nazIzbGrupa (
	sifIzbGrupa INTEGER NOT NULL,
	oznJezik CHAR(2) NOT NULL,
	nazIzbGrupa CHAR(80) NOT NULL,
	PRIMARY KEY (sifIzbGrupa, oznJezik)
);

CREATE TABLE nazMjesec (
	rbrMjesec INTEGER NOT NULL,
	oznJezik CHAR(2) NOT NULL,
	oznPadez CHAR(2) NOT NULL,
	nazMjesec CHAR(30),
	PRIMARY KEY (rbrMjesec, oznJezik, oznPadez)
);

CREATE TABLE nazMjesto (
	oznDrzava CHAR(2) NOT NULL,
	postOzn CHAR(12) NOT NULL,
	oznJezik CHAR(2) NOT NULL,
	oznPadez CHAR(2) NOT NULL,
	nazMjesto CHAR(40),
	PRIMARY KEY (oznDrzava, postOzn, oznJezik, oznPadez)
);

CREATE TABLE nazNacIzvStudij (
	oznNacIzvStudij CHAR(1) NOT NULL,
	oznJezik CHAR(2) NOT NULL,
	oznPadez CHAR(2) NOT NULL,
	nazNacIzvStudij CHAR(40),
	PRIMARY KEY (oznNacIzvStudij, oznJezik, oznPadez)
);

CREATE TABLE nazNagradaStudVU (
	JMBAG CHAR(10) NOT NULL,
	sifVrNagrada SMALLINT NOT NULL,
	sifVU INTEGER NOT NULL,
	akGodinaNagrada SMALLINT NOT NULL,
	oznJezik CHAR(2) NOT NULL,
	naslovRad VARCHAR(255) NOT NULL,
	PRIMARY KEY (JMBAG, sifVrNagrada, sifVU, akGodinaNagrada, oznJezik)
);

CREATE TABLE nazOrgJed (
	sifOrgJed INTEGER NOT NULL,
	oznJezik CHAR(2) NOT NULL,
	oznPadez CHAR(2) NOT NULL,
	nazOrgJed CHAR(120),
	PRIMARY KEY (sifOrgJed, oznJezik, oznPadez)
);

CREATE TABLE nazPred (
	sifpred INTEGER NOT NULL,
	oznjezik CHAR(2) NOT NULL,
	nazPred CHAR(200),
	PRIMARY KEY (sifPred, oznJezik)
);

CREATE TABLE nazRazStudij (
	sifRazStudij SMALLINT NOT NULL,
	oznJezik CHAR(2) NOT NULL,
	oznPadez CHAR(2) NOT NULL,
	nazRazStudij CHAR(240),
	PRIMARY KEY (sifRazStudij, oznJezik, oznPadez)
);

CREATE TABLE nazSmjer (
	sifVU INTEGER NOT NULL,
	sifSmjer SMALLINT NOT NULL,
	oznJezik CHAR(2) NOT NULL,
	oznPadez CHAR(2) NOT NULL,
	nazSmjer CHAR(240),
	PRIMARY KEY (sifVU, sifSmjer, oznJezik, oznPadez)
);

CREATE TABLE nazStrucniNaziv (
	sifStrucniNaziv INTEGER NOT NULL,
	oznJezik CHAR(2) NOT NULL,
	nazStrucniNazivM CHAR(100),
	kratStrucniNaziv CHAR(40),
	nazStrucniNazivZ CHAR(100),
	PRIMARY KEY (sifStrucniNaziv, oznJezik)
);

CREATE TABLE nazTipSmjer (
	sifTipSmjer SMALLINT NOT NULL,
	oznJezik CHAR(2) NOT NULL,
	oznPadez CHAR(2) NOT NULL,
	nazTipSmjer CHAR(20),
	PRIMARY KEY (sifTipSmjer, oznJezik, oznPadez)
);

CREATE TABLE nazVrNagradaVU (
	sifVrNagrada SMALLINT NOT NULL,
	sifVU INTEGER NOT NULL,
	oznJezik CHAR(2) NOT NULL,
	opisVrNagrada VARCHAR(255) NOT NULL,
	PRIMARY KEY (sifVrNagrada, sifVU, oznJezik)
);

CREATE TABLE nazVrDodPodPrelazVU (
	sifVU INTEGER NOT NULL,
	sifVrDodPodPrelazVU SMALLINT NOT NULL,
	oznJezik CHAR(2) NOT NULL,
	nazVrDodPodPrelazVU VARCHAR(255) NOT NULL,
	PRIMARY KEY (sifVU, sifVrDodPodPrelazVU, oznJezik)
);

CREATE TABLE nazVrNast (
	oznVrNast CHAR(3) NOT NULL,
	oznJezik CHAR(2) NOT NULL,
	kratVrNast CHAR(40),
	nazVrNast CHAR(100),
	PRIMARY KEY (oznVrNast, oznJezik)
);

CREATE TABLE nazVrPraviloIzbP (
	sifVrPravilo SMALLINT NOT NULL,
	oznJezik CHAR(2) NOT NULL,
	opisVrPravilo CHAR(240),
	PRIMARY KEY (sifVrPravilo, oznJezik)
);

CREATE TABLE nazVrStudij (
	oznVrStudij CHAR(1) NOT NULL,
	oznJezik CHAR(2) NOT NULL,
	oznPadez CHAR(2) NOT NULL,
	nazVrStudij CHAR(30),
	PRIMARY KEY (oznVrStudij, oznJezik, oznPadez)
);

CREATE TABLE nivoPravaVlasnikP (
	nazNivoaPrava CHAR(100),
	sifNivoaPrava SMALLINT NOT NULL,
	PRIMARY KEY (sifNivoaPrava)
);

CREATE TABLE obavljaDuznost (
	oznOsoba CHAR(5) NOT NULL,
	sifVU INTEGER NOT NULL,
	sifDuznost SMALLINT NOT NULL,
	datumOd DATE NOT NULL,
	datumDo DATE,
	priznavanjeIspita CHAR(40),
	PRIMARY KEY (oznOsoba, sifVU, sifDuznost, datumOd)
);

CREATE TABLE obavljaduznostsmjer (
	datumDo DATE,
	datumOd DATE NOT NULL,
	oznOsoba CHAR(5) NOT NULL,
	sifDuznost SMALLINT NOT NULL,
	sifSmjer SMALLINT NOT NULL,
	sifVU INTEGER NOT NULL,
	PRIMARY KEY (oznOsoba, sifVU, sifSmjer, sifDuznost, datumOd)
);

CREATE TABLE objektAnAnketa (
	sifObjektAnAnketa INTEGER,
	sifObjektProcjena SMALLINT
);

CREATE TABLE objektProcjena (
	sifObjektProcjena SMALLINT NOT NULL,
	PRIMARY KEY (sifObjektProcjena)
);

CREATE TABLE ocjena (
	oznProlaz CHAR(10),
	sifOcjena SMALLINT NOT NULL,
	sifOcjenaDiplRad SMALLINT,
	oznVrstaOcjena CHAR(5),
	kratOcjena CHAR(2),
	nazOcjena VARCHAR(255),
	PRIMARY KEY (sifOcjena)
);

CREATE TABLE ocjenaIspitPov (
	sifOcjena SMALLINT,
	JMBAG CHAR(10) NOT NULL,
	datumRok DATE NOT NULL,
	sifPred INTEGER NOT NULL,
	sifTerminIspitPov INTEGER,
	PRIMARY KEY (JMBAG, datumRok, sifPred)
);

CREATE TABLE odgovorananketa (
	sifObjektAnAnketa INTEGER,
	sifPitanje INTEGER,
	rbrOdgovor SMALLINT
);

CREATE TABLE odgovorIzvjestajaAnkete (
	sifPitanje INTEGER,
	ignoriraj VARCHAR(255),
	vrijednostOdgovora VARCHAR(255),
	tekstVrijednost VARCHAR(255),
	rbr SMALLINT,
	rbrOdgovor SMALLINT
);

CREATE TABLE odgovorPitanjeAnketa (
	sifPitanje INTEGER,
	pozicijaSlobodanTekst VARCHAR(255),
	rbrOdgovor SMALLINT,
	tekstPonudjeniOdgovor VARCHAR(255)
);

CREATE TABLE odgovorTekstAnAnketa (
	sifObjektAnAnketa INTEGER,
	sifPitanje INTEGER,
	tekstOdgovor VARCHAR(255)
);

CREATE TABLE ogranDvorana (
	sifPravilo INTEGER,
	sifDvorana INTEGER NOT NULL,
	PRIMARY KEY (sifDvorana)
);

CREATE TABLE ogranIstovNast (
	akGodina SMALLINT,
	sifOgran INTEGER NOT NULL,
	sifVU INTEGER NOT NULL,
	oznElUstNast CHAR(1),
	rbrElUstNast SMALLINT,
	opisOgran VARCHAR(255),
	PRIMARY KEY (sifOgran)
);

CREATE TABLE ogranIstovNastPred (
	sifOgran INTEGER,
	sifPred INTEGER NOT NULL,
	rbrIzvedba SMALLINT NOT NULL,
	rbrKompIzvPred SMALLINT NOT NULL,
	oznVrNast CHAR(3),
	akGodina SMALLINT,
	rbrElUstNast SMALLINT,
	PRIMARY KEY (sifPred, rbrIzvedba, rbrKompIzvPred)
);

CREATE TABLE ogranOsoba (
	oznOsoba CHAR(5) NOT NULL,
	sifPravilo INTEGER,
	sifVU INTEGER NOT NULL,
	sifUstanova INTEGER,
	PRIMARY KEY (oznOsoba, sifVU)
);

CREATE TABLE ogranPred (
	sifPravilo INTEGER,
	sifPred INTEGER NOT NULL,
	rbrIzvedba SMALLINT NOT NULL,
	rbrKompIzvPred SMALLINT NOT NULL,
	oznVrNast CHAR(3),
	akGodina SMALLINT,
	rbrElUstNast SMALLINT,
	oznElUstNast CHAR(1),
	PRIMARY KEY (sifPred, rbrIzvedba, rbrKompIzvPred)
);

CREATE TABLE ogranTermin (
	sifPravilo INTEGER NOT NULL,
	rbrDan SMALLINT NOT NULL,
	vrijemeOd SMALLINT NOT NULL,
	trajanje SMALLINT,
	PRIMARY KEY (sifPravilo, rbrDan, vrijemeOd)
);

CREATE TABLE opcina (
	nazOpcina CHAR(100),
	sifOpcina INTEGER NOT NULL,
	PRIMARY KEY (sifOpcina)
);

CREATE TABLE opisPredAkGod (
	sifPred INTEGER NOT NULL,
	akGodina SMALLINT NOT NULL,
	oznJezik CHAR(2) NOT NULL,
	opisPred TEXT,
	PRIMARY KEY (sifPred, akGodina, oznJezik)
);

CREATE TABLE optKompIzvPred (
	oznVrNast CHAR(3) NOT NULL,
	rbrIzvedba SMALLINT NOT NULL,
	rbrKompIzvPred SMALLINT NOT NULL,
	sifPred INTEGER NOT NULL,
	PRIMARY KEY (sifPred, rbrIzvedba, rbrKompIzvPred, oznVrNast)
);

CREATE TABLE optPred (
	sifPred INTEGER,
	sifVU INTEGER,
	oznVrNast CHAR(3)
);

CREATE TABLE optPredIKomp (
	rbrIzvedba SMALLINT,
	rbrKompIzvPred SMALLINT,
	sifPred INTEGER,
	ECTSBod DECIMAL(4,1),
	sifOptPredIKomp INTEGER NOT NULL,
	PRIMARY KEY (sifOptPredIKomp)
);

CREATE TABLE orgJed (
	sifOrgJed SERIAL,
	kratOrgJed CHAR(6),
	sifVrOrgJed SMALLINT NOT NULL,
	sifNadOrgJed INTEGER,
	sifGenOrgJed INTEGER,
	sifMatOrgJed INTEGER,
	telOrgJed CHAR(50),
	faksOrgJed CHAR(50),
	emailOrgJed CHAR(30),
	urlOrgJed CHAR(80),
	oznDrzava CHAR(2),
	postOzn CHAR(12),
	ulicaBr CHAR(60),
	AAIdc CHAR(30),
	AAIDNSDomena CHAR(30),
	nazOrgJed CHAR(120) NOT NULL,
	PRIMARY KEY (sifOrgJed)
);

CREATE TABLE orgJedSeSpajaNaAAIImenik (
	sifAAIImenik INTEGER NOT NULL,
	sifOrgJed INTEGER NOT NULL,
	PRIMARY KEY (sifAAIImenik, sifOrgJed)
);

CREATE TABLE oslobDioIspitGlava (
	sifPred INTEGER NOT NULL,
	akGodina SMALLINT NOT NULL,
	PRIMARY KEY (sifPred, akGodina)
);

CREATE TABLE osoba (
	oznOsoba CHAR(5) NOT NULL,
	JMBAG CHAR(10),
	imeOsoba CHAR(40) NOT NULL,
	prezOsoba CHAR(40) NOT NULL,
	spol CHAR(1),
	jmbg CHAR(13),
	oib CHAR(11),
	MBZ CHAR(10),
	IDstranac CHAR(20),
	oznDrzavaID CHAR(2),
	sifAkStup SMALLINT,
	sifStrSprema SMALLINT,
	sifStrucniNaziv INTEGER,
	sifMatUstanova INTEGER,
	sifIzmjenaUstanova INTEGER NOT NULL,
	login_name CHAR(32),
	PRIMARY KEY (oznOsoba)
);

CREATE TABLE osobaKoristiDvoranu (
	sifDvorana INTEGER NOT NULL,
	oznOsoba CHAR(5) NOT NULL,
	sifVU INTEGER NOT NULL,
	PRIMARY KEY (sifDvorana, oznOsoba)
);

CREATE TABLE osobaPdsStud (
	JMBAG CHAR(10) NOT NULL,
	sifVU INTEGER NOT NULL,
	sifDuznost SMALLINT NOT NULL,
	oznOsoba CHAR(5) NOT NULL,
	datumOd DATE NOT NULL,
	brojOdluke CHAR(20),
	datumDo DATE,
	sifPDSTema SMALLINT,
	potvrdjen CHAR(1) NOT NULL,
	PRIMARY KEY (JMBAG, sifVU, sifDuznost, oznOsoba, datumOd)
);

CREATE TABLE osobaUst (
	oznOsoba CHAR(5) NOT NULL,
	sifUstanova INTEGER NOT NULL,
	sifOrgJed INTEGER NOT NULL,
	statOsobaUst CHAR(1) NOT NULL,
	aktivna CHAR(1) NOT NULL,
	datVrijediDo DATE,
	sifZvanje SMALLINT,
	oznOsobaUstKadr CHAR(20),
	oznOsobaUstStud CHAR(4),
	telOsobaUst CHAR(20),
	emailOsobaUst CHAR(100),
	emailOsoba CHAR(100),
	urlOsobaUst CHAR(100),
	sviPredmeti CHAR(1) NOT NULL,
	sviMentori CHAR(1) NOT NULL,
	sviPredmetiPDS CHAR(1) NOT NULL,
	AAIkorisnickaOznaka CHAR(100),
	AAIuid CHAR(50),
	oznDrzava CHAR(2),
	postOzn CHAR(12),
	ulicaBr CHAR(60),
	virtualIDstatus CHAR(1),
	PRIMARY KEY (oznOsoba, sifUstanova)
);

CREATE TABLE osobaZaAnketa (
	oznOsoba CHAR(5) NOT NULL,
	sifVU INTEGER NOT NULL,
	sifAnketa INTEGER NOT NULL,
	akGodina SMALLINT NOT NULL,
	oznElUstNast CHAR(1) NOT NULL,
	rbrElUstNast SMALLINT NOT NULL,
	addWrapperField CHAR(40),
	PRIMARY KEY (sifVU, oznOsoba, sifAnketa, akGodina, oznElUstNast, rbrElUstNast)
);

CREATE TABLE otkljucRok (
	sifPred INTEGER NOT NULL,
	datumRok DATE NOT NULL,
	rbrOtkljucRok SMALLINT NOT NULL,
	oznVrstaRok CHAR(1) NOT NULL,
	datumOtkljuc DATE NOT NULL,
	razlogOtkljuc CHAR(50) NOT NULL,
	loginOtkljuc CHAR(32) NOT NULL,
	datumZakljuc DATE,
	PRIMARY KEY (sifPred, datumRok, rbrOtkljucRok)
);

CREATE TABLE otkljucRokIspit (
	JMBAG CHAR(10) NOT NULL,
	sifPred INTEGER NOT NULL,
	datumRok DATE NOT NULL,
	rbrOtkljucRok SMALLINT NOT NULL,
	oznVrstaRok CHAR(1) NOT NULL,
	sifVU INTEGER NOT NULL,
	oznDjelPismeniS CHAR(5),
	sifOcjenaPismeniS SMALLINT,
	oznReklamS CHAR(1),
	sifOcjenaUsmeniS SMALLINT,
	datumIspitS DATE,
	oznDjelUsmeniS CHAR(5),
	oznDjelPismeniN CHAR(5),
	sifOcjenaPismeniN SMALLINT,
	oznReklamN CHAR(1),
	sifOcjenaUsmeniN SMALLINT,
	datumIspitN DATE,
	oznDjelUsmeniN CHAR(5),
	promIspitPov CHAR(1),
	loginIzmjena CHAR(32) NOT NULL,
	PRIMARY KEY (JMBAG, sifPred, datumRok, rbrOtkljucRok)
);

CREATE TABLE padez (
	nazPadez CHAR(30) NOT NULL,
	oznPadez CHAR(2) NOT NULL,
	PRIMARY KEY (oznPadez)
);

CREATE TABLE padezJezik (
	oznJezik CHAR(2) NOT NULL,
	oznPadez CHAR(2) NOT NULL,
	PRIMARY KEY (oznJezik, oznPadez)
);

CREATE TABLE paramDokument (
	nazVrParam CHAR(100) NOT NULL,
	opisVrParam CHAR(240),
	PRIMARY KEY (nazVrParam)
);

CREATE TABLE paramPotvrda (
	sifVU INTEGER NOT NULL,
	oznJezik CHAR(2) NOT NULL,
	naslovPotpisnika CHAR(50),
	imePotpisnika CHAR(45),
	potpisUvijekNaDno CHAR(1) NOT NULL,
	datotekaSaPotpisom CHAR(120),
	datotekaSaLogom CHAR(120),
	logoHeight CHAR(6),
	ispisECTSbodova CHAR(1) NOT NULL,
	ispisNazMjestoUzNazVU CHAR(1) NOT NULL,
	tezinskiProsjekOcjena CHAR(1) NOT NULL,
	prefiksBrojPotvrde CHAR(10),
	PRIMARY KEY (sifVU, oznJezik)
);

CREATE TABLE paramPotvrdaVU (
	tezinskiProsjekOcjena CHAR(1) NOT NULL,
	datotekaSaLogom CHAR(120),
	datotekaSaPotpisom CHAR(120),
	imePotpisnika CHAR(45),
	ispisECTSbodova CHAR(1),
	ispisNazMjestoUzNazVU CHAR(1),
	logoHeight CHAR(6),
	naslovPotpisnika CHAR(50),
	potpisUvijekNaDno CHAR(1),
	prefiksBrojPotvrde CHAR(10),
	PRIMARY KEY (tezinskiProsjekOcjena)
);

CREATE TABLE paramVrDokum (
	sifVrDokum SMALLINT NOT NULL,
	sifVrParam INTEGER,
	nazVrParam CHAR(100),
	PRIMARY KEY (sifVrDokum)
);

CREATE TABLE paramVU (
	sifVU INTEGER NOT NULL,
	nacPrikOpterec CHAR(1) NOT NULL,
	akGodinaNPOd SMALLINT NOT NULL,
	predImaIstiECTSBod CHAR(1) NOT NULL,
	brDanaZaPrijavu SMALLINT NOT NULL,
	brDanaZaOdjavu SMALLINT NOT NULL,
	vrijemePrijavaDo TIME(0) NOT NULL,
	vrijemeOdjavaDo TIME(0) NOT NULL,
	vrijemePrijavaPraznikDo TIME(0) NOT NULL,
	vrijemeOdjavaPraznikDo TIME(0) NOT NULL,
	oznVrstaOcjena CHAR(5) NOT NULL,
	oznPismeniRok CHAR(1) NOT NULL,
	sifVrOrgJedPred SMALLINT NOT NULL,
	sifVrOrgJedReportZavod SMALLINT NOT NULL,
	trebaSvePotpise CHAR(1) NOT NULL,
	skolarinaKrozISVU CHAR(1) NOT NULL,
	skolarinaOd SMALLINT,
	zabranaStudentNijePlatio CHAR(1),
	oznTipIndeks CHAR(2) NOT NULL,
	defaultVirtualID CHAR(1) NOT NULL,
	iskljUpisStudomatVU CHAR(1) NOT NULL,
	brDanaStudPrava SMALLINT NOT NULL,
	PRIMARY KEY (sifVU)
);

CREATE TABLE pdsTema (
	JMBAG CHAR(10) NOT NULL,
	sifPDSTema SMALLINT NOT NULL,
	sifVU INTEGER NOT NULL,
	paralelniStudij CHAR(1) NOT NULL,
	potvrdjena CHAR(1) NOT NULL,
	naslovOdluke CHAR(255),
	datumOdluke DATE NOT NULL,
	aktivnaTema CHAR(1) NOT NULL,
	PRIMARY KEY (JMBAG, sifPDSTema, sifVU)
);

CREATE TABLE pdsTemaNaslov (
	JMBAG CHAR(10) NOT NULL,
	sifPDSTema SMALLINT NOT NULL,
	sifVU INTEGER NOT NULL,
	oznJezik CHAR(2) NOT NULL,
	naslovTema VARCHAR(255) NOT NULL,
	sazetakTema TEXT,
	PRIMARY KEY (JMBAG, sifPDSTema, sifVU, oznJezik)
);

CREATE TABLE pdsTemaPromjena (
	JMBAG CHAR(10) NOT NULL,
	sifPDSTema SMALLINT NOT NULL,
	sifVU INTEGER NOT NULL,
	datumZahtjeva DATE NOT NULL,
	brojZahtjeva CHAR(20),
	naslovOdluke VARCHAR(255),
	datumOdluke DATE,
	PRIMARY KEY (JMBAG, sifPDSTema, sifVU, datumZahtjeva)
);

CREATE TABLE pdsTemaZalba (
	JMBAG CHAR(10) NOT NULL,
	sifVU INTEGER NOT NULL,
	paralelniStudij CHAR(1) NOT NULL,
	sifKategorijaObveze SMALLINT NOT NULL,
	datumObveze DATE NOT NULL,
	datumZalbe DATE NOT NULL,
	brojZalbe CHAR(20),
	naslovOdluke VARCHAR(255),
	datumOdluke DATE,
	oznOsobaOdluka CHAR(5),
	sifDuznostOsobaOdluka SMALLINT,
	PRIMARY KEY (JMBAG, sifVU, paralelniStudij, sifKategorijaObveze, datumObveze)
);

CREATE TABLE pdsTemaZnanstvenoPodrucje (
	JMBAG CHAR(10) NOT NULL,
	sifPDSTema SMALLINT NOT NULL,
	sifVU INTEGER NOT NULL,
	sifZnanstvenoPodrucje INTEGER NOT NULL,
	PRIMARY KEY (JMBAG, sifPDSTema, sifVU, sifZnanstvenoPodrucje)
);

CREATE TABLE pdsZavrsetakStudija (
	JMBAG CHAR(10) NOT NULL,
	sifVU INTEGER NOT NULL,
	paralelniStudij CHAR(1) NOT NULL,
	sifPDSTema SMALLINT NOT NULL,
	sifVrPdsZavrsetakStudija SMALLINT NOT NULL,
	datumPredajeNaOcjenu DATE,
	sifVrPdsZavrsniRad SMALLINT,
	datumPromocije DATE,
	sifOrgJedPromocije INTEGER,
	opisMjestoPromocije CHAR(128),
	PRIMARY KEY (JMBAG, sifVU, paralelniStudij, sifPDSTema)
);

CREATE TABLE pdsZavrsetakStudijaStrucniNaziv (
	JMBAG CHAR(10) NOT NULL,
	sifVU INTEGER NOT NULL,
	paralelniStudij CHAR(1) NOT NULL,
	sifPDSTema SMALLINT NOT NULL,
	sifStrucniNaziv INTEGER NOT NULL,
	PRIMARY KEY (JMBAG, sifVU, paralelniStudij, sifPDSTema, sifStrucniNaziv)
);

CREATE TABLE pitanjeAnketa (
	sifPitanje INTEGER,
	sifTipOdgovor SMALLINT
);

CREATE TABLE pitanjeElementaIzvjestajaAnkete (
	sifPitanje INTEGER,
	sifStrukturaIzvjestajaAnkete INTEGER
);

CREATE TABLE pocIzvPredAkGod (
	akGodina SMALLINT NOT NULL,
	pocRbrElUstNast SMALLINT NOT NULL,
	predajeSE CHAR(40),
	predAkGod CHAR(40),
	rbrIzvedba SMALLINT NOT NULL,
	sifPred INTEGER NOT NULL,
	maxBrojStud SMALLINT,
	PRIMARY KEY (sifPred, rbrIzvedba, akGodina, pocRbrElUstNast)
);

CREATE TABLE podaciZaIzvjestajMZOSTmp (
	nazSmjer CHAR(240),
	sifSmjer SMALLINT,
	akGodina SMALLINT
);

CREATE TABLE polUZan (
	opisPolUZanimanju CHAR(240),
	sifPolUZanimanju INTEGER NOT NULL,
	PRIMARY KEY (sifPolUZanimanju)
);

CREATE TABLE ponudaIzbGrupa (
	opisPravilo CHAR(240),
	sifIzbGrupa INTEGER NOT NULL,
	sifNasProgSmjer INTEGER NOT NULL,
	akGodina SMALLINT,
	PRIMARY KEY (sifIzbGrupa, sifNasProgSmjer)
);

CREATE TABLE ponudaIzbGrupaML (
	sifNasProgSmjer INTEGER,
	sifIzbGrupa INTEGER,
	oznJezik CHAR(2) NOT NULL,
	opisPravilo CHAR(240),
	PRIMARY KEY (oznJezik)
);

CREATE TABLE ponudaMentorSmjer (
	sifVU INTEGER NOT NULL,
	sifSmjer SMALLINT NOT NULL,
	akGodina SMALLINT NOT NULL,
	oznOsoba CHAR(5) NOT NULL,
	PRIMARY KEY (sifVU, sifSmjer, akGodina, oznOsoba)
);

CREATE TABLE posStat (
	nazPosStat CHAR(100),
	sifPosStat SMALLINT NOT NULL,
	PRIMARY KEY (sifPosStat)
);

CREATE TABLE postignutoObrazovanje (
	sifPostignutoObrazovanje SMALLINT NOT NULL,
	nazPostignutoObrazovanje CHAR(60) NOT NULL,
	PRIMARY KEY (sifPostignutoObrazovanje)
);

CREATE TABLE potvrda (
	sifPotvrda INTEGER NOT NULL,
	nazPotvrda CHAR(60) NOT NULL,
	aktivna CHAR(1) NOT NULL,
	PRIMARY KEY (sifPotvrda)
);

CREATE TABLE potvrdaJezik (
	sifPotvrda INTEGER NOT NULL,
	oznJezik CHAR(2) NOT NULL,
	template TEXT,
	XSL TEXT,
	PRIMARY KEY (sifPotvrda, oznJezik)
);

CREATE TABLE potvrdaJezikVU (
	sifPotvrda INTEGER NOT NULL,
	oznJezik CHAR(2) NOT NULL,
	sifVU INTEGER NOT NULL,
	template TEXT NOT NULL,
	XSL TEXT NOT NULL,
	PRIMARY KEY (sifPotvrda, oznJezik, sifVU)
);

CREATE TABLE potvrdaVU (
	sifPotvrda INTEGER NOT NULL,
	sifVU INTEGER NOT NULL,
	koristiSvrhu CHAR(1) NOT NULL,
	PRIMARY KEY (sifPotvrda, sifVU)
);

CREATE TABLE potvrDipl (
	datDiplomiranja DATE NOT NULL,
	kratOcjenaPism CHAR(40),
	kratOcjenaUkup CHAR(40),
	kratOcjenaUsm CHAR(40),
	nazOcjenaPism CHAR(100),
	nazOcjenaUkup CHAR(100),
	nazOcjenaUsm CHAR(100),
	nazZavrsIspit CHAR(100),
	ocjenaSkala CHAR(40),
	stecenNaslov CHAR(40),
	tipZavrsStudij CHAR(40),
	ukupProsjek DECIMAL(8,2),
	ukupTezinskiProsjek DECIMAL(8,2),
	PRIMARY KEY (datDiplomiranja)
);

CREATE TABLE praviloIspitPov (
	sifPraviloIspitPov SERIAL,
	sifVU INTEGER NOT NULL,
	sifSmjer SMALLINT NOT NULL,
	akGodinaOd SMALLINT NOT NULL,
	akGodinaDo SMALLINT,
	zaSve CHAR(1) NOT NULL,
	zaUpisaneOdAkGodina SMALLINT,
	genRjesBrojIspit CHAR(1) NOT NULL,
	PRIMARY KEY (sifPraviloIspitPov)
);

CREATE TABLE praviloKategorijaObvezeStudij (
	sifVU INTEGER NOT NULL,
	sifSmjer SMALLINT NOT NULL,
	sifKategorijaObveze SMALLINT NOT NULL,
	akademskaGodinaOd SMALLINT NOT NULL,
	akademskaGodinaDo SMALLINT,
	iznos DECIMAL(4,1) NOT NULL,
	PRIMARY KEY (sifVU, sifSmjer, sifKategorijaObveze, akademskaGodinaOd)
);

CREATE TABLE praviloKategorijaObvezeStudijGlava (
	sifVU INTEGER NOT NULL,
	sifSmjer SMALLINT NOT NULL,
	PRIMARY KEY (sifVU, sifSmjer)
);

CREATE TABLE praviloParcijala (
	sifVU INTEGER NOT NULL,
	sifSmjer SMALLINT NOT NULL,
	akGodina SMALLINT NOT NULL,
	rbrElUstNast SMALLINT NOT NULL,
	minECTSBod DECIMAL(4,1) NOT NULL,
	maxECTSBod DECIMAL(4,1) NOT NULL,
	PRIMARY KEY (sifVU, sifSmjer, akGodina, rbrElUstNast)
);

CREATE TABLE praviloPrijenosElUst (
	sifVU INTEGER NOT NULL,
	akGodina SMALLINT NOT NULL,
	nastGodina SMALLINT NOT NULL,
	sifSmjer SMALLINT NOT NULL
);

CREATE TABLE praviloPrijenosNG (
	sifVU INTEGER NOT NULL,
	akGodina SMALLINT NOT NULL,
	nastGodina SMALLINT NOT NULL,
	sifSmjer SMALLINT NOT NULL
);

CREATE TABLE praviloPrijenosUk (
	sifVu INTEGER,
	akGodina SMALLINT,
	nastGodina SMALLINT,
	sifSmjer SMALLINT,
	sifVrPravilo SMALLINT,
	kolPrijenos DECIMAL(12,2),
	oznPolozio CHAR(1),
	sifVrPraviloPrijenos INTEGER
);

CREATE TABLE praviloRasp (
	akGodina SMALLINT,
	sifPravilo INTEGER NOT NULL,
	sifVU INTEGER NOT NULL,
	oznElUstNast CHAR(1),
	rbrElUstNast SMALLINT,
	PRIMARY KEY (sifPravilo)
);

CREATE TABLE praviloUpisSemestar (
	sifVU INTEGER NOT NULL,
	sifSmjer SMALLINT NOT NULL,
	akGodina SMALLINT NOT NULL,
	rbrElUstNastUpis SMALLINT NOT NULL,
	minECTSBodUpis DECIMAL(4,1) NOT NULL,
	PRIMARY KEY (sifVU, sifSmjer, akGodina, rbrElUstNastUpis)
);

CREATE TABLE pravoNaPrehranuTemp (
	sifVU INTEGER NOT NULL,
	nazOrgJed CHAR(120),
	datumUpisa DATE,
	sifNivoaPrava SMALLINT,
	datPravaOd DATE,
	datPravaDo DATE,
	clearWrapperFields CHAR(40),
	PRIMARY KEY (sifVU)
);

CREATE TABLE pred (
	sifPred SERIAL,
	kratPred CHAR(8),
	sifVU INTEGER NOT NULL,
	sifOrgJedIzv INTEGER NOT NULL,
	ulaziProsjek CHAR(1) NOT NULL,
	polazeSe CHAR(1) NOT NULL,
	komentarPred CHAR(60),
	urlPred CHAR(100),
	ECTSBod DECIMAL(4,1),
	sifNajUzaOrgJed INTEGER,
	iskljKontPracNast CHAR(1),
	nazPred CHAR(200) NOT NULL,
	PRIMARY KEY (sifPred)
);

CREATE TABLE predAkGod (
	sifPred INTEGER NOT NULL,
	akGodina SMALLINT NOT NULL,
	deaktivacijaOslob CHAR(1) NOT NULL,
	PRIMARY KEY (sifPred, akGodina)
);

CREATE TABLE predGrupaIzbGrupa (
	sifPred INTEGER NOT NULL,
	rbrIzvedba SMALLINT NOT NULL,
	akGodina SMALLINT NOT NULL,
	pocRbrElUstNast SMALLINT NOT NULL,
	rbr SMALLINT NOT NULL,
	maxBrojStud SMALLINT NOT NULL,
	upisanBrojStud SMALLINT NOT NULL,
	PRIMARY KEY (sifPred, rbrIzvedba, akGodina, pocRbrElUstNast, rbr)
);

CREATE TABLE predGrupaIzbGrupaGlava (
	akGodina SMALLINT NOT NULL,
	pocRbrElUstNast SMALLINT NOT NULL,
	sifVU INTEGER NOT NULL,
	PRIMARY KEY (sifVU, akGodina, pocRbrElUstNast)
);

CREATE TABLE predIspitGrupa (
	sifIspitGrupa INTEGER NOT NULL,
	datumRok DATE NOT NULL,
	oznVrstaRok CHAR(1) NOT NULL,
	sifPred INTEGER NOT NULL,
	PRIMARY KEY (sifIspitGrupa, sifPred, datumRok, oznVrstaRok)
);

CREATE TABLE predIspitGrupaUsmeni (
	sifPred INTEGER NOT NULL,
	datumRok DATE NOT NULL,
	sifIspitGrupa INTEGER,
	oznVrstaRok CHAR(1) NOT NULL,
	PRIMARY KEY (sifPred, datumRok, oznVrstaRok)
);

CREATE TABLE predKalendarAnketa (
	sifPred INTEGER NOT NULL,
	sifAnketa INTEGER NOT NULL,
	rbrIzvedba SMALLINT NOT NULL,
	rbrKompIzvPred SMALLINT NOT NULL,
	akGodina SMALLINT,
	rbrELUstNast SMALLINT,
	sifVU INTEGER NOT NULL,
	oznElUstNast CHAR(1),
	PRIKAZI_BRSTUDMOZEPRISTUPITIANKETA VARCHAR(255),
	PRIMARY KEY (sifPred, sifAnketa, rbrIzvedba, rbrKompIzvPred, sifVU)
);

CREATE TABLE predlozakEvidSkolarina (
	brojRata INTEGER NOT NULL,
	sifVU INTEGER NOT NULL,
	akGodina SMALLINT NOT NULL,
	PRIMARY KEY (sifVU, akGodina, brojRata)
);

CREATE TABLE predmetAkGodJezik (
	sifPred INTEGER NOT NULL,
	akGod SMALLINT NOT NULL,
	oznJezik CHAR(2) NOT NULL,
	PRIMARY KEY (sifPred, akGod, oznJezik)
);

CREATE TABLE predZaDiplStud (
	kratPred CHAR(8),
	nazPred CHAR(200),
	sifPred INTEGER NOT NULL,
	PRIMARY KEY (sifPred)
);

CREATE TABLE prekid (
	JMBAG CHAR(10) NOT NULL,
	sifVU INTEGER NOT NULL,
	paralelniStudij CHAR(1) NOT NULL,
	akGodina SMALLINT NOT NULL,
	PRIMARY KEY (JMBAG, sifVU, paralelniStudij, akGodina)
);

CREATE TABLE prelazVU (
	sifVU INTEGER NOT NULL,
	sifVUPrel INTEGER,
	JMBAG CHAR(10) NOT NULL,
	datUpisVUPrel DATE,
	datumRjesenje DATE,
	genBrojRjesenje INTEGER,
	iskoristioNaVUPrel CHAR(40),
	oznElUstNast CHAR(1),
	trajeStudij CHAR(40),
	sifUpGod INTEGER,
	sifVrDodPodPrelazVU SMALLINT,
	PRIMARY KEY (JMBAG, sifVU)
);

CREATE TABLE preporukaVUZaRestInfSustav (
	sifRIS INTEGER NOT NULL,
	sifVU INTEGER NOT NULL,
	PRIMARY KEY (sifRIS, sifVU)
);

CREATE TABLE prijavaIspit (
	rbrPrijava SERIAL,
	JMBAG CHAR(10) NOT NULL,
	sifPred INTEGER NOT NULL,
	datumRok DATE NOT NULL,
	oznVrstaRok CHAR(1) NOT NULL,
	loginPrijava CHAR(10) NOT NULL,
	vrijemePrijava TIMESTAMP(0) NOT NULL,
	loginOdjava CHAR(10),
	vrijemeOdjava TIMESTAMP(0),
	PRIMARY KEY (rbrPrijava)
);

CREATE TABLE prijepisOcjenaRjesenjePrijelaz (
	nazPred CHAR(200),
	sifPred INTEGER NOT NULL,
	datumIspit DATE,
	ectsBod DECIMAL(4,1),
	kratOcjena CHAR(2),
	nazOcjena CHAR(100),
	polazeSe CHAR(1),
	satiUkupno1 CHAR(40),
	satiUkupno2 CHAR(40),
	ulaziProsjek CHAR(1),
	PRIMARY KEY (sifPred)
);

CREATE TABLE pristupnikPredAnAnketa (
	sifPred INTEGER,
	sifObjektAnAnketa INTEGER,
	sifPristupnikAnAnketa INTEGER,
	sifVU INTEGER,
	sifAnketa INTEGER,
	akGodina SMALLINT,
	oznElustNast CHAR(1),
	rbrElustNast SMALLINT,
	rbrIzvedba SMALLINT,
	rbrKompIzvPred SMALLINT
);

CREATE TABLE pristupnikVrNastPredAnAnketa (
	sifPred INTEGER,
	oznOsoba CHAR(5),
	rbrIzvedba SMALLINT,
	rbrKompIzvPred SMALLINT,
	akGodina SMALLINT,
	rbrElUstNast SMALLINT,
	oznVrNast CHAR(3),
	oznGrupa CHAR(20),
	sifObjektAnAnketa INTEGER,
	sifPristupnikAnAnketa INTEGER,
	sifVU INTEGER,
	sifAnketa INTEGER,
	oznElustNast CHAR(1)
);

CREATE TABLE progIzobrazbe (
	opisProgIzobrazbe CHAR(240),
	trajanjeIzobrazbe SMALLINT,
	sifProgIzobrazbe INTEGER NOT NULL,
	PRIMARY KEY (sifProgIzobrazbe)
);

CREATE TABLE programLL (
	sifProgramLL SMALLINT NOT NULL,
	sifVrProgramLL SMALLINT NOT NULL,
	nazProgramLL VARCHAR(255) NOT NULL,
	PRIMARY KEY (sifProgramLL)
);

CREATE TABLE programLLML (
	sifProgramLL SMALLINT NOT NULL,
	oznJezik CHAR(2) NOT NULL,
	oznPadez CHAR(2) NOT NULL,
	nazProgramLL VARCHAR(255) NOT NULL,
	PRIMARY KEY (sifProgramLL, oznJezik, oznPadez)
);

CREATE TABLE programLLML2 (
	sifProgramLL SMALLINT NOT NULL,
	sifVrProgramLL SMALLINT,
	PRIMARY KEY (sifProgramLL)
);

CREATE TABLE programskiUgovor (
	akGodinaDo SMALLINT,
	akGodinaOd SMALLINT,
	brECTSPart SMALLINT,
	brECTSPartInv SMALLINT,
	brECTSPartInvMir SMALLINT,
	brECTSPartMir SMALLINT,
	brECTSSubv SMALLINT,
	brECTSSubvInv SMALLINT,
	brECTSSubvInvMir SMALLINT,
	brECTSSubvMir SMALLINT,
	koefPartInv CHAR(40),
	koefPartInvMir CHAR(40),
	koefPartMir CHAR(40),
	maxKorekcija CHAR(40),
	nazProgramskiUgovor CHAR(100),
	pretpBrECTSuAkGod DECIMAL(8,2),
	sifProgramskiUgovor INTEGER NOT NULL,
	akGodinaDo2 SMALLINT,
	akGodinaOd2 SMALLINT,
	iznosSubvMinistarstvo DECIMAL(8,2),
	PRIMARY KEY (sifProgramskiUgovor)
);

CREATE TABLE programskiUgovorRazStudij (
	sifProgramskiUgovor INTEGER,
	sifRazStudij SMALLINT NOT NULL,
	brSemProduljenje SMALLINT,
	PRIMARY KEY (sifRazStudij)
);

CREATE TABLE programskiUgovorVU (
	sifProgramskiUgovorVU INTEGER NOT NULL,
	PRIMARY KEY (sifProgramskiUgovorVU)
);

CREATE TABLE prosjekOcjenaStudij (
	tezinskiProsjekOcjena CHAR(1) NOT NULL,
	ocjenaSkala CHAR(40),
	prosjekOcjena DECIMAL(8,2),
	sumaEctsBod DECIMAL(8,2),
	sumaEctsBodOcekivano DECIMAL(8,2),
	PRIMARY KEY (tezinskiProsjekOcjena)
);

CREATE TABLE prosjekOcjenaStudijRjesenjePrijelaz (
	prosjekOcjena DECIMAL(8,2) NOT NULL,
	sumaEctsBod DECIMAL(8,2),
	sumaEctsBodOcekivano DECIMAL(8,2),
	PRIMARY KEY (prosjekOcjena)
);

CREATE TABLE provjeraKP (
	akGodina SMALLINT NOT NULL,
	explPrijava CHAR(1) DEFAULT 'N' NOT NULL,
	nastavnikZaRasp CHAR(1) DEFAULT 'D' NOT NULL,
	nazProvjera CHAR(60),
	rbrElUstNast SMALLINT NOT NULL,
	rbrIzvedba SMALLINT NOT NULL,
	rbrOdrzProvjera SMALLINT NOT NULL,
	rbrVrProvjera SMALLINT NOT NULL,
	sifPred INTEGER NOT NULL,
	sifVrProvjera SMALLINT NOT NULL,
	sifProvjeraKP SERIAL,
	PRIMARY KEY (sifPred, rbrIzvedba, rbrElUstNast, akGodina, sifVrProvjera, rbrVrProvjera, rbrOdrzProvjera),
	UNIQUE (sifProvjeraKP)
);

CREATE TABLE radnoTijelo (
	sifRadnoTijelo SERIAL,
	sifVU INTEGER NOT NULL,
	sifVrRadnoTijelo SMALLINT NOT NULL,
	datumOd DATE NOT NULL,
	sifSmjer SMALLINT,
	opisRadnoTijelo VARCHAR(120),
	datumDo DATE,
	PRIMARY KEY (sifRadnoTijelo)
);

CREATE TABLE razDirUpis (
	opisRazDirUpis CHAR(240),
	sifRazDirUpis SMALLINT NOT NULL,
	PRIMARY KEY (sifRazDirUpis)
);

CREATE TABLE razlogNeRacunaPon (
	opisRazlogNeRacuna CHAR(240),
	sifRazlogNeRacuna INTEGER NOT NULL,
	PRIMARY KEY (sifRazlogNeRacuna)
);

CREATE TABLE razlprestprava (
	opisRazlPrestPrava CHAR(240),
	sifRazlPrestPrava INTEGER NOT NULL,
	PRIMARY KEY (sifRazlPrestPrava)
);

CREATE TABLE razStudij (
	ispisECTS DECIMAL(8,2),
	ispisRazStudij CHAR(1),
	oznPds CHAR(10),
	sifRazStudij SMALLINT NOT NULL,
	oznVrStudij CHAR(1),
	oznZavrsetakStudij CHAR(10),
	sifStudijProgram INTEGER,
	sifVrDokum SMALLINT,
	sifStudij INTEGER,
	PRIMARY KEY (sifRazStudij)
);

CREATE TABLE rbrElUstNast (
	nazRbrElUstNast CHAR(30),
	oznElUstNast CHAR(1) NOT NULL,
	rbr SMALLINT NOT NULL,
	PRIMARY KEY (oznElUstNast, rbr)
);

CREATE TABLE restInfSustav (
	sifRIS SERIAL,
	nazivRIS CHAR(60) NOT NULL,
	tipRIS CHAR(1) NOT NULL,
	kraticaRIS CHAR(15) NOT NULL,
	kratkiOpisRIS CHAR(120) NOT NULL,
	dugiOpisRIS CHAR(1000) NOT NULL,
	infoURLRIS CHAR(70),
	sifVlasnikRIS INTEGER NOT NULL,
	loginRIS CHAR(32),
	rasponIP CHAR(18),
	emailKontakt CHAR(100),
	telKontakt CHAR(30),
	omogucenOdVlasnika CHAR(1) NOT NULL,
	omogucenOdCP CHAR(1) NOT NULL,
	objavljen CHAR(1) NOT NULL,
	PRIMARY KEY (sifRIS)
);

CREATE TABLE rezervacijaDatum (
	sifRezervacija INTEGER
);

CREATE TABLE rezervacijaNast (
	sifRezervacija INTEGER,
	oznGrupa CHAR(20),
	sifVU INTEGER,
	akGodina SMALLINT,
	rbrElUstNast SMALLINT
);

CREATE TABLE rezultatDM (
	JMBG CHAR(13),
	OIB CHAR(11),
	akGodina SMALLINT,
	datRodj DATE,
	spol CHAR(1),
	sifSmjerUpis SMALLINT,
	sifTemeljFinUpis SMALLINT,
	sifSmjer SMALLINT,
	koristiPosStat CHAR(1),
	oznCentarVU CHAR(2),
	rbrRok SMALLINT,
	sifTemeljFin SMALLINT,
	sifVU INTEGER NOT NULL,
	datUpisVU DATE,
	emailKandidat CHAR(100),
	godZavSkola SMALLINT,
	imeKandidat CHAR(40),
	imeMajka CHAR(25),
	imeOtac CHAR(25),
	iznSkolarina DECIMAL(10,2),
	izvorPodataka CHAR(40),
	nazIzvodjac CHAR(100),
	oznDrzavaPreb CHAR(10),
	oznDrzavaRodj CHAR(2),
	oznDrzavlj CHAR(3),
	postOznPreb CHAR(40),
	postOznRodj CHAR(12),
	prezKandidat CHAR(40),
	prezMajka CHAR(40),
	prezOtac CHAR(40),
	prosjekZavSkola DECIMAL(8,2),
	rbrPrijava INTEGER,
	sifNarod SMALLINT,
	sifPosStat SMALLINT,
	sifProgIzobrazbe INTEGER,
	sifRazDirUpis SMALLINT,
	sifSkola INTEGER,
	sifSmjerUpis2 SMALLINT,
	sifStrukaZavSkola SMALLINT,
	sifVUSmjerUpis INTEGER,
	sifVUSmjerUpis2 INTEGER,
	telKandidat CHAR(100),
	ulicaBrPreb CHAR(100),
	sifVUUpis INTEGER,
	sifVUUpis2 INTEGER,
	oznDrzava CHAR(2),
	postOzn CHAR(12),
	sifTemeljFinTemeljFinUpis SMALLINT,
	PRIMARY KEY (sifVU)
);

CREATE TABLE rezultatObradeAnkete (
	sifOrgJed INTEGER,
	sifAnketa INTEGER,
	akGodina SMALLINT,
	oznElUstNast CHAR(1),
	rbrElUstNast SMALLINT
);

CREATE TABLE rezultatProvjeraKPTemp (
	sifPred INTEGER,
	rbrIzvedba SMALLINT,
	rbrElUstNast SMALLINT,
	akGodina SMALLINT,
	sifVrProvjera SMALLINT,
	rbrVrProvjera SMALLINT,
	rbrOdrzProvjera SMALLINT,
	JMBAG CHAR(10),
	brojBodProvjera DECIMAL(12,2),
	oznOsoba CHAR(5),
	sifStatUpPred SMALLINT
);

CREATE TABLE rezultatRazred (
	sifVU INTEGER NOT NULL,
	akGodina SMALLINT NOT NULL,
	sifSmjer SMALLINT NOT NULL,
	oznCentarVU CHAR(2),
	oznDrzavaRodj CHAR(2),
	oznDrzavlj CHAR(3),
	postOznRodj CHAR(12),
	rbrPrijava INTEGER NOT NULL,
	rbrRok SMALLINT NOT NULL,
	sifNarod SMALLINT,
	sifPosStat SMALLINT,
	sifRazDirUpis SMALLINT,
	sifSkola INTEGER,
	sifSmjerUpis SMALLINT,
	sifSmjerUpis2 SMALLINT,
	sifStrukaZavSkola SMALLINT,
	sifTemeljFin SMALLINT,
	sifTemeljFinUpis SMALLINT,
	sifVrLista SMALLINT,
	JMBG CHAR(13),
	bodDod DECIMAL(7,2),
	bodSreSk DECIMAL(7,2),
	bodTestUk DECIMAL(7,2),
	bodUkup DECIMAL(7,2),
	bodUlUkup DECIMAL(7,2),
	datRodj DATE,
	godZavSkola SMALLINT,
	imeKandidat CHAR(40),
	imeMajka CHAR(25),
	imeOtac CHAR(25),
	koristiPosStat CHAR(1),
	plasRazred SMALLINT,
	prezKandidat CHAR(40),
	rbrUlisti SMALLINT,
	spol CHAR(1),
	telKandidat CHAR(100),
	OIB CHAR(11),
	izvorPodataka CHAR(40),
	eMailKandidat CHAR(100),
	iznSkolarina DECIMAL(10,2),
	sifProgIzobrazbe INTEGER,
	sifVUSmjerUpis INTEGER,
	sifVUSmjerUpis2 INTEGER,
	sifVUUpis INTEGER,
	sifVUUpis2 INTEGER,
	sifTemeljFinTemeljFin SMALLINT,
	sifTemeljFinTemeljFinUpis SMALLINT,
	PRIMARY KEY (sifVU, rbrPrijava, akGodina, sifSmjer, rbrRok)
);

CREATE TABLE rjesBrojIspit (
	akGodina SMALLINT,
	brojIspit SMALLINT,
	sifVU INTEGER NOT NULL,
	JMBAG CHAR(10) NOT NULL,
	datumRjesenje DATE,
	genBrojRjesenje INTEGER,
	sifPred INTEGER NOT NULL,
	brojRjesenje CHAR(30),
	oznRazlog CHAR(10),
	PRIMARY KEY (sifVU, JMBAG, sifPred)
);

CREATE TABLE rjesCentarVU (
	genBrojRjesenje INTEGER,
	sifVU INTEGER NOT NULL,
	brojRjesenje CHAR(30),
	datumRjesenje DATE,
	oznCentarVUStari CHAR(10),
	oznCentarVuNovi CHAR(10),
	sifUpGod INTEGER NOT NULL,
	sifVUNovi INTEGER,
	sifVUStari INTEGER,
	PRIMARY KEY (sifVU, sifUpGod)
);

CREATE TABLE rjesFin (
	genBrojRjesenje INTEGER,
	sifTemeljFinNovo INTEGER NOT NULL,
	brojRjesenje CHAR(30),
	datumRjesenje DATE,
	oznVrstaRjesFin CHAR(10),
	sifUpGodStari INTEGER,
	PRIMARY KEY (sifTemeljFinNovo)
);

CREATE TABLE rjesFinTrenutni (
	genBrojRjesenje INTEGER,
	sifTemeljFinNovo INTEGER NOT NULL,
	sifUpGodStari INTEGER,
	brojRjesenje CHAR(30),
	datumRjesenje DATE,
	opisTemeljFinUnbound CHAR(240),
	oznVrstaRjesFin CHAR(10),
	sifTemeljFinUnbound INTEGER,
	sifTemeljFin SMALLINT,
	PRIMARY KEY (sifTemeljFinNovo)
);

CREATE TABLE rjesGlavniStudij (
	JMBAG CHAR(10) NOT NULL,
	sifVU INTEGER NOT NULL,
	paralelniStudijStari CHAR(1),
	datumRjesenje DATE,
	paralelniStudij CHAR(1) NOT NULL,
	brojRjesenje CHAR(30),
	genBrojRjesenje INTEGER,
	razlogPromjene SMALLINT,
	opisRazlogPromjene CHAR(240),
	nazSmjerNovi CHAR(100),
	nazSmjerStari CHAR(100),
	oznGlavniStudijNovi CHAR(10),
	oznGlavniStudijStari CHAR(10),
	PRIMARY KEY (sifVU, JMBAG, paralelniStudij)
);

CREATE TABLE rjesNeRacunaPon (
	sifRazlogNeRacuna INTEGER,
	sifVU INTEGER NOT NULL,
	JMBAG CHAR(10) NOT NULL,
	akGodina SMALLINT,
	brojRjesenje CHAR(30),
	datumRjesenje DATE,
	genBrojRjesenje INTEGER,
	PRIMARY KEY (sifVU, JMBAG)
);

CREATE TABLE rjesParalelStudij (
	brojRjesenje CHAR(30),
	datumRjesenje DATE,
	genBrojRjesenje INTEGER,
	sifUpGod INTEGER NOT NULL,
	PRIMARY KEY (sifUpGod)
);

CREATE TABLE rjesPonUpPred (
	genBrojRjesenje INTEGER,
	sifVU INTEGER,
	brojRjesenje CHAR(30),
	datumRjesenje DATE,
	jmbag CHAR(10),
	komentar CHAR(240),
	sifPred INTEGER,
	sifRjesPonUpPred INTEGER NOT NULL,
	PRIMARY KEY (sifRjesPonUpPred)
);

CREATE TABLE rjesPrelazSm (
	brojRjesenje CHAR(30),
	datumRjesenje DATE,
	sifUpGodStari INTEGER,
	genBrojRjesenje INTEGER,
	razlogPrelaza SMALLINT,
	sifUpGod INTEGER NOT NULL,
	sifUpGodNovi INTEGER,
	PRIMARY KEY (sifUpGod)
);

CREATE TABLE rjesPromSkolarina (
	akGodina SMALLINT,
	genBrojRjesenje INTEGER,
	sifVU INTEGER NOT NULL,
	JMBAG CHAR(10) NOT NULL,
	brojRjesenje CHAR(30),
	datumRjesenje DATE,
	iznosPromjena DECIMAL(8,2),
	nastGodina SMALLINT,
	opisRjesenje CHAR(240),
	paralelniStudij CHAR(1) NOT NULL,
	sifRazlogPromSkola INTEGER,
	vrTran CHAR(40),
	opisRazlogPromSkola CHAR(240),
	PRIMARY KEY (sifVU, JMBAG, paralelniStudij)
);

CREATE TABLE rjesUpisPredBezPreduvjet (
	genBrojRjesenje INTEGER,
	sifVU INTEGER,
	JMBAG CHAR(10),
	brojRjesenje CHAR(30),
	datumRjesenje DATE,
	rjesenjeIzdanoTemeljem CHAR(40),
	sifPred INTEGER,
	sifPredUvjet INTEGER,
	sifRjesUpisPredBezPreduvjet INTEGER NOT NULL,
	oznAkcija CHAR(10),
	oznUvjet CHAR(10),
	PRIMARY KEY (sifRjesUpisPredBezPreduvjet)
);

CREATE TABLE rok (
	datumRok DATE NOT NULL,
	oznPismeni CHAR(1) NOT NULL,
	oznVrstaRok CHAR(1) NOT NULL,
	sifPred INTEGER NOT NULL,
	objavRezultatPismeni CHAR(1) NOT NULL,
	vrijemeOdjavaDo TIMESTAMP(0) NOT NULL,
	vrijemePrijavaDo TIMESTAMP(0) NOT NULL,
	oznZakljuc CHAR(1) NOT NULL,
	opisRok CHAR(60),
	PRIMARY KEY (sifPred, datumRok, oznVrstaRok)
);

CREATE TABLE rokGlava (
	sifPred INTEGER NOT NULL,
	datumRok DATE,
	oznZakljuc CHAR(1),
	PRIMARY KEY (sifPred)
);

CREATE TABLE rokObavijest (
	sifPred INTEGER NOT NULL,
	datumRok DATE NOT NULL,
	oznVrstaRok CHAR(1) NOT NULL,
	rbrObavijest SMALLINT NOT NULL,
	vrijemeObjava TIMESTAMP(0),
	aktivnaObavijest CHAR(1) NOT NULL,
	tekstObavijest TEXT NOT NULL,
	PRIMARY KEY (sifPred, datumRok, oznVrstaRok, rbrObavijest)
);

CREATE TABLE rtOrgJed (
	login_name CHAR(32) NOT NULL,
	sifOrgJed INTEGER NOT NULL,
	oznOsoba CHAR(5),
	datumLoginDo DATE,
	datumLoginOd DATE,
	defLogin_name CHAR(32),
	PRIMARY KEY (login_name, sifOrgJed)
);

CREATE TABLE sastavAnketa (
	sifPodElement INTEGER,
	sifNadElement INTEGER
);

CREATE TABLE serviceUser (
	serviceType SMALLINT,
	login VARCHAR(255),
	passwordDigest VARCHAR(255)
);

CREATE TABLE skola (
	nazSkola CHAR(100),
	oznDrzava CHAR(2),
	postOzn CHAR(12),
	sifSkola INTEGER NOT NULL,
	PRIMARY KEY (sifSkola)
);

CREATE TABLE skolarinaVU (
	sifVU INTEGER NOT NULL,
	sifSmjer SMALLINT NOT NULL,
	akGodina SMALLINT NOT NULL,
	sifTemeljFin SMALLINT NOT NULL,
	iznosSkolarina DECIMAL(8,2),
	PRIMARY KEY (sifVU, akGodina, sifSmjer, sifTemeljFin)
);

CREATE TABLE skolarinaVUGlava (
	akGodina SMALLINT NOT NULL,
	oznZakljucan CHAR(10),
	sifVU INTEGER NOT NULL,
	sifSmjer SMALLINT NOT NULL,
	PRIMARY KEY (sifVU, akGodina, sifSmjer)
);

CREATE TABLE slikaPotpisStud (
	JMBAG CHAR(10) NOT NULL,
	slika BYTEA,
	potpis BYTEA,
	PRIMARY KEY (JMBAG)
);

CREATE TABLE smjer (
	nazSmjer CHAR(240),
	nacinIzvedbe CHAR(1),
	sifRazStudij SMALLINT,
	trajeElUstNast DECIMAL(15,0),
	sifVU INTEGER NOT NULL,
	brElUpisPod SMALLINT,
	kratSmjer CHAR(40),
	sifSmjer SMALLINT NOT NULL,
	akGodinaDo SMALLINT,
	akGodinaOd SMALLINT,
	ispisujeSe CHAR(1),
	ispisujeSeZav CHAR(1),
	sifNadSmjer INTEGER,
	sifTipSmjer SMALLINT,
	upisParalelnogESS CHAR(40),
	izvodjenjeDoktorskogStudija CHAR(40),
	modelStudij CHAR(40),
	nastavnikIndex CHAR(40),
	oznJezikIzvodjenjaStudija CHAR(10),
	sifStrucniNaziv INTEGER,
	sifStudProg INTEGER,
	oznElUstNast CHAR(1),
	postojiDiplZavIspit CHAR(1),
	zavECTSOdAkGodina DECIMAL(8,2),
	zavUkupnoECTSBod DECIMAL(8,2),
	PRIMARY KEY (sifVU, sifSmjer)
);

CREATE TABLE smjerKalendarAnketa (
	sifSmjer SMALLINT NOT NULL,
	sifVU INTEGER NOT NULL,
	sifAnketa INTEGER NOT NULL,
	akGodina SMALLINT NOT NULL,
	oznElUstNast CHAR(1) NOT NULL,
	rbrElUstNast SMALLINT NOT NULL,
	addWrapperField CHAR(40),
	PRIMARY KEY (sifVU, sifSmjer, sifAnketa, akGodina, oznElUstNast, rbrElUstNast)
);

CREATE TABLE statStan (
	opisStatStan CHAR(240),
	sifStatStan INTEGER NOT NULL,
	PRIMARY KEY (sifStatStan)
);

CREATE TABLE statUpPred (
	opisStatUpPred CHAR(240),
	sifStatUpPred SMALLINT NOT NULL,
	PRIMARY KEY (sifStatUpPred)
);

CREATE TABLE statusNaOdslusanGlava (
	akGodina SMALLINT,
	rbrElUstNast SMALLINT,
	sifVU INTEGER NOT NULL,
	PRIMARY KEY (sifVU)
);

CREATE TABLE statusNaOdslusanStud (
	JMBAG CHAR(10) NOT NULL,
	sifVU INTEGER,
	akGodina SMALLINT NOT NULL,
	sifPred INTEGER NOT NULL,
	rbrIzvedba SMALLINT NOT NULL,
	rbrKompIzvPred SMALLINT NOT NULL,
	rbrElUstNast SMALLINT NOT NULL,
	datPromStat DATE NOT NULL,
	PRIMARY KEY (JMBAG, akGodina, sifPred, rbrKompIzvPred, rbrElUstNast)
);

CREATE TABLE statusNaOdslusanStudGlava (
	sifVU INTEGER NOT NULL,
	akGodina SMALLINT NOT NULL,
	sifPred INTEGER NOT NULL,
	rbrIzvedba SMALLINT NOT NULL,
	rbrKompIzvPred SMALLINT NOT NULL,
	rbrElUstNast SMALLINT NOT NULL,
	PRIMARY KEY (sifVU, sifPred, rbrIzvedba, rbrKompIzvPred, akGodina, rbrElUstNast)
);

CREATE TABLE strSprema (
	sifStrSprema SMALLINT NOT NULL,
	kratStrSprema CHAR(40),
	nazStrSprema CHAR(100),
	PRIMARY KEY (sifStrSprema)
);

CREATE TABLE strucniNaziv (
	kratStrucniNaziv CHAR(40),
	nazStrucniNazivM CHAR(100),
	sifRazStudij SMALLINT,
	sifStrSprema SMALLINT,
	sifStrucniNaziv INTEGER NOT NULL,
	PRIMARY KEY (sifStrucniNaziv)
);

CREATE TABLE struka (
	nazStruka CHAR(100),
	sifStruka INTEGER NOT NULL,
	PRIMARY KEY (sifStruka)
);

CREATE TABLE strukturaIzvjestajaAnkete (
	sifStrukturaIzvjestajaAnkete INTEGER,
	sifElement INTEGER,
	rbrElement SMALLINT,
	sifTipElementIzvjestaja SMALLINT,
	sifAnketa INTEGER
);

CREATE TABLE stud (
	JMBAG CHAR(10) NOT NULL,
	sifVU INTEGER,
	datPravaDo DATE,
	datPravaOd DATE,
	imeStud CHAR(40),
	prezStud CHAR(40),
	sifNivoaPrava SMALLINT,
	sifStud INTEGER,
	slobodanStud CHAR(1),
	JMBG CHAR(13),
	datRodj DATE,
	djevPrezime CHAR(40),
	godZavSkola SMALLINT,
	imeMajka CHAR(25),
	imeOtac CHAR(25),
	oznDrzavaRodj CHAR(2),
	postOznRodj CHAR(12),
	sifNarod SMALLINT,
	sifOpcinaRodj INTEGER,
	sifProgIzobrazbe INTEGER,
	sifSkola INTEGER,
	sifStrukaZavSkola SMALLINT,
	spol CHAR(1),
	OIB CHAR(11),
	datPravaDoUmjetni DATE,
	datPravaOdUmjetni DATE,
	PRIMARY KEY (JMBAG)
);

CREATE TABLE studAkGod (
	akGodina SMALLINT NOT NULL,
	JMBAG CHAR(10) NOT NULL,
	oznDrzavaPreb CHAR(10),
	oznDrzavaStan CHAR(10),
	sifVU INTEGER,
	postOznPreb CHAR(40),
	postOznStan CHAR(40),
	sifOpcinaPreb INTEGER,
	sifOpcinaStan INTEGER,
	sifPolUZanMajka INTEGER,
	sifPolUZanOtac INTEGER,
	sifPolUZanUzdrz INTEGER,
	sifStatStan INTEGER,
	sifStrSpMajka INTEGER,
	sifStrSpOtac INTEGER,
	sifUzdrzavatelj INTEGER,
	sifZanimanjeMajka INTEGER,
	sifZanimanjeOtac INTEGER,
	sifZanimanjeUzdrz INTEGER,
	sifZdravOsig INTEGER,
	datPrebOd DATE,
	oznBrak CHAR(10),
	telPreb CHAR(40),
	telStan CHAR(40),
	ulicaBrPreb CHAR(100),
	ulicaBrStan CHAR(100),
	studentPrimaStipendiju CHAR(40),
	studentStudiraNaDrugomVU CHAR(40),
	sifPostignutoObrazovanjeMajka SMALLINT,
	sifPostignutoObrazovanjeOtac SMALLINT,
	sifPolUZanimanjuMajka INTEGER,
	sifStrSpremaMajka SMALLINT,
	PRIMARY KEY (JMBAG, akGodina)
);

CREATE TABLE studBoravakIzvanMatVU (
	JMBAG CHAR(10) NOT NULL,
	sifOrgJedPartner INTEGER,
	rbrBoravak SMALLINT NOT NULL,
	sifProgramLL SMALLINT,
	sifVU INTEGER NOT NULL,
	paralelniStudij CHAR(1) NOT NULL,
	brojRjesenje CHAR(30),
	datumRjesenje DATE,
	dolazniOdlazni CHAR(40),
	PRIMARY KEY (JMBAG, sifVU, paralelniStudij, rbrBoravak)
);

CREATE TABLE studDrzav (
	oznDrzavlj CHAR(3) NOT NULL,
	JMBAG CHAR(10) NOT NULL,
	datDrzavljDo DATE,
	datDrzavljOd DATE,
	oznDrzava CHAR(2),
	PRIMARY KEY (JMBAG, oznDrzavlj)
);

CREATE TABLE studentovStudijVU (
	JMBAG CHAR(10) NOT NULL,
	sifVU INTEGER NOT NULL,
	paralelniStudij CHAR(1) NOT NULL,
	datPravaDo DATE NOT NULL,
	oznGlavniStudij CHAR(1) NOT NULL,
	razlogPrestanakPrava SMALLINT,
	oznTipIndeks CHAR(2) NOT NULL,
	sifPosStat SMALLINT,
	koristiPosStat CHAR(1),
	akGodinaRazred SMALLINT,
	rbrRokRazred SMALLINT,
	sifSmjerRazred SMALLINT,
	rbrPrijavaRazred INTEGER,
	PRIMARY KEY (JMBAG, sifVU, paralelniStudij)
);

CREATE TABLE studGrupaZaNast (
	JMBAG CHAR(10) NOT NULL,
	sifVU INTEGER NOT NULL,
	sifPred INTEGER NOT NULL,
	rbrIzvedba SMALLINT NOT NULL,
	rbrKompIzvPred SMALLINT NOT NULL,
	akGodina SMALLINT NOT NULL,
	rbrElUstNast SMALLINT NOT NULL,
	oznVrNast CHAR(3) NOT NULL,
	oznGrupa CHAR(20) NOT NULL,
	PRIMARY KEY (JMBAG, sifVU, sifPred, rbrIzvedba, rbrKompIzvPred, akGodina, rbrElUstNast, oznVrNast)
);

CREATE TABLE studijProgram (
	sifStudijProgram INTEGER NOT NULL,
	nazStudijProgram CHAR(100),
	PRIMARY KEY (sifStudijProgram)
);

CREATE TABLE studIspitPov (
	oznRazlog CHAR(10),
	JMBAG CHAR(10) NOT NULL,
	brojRjesenje CHAR(30),
	datumRok DATE NOT NULL,
	genBrojRjesenje INTEGER,
	sifPred INTEGER NOT NULL,
	sifTerminIspitPov INTEGER,
	sifElemPraviloIspitPov INTEGER,
	oznVrstaRok CHAR(1) NOT NULL,
	sifVU INTEGER NOT NULL,
	PRIMARY KEY (JMBAG, sifPred, datumRok),
	UNIQUE (JMBAG, sifPred, datumRok, oznVrstaRok, sifVU)
);

CREATE TABLE studIspitPovStorno (
	datumRok DATE NOT NULL,
	sifPred INTEGER NOT NULL,
	JMBAG CHAR(10) NOT NULL,
	sifTerminIspitPov INTEGER,
	datumStorno DATE,
	razlogStorno CHAR(40),
	oznVrstaRok CHAR(1) NOT NULL,
	sifVU INTEGER NOT NULL,
	PRIMARY KEY (datumRok, sifPred, JMBAG, oznVrstaRok, sifVU)
);


CREATE TABLE studLA (
	JMBAG CHAR(10) NOT NULL,
	sifVU INTEGER NOT NULL,
	paralelniStudij CHAR(1) NOT NULL,
	rbrBoravak SMALLINT NOT NULL,
	akGodina SMALLINT NOT NULL,
	oznElUstNast CHAR(1) NOT NULL,
	rbrElustNast SMALLINT NOT NULL,
	sifOrgJedLA INTEGER NOT NULL,
	PRIMARY KEY (JMBAG, sifVU, paralelniStudij, rbrBoravak, akGodina, oznElUstNast, rbrElustNast, sifOrgJedLA)
);

CREATE TABLE studObvezaPov (
	JMBAG CHAR(10) NOT NULL,
	sifVU INTEGER NOT NULL,
	paralelniStudij CHAR(1) NOT NULL,
	sifKategorijaObveze SMALLINT NOT NULL,
	datumObveze DATE NOT NULL,
	sifRadnoTijelo INTEGER NOT NULL,
	sifPDSTema SMALLINT,
	vrijemeObveze TIME(0),
	sifDvorana INTEGER,
	opisMjestoObveze CHAR(60),
	osvojeniECTSBodovi DECIMAL(4,1),
	sifOcjena SMALLINT,
	PRIMARY KEY (JMBAG, sifVU, paralelniStudij, sifKategorijaObveze, datumObveze)
);

CREATE TABLE studObvezaPovOcjena (
	JMBAG CHAR(10) NOT NULL,
	sifVU INTEGER NOT NULL,
	paralelniStudij CHAR(1) NOT NULL,
	sifKategorijaObveze SMALLINT NOT NULL,
	datumObveze DATE NOT NULL,
	oznOsoba CHAR(5) NOT NULL,
	sifOcjena SMALLINT,
	PRIMARY KEY (JMBAG, sifVU, paralelniStudij, sifKategorijaObveze, datumObveze, oznOsoba)
);

CREATE TABLE studObvezaPovPitanjeClana (
	JMBAG CHAR(10) NOT NULL,
	sifVU INTEGER NOT NULL,
	paralelniStudij CHAR(1) NOT NULL,
	sifKategorijaObveze SMALLINT NOT NULL,
	datumObveze DATE NOT NULL,
	oznOsoba CHAR(5) NOT NULL,
	rbrPitanje SMALLINT NOT NULL,
	tekstPitanje VARCHAR(255),
	napomenaPitanje VARCHAR(255),
	PRIMARY KEY (JMBAG, sifVU, paralelniStudij, sifKategorijaObveze, datumObveze, oznOsoba, rbrPitanje)
);

CREATE TABLE studOdslPred (
	JMBAG CHAR(10) NOT NULL,
	sifVU INTEGER NOT NULL,
	sifPred INTEGER NOT NULL,
	sifStatUpPred SMALLINT NOT NULL,
	sifOcjenaUsmeni SMALLINT,
	oznDjelUsmeni CHAR(5),
	datumIspit DATE,
	imaPreduvjet SMALLINT,
	PRIMARY KEY (sifVU, JMBAG, sifPred)
);

CREATE TABLE studomatZaVU (
	idStudomat VARCHAR(255),
	sifVU INTEGER
);

CREATE TABLE studPDS (
	JMBAG CHAR(10) NOT NULL,
	MBZ CHAR(10),
	sifStudProgUpisnikZavrsio INTEGER,
	opisKvalifikacije VARCHAR(255),
	PRIMARY KEY (JMBAG)
);

CREATE TABLE studPeriodBoravakIzvanMatVU (
	JMBAG CHAR(10) NOT NULL,
	sifVU INTEGER NOT NULL,
	paralelniStudij CHAR(1) NOT NULL,
	rbrBoravak SMALLINT NOT NULL,
	akGodina SMALLINT NOT NULL,
	oznElUstNast CHAR(1) NOT NULL,
	rbrElustNast SMALLINT NOT NULL,
	izvanSemestra CHAR(1) NOT NULL,
	datumOd DATE,
	datumDo DATE,
	PRIMARY KEY (JMBAG, sifVU, paralelniStudij, rbrBoravak, akGodina, oznElUstNast, rbrElustNast)
);

CREATE TABLE studPosStat (
	sifPosStat SMALLINT NOT NULL,
	JMBAG CHAR(10) NOT NULL,
	datPocPosStat DATE,
	sifVU INTEGER NOT NULL,
	PRIMARY KEY (JMBAG, sifVU, sifPosStat)
);

CREATE TABLE studPredIzvanMatVU (
	JMBAG CHAR(10) NOT NULL,
	sifVU INTEGER NOT NULL,
	paralelniStudij CHAR(1) NOT NULL,
	rbrBoravak SMALLINT NOT NULL,
	akGodina SMALLINT NOT NULL,
	oznElUstNast CHAR(1) NOT NULL,
	rbrElustNast SMALLINT NOT NULL,
	sifOrgJedLA INTEGER NOT NULL,
	sifPred INTEGER NOT NULL,
	statusPred CHAR(1) NOT NULL,
	izvanNastAktivnost CHAR(1) NOT NULL,
	rbrIzvedba SMALLINT NOT NULL,
	rbrKompIzvPred SMALLINT NOT NULL,
	sifUpGod INTEGER,
	sifSmjer SMALLINT,
	rbrElUstNastSlusa SMALLINT,
	PRIMARY KEY (JMBAG, sifVU, paralelniStudij, rbrBoravak, akGodina, oznElUstNast, rbrElustNast, sifPred)
);

CREATE TABLE studRaspPismeni (
	sifTerminPismeni INTEGER NOT NULL,
	JMBAG CHAR(10) NOT NULL,
	sifPred INTEGER NOT NULL,
	datumRok DATE NOT NULL,
	oznVrstaRok CHAR(1),
	PRIMARY KEY (sifTerminPismeni, JMBAG, sifPred, datumRok)
);

CREATE TABLE studRaspProvjeraKP (
	JMBAG CHAR(10) NOT NULL,
	sifTerminProvjeraKP INTEGER NOT NULL,
	PRIMARY KEY (sifTerminProvjeraKP, JMBAG)
);

CREATE TABLE studRaspUsmeni (
	sifTerminUsmeni INTEGER NOT NULL,
	JMBAG CHAR(10) NOT NULL,
	sifPred INTEGER NOT NULL,
	datumRok DATE NOT NULL,
	oznVrstaRok CHAR(1),
	PRIMARY KEY (sifTerminUsmeni, JMBAG, sifPred, datumRok)
);

CREATE TABLE studRezultatProvjeraKP3Temp (
	sifPred INTEGER NOT NULL,
	rbrIzvedba SMALLINT NOT NULL,
	rbrElUstNast SMALLINT NOT NULL,
	akGodina SMALLINT NOT NULL,
	JMBAG CHAR(10) NOT NULL,
	sifVrProvjera SMALLINT NOT NULL,
	sifOcjena SMALLINT,
	brojBodProvjera DECIMAL(8,2),
	brojBodProvjera1 DECIMAL(8,2),
	brojBodProvjera2 DECIMAL(8,2),
	brojBodProvjera3 DECIMAL(8,2),
	brojBodProvjera4 DECIMAL(8,2),
	brojBodProvjera5 DECIMAL(8,2),
	brojBodProvjera6 DECIMAL(8,2),
	brojBodProvjera7 DECIMAL(8,2),
	brojBodProvjera8 DECIMAL(8,2),
	brojBodProvjera9 DECIMAL(8,2),
	brojBodProvjera10 DECIMAL(8,2),
	brojBodProvjera11 DECIMAL(8,2),
	brojBodProvjera12 DECIMAL(8,2),
	brojBodProvjera13 DECIMAL(8,2),
	brojBodProvjera14 DECIMAL(8,2),
	brojBodProvjera15 DECIMAL(8,2),
	rbrOdrzProvjera1 SMALLINT,
	rbrOdrzProvjera2 SMALLINT,
	rbrOdrzProvjera3 SMALLINT,
	rbrOdrzProvjera4 SMALLINT,
	rbrOdrzProvjera5 SMALLINT,
	rbrOdrzProvjera6 SMALLINT,
	rbrOdrzProvjera7 SMALLINT,
	rbrOdrzProvjera8 SMALLINT,
	rbrOdrzProvjera9 SMALLINT,
	rbrOdrzProvjera10 SMALLINT,
	rbrOdrzProvjera11 SMALLINT,
	rbrOdrzProvjera12 SMALLINT,
	rbrOdrzProvjera13 SMALLINT,
	rbrOdrzProvjera14 SMALLINT,
	rbrOdrzProvjera15 SMALLINT,
	sifIzvPredSemAG INTEGER,
	rbrCiljKP SMALLINT NOT NULL,
	sifVrProvjeraKP INTEGER,
	PRIMARY KEY (sifPred, rbrIzvedba, rbrElUstNast, akGodina, JMBAG, sifVrProvjera, rbrCiljKP)
);

CREATE TABLE studStudijVU (
	JMBAG CHAR(10) NOT NULL,
	sifVU INTEGER NOT NULL,
	paralelniStudij CHAR(1) NOT NULL,
	datPravaDo DATE NOT NULL,
	oznGlavniStudij CHAR(1) NOT NULL,
	razlogPrestanakPrava SMALLINT,
	oznTipIndeks CHAR(2) NOT NULL,
	serijskiBrojIndeksa CHAR(20),
	ispravaTemeljZaUpis CHAR(120),
	sifPosStat SMALLINT,
	koristiPosStat CHAR(1),
	akGodUpisStudNaVrStudij SMALLINT,
	sifRazStudij SMALLINT,
	rbrStudijPPU SMALLINT,
	akGodinaRazred SMALLINT,
	rbrRokRazred SMALLINT,
	sifSmjerRazred SMALLINT,
	rbrPrijavaRazred INTEGER,
	PRIMARY KEY (JMBAG, sifVU, paralelniStudij)
);

CREATE TABLE studStudijVUPDS (
	JMBAG CHAR(10) NOT NULL,
	sifVU INTEGER NOT NULL,
	paralelniStudij CHAR(1) NOT NULL,
	izvanStudija CHAR(1) NOT NULL,
	rbrElUstNastPoc SMALLINT,
	rjesenjeIzdanoTemeljem CHAR(40),
	PRIMARY KEY (JMBAG, sifVU, paralelniStudij)
);

CREATE TABLE studStudijVUPPU (
	JMBAG CHAR(10) NOT NULL,
	sifVU INTEGER NOT NULL,
	sifRazStudij SMALLINT NOT NULL,
	rbrStudijPPU SMALLINT NOT NULL,
	datUpisStudijPPU DATE NOT NULL,
	akGodinaUpisStudijPPU SMALLINT,
	brSubvSemPrije SMALLINT,
	PRIMARY KEY (JMBAG, sifVU, sifRazStudij, rbrStudijPPU)
);

CREATE TABLE studVU (
	sifVU INTEGER NOT NULL,
	JMBAG CHAR(10) NOT NULL,
	emailAktivan CHAR(1),
	datIspis DATE,
	AAIkorisnickaOznaka CHAR(100),
	AAIuid CHAR(50),
	eMailStud CHAR(100),
	emailAktivKod CHAR(100),
	emailNaVU CHAR(100),
	brKopIndex SMALLINT,
	datPodDok DATE,
	datUpis DATE,
	komentar CHAR(240),
	mbrStudStari CHAR(12),
	oznDijaspora CHAR(10),
	potpunoUISVU CHAR(40),
	rbrMatKnj SMALLINT,
	sifRazlPrestPrava INTEGER,
	virtualIDstatus CHAR(1),
	oznDrzava CHAR(2),
	postOzn CHAR(12),
	subvencioniranNaDrugomVU CHAR(40),
	ulicaBr CHAR(60),
	PRIMARY KEY (JMBAG, sifVU)
);

CREATE TABLE studVUPDS (
	JMBAG CHAR(10) NOT NULL,
	sifVU INTEGER NOT NULL,
	nacinStudiranja CHAR(1) NOT NULL,
	PRIMARY KEY (JMBAG, sifVU)
);

CREATE TABLE studVURazred (
	sifVU INTEGER NOT NULL,
	akGodinaRazred SMALLINT,
	sifSmjerRazred SMALLINT,
	rbrRokRazred SMALLINT,
	OIB CHAR(11),
	rbrPrijavaRazred INTEGER,
	JMBAG CHAR(10) NOT NULL,
	oznDrzavlj CHAR(3),
	sifPosStat SMALLINT,
	sifTemeljFinUpis SMALLINT,
	sifVUSmjerUpis INTEGER,
	sifVUSmjerUpis2 INTEGER,
	koristiPosStat CHAR(1),
	sifSmjerUpis SMALLINT,
	sifSmjerUpis2 SMALLINT,
	iznSkolarina DECIMAL(10,2),
	oznCentarVU CHAR(2),
	datUpis DATE,
	AAIuid CHAR(50),
	virtualIDstatus CHAR(1),
	AAIkorisnickaOznaka CHAR(100),
	emailNaVU CHAR(100),
	izvorPodataka CHAR(40),
	oznDrzava CHAR(2),
	postOzn CHAR(12),
	ulicaBr CHAR(60),
	akGodinaRazred2 SMALLINT,
	emailAktivan CHAR(1),
	potpunoUISVU CHAR(40),
	telStud CHAR(40),
	datUpisGodina DATE,
	akGodina SMALLINT,
	sifSmjer SMALLINT,
	sifVUUpis INTEGER,
	sifVUUpis2 INTEGER,
	brisiIstud VARCHAR(255),
	PRIMARY KEY (sifVU, JMBAG)
);

CREATE TABLE studZaAnketa (
	JMBAG CHAR(10) NOT NULL,
	sifVU INTEGER NOT NULL,
	sifAnketa INTEGER NOT NULL,
	akGodina SMALLINT NOT NULL,
	oznElUstNast CHAR(1) NOT NULL,
	rbrElUstNast SMALLINT NOT NULL,
	addWrapperField CHAR(40),
	PRIMARY KEY (sifVU, JMBAG, sifAnketa, akGodina, oznElUstNast, rbrElUstNast)
);

CREATE TABLE studZaDiplStud (
	JMBAG CHAR(10),
	sifVU INTEGER,
	sifSmjer SMALLINT,
	paralelniStudij CHAR(1),
	akGodina SMALLINT,
	nastGodina SMALLINT
);

CREATE TABLE studZaIspitPov (
	sifIspitGrupa INTEGER NOT NULL,
	JMBAG CHAR(10) NOT NULL,
	sifPred INTEGER NOT NULL,
	datumRok DATE NOT NULL,
	daRasp CHAR(1) NOT NULL,
	PRIMARY KEY (JMBAG, sifPred, datumRok)
);

CREATE TABLE studZaIspitZalba (
	sifIspitGrupa INTEGER NOT NULL,
	JMBAG CHAR(10) NOT NULL,
	sifPred INTEGER NOT NULL,
	datumRok DATE NOT NULL,
	daRasp CHAR(1) NOT NULL,
	PRIMARY KEY (JMBAG, sifPred, datumRok)
);

CREATE TABLE studZaPismeni (
	sifIspitGrupa INTEGER NOT NULL,
	JMBAG CHAR(10) NOT NULL,
	sifPred INTEGER NOT NULL,
	datumRok DATE NOT NULL,
	oznVrOslob CHAR(1),
	daRasp CHAR(1) NOT NULL,
	PRIMARY KEY (JMBAG, sifPred, datumRok)
);

CREATE TABLE studZaUsmeni (
	sifIspitGrupa INTEGER NOT NULL,
	JMBAG CHAR(10) NOT NULL,
	sifPred INTEGER NOT NULL,
	datumRok DATE NOT NULL,
	oznVrOslob CHAR(1),
	kratOcjenaOslob CHAR(5),
	daRasp CHAR(1) NOT NULL,
	PRIMARY KEY (JMBAG, sifPred, datumRok)
);

CREATE TABLE studZaZalbu (
	JMBAG CHAR(10) NOT NULL,
	sifPred INTEGER NOT NULL,
	datumRok DATE NOT NULL,
	datumZalba DATE,
	PRIMARY KEY (JMBAG, sifPred, datumRok)
);

CREATE TABLE supplementSmjer (
	sifVU INTEGER NOT NULL,
	sifSmjer SMALLINT NOT NULL,
	oznJezik CHAR(2) NOT NULL,
	izdajeInstNaziv CHAR(80) NOT NULL,
	izdajeInstPravniStatusInst TEXT,
	izdajeInstPravniStatusStud TEXT,
	izvodiInstNaziv CHAR(80),
	izvodiInstPravniStatusInst TEXT,
	izvodiInstPravniStatusStud TEXT,
	jeziciStudija CHAR(80) NOT NULL,
	razinaKvalifikacije CHAR(120) NOT NULL,
	predvidjenoTrajanjeStudija CHAR(200) NOT NULL,
	potrebnaObrazovnaRazina CHAR(300) NOT NULL,
	nacinIzvodjenjaStudija CHAR(80) NOT NULL,
	zahtjeviStudija TEXT NOT NULL,
	sustavOcjenjivanja TEXT NOT NULL,
	pristupDaljnjemStudiju TEXT NOT NULL,
	profesionalniStatus TEXT,
	ostaliIzvori TEXT,
	PRIMARY KEY (sifVU, sifSmjer, oznJezik)
);

CREATE TABLE sviSmjeroviStud (
	nazSmjer CHAR(240),
	nazTipSmjer CHAR(20),
	sifSmjer SMALLINT NOT NULL,
	sifTipSmjer SMALLINT,
	rbrIspisGrupa SMALLINT,
	rbrIspisSmjer SMALLINT,
	PRIMARY KEY (sifSmjer)
);

CREATE TABLE sviSmjeroviStudDrugiDio (
	nazSmjer CHAR(240),
	nazTipSmjer CHAR(20),
	sifSmjer SMALLINT NOT NULL,
	sifTipSmjer SMALLINT,
	rbrIspisGrupa SMALLINT,
	rbrIspisSmjer SMALLINT,
	PRIMARY KEY (sifSmjer)
);

CREATE TABLE sviSmjeroviStudPrviDio (
	nazSmjer CHAR(240),
	nazTipSmjer CHAR(20),
	sifSmjer SMALLINT NOT NULL,
	sifTipSmjer SMALLINT,
	rbrIspisGrupa SMALLINT,
	rbrIspisSmjer SMALLINT,
	PRIMARY KEY (sifSmjer)
);

CREATE TABLE svrhaPotvrde (
	aktivna CHAR(1),
	nazSvrhaPotvrde CHAR(100),
	sifSvrhaPotvrde INTEGER NOT NULL,
	PRIMARY KEY (sifSvrhaPotvrde)
);

CREATE TABLE svrhaPotvrdeVU (
	dozvBroj INTEGER,
	sifPotvrda INTEGER NOT NULL,
	sifSvrhaPotvrde INTEGER NOT NULL,
	sifVU INTEGER NOT NULL,
	PRIMARY KEY (sifPotvrda, sifSvrhaPotvrde, sifVU)
);

CREATE TABLE temeljFinStudij (
	placanje CHAR(1),
	nacinIzvedbe CHAR(1),
	opisTemeljFin CHAR(240),
	sifTemeljFin SMALLINT NOT NULL,
	PRIMARY KEY (sifTemeljFin)
);

CREATE TABLE terminIspitPov (
	sifTerminIspitPov SERIAL,
	sifDvorana INTEGER,
	sifIspitGrupa INTEGER,
	datumIspit DATE,
	objavRaspIspitPov CHAR(1) DEFAULT 'N',
	opisMjestoIspitPov CHAR(240),
	satIspitOd CHAR(40),
	oznOsobaOdluka CHAR(5),
	datumOdluka DATE,
	PRIMARY KEY (sifTerminIspitPov)
);

CREATE TABLE terminPismeni (
	datumIspit DATE,
	opisMjestoPismeni CHAR(240),
	satIspitDo CHAR(40),
	satIspitOd CHAR(40),
	sifDvorana INTEGER,
	sifIspitGrupa INTEGER NOT NULL,
	sifPred INTEGER,
	datumRok DATE,
	oznVrstaRok CHAR(1),
	sifTerminPismeni SERIAL,
	PRIMARY KEY (sifTerminPismeni)
);

CREATE TABLE terminPokazPismeni (
	datumPokaz DATE,
	opisMjestoPokaz CHAR(240),
	samoNegativne CHAR(40),
	satPokaz CHAR(40),
	sifIspitGrupa INTEGER NOT NULL,
	sifDvorana INTEGER,
	PRIMARY KEY (sifIspitGrupa)
);

CREATE TABLE terminProvjeraKP (
	datumProvjera DATE,
	oznOsobaProvjera CHAR(5),
	satDo CHAR(5),
	satOd CHAR(5),
	sifDvorana INTEGER,
	sifTerminProvjeraKP SERIAL,
	sifPred INTEGER NOT NULL,
	rbrIzvedba SMALLINT NOT NULL,
	rbrElUstNast SMALLINT NOT NULL,
	akGodina SMALLINT NOT NULL,
	sifVrProvjera SMALLINT NOT NULL,
	rbrVrProvjera SMALLINT NOT NULL,
	rbrOdrzProvjera SMALLINT NOT NULL,
	objavaRaspProvjera CHAR(1) DEFAULT 'N' NOT NULL,
	PRIMARY KEY (sifTerminProvjeraKP)
);

CREATE TABLE terminUsmeni (
	oznOsoba CHAR(5),
	sifTerminUsmeni SERIAL,
	objavRaspUsmeni CHAR(1) DEFAULT 'N',
	datumIspit DATE,
	satIspitOd CHAR(40),
	opisMjestoUsmeni CHAR(240),
	sifIspitGrupa INTEGER,
	sifDvorana INTEGER,
	PRIMARY KEY (sifTerminUsmeni)
);

CREATE TABLE tipIndeks (
	opisTipIndeks CHAR(240),
	oznTipIndeks CHAR(2) NOT NULL,
	brojRubrikaUindeksu SMALLINT,
	PRIMARY KEY (oznTipIndeks)
);

CREATE TABLE tipKategorijaObveze (
	nazTipKategorijaObveze CHAR(100),
	sifTipKategorijaObveze CHAR(3) NOT NULL,
	PRIMARY KEY (sifTipKategorijaObveze)
);

CREATE TABLE tipOdgovorAnketa (
	sifTipOdgovor SMALLINT NOT NULL,
	PRIMARY KEY (sifTipOdgovor)
);

CREATE TABLE tipSmjer (
	sifTipSmjer SMALLINT NOT NULL,
	nazTipSmjer CHAR(20),
	PRIMARY KEY (sifTipSmjer)
);

CREATE TABLE tmpAnketaNast (
	oznOsoba CHAR(5),
	sifAnketa INTEGER,
	sifOrgJed INTEGER,
	akGodina SMALLINT,
	oznElUstNast CHAR(1),
	rbrElUstNast SMALLINT
);

CREATE TABLE tmpKompPredMap (
	sifPred INTEGER,
	rbrIzvedba SMALLINT,
	rbrKompIzvPred SMALLINT,
	optKIPLabVN VARCHAR(255),
	optKIPSveVN VARCHAR(255)
);

CREATE TABLE tmpPredMap (
	sifPred INTEGER,
	optPredLabVN VARCHAR(255),
	optPredSveVN VARCHAR(255),
	brojKIPova SMALLINT
);

CREATE TABLE ukupniPodaciNepolozPredTemp (
	brojPredmeta SMALLINT NOT NULL,
	nepolozenoSati INTEGER,
	clearWrapperFields CHAR(40),
	PRIMARY KEY (brojPredmeta)
);

CREATE TABLE ukupniPodaciTemp (
	brojPredmeta SMALLINT NOT NULL,
	ukupnoSati CHAR(40),
	brojOcjena SMALLINT,
	prosjekOcjena DECIMAL(8,2),
	clearWrapperFields CHAR(40),
	PRIMARY KEY (brojPredmeta)
);

CREATE TABLE upGodSmjer (
	sifVU INTEGER,
	sifSmjer SMALLINT NOT NULL,
	sifUpGod INTEGER NOT NULL,
	upisaoECTSBod1 DECIMAL(8,2),
	upisaoECTSBod2 DECIMAL(8,2),
	PRIMARY KEY (sifUpGod, sifSmjer)
);

CREATE TABLE upGodSmjerIzbPrav (
	sifVU INTEGER NOT NULL,
	akGodina SMALLINT NOT NULL,
	sifSmjer SMALLINT NOT NULL,
	sifIzbGrupa INTEGER NOT NULL,
	rbrElUstNastUpis SMALLINT NOT NULL,
	PRIMARY KEY (sifVU, akGodina, sifSmjer, sifIzbGrupa, rbrElUstNastUpis)
);

CREATE TABLE upisGodine (
	sifVU INTEGER,
	JMBAG CHAR(10),
	paralelniStudij CHAR(1),
	akGodina SMALLINT,
	sifUpGod SERIAL,
	nastGodina SMALLINT,
	sifTemeljFin SMALLINT,
	oznCentarVU CHAR(2),
	datUpis DATE,
	obavioSve CHAR(40),
	sifIndUpis SMALLINT,
	nacinUpisa CHAR(40),
	sifPrethUpGod INTEGER,
	studentGost CHAR(40),
	PRIMARY KEY (sifUpGod)
);

CREATE TABLE upisGodineRbrElUstNast (
	sifUpGod INTEGER NOT NULL,
	rbrElUstNast SMALLINT NOT NULL,
	dozvPromUpPredStudomat CHAR(40),
	PRIMARY KEY (sifUpGod, rbrElUstNast)
);

CREATE TABLE upisGodineRbrElUstNastPDS (
	sifUpgod INTEGER,
	rbrElUstNastUpis SMALLINT,
	rbrElUstNast SMALLINT,
	oznElUstNast CHAR(1)
);

CREATE TABLE upisniPodaci (
	akGodinaOd SMALLINT,
	oznNacIzvStudij CHAR(1) NOT NULL,
	akGodinaDo SMALLINT,
	nastGodina SMALLINT,
	nazElUstNastUk CHAR(100),
	nazElUstNastUpisan CHAR(100),
	ukupnoElUstNast CHAR(40),
	upisanElUstNast CHAR(40),
	PRIMARY KEY (oznNacIzvStudij)
);

CREATE TABLE upPred (
	sifPred INTEGER NOT NULL,
	rbrElUstNastSlusa SMALLINT NOT NULL,
	rbrKompIzvPred SMALLINT NOT NULL,
	rbrIzvedba SMALLINT,
	nacUpPred CHAR(1),
	sifStatUpPred SMALLINT,
	sifIzbGrupa INTEGER,
	oslPolaganja CHAR(1),
	zaPraviloPrijenos CHAR(1),
	sifUpGod INTEGER NOT NULL,
	sifSmjer SMALLINT NOT NULL,
	sifVU INTEGER NOT NULL,
	nacinUnosa CHAR(40),
	zaStjecanjeKvalif CHAR(40),
	PRIMARY KEY (sifUpGod, sifVU, sifSmjer, sifPred, rbrKompIzvPred, rbrElUstNastSlusa)
);

CREATE TABLE upPredIspunjenPredUvjet (
	rbrElUstNastSlusa SMALLINT,
	nacUpPred CHAR(1),
	rbrKompIzvPred SMALLINT NOT NULL,
	sifIzbGrupa INTEGER,
	sifPred INTEGER NOT NULL,
	sifSmjer SMALLINT,
	sifUpGod INTEGER NOT NULL,
	sifVU INTEGER NOT NULL,
	oslPolaganja CHAR(1),
	rbrIzvedba SMALLINT NOT NULL,
	sifStatUpPred SMALLINT,
	nacinUnosa CHAR(40),
	upGodSmjer CHAR(40),
	zaPraviloPrijenos CHAR(1),
	PRIMARY KEY (rbrKompIzvPred, sifPred, sifUpGod, sifVU, rbrIzvedba)
);

CREATE TABLE upPredStud (
	sifVU INTEGER NOT NULL,
	sifPred INTEGER NOT NULL,
	rbrIzvedba SMALLINT NOT NULL,
	rbrKompIzvPred SMALLINT NOT NULL,
	akGodina SMALLINT NOT NULL,
	JMBAG CHAR(10) NOT NULL,
	rbrElUstNast SMALLINT NOT NULL,
	sifUpPredStudGlava INTEGER,
	PRIMARY KEY (sifVU, JMBAG, akGodina, sifPred, rbrIzvedba, rbrKompIzvPred, rbrElUstNast)
);

CREATE TABLE upPredStudGlava (
	sifUpPredStudGlava INTEGER NOT NULL,
	PRIMARY KEY (sifUpPredStudGlava)
);

CREATE TABLE userVU (
	login_name CHAR(32) NOT NULL,
	sifOrgJed INTEGER NOT NULL,
	PRIMARY KEY (login_name, sifOrgJed)
);

CREATE TABLE uvjetPred (
	oznUvjet CHAR(10) NOT NULL,
	sifPredAkc INTEGER NOT NULL,
	sifPredUvj INTEGER NOT NULL,
	oznAkcija CHAR(1) DEFAULT 'U' NOT NULL,
	PRIMARY KEY (sifPredAkc, sifPredUvj, oznAkcija)
);

CREATE TABLE uzdrzavatelj (
	opisUzdrzavatelj CHAR(240),
	sifUzdrzavatelj INTEGER NOT NULL,
	PRIMARY KEY (sifUzdrzavatelj)
);

CREATE TABLE vlasnik (
	JMBAG CHAR(10),
	prezStud CHAR(40),
	imeStud CHAR(40),
	spol CHAR(1),
	datRodj DATE,
	sifNivoaPrava SMALLINT,
	oznDrzavlj CHAR(3),
	sifVU INTEGER,
	datPravaOd DATE,
	datPravaDo DATE,
	JMBG CHAR(13),
	OIB CHAR(11)
);

CREATE TABLE vrDan (
	sifVrDan SMALLINT NOT NULL,
	nazVrDan CHAR(40) NOT NULL,
	oznTipDan CHAR(1) NOT NULL,
	PRIMARY KEY (sifVrDan)
);

CREATE TABLE vrDodPodPrelazVU (
	sifVU INTEGER NOT NULL,
	sifVrDodPodPrelazVU SMALLINT NOT NULL,
	nazVrDodPodPrelazVU VARCHAR(255) NOT NULL,
	PRIMARY KEY (sifVU, sifVrDodPodPrelazVU)
);

CREATE TABLE vrDokum (
	sifVrDokum SMALLINT NOT NULL,
	nazVrDokum CHAR(60) NOT NULL,
	PRIMARY KEY (sifVrDokum)
);

CREATE TABLE vrLista (
	nazVrLista CHAR(100),
	sifVU INTEGER,
	sifVrLista SMALLINT NOT NULL,
	PRIMARY KEY (sifVrLista)
);

CREATE TABLE vrNagradaVU (
	sifVrNagrada SMALLINT NOT NULL,
	sifVU INTEGER NOT NULL,
	opisVrNagrada VARCHAR(255) NOT NULL,
	PRIMARY KEY (sifVrNagrada, sifVU)
);

CREATE TABLE vrNast (
	norNasGrupa CHAR(40),
	normaSat CHAR(40),
	oznVrNast CHAR(3) NOT NULL,
	komentar CHAR(240),
	kratVrNast CHAR(40),
	nazVrNast CHAR(100),
	PRIMARY KEY (oznVrNast)
);

CREATE TABLE vrNastKalendarAnketa (
	oznVrNast CHAR(3) NOT NULL,
	sifVU INTEGER NOT NULL,
	sifAnketa INTEGER NOT NULL,
	akGodina SMALLINT NOT NULL,
	oznElUstNast CHAR(1) NOT NULL,
	rbrElUstNast SMALLINT NOT NULL,
	addWrapperField CHAR(40),
	PRIMARY KEY (sifVU, oznVrNast, sifAnketa, akGodina, oznElUstNast, rbrElUstNast)
);

CREATE TABLE vrNastVU (
	rbrVrNast SMALLINT,
	sifVU INTEGER NOT NULL,
	oznLabVrNastVU CHAR(10),
	oznVrNast CHAR(3) NOT NULL,
	bgColor CHAR(40),
	fgColor CHAR(40),
	rbrLabVrNastVU SMALLINT,
	PRIMARY KEY (sifVU, oznVrNast)
);

CREATE TABLE vrOrgJed (
	nazVrOrgJed CHAR(100),
	oznVU CHAR(10),
	sifVrOrgJed SMALLINT NOT NULL,
	ispodVU CHAR(40),
	PRIMARY KEY (sifVrOrgJed)
);

CREATE TABLE vrPdsZavrsetakStudij (
	nazVrPdsZavrsetakStudija CHAR(100),
	sifVrPdsZavrsetakStudija SMALLINT NOT NULL,
	PRIMARY KEY (sifVrPdsZavrsetakStudija)
);

CREATE TABLE vrPdsZavrsniRad (
	nazVrPdsZavrsniRad CHAR(100),
	sifVrPdsZavrsniRad SMALLINT NOT NULL,
	PRIMARY KEY (sifVrPdsZavrsniRad)
);

CREATE TABLE vrPlacanje (
	sifVrPlacanje INTEGER NOT NULL,
	opisVrPlacanje CHAR(240),
	PRIMARY KEY (sifVrPlacanje)
);

CREATE TABLE vrPraviloIzbPred (
	opisVrPravilo CHAR(240),
	sifVrPravilo SMALLINT NOT NULL,
	PRIMARY KEY (sifVrPravilo)
);

CREATE TABLE vrPraviloPrijenos (
	sifVrPraviloPrijenos INTEGER NOT NULL,
	PRIMARY KEY (sifVrPraviloPrijenos)
);

CREATE TABLE vrProgramLL (
	sifVrProgramLL SMALLINT NOT NULL,
	nazVrProgramLL CHAR(255) NOT NULL,
	PRIMARY KEY (sifVrProgramLL)
);

CREATE TABLE vrProgramLLML (
	sifVrProgramLL SMALLINT NOT NULL,
	oznJezik CHAR(2) NOT NULL,
	nazVrProgramLL CHAR(255),
	PRIMARY KEY (sifVrProgramLL, oznJezik)
);

CREATE TABLE vrProvjeraKP (
	sifVrProvjeraKP INTEGER NOT NULL,
	PRIMARY KEY (sifVrProvjeraKP)
);

CREATE TABLE vrRadnoTijeloVU (
	sifVU INTEGER NOT NULL,
	sifVrRadnoTijelo SMALLINT NOT NULL,
	nazVrRadnoTijelo CHAR(50) NOT NULL,
	tipRadnogTijela CHAR(1) NOT NULL,
	sifKategorijaObveze SMALLINT,
	PRIMARY KEY (sifVU, sifVrRadnoTijelo)
);

CREATE TABLE vrRjesPromSkolarina (
	sifRazlogPromSkola INTEGER NOT NULL,
	opisRazlogPromSkola CHAR(240),
	PRIMARY KEY (sifRazlogPromSkola)
);

CREATE TABLE vrstaRok (
	opisVrstaRok CHAR(240),
	oznVrstaRok CHAR(1) NOT NULL,
	zaStudomat CHAR(40),
	PRIMARY KEY (oznVrstaRok)
);

CREATE TABLE vrStudij (
	oznVrStudij CHAR(1) NOT NULL,
	nazVrStudij CHAR(30),
	PRIMARY KEY (oznVrStudij)
);

CREATE TABLE vrZabranaVs (
	sifvrzabranavs INTEGER,
	nazVrZabranaVs CHAR(60)
);

CREATE TABLE vrZnanstvenoPodrucje (
	sifVrZnanstvenoPodrucje INTEGER NOT NULL,
	PRIMARY KEY (sifVrZnanstvenoPodrucje)
);

CREATE TABLE vrZvanje (
	oznNastavnik CHAR(10),
	sifVrZvanje SMALLINT NOT NULL,
	nazVrZvanje CHAR(60),
	PRIMARY KEY (sifVrZvanje)
);

CREATE TABLE zabranaIzlPred (
	JMBAG CHAR(10) NOT NULL,
	sifVU INTEGER NOT NULL,
	sifPred INTEGER NOT NULL,
	rbrIzvedba SMALLINT NOT NULL,
	rbrKompIzvPred SMALLINT NOT NULL,
	akGodina SMALLINT NOT NULL,
	sifStatUpPred SMALLINT NOT NULL,
	rbrElUAkGod SMALLINT NOT NULL,
	PRIMARY KEY (JMBAG, sifPred, rbrIzvedba, rbrKompIzvPred, akGodina, rbrElUAkGod)
);

CREATE TABLE zabranaIzlPredGlava (
	sifVU INTEGER NOT NULL,
	sifPred INTEGER NOT NULL,
	rbrIzvedba SMALLINT NOT NULL,
	rbrKompIzvPred SMALLINT NOT NULL,
	akGodina SMALLINT NOT NULL,
	rbrElUAkGod SMALLINT NOT NULL,
	PRIMARY KEY (sifPred, rbrIzvedba, rbrKompIzvPred, akGodina, rbrElUAkGod)
);

CREATE TABLE zabranaVs (
	sifvrzabranavs INTEGER,
	JMBAG CHAR(10),
	zabrana CHAR(1)
);

CREATE TABLE zahtjevPonUpPred (
	sifVU INTEGER NOT NULL,
	akGodina SMALLINT NOT NULL,
	JMBAG CHAR(10) NOT NULL,
	sifPred INTEGER NOT NULL,
	rbrIzvedba SMALLINT NOT NULL,
	datumZahtjev DATE,
	PRIMARY KEY (JMBAG, akGodina, sifPred, rbrIzvedba)
);

CREATE TABLE zakljucavanje (
	sifOrgJed INTEGER,
	akGodina SMALLINT,
	sifVrZakljucavanje INTEGER,
	oznZakljucan CHAR(10)
);

CREATE TABLE zakljucavanjeREUN (
	oznZakljucan CHAR(10) NOT NULL,
	akGodina SMALLINT,
	sifOrgjed INTEGER,
	oznElUstNast CHAR(1),
	rbrElUstNast SMALLINT,
	opisRbrSemestar CHAR(240),
	sifVrZakljucavanje INTEGER,
	PRIMARY KEY (oznZakljucan)
);

CREATE TABLE zanimanje (
	opisZanimanje CHAR(240),
	sifZanimanje INTEGER NOT NULL,
	PRIMARY KEY (sifZanimanje)
);

CREATE TABLE zaposlenjeStudPDS (
	JMBAG CHAR(10)
);

CREATE TABLE zavrsetakStudijStud (
	JMBAG CHAR(10) NOT NULL,
	sifVU INTEGER NOT NULL,
	paralelniStudij CHAR(1) NOT NULL,
	datZavrsetakStudij DATE NOT NULL,
	datPravaDo DATE NOT NULL,
	sifVrDokum SMALLINT NOT NULL,
	brDokum VARCHAR(50),
	datDokumZavStudij DATE NOT NULL,
	ukOcjenaStudij DECIMAL(6,3),
	oznCumLaude SMALLINT,
	kategorijaZavrsnost SMALLINT,
	PRIMARY KEY (JMBAG, sifVU, paralelniStudij)
);

CREATE TABLE zavrsetakStudijStudSmjer (
	sifSmjer SMALLINT,
	JMBAG CHAR(10),
	sifVU INTEGER,
	paralelniStudij CHAR(1)
);

CREATE TABLE zdravOsig (
	opisZdravOsig CHAR(240),
	sifZdravOsig INTEGER NOT NULL,
	PRIMARY KEY (sifZdravOsig)
);

CREATE TABLE znanstvenoPodrucje (
	sifZnanstvenoPodrucje SERIAL,
	oznZnanstvenoPodrucje CHAR(10) NOT NULL,
	nazZnanstvenoPodrucje CHAR(120) NOT NULL,
	sifVrZnanstvenoPodrucje INTEGER NOT NULL,
	sifNadZnanstvenoPodrucje INTEGER,
	vrijediOd DATE NOT NULL,
	vrijediDo DATE,
	PRIMARY KEY (sifZnanstvenoPodrucje)
);

CREATE TABLE znanstvenoPodrucjeOrgJed (
	sifOrgJed INTEGER NOT NULL,
	sifZnanstvenoPodrucje INTEGER NOT NULL,
	PRIMARY KEY (sifOrgJed, sifZnanstvenoPodrucje)
);

CREATE TABLE znanstvenoPodrucjeSmjer (
	akGodinaOd SMALLINT,
	sifSmjer SMALLINT NOT NULL,
	sifVU INTEGER NOT NULL,
	sifZnanstvenoPodrucje INTEGER,
	smjer CHAR(40),
	PRIMARY KEY (sifSmjer, sifVU)
);

CREATE TABLE zupanija (
	nazZupanija CHAR(100),
	sifZupanija INTEGER NOT NULL,
	PRIMARY KEY (sifZupanija)
);

CREATE TABLE zvanje (
	sifZvanje SMALLINT NOT NULL,
	nazZvanje CHAR(50) NOT NULL,
	kratTitula CHAR(20),
	sifVrZvanje SMALLINT NOT NULL,
	PRIMARY KEY (sifZvanje)
);

-- Strani ključevi
ALTER TABLE _novostApplication ADD CONSTRAINT fkNovostAppNovost FOREIGN KEY (rbrNovost) REFERENCES _novost (rbrNovost);
ALTER TABLE _rezultatProvjeraKPTemp ADD CONSTRAINT fkRezultatProvjeraKPTempProvjeraKP FOREIGN KEY (sifProvjeraKP) REFERENCES provjeraKP (sifProvjeraKP);
ALTER TABLE _rezultatProvjeraKPTemp ADD CONSTRAINT fkRezultatProvjeraKPTempOsobaUst FOREIGN KEY (oznOsoba) REFERENCES osoba (oznOsoba);
ALTER TABLE _rezultatProvjeraKPTemp ADD CONSTRAINT fkRezultatProvjeraKPTempStud FOREIGN KEY (JMBAG) REFERENCES stud (JMBAG);
ALTER TABLE AAIImenik ADD CONSTRAINT fkAAIImenikOrgJed FOREIGN KEY (sifMATOrgJedAAI) REFERENCES orgJed (sifOrgJed);
ALTER TABLE AAIParamVUVrPovezanost ADD CONSTRAINT fkAAIParamVUVrPovezanostAAIVrstaPovezanost FOREIGN KEY (sifVrPovezanost) REFERENCES AAIVrstaPovezanost (sifVrPovezanost);
ALTER TABLE AAIParamVUVrPovezanost ADD CONSTRAINT fkAAIParamVUVrPovezanostAAIAlgoritamMail FOREIGN KEY (sifAAIAlgoritamMail) REFERENCES AAIAlgoritam (sifAAIAlgoritam);
ALTER TABLE AAIParamVUVrPovezanost ADD CONSTRAINT fkAAIParamVUVrPovezanostAAIAlgoritamUID FOREIGN KEY (sifAAIAlgoritamUID) REFERENCES AAIAlgoritam (sifAAIAlgoritam);
ALTER TABLE AAIParamVUVrPovezanost ADD CONSTRAINT fkAAIParamVUVrPovezanostOrgJed FOREIGN KEY (sifVU) REFERENCES orgJed (sifOrgJed);
ALTER TABLE AAIPovezanost ADD CONSTRAINT fkAAIPovezanostAAIVrstaPovezanost FOREIGN KEY (sifVrPovezanost) REFERENCES AAIVrstaPovezanost (sifVrPovezanost);
ALTER TABLE AAIPovezanost ADD CONSTRAINT fkAAIPovezanostOrgJed FOREIGN KEY (sifVU) REFERENCES orgJed (sifOrgJed);
ALTER TABLE AAIPovezanost ADD CONSTRAINT fkAAIPovezanostAAIPovezanostGlava FOREIGN KEY (sifVU, sifVrPovezanost) REFERENCES AAIPovezanostGlava (sifVU, sifVrPovezanost);
ALTER TABLE AAIPovezanostGlava ADD CONSTRAINT fkAAIPovezanostGlavaOrgJed FOREIGN KEY (sifVU) REFERENCES orgJed (sifOrgJed);
ALTER TABLE AAIPovezanostGlava ADD CONSTRAINT fkAAIPovezanostGlavaAAIVrstaPovezanost FOREIGN KEY (sifVrPovezanost) REFERENCES AAIVrstaPovezanost (sifVrPovezanost);
ALTER TABLE admParamVU ADD CONSTRAINT fkAdmParamVUVU FOREIGN KEY (sifVU) REFERENCES orgJed (sifOrgJed);
ALTER TABLE azvoOsoba ADD CONSTRAINT fkAzvoOsobaAkStup FOREIGN KEY (sifAkStup) REFERENCES akStup (sifAkStup);
ALTER TABLE azvoOsoba ADD CONSTRAINT fkAzvoOsobaDrzava FOREIGN KEY (oznDrzava) REFERENCES drzava (oznDrzava);
ALTER TABLE azvoOsoba ADD CONSTRAINT fkAzvoOsobaStrucniNaziv FOREIGN KEY (sifStrucniNaziv) REFERENCES strucniNaziv (sifStrucniNaziv);
ALTER TABLE azvoOsoba ADD CONSTRAINT fkAzvoOsobaMatOrgJed FOREIGN KEY (sifMatUstanova) REFERENCES orgJed (sifOrgJed);
ALTER TABLE azvoOsoba ADD CONSTRAINT fkAzvoOsobaIzmjenaOrgJed FOREIGN KEY (sifIzmjenaUstanova) REFERENCES orgJed (sifOrgJed);
ALTER TABLE azvoOsoba ADD CONSTRAINT fkAzvoOsobaOsoba FOREIGN KEY (oznOsobaISVU) REFERENCES osoba (oznOsoba);
ALTER TABLE azvoOsobaUst ADD CONSTRAINT fkAzvoOsobaUstOrgJed FOREIGN KEY (sifOrgJed) REFERENCES orgJed (sifOrgJed);
ALTER TABLE azvoOsobaUst ADD CONSTRAINT fkAzvoOsobaUstZvanje FOREIGN KEY (sifZvanje) REFERENCES zvanje (sifZvanje);
ALTER TABLE clanRadnoTijelo ADD CONSTRAINT fkClanRadnoTijeloRadnoTijelo FOREIGN KEY (sifRadnoTijelo) REFERENCES radnoTijelo (sifRadnoTijelo);
ALTER TABLE clanRadnoTijelo ADD CONSTRAINT fkClanRadnoTijeloOsoba FOREIGN KEY (oznOsoba) REFERENCES osoba (oznOsoba);
ALTER TABLE clientVU ADD CONSTRAINT fkClientVUClient FOREIGN KEY (IP) REFERENCES client (IP);
ALTER TABLE clientVU ADD CONSTRAINT fkClientVUOrgJed FOREIGN KEY (sifVU) REFERENCES orgJed (sifOrgJed);
ALTER TABLE cPOsobaUstFunkcija ADD CONSTRAINT fkCPOsobaUstFunkcijaCPFunkcijaUISVU FOREIGN KEY (sifFunkcijaUISVU) REFERENCES CPFunkcijaUISVU (sifFunkcijaUISVU);
ALTER TABLE cPOsobaUstFunkcija ADD CONSTRAINT fkCPOsobaUstFunkcijaOrgJed FOREIGN KEY (sifOrgJed) REFERENCES orgJed (sifOrgJed);
ALTER TABLE cPRacunalo ADD CONSTRAINT fkCPRacunalo_client FOREIGN KEY (IP) REFERENCES _client (IP);
ALTER TABLE danGeneralno ADD CONSTRAINT fkDanGeneralnoGlava FOREIGN KEY (sifOrgJed, akGodina) REFERENCES danGeneralnoGlava (sifOrgJed, akGodina);
ALTER TABLE danGeneralno ADD CONSTRAINT fkDanGeneralnoVrDan FOREIGN KEY (sifVrDan) REFERENCES vrDan (sifVrDan);
ALTER TABLE danGeneralnoGlava ADD CONSTRAINT fkDanGeneralnoGlavaOrgJed FOREIGN KEY (sifOrgJed) REFERENCES orgJed (sifOrgJed);
ALTER TABLE danRbrUstrojNast ADD CONSTRAINT fkDanRbrUstrojNastGlava FOREIGN KEY (sifVU, akGodina) REFERENCES danGeneralnoGlava (sifOrgJed, akGodina);
ALTER TABLE danRbrUstrojNast ADD CONSTRAINT fkDanRbrUstrojNastRbr FOREIGN KEY (oznElUstNast, rbrElUstNast) REFERENCES rbrElUstNast (oznElUstNast, rbr);
ALTER TABLE danRbrUstrojNast ADD CONSTRAINT fkDanRbrUstrojNastVrDan FOREIGN KEY (sifVrDan) REFERENCES vrDan (sifVrDan);
ALTER TABLE danUstrojNast ADD CONSTRAINT fkDanUstrojNastGlava FOREIGN KEY (sifVU, akGodina) REFERENCES danGeneralnoGlava (sifOrgJed, akGodina);
ALTER TABLE danUstrojNast ADD CONSTRAINT fkDanUstrojNastVrDan FOREIGN KEY (sifVrDan) REFERENCES vrDan (sifVrDan);
ALTER TABLE diplomaJezik ADD CONSTRAINT fkDiplomaJezikVrDokum FOREIGN KEY (sifVrDokum) REFERENCES vrDokum (sifVrDokum);
ALTER TABLE diplomaJezik ADD CONSTRAINT fkDiplomaJezikJezik FOREIGN KEY (oznJezik) REFERENCES jezik (oznJezik);
ALTER TABLE diplRok ADD CONSTRAINT fkDiplRokSmjer FOREIGN KEY (sifVU, sifSmjer) REFERENCES smjer (sifVU, sifSmjer);
ALTER TABLE diplSmjer2 ADD CONSTRAINT fkDiplSmjer2DiplSmjerGlava FOREIGN KEY (sifVU, akGodina, sifSmjer) REFERENCES diplSmjerGlava (sifVU, akGodina, sifSmjer);
ALTER TABLE diplSmjerGlava ADD CONSTRAINT fkDiplSmjerGlavaSmjer FOREIGN KEY (sifVU, sifSmjer) REFERENCES smjer (sifVU, sifSmjer);
ALTER TABLE diplStud ADD CONSTRAINT fkDiplStudStudStudijVU FOREIGN KEY (JMBAG, sifVU, paralelniStudij) REFERENCES studStudijVU (JMBAG, sifVU, paralelniStudij);
ALTER TABLE diplStud ADD CONSTRAINT fkDiplStudDiplRok FOREIGN KEY (datumDiplRok, sifVU, sifSmjer) REFERENCES diplRok (datumDiplRok, sifVU, sifSmjer);
ALTER TABLE diplStud ADD CONSTRAINT fkDiplStudOsobaUst FOREIGN KEY (oznOsoba, sifVU) REFERENCES osobaUst (oznOsoba, sifUstanova);
ALTER TABLE diplStud ADD CONSTRAINT fkDiplStudDiplTemaPrijedlogSmjer FOREIGN KEY (oznOsoba, sifVU, rbrTema, sifSmjer) REFERENCES diplTemaPrijedlogSmjer (oznOsoba, sifVU, rbrTema, sifSmjer);
ALTER TABLE diplStud ADD CONSTRAINT fkDiplStudPred FOREIGN KEY (sifPred) REFERENCES predZaDiplStud (sifPred);
ALTER TABLE diplStud ADD CONSTRAINT fkDiplStudOcjenaDiplRad FOREIGN KEY (sifOcjenaDiplRad) REFERENCES ocjena (sifOcjena);
ALTER TABLE diplStud ADD CONSTRAINT fkDiplStudOsobaUst2 FOREIGN KEY (oznOsoba2, sifVU) REFERENCES osobaUst (oznOsoba, sifUstanova);
ALTER TABLE diplStud ADD CONSTRAINT fkDiplStudJezik FOREIGN KEY (oznJezikRad) REFERENCES jezik (oznJezik);
ALTER TABLE diplStudBezDip ADD CONSTRAINT fkDiplStudBezDipStudStudijVU FOREIGN KEY (JMBAG, sifVU, paralelniStudij) REFERENCES studStudijVU (JMBAG, sifVU, paralelniStudij);
ALTER TABLE diplStudBezDip ADD CONSTRAINT fkDiplStudBezDipSmjer FOREIGN KEY (sifVU, sifSmjer) REFERENCES smjer (sifVU, sifSmjer);
ALTER TABLE diplStudIzborGlava ADD CONSTRAINT fkDiplStudIzborGlavaSmjer FOREIGN KEY (sifVU, sifSmjer) REFERENCES smjer (sifVU, sifSmjer);
ALTER TABLE diplStudIzborGlava ADD CONSTRAINT fkDiplStudIzborGlavaStudStudijVU FOREIGN KEY (JMBAG, sifVU, paralelniStudij) REFERENCES studStudijVU (JMBAG, sifVU, paralelniStudij);
ALTER TABLE diplStudIzborGlava ADD CONSTRAINT fkDiplStudIzborGlavaStud FOREIGN KEY (JMBAG) REFERENCES stud (JMBAG);
ALTER TABLE diplStudIzborMentor ADD CONSTRAINT fkDiplStudIzborMentorStudStudijVU FOREIGN KEY (JMBAG, sifVU, paralelniStudij) REFERENCES studStudijVU (JMBAG, sifVU, paralelniStudij);
ALTER TABLE diplStudIzborMentor ADD CONSTRAINT fkDiplStudIzborMentorVNastavnikUstPub FOREIGN KEY (oznOsoba, sifUstanova) REFERENCES osobaUst (oznOsoba, sifUstanova);
ALTER TABLE diplStudObrana ADD CONSTRAINT fkDiplStudObranaDiplStud FOREIGN KEY (JMBAG, sifVU, sifSmjer, datumDiplRok) REFERENCES diplStud (JMBAG, sifVU, sifSmjer, datumDiplRok);
ALTER TABLE diplStudObrana ADD CONSTRAINT fkDiplStudObranaDvorana FOREIGN KEY (sifDvoranaObrana) REFERENCES dvorana (sifDvorana);
ALTER TABLE diplStudObranaPov ADD CONSTRAINT fkDiplStudObranaPovDiplStudObrana FOREIGN KEY (sifVU, JMBAG, rbrObrana) REFERENCES diplStudObrana (sifVU, JMBAG, rbrObrana);
ALTER TABLE diplStudObranaPov ADD CONSTRAINT fkDiplStudObranaPovOsobaUst FOREIGN KEY (oznOsoba, sifUstanovaOsobaUst) REFERENCES osobaUst (oznOsoba, sifUstanova);
ALTER TABLE diplStudObranaPovPitanje ADD CONSTRAINT fkDiplStudObranaPovPitanjeDiplStudObranaPov FOREIGN KEY (JMBAG, sifVU) REFERENCES diplStudObranaPov (JMBAG, sifVU);
ALTER TABLE diplTema ADD CONSTRAINT fkDiplTemaOsobaUst FOREIGN KEY (oznOsoba, sifUstanovaOsobaUst) REFERENCES osobaUst (oznOsoba, sifUstanova);
ALTER TABLE diplTemaNaslov ADD CONSTRAINT fkDiplTemaNaslovJezik FOREIGN KEY (oznJezik) REFERENCES jezik (oznJezik);
ALTER TABLE diplTemaNaslov ADD CONSTRAINT fkDiplTemaNaslovDiplTema FOREIGN KEY (sifVU, oznOsoba, rbrTema) REFERENCES diplTema (sifVU, oznOsoba, rbrTema);
ALTER TABLE diplTemaPrijedlogSmjer ADD CONSTRAINT fkDiplTemaPrijedlogSmjerDiplTema FOREIGN KEY (sifVU, akGodina, oznOsoba, rbrTema) REFERENCES diplTema (sifVU, akGodina, oznOsoba, rbrTema);
ALTER TABLE diplTemaPrijedlogSmjer ADD CONSTRAINT fkDiplTemaPrijedlogSmjerSmjer FOREIGN KEY (sifVU, sifSmjer) REFERENCES smjer (sifVU, sifSmjer);
ALTER TABLE djelatDozvMentor ADD CONSTRAINT fkDjelatDozvMentorMentor FOREIGN KEY (oznMentor) REFERENCES osoba (oznOsoba);
ALTER TABLE djelatDozvPred ADD CONSTRAINT fkDjelatDozvPredPred FOREIGN KEY (sifPred) REFERENCES pred (sifPred);
ALTER TABLE djelatDozvPred ADD CONSTRAINT fkDjelatDozvPredAllOsobaUstPub FOREIGN KEY (oznOsoba, sifVU) REFERENCES osobaUst (oznOsoba, sifUstanova);
ALTER TABLE djelIspitPov ADD CONSTRAINT fkDjelIspitPovTermin FOREIGN KEY (sifTerminIspitPov) REFERENCES terminIspitPov (sifTerminIspitPov) ON DELETE CASCADE;
ALTER TABLE djelIspitPov ADD CONSTRAINT fkDjelIspitPovOsoba FOREIGN KEY (oznOsoba) REFERENCES osoba (oznOsoba);
ALTER TABLE dodatneInfStudStudijVU ADD CONSTRAINT fkDodatneInfStudStudijVU FOREIGN KEY (JMBAG, sifVU, paralelniStudij) REFERENCES studStudijVU (JMBAG, sifVU, paralelniStudij);
ALTER TABLE dodECTSStudStudijVU ADD CONSTRAINT fkDodECTSStudStudijVUStudStudijVU FOREIGN KEY (JMBAG, sifVU, paralelniStudij) REFERENCES studStudijVU (JMBAG, sifVU, paralelniStudij);
ALTER TABLE dozvolaVUZaRestInfSustav ADD CONSTRAINT fkDozvolaVUZaRestInfSustavRIS FOREIGN KEY (sifRIS) REFERENCES restInfSustav (sifRIS);
ALTER TABLE dozvolaVUZaRestInfSustav ADD CONSTRAINT fkDozvolaVUZaRestInfSustavVU FOREIGN KEY (sifVU) REFERENCES orgJed (sifOrgJed);
ALTER TABLE dozvVrDan ADD CONSTRAINT fkDozvVrDanVrDan FOREIGN KEY (sifVrDan) REFERENCES vrDan (sifVrDan);
ALTER TABLE dozvVrDan ADD CONSTRAINT fkDozvVrDanVrOrgJed FOREIGN KEY (sifVrOrgJed) REFERENCES vrOrgJed (sifVrOrgJed);
ALTER TABLE ekvivPred ADD CONSTRAINT fkEkvivPredPredStari FOREIGN KEY (sifPredStari) REFERENCES pred (sifPred);
ALTER TABLE ekvivPred ADD CONSTRAINT fkEkvivPredPredNovi FOREIGN KEY (sifPredNovi) REFERENCES pred (sifPred);
ALTER TABLE elementPitanje ADD CONSTRAINT fkElementPitanjeOrgJed FOREIGN KEY (sifOrgJed) REFERENCES orgJed (sifOrgJed);
ALTER TABLE elementPitanje ADD CONSTRAINT fkElementPitanjeObjektProcjena FOREIGN KEY (sifObjektProcjena) REFERENCES objektProcjena (sifObjektProcjena);
ALTER TABLE elementPitanje ADD CONSTRAINT fkElementPitanjeTipOdgovorAnketa FOREIGN KEY (sifTipOdgovor) REFERENCES tipOdgovorAnketa (sifTipOdgovor);
ALTER TABLE elPredGrupaIzbGrupa ADD CONSTRAINT fkElPredGrupaIzbGrupaIzbGrupa FOREIGN KEY (sifIzbGrupa) REFERENCES izbGrupa (sifIzbGrupa);
ALTER TABLE elPredGrupaIzbGrupa ADD CONSTRAINT fkElPredGrupaIzbGrupaPredGrupaIzbGrupa FOREIGN KEY (sifPred, rbrIzvedba, akGodina, pocRbrElUstNast, rbr) REFERENCES predGrupaIzbGrupa (sifPred, rbrIzvedba, akGodina, pocRbrElUstNast, rbr);
ALTER TABLE evidSkolarina ADD CONSTRAINT fkEvidSkolarinaVrPlacanje FOREIGN KEY (sifVrPlacanje) REFERENCES vrPlacanje (sifVrPlacanje);
ALTER TABLE grupaZaNastPred ADD CONSTRAINT fkGrupaZaNastPredVrNastNad FOREIGN KEY (sifVU, oznVrNastNad) REFERENCES vrNastVU (sifVU, oznVrNast);
ALTER TABLE grupaZaNastPred ADD CONSTRAINT fkGrupaZaNastPredJezik FOREIGN KEY (oznJezik) REFERENCES jezik (oznJezik);
ALTER TABLE grupaZaNastPred ADD CONSTRAINT fkGrupaZaNastPredVrNastVU FOREIGN KEY (sifVU, oznVrNast) REFERENCES vrNastVU (sifVU, oznVrNast);
ALTER TABLE grupaZaNastPred ADD CONSTRAINT fkGrupaZaNastPredGrupaZaNastPredGlava FOREIGN KEY (sifVU, sifPred, rbrIzvedba, rbrKompIzvPred, akGodina, rbrElUstNast) REFERENCES grupaZaNastPredGlava (sifVU, sifPred, rbrIzvedba, rbrKompIzvPred, akGodina, rbrElUstNast);
ALTER TABLE grupaZaNastPred ADD CONSTRAINT fkRasporedStudGrupaGlavaOptKompIzvPred FOREIGN KEY (sifPred, rbrIzvedba, rbrKompIzvPred, oznVrNast) REFERENCES optKompIzvPred (sifPred, rbrIzvedba, rbrKompIzvPred, oznVrNast);
ALTER TABLE grupaZaNastPred ADD CONSTRAINT fkRasporedStudGrupaGlavaOrgJed FOREIGN KEY (sifVU) REFERENCES orgJed (sifOrgJed);
ALTER TABLE grupaZaNastPredGlava ADD CONSTRAINT fkGrupaZaNastPredGlavaKompIzvPredAkGod FOREIGN KEY (sifPred, rbrIzvedba, rbrKompIzvPred, akGodina, rbrElUstNast) REFERENCES kompIzvPredAkGod (sifPred, rbrIzvedba, rbrKompIzvPred, akGodina, rbrElUstNast);
ALTER TABLE grupaZaNastPredGlava ADD CONSTRAINT fkGrupaZaNastPredGlavaOrgJed FOREIGN KEY (sifVU) REFERENCES orgJed (sifOrgJed);
ALTER TABLE ispisTituleParam ADD CONSTRAINT fkIspisTituleParamOrgJed FOREIGN KEY (sifVU) REFERENCES orgJed (sifOrgJed);
ALTER TABLE ispit ADD CONSTRAINT fkIspitStudVU FOREIGN KEY (JMBAG, sifVU) REFERENCES studVU (JMBAG, sifVU);
ALTER TABLE ispit ADD CONSTRAINT fkIspitOcjenaPismeni FOREIGN KEY (sifOcjenaPismeni) REFERENCES ocjena (sifOcjena);
ALTER TABLE ispit ADD CONSTRAINT fkIspitOcjenaUsmeni FOREIGN KEY (sifOcjenaUsmeni) REFERENCES ocjena (sifOcjena);
ALTER TABLE ispit ADD CONSTRAINT fkIspitDjelatPismeni FOREIGN KEY (oznDjelPismeni, sifVU) REFERENCES osobaUst (oznOsoba, sifUstanova);
ALTER TABLE ispit ADD CONSTRAINT fkIspitDjelatUsmeni FOREIGN KEY (oznDjelUsmeni, sifVU) REFERENCES osobaUst (oznOsoba, sifUstanova);
ALTER TABLE ispit ADD CONSTRAINT fkIspitRok FOREIGN KEY (sifPred, datumRok, oznVrstaRok) REFERENCES rok (sifPred, datumRok, oznVrstaRok);
ALTER TABLE ispit ADD CONSTRAINT fkIspitPred FOREIGN KEY (sifPred) REFERENCES pred (sifPred);
ALTER TABLE ispitGlava ADD CONSTRAINT fkIspitGlavaRok FOREIGN KEY (sifPred, datumRok, oznVrstaRok) REFERENCES rok (sifPred, datumRok, oznVrstaRok);
ALTER TABLE ispitGlava ADD CONSTRAINT fkIspitGlavaOrgJed FOREIGN KEY (sifVU) REFERENCES orgJed (sifOrgJed);
ALTER TABLE ispitGlava ADD CONSTRAINT fkIspitGlavaPred FOREIGN KEY (sifPred) REFERENCES pred (sifPred);
ALTER TABLE ispitGrupa ADD CONSTRAINT fkIspitGrupaOrgJed FOREIGN KEY (sifVU) REFERENCES orgJed (sifOrgJed);
ALTER TABLE izbGrupa ADD CONSTRAINT fkIzbGrupaOrgJed FOREIGN KEY (sifVU) REFERENCES orgJed (sifOrgJed);
ALTER TABLE izbGrupaAkGodina ADD CONSTRAINT fkIzbGrupaAkGodinaIzbGrupa FOREIGN KEY (sifIzbGrupa) REFERENCES izbGrupa (sifIzbGrupa);
ALTER TABLE izbGrupaPred ADD CONSTRAINT fkIzbGrupaPredIzbGrupaAkGodina FOREIGN KEY (sifIzbGrupa, akGodina) REFERENCES izbGrupaAkGodina (sifIzbGrupa, akGodina);
ALTER TABLE izbGrupaPred ADD CONSTRAINT fkIzbGrupaPredIzvPred FOREIGN KEY (sifPred, rbrIzvedba) REFERENCES izvPred (sifPred, rbrIzvedba);
ALTER TABLE izbPredAkGodina ADD CONSTRAINT fkIzbPredAkGodPred FOREIGN KEY (sifPred) REFERENCES pred (sifPred);
ALTER TABLE izbPredAkGodina ADD CONSTRAINT fkIzbPredAkGodPIG FOREIGN KEY (sifIzbGrupa, sifNasProgSmjer) REFERENCES ponudaIzbGrupa (sifIzbGrupa, sifNasProgSmjer);
ALTER TABLE izbPredStud ADD CONSTRAINT fkUpGodSmjerIP1 FOREIGN KEY (sifVU, akGodina, sifSmjer, sifIzbGrupa, rbrElUstNastUpis) REFERENCES upGodSmjerIzbPrav (sifVU, akGodina, sifSmjer, sifIzbGrupa, rbrElUstNastUpis);
ALTER TABLE izbPredStud ADD CONSTRAINT fkUpGodSmjerIP2 FOREIGN KEY (sifPred, rbrIzvedba) REFERENCES izvPred (sifPred, rbrIzvedba);
ALTER TABLE izdanaPotvrda ADD CONSTRAINT fkIzdanaPotvrdaStudStudijVU FOREIGN KEY (JMBAG, sifVU, paralelniStudij) REFERENCES studStudijVU (JMBAG, sifVU, paralelniStudij);
ALTER TABLE izdanaPotvrda ADD CONSTRAINT fkIzdanaPotvrdaJezik FOREIGN KEY (oznJezik) REFERENCES jezik (oznJezik);
ALTER TABLE izdanaPotvrda ADD CONSTRAINT fkIzdanaPotvrdaOrgJed FOREIGN KEY (sifVU) REFERENCES orgJed (sifOrgJed);
ALTER TABLE izdanaPotvrda ADD CONSTRAINT fkIzdanaPotvrdaPotvrda FOREIGN KEY (sifPotvrda) REFERENCES potvrda (sifPotvrda);
ALTER TABLE izdanaPotvrda ADD CONSTRAINT fkIzdanaPotvrdaSvrhaPotvrde FOREIGN KEY (sifSvrhaPotvrde) REFERENCES svrhaPotvrde (sifSvrhaPotvrde);
ALTER TABLE izracunPartStudAkGodPPU ADD CONSTRAINT fkIzracunPartStudAkGodPPUStudStudijVUPPU FOREIGN KEY (JMBAG, sifVU, sifRazStudij, rbrStudijPPU) REFERENCES studStudijVUPPU (JMBAG, sifVU, sifRazStudij, rbrStudijPPU);
ALTER TABLE izracunPartStudAkGodPPU ADD CONSTRAINT fkIzracunPartStudAkGodPPUIndUpis FOREIGN KEY (sifIndUpis) REFERENCES indUpis (sifIndUpis);
ALTER TABLE izracunPartStudAkGodPPU ADD CONSTRAINT fkIzracunPartStudAkGodPPUProgramskiUgovorVU FOREIGN KEY (sifProgramskiUgovorVU) REFERENCES programskiUgovorVU (sifProgramskiUgovorVU);
ALTER TABLE izracunPartStudAkGodPPU ADD CONSTRAINT fkIzracunPartStudAkGodPPUTemeljFinStudij FOREIGN KEY (sifTemeljFin) REFERENCES temeljFinStudij (sifTemeljFin);
ALTER TABLE izracunPartStudAkGodPPU ADD CONSTRAINT fkIzracunPartStudAkGodPPUOrgJed FOREIGN KEY (sifVU) REFERENCES orgJed (sifOrgJed);
ALTER TABLE izracunPartStudAkGodPPU ADD CONSTRAINT fkIzracunPartStudAkGodPPUSmjer FOREIGN KEY (sifVU, sifSmjer) REFERENCES smjer (sifVU, sifSmjer);
ALTER TABLE izracunPartStudAkGodPPU ADD CONSTRAINT fkIzracunPartStudAkGodPPUSmjer2 FOREIGN KEY (sifVU2, sifSmjer2) REFERENCES smjer (sifVU, sifSmjer);
ALTER TABLE izracunPartStudAkGodPPU ADD CONSTRAINT fkIzracunPartStudAkGodPPUZnanstvenoPodrucje FOREIGN KEY (sifZnanstvenoPodrucje) REFERENCES znanstvenoPodrucje (sifZnanstvenoPodrucje);
ALTER TABLE izracunPartStudAkGodPPU ADD CONSTRAINT fkIzracunPartStudAkGodPPUZnanstvenoPodrucje2 FOREIGN KEY (sifZnanstvenoPodrucje2) REFERENCES znanstvenoPodrucje (sifZnanstvenoPodrucje);
ALTER TABLE izvjestajPrijavniListTemp ADD CONSTRAINT fkIzvjestajPrijavniListTempOrgJed FOREIGN KEY (sifVU) REFERENCES orgJed (sifOrgJed);
ALTER TABLE izvjestajPrijavniListTemp ADD CONSTRAINT fkIzvjestajPrijavniListTempStud FOREIGN KEY (JMBAG) REFERENCES stud (JMBAG);
ALTER TABLE izvjestajPrijavniListTemp ADD CONSTRAINT fkIzvjestajPrijavniListTempUpisGodine FOREIGN KEY (sifUpGod) REFERENCES upisGodine (sifUpGod);
ALTER TABLE izvjestajPrijavniListTemp ADD CONSTRAINT fkIzvjestajPrijavniListTempStudAkGod FOREIGN KEY (JMBAG, akGodina) REFERENCES studAkGod (JMBAG, akGodina);
ALTER TABLE izvodjac ADD CONSTRAINT fkIzvodjacKIPAkGod FOREIGN KEY (sifPred, rbrIzvedba, rbrKompIzvPred, akGodinaIzvKom, rbrElUstNast) REFERENCES kompIzvPredAkGod (sifPred, rbrIzvedba, rbrKompIzvPred, akGodina, rbrElUstNast);
ALTER TABLE izvodjacGrupaZaNast ADD CONSTRAINT fkIzvodjacGZNIzvodjacPK FOREIGN KEY (sifPred, rbrIzvedba, rbrKompIzvPred, akGodinaPoc, rbrElUstNast, oznVrNast, oznOsoba) REFERENCES izvodjac (sifPred, rbrIzvedba, rbrKompIzvPred, akGodina, rbrElUstNast, oznVrNast, oznOsoba);
ALTER TABLE izvodjacGrupaZaNast ADD CONSTRAINT fkIzvodjacGZNGrupaZaNastPred FOREIGN KEY (sifVU, sifPred, rbrIzvedba, rbrKompIzvPred, akGodinaIzvKom, rbrElUstNast, oznVrNast, oznGrupa) REFERENCES grupaZaNastPred (sifVU, sifPred, rbrIzvedba, rbrKompIzvPred, akGodina, rbrElUstNast, oznVrNast, oznGrupa);
ALTER TABLE izvodjacStudija ADD CONSTRAINT fkIzvodjacStudijaOrgJed FOREIGN KEY (sifOrgJed) REFERENCES orgJed (sifOrgJed);
ALTER TABLE izvodjacStudija ADD CONSTRAINT fkIzvodjacStudijaSmjer FOREIGN KEY (sifVU, sifSmjer) REFERENCES smjer (sifVU, sifSmjer);
ALTER TABLE izvPred ADD CONSTRAINT fkIzvPredPred FOREIGN KEY (sifPred) REFERENCES pred (sifPred);
ALTER TABLE kalendarAnketa ADD CONSTRAINT fkKalendarAnketaElement FOREIGN KEY (sifAnketa) REFERENCES element (sifElement);
ALTER TABLE kalendarAnketa ADD CONSTRAINT fkKalendarAnketaOrgJed FOREIGN KEY (sifOrgJed) REFERENCES orgJed (sifOrgJed);
ALTER TABLE kalendarAnketa ADD CONSTRAINT fkKalendarAnketaAnketa FOREIGN KEY (sifAnketa) REFERENCES anketa (sifAnketa);
ALTER TABLE kalendarAnketa ADD CONSTRAINT fkKalendarAnketaRbrElUstNast FOREIGN KEY (oznElustNast, rbrElUstNast) REFERENCES rbrElUstNast (oznElUstNast, rbr);
ALTER TABLE kategorijaObveze ADD CONSTRAINT fkKategorijaObvezeTipKategorijaObveze FOREIGN KEY (sifTipKategorijaObveze) REFERENCES tipKategorijaObveze (sifTipKategorijaObveze);
ALTER TABLE kategorijaObvezePred ADD CONSTRAINT fkKategorijaObvezePredPred FOREIGN KEY (sifPred) REFERENCES pred (sifPred);
ALTER TABLE kategorijaObvezePred ADD CONSTRAINT fkKategorijaObvezePredKategorijaObveze FOREIGN KEY (sifKategorijaObveze) REFERENCES kategorijaObveze (sifKategorijaObveze);
ALTER TABLE kategorijaObvezePred ADD CONSTRAINT fkKategorijaObvezePredKategorijaObvezePredGlava FOREIGN KEY (sifPred) REFERENCES kategorijaObvezePredGlava (sifPred);
ALTER TABLE kategorijaObvezePredGlava ADD CONSTRAINT fkKategorijaObvezePredGlavaPred FOREIGN KEY (sifPred) REFERENCES pred (sifPred);
ALTER TABLE kategorijaObvezeStudenta ADD CONSTRAINT fkKategorijaObvezeStudentaStudStudijVUPds FOREIGN KEY (JMBAG, sifVU, paralelniStudij) REFERENCES studStudijVUPDS (JMBAG, sifVU, paralelniStudij);
ALTER TABLE kategorijaObvezeStudenta ADD CONSTRAINT fkKategorijaObvezeStudentaKategorijaObveze FOREIGN KEY (sifKategorijaObveze) REFERENCES kategorijaObveze (sifKategorijaObveze);
ALTER TABLE kategorijaObvezeStudenta ADD CONSTRAINT fkKategorijaObvezeStudentaKategorijaObvezeStudentaGlava FOREIGN KEY (JMBAG, sifVU, paralelniStudij) REFERENCES kategorijaObvezeStudentaGlava (JMBAG, sifVU, paralelniStudij);
ALTER TABLE kategorijaObvezeStudentaGlava ADD CONSTRAINT fkKategorijaObvezeStudentaGlavaStudStudijVUPds FOREIGN KEY (JMBAG, sifVU, paralelniStudij) REFERENCES studStudijVUPDS (JMBAG, sifVU, paralelniStudij);
ALTER TABLE kljRijecRestInfSustav ADD CONSTRAINT fkKljRijecRestInfSustavRIS FOREIGN KEY (sifRIS) REFERENCES restInfSustav (sifRIS);
ALTER TABLE kompIzvPred ADD CONSTRAINT fkKompIzvPredIzvPred FOREIGN KEY (sifPred, rbrIzvedba) REFERENCES izvPred (sifPred, rbrIzvedba);
ALTER TABLE kompIzvPredAkGod ADD CONSTRAINT fkKompIzvPredAkGodKompIzvPred FOREIGN KEY (sifPred, rbrIzvedba, rbrKompIzvPred) REFERENCES kompIzvPred (sifPred, rbrIzvedba, rbrKompIzvPred);
ALTER TABLE kompIzvPredAkGod ADD CONSTRAINT fkKompIzvPredAkGod2Pred FOREIGN KEY (sifPred) REFERENCES pred (sifPred);
ALTER TABLE limitPotvrdeStud ADD CONSTRAINT fkLimitPotvrdeStudStudVU FOREIGN KEY (JMBAG, sifVU) REFERENCES studVU (JMBAG, sifVU);
ALTER TABLE limitPotvrdeStud ADD CONSTRAINT fkLimitPotvrdeStudSvrhaPotvrdeVU FOREIGN KEY (sifPotvrda, sifSvrhaPotvrde, sifVU) REFERENCES svrhaPotvrdeVU (sifPotvrda, sifSvrhaPotvrde, sifVU);
ALTER TABLE literat ADD CONSTRAINT fkLiteratPredAkGod FOREIGN KEY (sifPred, akGodina) REFERENCES predAkGod (sifPred, akGodina);
ALTER TABLE mjesto ADD CONSTRAINT fkMjestoDrzava FOREIGN KEY (oznDrzava) REFERENCES drzava (oznDrzava);
ALTER TABLE mjesto ADD CONSTRAINT fkMjestoZupanija FOREIGN KEY (sifZupanija) REFERENCES zupanija (sifZupanija);
ALTER TABLE nagradaStudVU ADD CONSTRAINT fkNagradaStudVUNagradaVU FOREIGN KEY (sifVrNagrada, sifVU) REFERENCES vrNagradaVU (sifVrNagrada, sifVU);
ALTER TABLE nagradaStudVU ADD CONSTRAINT fkNagradaStudVUStudVU FOREIGN KEY (JMBAG, sifVU) REFERENCES studVU (JMBAG, sifVU);
ALTER TABLE nagradaStudVU ADD CONSTRAINT fkNagradaStudVUSmjer FOREIGN KEY (sifVU, sifSmjer) REFERENCES smjer (sifVU, sifSmjer);
ALTER TABLE nagradaStudVU ADD CONSTRAINT fkNagradaStudVUStudStudijVU FOREIGN KEY (JMBAG, sifVU, paralelniStudij) REFERENCES studStudijVU (JMBAG, sifVU, paralelniStudij);
ALTER TABLE nasProgPred ADD CONSTRAINT fkNasProgPredOptKompIzvPred FOREIGN KEY (sifPred, rbrIzvedba, rbrKompIzvPred) REFERENCES kompIzvPred (sifPred, rbrIzvedba, rbrKompIzvPred);
ALTER TABLE nasProgPred ADD CONSTRAINT fkNasProgPredOptNasProgSmjer FOREIGN KEY (sifNasProgSmjer) REFERENCES nasProgSmjer (sifNasProgSmjer);
ALTER TABLE nasProgSmjer ADD CONSTRAINT fkNasProgSmjerSmjer FOREIGN KEY (sifVU, sifSmjer) REFERENCES smjer (sifVU, sifSmjer);
ALTER TABLE nasProgSmjer ADD CONSTRAINT fkZakljucanNPOrgJed FOREIGN KEY (sifVU) REFERENCES orgJed (sifOrgJed);
ALTER TABLE nazDodatneInfStudStudijVU ADD CONSTRAINT fkNazDodatneInfDodatneInf FOREIGN KEY (JMBAG, sifVU, paralelniStudij) REFERENCES dodatneInfStudStudijVU (JMBAG, sifVU, paralelniStudij) ON DELETE CASCADE;
ALTER TABLE nazDodatneInfStudStudijVU ADD CONSTRAINT fkNazDodatneInfJezik FOREIGN KEY (oznJezik) REFERENCES jezik (oznJezik);
ALTER TABLE nazIzbGrupa ADD CONSTRAINT fkNazIzbGrupaIzbGrupa FOREIGN KEY (sifIzbGrupa) REFERENCES izbGrupa (sifIzbGrupa);
ALTER TABLE nazIzbGrupa ADD CONSTRAINT fkNazIzbGrupaJezik FOREIGN KEY (oznJezik) REFERENCES jezik (oznJezik);
ALTER TABLE nazNagradaStudVU ADD CONSTRAINT fkNazNagradaStudVUNagrada FOREIGN KEY (JMBAG, sifVrNagrada, sifVU, akGodinaNagrada) REFERENCES nagradaStudVU (JMBAG, sifVrNagrada, sifVU, akGodinaNagrada) ON DELETE CASCADE;
ALTER TABLE nazNagradaStudVU ADD CONSTRAINT fkNazNagradaStudVUJezik FOREIGN KEY (oznJezik) REFERENCES jezik (oznJezik);
ALTER TABLE nazOrgJed ADD CONSTRAINT fkNazOrgJedOrgJed FOREIGN KEY (sifOrgJed) REFERENCES orgJed (sifOrgJed) ON DELETE CASCADE;
ALTER TABLE nazVrNagradaVU ADD CONSTRAINT fkNazVrNagradaVUvnVU FOREIGN KEY (sifVrNagrada, sifVU) REFERENCES vrNagradaVU (sifVrNagrada, sifVU);
ALTER TABLE nazVrNagradaVU ADD CONSTRAINT fkNazVrNagradaVUJezik FOREIGN KEY (oznJezik) REFERENCES jezik (oznJezik);
ALTER TABLE nazVrDodPodPrelazVU ADD CONSTRAINT fkNazVrDodPodPrelazVUVrDodPod FOREIGN KEY (sifVU, sifVrDodPodPrelazVU) REFERENCES vrDodPodPrelazVU (sifVU, sifVrDodPodPrelazVU);
ALTER TABLE nazVrDodPodPrelazVU ADD CONSTRAINT fkNazVrDodPodPrelazVUJezik FOREIGN KEY (oznJezik) REFERENCES jezik (oznJezik);
ALTER TABLE obavljaDuznost ADD CONSTRAINT fkObavljaDuznostDuznost FOREIGN KEY (sifDuznost) REFERENCES duznost (sifDuznost);
ALTER TABLE obavljaDuznost ADD CONSTRAINT fkObavljaDuznostOsobaUst FOREIGN KEY (oznOsoba, sifVU) REFERENCES osobaUst (oznOsoba, sifUstanova);
ALTER TABLE obavljaDuznostSmjer ADD CONSTRAINT fkObavljaDuznostSmjerSmjer FOREIGN KEY (sifVU, sifSmjer) REFERENCES smjer (sifVU, sifSmjer);
ALTER TABLE obavljaDuznostSmjer ADD CONSTRAINT fkObavljaDuznostSmjerDuznost FOREIGN KEY (sifDuznost) REFERENCES duznost (sifDuznost);
ALTER TABLE obavljaduznostsmjer ADD CONSTRAINT fkObavljaDuznostSmjerOsobaUst FOREIGN KEY (oznOsoba, sifVU) REFERENCES osobaUst (oznOsoba, sifUstanova);
ALTER TABLE ogranDvorana ADD CONSTRAINT fkOgranDvoranaDvorana FOREIGN KEY (sifDvorana) REFERENCES dvorana (sifDvorana);
ALTER TABLE ogranDvorana ADD CONSTRAINT fkOgranDvoranaPraviloRasp FOREIGN KEY (sifPravilo) REFERENCES praviloRasp (sifPravilo);
ALTER TABLE ogranIstovNast ADD CONSTRAINT fkOgranIstovNastOrgJed FOREIGN KEY (sifVU) REFERENCES orgJed (sifOrgJed);
ALTER TABLE ogranIstovNastPred ADD CONSTRAINT fkOgranIstovNastPredPred FOREIGN KEY (sifPred) REFERENCES pred (sifPred);
ALTER TABLE ogranIstovNastPred ADD CONSTRAINT fkOgranIstovNastPredVrNast FOREIGN KEY (oznVrNast) REFERENCES vrNast (oznVrNast);
ALTER TABLE ogranIstovNastPred ADD CONSTRAINT fkOgranIstovNastPredOgranIstovNast FOREIGN KEY (sifOgran) REFERENCES ogranIstovNast (sifOgran);
ALTER TABLE ogranOsoba ADD CONSTRAINT fkOgranOsobaPraviloRasp FOREIGN KEY (sifPravilo) REFERENCES praviloRasp (sifPravilo);
ALTER TABLE ogranOsoba ADD CONSTRAINT fkOgranOsobaVOsobaUstPub FOREIGN KEY (oznOsoba, sifUstanova) REFERENCES osobaUst (oznOsoba, sifUstanova);
ALTER TABLE ogranPred ADD CONSTRAINT fkOgranPredPred FOREIGN KEY (sifPred) REFERENCES pred (sifPred);
ALTER TABLE ogranPred ADD CONSTRAINT fkOgranPredVrNast FOREIGN KEY (oznVrNast) REFERENCES vrNast (oznVrNast);
ALTER TABLE ogranPred ADD CONSTRAINT fkOgranPredPraviloRasp FOREIGN KEY (sifPravilo) REFERENCES praviloRasp (sifPravilo);
ALTER TABLE opisPredAkGod ADD CONSTRAINT fkOpisPredAkJezik FOREIGN KEY (oznJezik) REFERENCES jezik (oznJezik);
ALTER TABLE opisPredAkGod ADD CONSTRAINT fkOpisPredAkGodPAG FOREIGN KEY (sifPred, akGodina) REFERENCES predAkGod (sifPred, akGodina);
ALTER TABLE optKompIzvPred ADD CONSTRAINT fkOptKompIzvPredKompIzvPred FOREIGN KEY (sifPred, rbrIzvedba, rbrKompIzvPred) REFERENCES kompIzvPred (sifPred, rbrIzvedba, rbrKompIzvPred);
ALTER TABLE orgJed ADD CONSTRAINT fkOrgJedMjesto FOREIGN KEY (postOzn, oznDrzava) REFERENCES mjesto (postOzn, oznDrzava);
ALTER TABLE orgJed ADD CONSTRAINT fkOrgJedGenOrgJed FOREIGN KEY (sifGenOrgJed) REFERENCES orgJed (sifOrgJed);
ALTER TABLE orgJed ADD CONSTRAINT fkOrgJedNadOrgJed FOREIGN KEY (sifNadOrgJed) REFERENCES orgJed (sifOrgJed);
ALTER TABLE orgJed ADD CONSTRAINT fkOrgJedMatOrgJed FOREIGN KEY (sifMatOrgJed) REFERENCES orgJed (sifOrgJed);
ALTER TABLE orgJed ADD CONSTRAINT fkOrgJedVrOrgJed FOREIGN KEY (sifVrOrgJed) REFERENCES vrOrgJed (sifVrOrgJed);
ALTER TABLE orgJedSeSpajaNaAAIImenik ADD CONSTRAINT fkOrgJedSeSpajaImenik FOREIGN KEY (sifAAIImenik) REFERENCES AAIImenik (sifAAIImenik);
ALTER TABLE orgJedSeSpajaNaAAIImenik ADD CONSTRAINT fkOrgJedSeSpajaOrgJed FOREIGN KEY (sifOrgJed) REFERENCES orgJed (sifOrgJed);
ALTER TABLE oslobDioIspitGlava ADD CONSTRAINT fkOslobDioIspitGlavaPred FOREIGN KEY (sifPred) REFERENCES pred (sifPred);
ALTER TABLE osoba ADD CONSTRAINT fkOsobaAkStup FOREIGN KEY (sifAkStup) REFERENCES akStup (sifAkStup);
ALTER TABLE osoba ADD CONSTRAINT fkOsobaStrSprema FOREIGN KEY (sifStrSprema) REFERENCES strSprema (sifStrSprema);
ALTER TABLE osoba ADD CONSTRAINT fkOsobaStrucniNaziv FOREIGN KEY (sifStrucniNaziv) REFERENCES strucniNaziv (sifStrucniNaziv);
ALTER TABLE osoba ADD CONSTRAINT fkOsobaMatOrgJed FOREIGN KEY (sifMatUstanova) REFERENCES orgJed (sifOrgJed);
ALTER TABLE osoba ADD CONSTRAINT fkOsobaIzmjenaOrgJed FOREIGN KEY (sifIzmjenaUstanova) REFERENCES orgJed (sifOrgJed);
ALTER TABLE osoba ADD CONSTRAINT fkOsobaSysUser FOREIGN KEY (login_name) REFERENCES _sysuser (login_name);
ALTER TABLE osoba ADD CONSTRAINT fkOsobaDrzava FOREIGN KEY (oznDrzavaID) REFERENCES drzava (oznDrzava);
ALTER TABLE osobaKoristiDvoranu ADD CONSTRAINT fkOsobaKoristiDvoranuDvorana FOREIGN KEY (sifDvorana) REFERENCES dvorana (sifDvorana);
ALTER TABLE osobaKoristiDvoranu ADD CONSTRAINT fkOsobaKoristiDvoranuVOsobaUstPub FOREIGN KEY (oznOsoba, sifVU) REFERENCES osobaUst (oznOsoba, sifUstanova);
ALTER TABLE osobaPdsStud ADD CONSTRAINT fkOsobaPdsStudStudVUPDS FOREIGN KEY (JMBAG, sifVU) REFERENCES studVUPDS (JMBAG, sifVU);
ALTER TABLE osobaPdsStud ADD CONSTRAINT fkOsobaPdsStudDuznost FOREIGN KEY (sifDuznost) REFERENCES duznost (sifDuznost);
ALTER TABLE osobaPdsStud ADD CONSTRAINT fkOsobaPdsStudOsoba FOREIGN KEY (oznOsoba) REFERENCES osoba (oznOsoba);
ALTER TABLE osobaPdsStud ADD CONSTRAINT fkOsobaPdsStudPdsTema FOREIGN KEY (JMBAG, sifPDSTema, sifVU) REFERENCES pdsTema (JMBAG, sifPDSTema, sifVU);
ALTER TABLE osobaUst ADD CONSTRAINT fkOsobaUstOsoba FOREIGN KEY (oznOsoba) REFERENCES osoba (oznOsoba);
ALTER TABLE osobaUst ADD CONSTRAINT fkOsobaUstOrgJed1 FOREIGN KEY (sifUstanova) REFERENCES orgJed (sifOrgJed);
ALTER TABLE osobaUst ADD CONSTRAINT fkOsobaUstOrgJed2 FOREIGN KEY (sifOrgJed) REFERENCES orgJed (sifOrgJed);
ALTER TABLE osobaUst ADD CONSTRAINT fkOsobaUstMjesto FOREIGN KEY (postOzn, oznDrzava) REFERENCES mjesto (postOzn, oznDrzava);
ALTER TABLE osobaUst ADD CONSTRAINT fkOsobaUstZvanje FOREIGN KEY (sifZvanje) REFERENCES zvanje (sifZvanje);
ALTER TABLE otkljucRok ADD CONSTRAINT fkOtkljucRokRok FOREIGN KEY (sifPred, datumRok, oznVrstaRok) REFERENCES rok (sifPred, datumRok, oznVrstaRok);
ALTER TABLE otkljucRok ADD CONSTRAINT fkOtkljucRokSysUser FOREIGN KEY (loginOtkljuc) REFERENCES _sysuser (login_name);
ALTER TABLE otkljucRokIspit ADD CONSTRAINT fkOtkljucRokIspitOtkljucRok FOREIGN KEY (sifPred, datumRok, rbrOtkljucRok) REFERENCES otkljucRok (sifPred, datumRok, rbrOtkljucRok);
ALTER TABLE otkljucRokIspit ADD CONSTRAINT fkOtkljucRokIspitSysUser FOREIGN KEY (loginIzmjena) REFERENCES _sysuser (login_name);
ALTER TABLE padezJezik ADD CONSTRAINT fkPadezJezikJezik FOREIGN KEY (oznJezik) REFERENCES jezik (oznJezik);
ALTER TABLE padezJezik ADD CONSTRAINT fkPadezJezikPadez FOREIGN KEY (oznPadez) REFERENCES padez (oznPadez);
ALTER TABLE paramPotvrda ADD CONSTRAINT fkParamPotvrdaOrgJed FOREIGN KEY (sifVU) REFERENCES orgJed (sifOrgJed);
ALTER TABLE paramPotvrda ADD CONSTRAINT fkParamPotvrdaJezik FOREIGN KEY (oznJezik) REFERENCES jezik (oznJezik);
ALTER TABLE paramVrDokum ADD CONSTRAINT fkParamVrDokumParamDokument FOREIGN KEY (nazVrParam) REFERENCES paramDokument (nazVrParam);
ALTER TABLE paramVrDokum ADD CONSTRAINT fkParamVrDokumVrDokum FOREIGN KEY (sifVrDokum) REFERENCES vrDokum (sifVrDokum);
ALTER TABLE paramVU ADD CONSTRAINT fkParamVUOrgJed FOREIGN KEY (sifVU) REFERENCES orgJed (sifOrgJed);
ALTER TABLE paramVU ADD CONSTRAINT fkParamVUVrOrgJedPred FOREIGN KEY (sifVrOrgJedPred) REFERENCES vrOrgJed (sifVrOrgJed);
ALTER TABLE paramVU ADD CONSTRAINT fkParamVUVrOrgJedZavod FOREIGN KEY (sifVrOrgJedReportZavod) REFERENCES vrOrgJed (sifVrOrgJed);
ALTER TABLE paramVU ADD CONSTRAINT fkParamVUTipIndeks FOREIGN KEY (oznTipIndeks) REFERENCES tipIndeks (oznTipIndeks);
ALTER TABLE pdsTema ADD CONSTRAINT fkPdsTemastudStudijVUPDS FOREIGN KEY (JMBAG, sifVU, paralelniStudij) REFERENCES studStudijVUPDS (JMBAG, sifVU, paralelniStudij);
ALTER TABLE pdsTemaNaslov ADD CONSTRAINT fkPdsTemaNaslovJezik FOREIGN KEY (oznJezik) REFERENCES jezik (oznJezik);
ALTER TABLE pdsTemaNaslov ADD CONSTRAINT fkPdsTemaNaslovPdsTema FOREIGN KEY (JMBAG, sifPDSTema, sifVU) REFERENCES pdsTema (JMBAG, sifPDSTema, sifVU);
ALTER TABLE pdsTemaPromjena ADD CONSTRAINT fkPdsTemaPromjenaPdsTema FOREIGN KEY (JMBAG, sifPDSTema, sifVU) REFERENCES pdsTema (JMBAG, sifPDSTema, sifVU);
ALTER TABLE pdsTemaZalba ADD CONSTRAINT fkPdsTemaZalbaStudObvezaPov FOREIGN KEY (JMBAG, sifVU, paralelniStudij, sifKategorijaObveze, datumObveze) REFERENCES studObvezaPov (JMBAG, sifVU, paralelniStudij, sifKategorijaObveze, datumObveze);
ALTER TABLE pdsTemaZalba ADD CONSTRAINT fkPdsTemaZalbaOsoba FOREIGN KEY (oznOsobaOdluka) REFERENCES osoba (oznOsoba);
ALTER TABLE pdsTemaZalba ADD CONSTRAINT fkPdsTemaZalbaDuznost FOREIGN KEY (sifDuznostOsobaOdluka) REFERENCES duznost (sifDuznost);
ALTER TABLE pdsTemaZnanstvenoPodrucje ADD CONSTRAINT fkPdsTemaZnanstvenoPodrucjePdsTema FOREIGN KEY (JMBAG, sifPDSTema, sifVU) REFERENCES pdsTema (JMBAG, sifPDSTema, sifVU);
ALTER TABLE pdsTemaZnanstvenoPodrucje ADD CONSTRAINT fkPdsTemaZnanstvenoPodrucjeZnanstvenoPodrucje FOREIGN KEY (sifZnanstvenoPodrucje) REFERENCES znanstvenoPodrucje (sifZnanstvenoPodrucje);
ALTER TABLE pdsZavrsetakStudija ADD CONSTRAINT fkPdsZavrsetakStudijaStudStudijVUPDS FOREIGN KEY (JMBAG, sifVU, paralelniStudij) REFERENCES studStudijVUPDS (JMBAG, sifVU, paralelniStudij);
ALTER TABLE pdsZavrsetakStudija ADD CONSTRAINT fkPdsZavrsetakStudijaPdsTema FOREIGN KEY (JMBAG, sifPDSTema, sifVU) REFERENCES pdsTema (JMBAG, sifPDSTema, sifVU);
ALTER TABLE pdsZavrsetakStudija ADD CONSTRAINT fkPdsZavrsetakStudijaVrPdsZavrsetakStudij FOREIGN KEY (sifVrPdsZavrsetakStudija) REFERENCES vrPdsZavrsetakStudij (sifVrPdsZavrsetakStudija);
ALTER TABLE pdsZavrsetakStudija ADD CONSTRAINT fkPdsZavrsetakStudijaVrPdsZavrsniRad FOREIGN KEY (sifVrPdsZavrsniRad) REFERENCES vrPdsZavrsniRad (sifVrPdsZavrsniRad);
ALTER TABLE pdsZavrsetakStudija ADD CONSTRAINT fkPdsZavrsetakStudijaOrgJed FOREIGN KEY (sifOrgJedPromocije) REFERENCES orgJed (sifOrgJed);
ALTER TABLE pdsZavrsetakStudijaStrucniNaziv ADD CONSTRAINT fkPdsZavrsetakStudijaStrucniNazivPdsZavrsetakStudija FOREIGN KEY (JMBAG, sifVU, paralelniStudij, sifPDSTema) REFERENCES pdsZavrsetakStudija (JMBAG, sifVU, paralelniStudij, sifPDSTema);
ALTER TABLE pdsZavrsetakStudijaStrucniNaziv ADD CONSTRAINT fkPdsZavrsetakStudijaStrucniNazivStrucniNaziv FOREIGN KEY (sifStrucniNaziv) REFERENCES strucniNaziv (sifStrucniNaziv);
ALTER TABLE pocIzvPredAkGod ADD CONSTRAINT fkPocIzvPredAkGodIzvPred FOREIGN KEY (sifPred, rbrIzvedba) REFERENCES izvPred (sifPred, rbrIzvedba);
ALTER TABLE pocIzvPredAkGod ADD CONSTRAINT fkPocIzvPredAkGodOptPredAkGod FOREIGN KEY (sifPred, akGodina) REFERENCES predAkGod (sifPred, akGodina);
ALTER TABLE ponudaMentorSmjer ADD CONSTRAINT fkPonudaMentorSmjerOsobaUst FOREIGN KEY (oznOsoba, sifVU) REFERENCES osobaUst (oznOsoba, sifUstanova);
ALTER TABLE ponudaMentorSmjer ADD CONSTRAINT fkPonudaMentorSmjerSmjer FOREIGN KEY (sifVU, sifSmjer) REFERENCES smjer (sifVU, sifSmjer);
ALTER TABLE ponudaMentorSmjer ADD CONSTRAINT fkPonudaMentorSmjerDiplSmjerGlava FOREIGN KEY (sifVU, akGodina, sifSmjer) REFERENCES diplSmjerGlava (sifVU, akGodina, sifSmjer);
ALTER TABLE potvrdaJezik ADD CONSTRAINT fkPotvrdaJezikPotvrda FOREIGN KEY (sifPotvrda) REFERENCES potvrda (sifPotvrda);
ALTER TABLE potvrdaJezik ADD CONSTRAINT fkPotvrdaJezikJezik FOREIGN KEY (oznJezik) REFERENCES jezik (oznJezik);
ALTER TABLE potvrdaJezikVU ADD CONSTRAINT fkPotvrdaJezikVUPotvrdaVU FOREIGN KEY (sifPotvrda, sifVU) REFERENCES potvrdaVU (sifPotvrda, sifVU);
ALTER TABLE potvrdaJezikVU ADD CONSTRAINT fkPotvrdaJezikVUJezik FOREIGN KEY (oznJezik) REFERENCES jezik (oznJezik);
ALTER TABLE potvrdaVU ADD CONSTRAINT fkPotvrdaVUPotvrda FOREIGN KEY (sifPotvrda) REFERENCES potvrda (sifPotvrda);
ALTER TABLE potvrdaVU ADD CONSTRAINT fkPotvrdaVUOrgJed FOREIGN KEY (sifVU) REFERENCES orgJed (sifOrgJed);
ALTER TABLE praviloIspitPov ADD CONSTRAINT fkPraviloIspitPovSmjer FOREIGN KEY (sifVU, sifSmjer) REFERENCES smjer (sifVU, sifSmjer);
ALTER TABLE praviloKategorijaObvezeStudij ADD CONSTRAINT fkPraviloKategorijaObvezeStudijSmjer FOREIGN KEY (sifVU, sifSmjer) REFERENCES smjer (sifVU, sifSmjer);
ALTER TABLE praviloKategorijaObvezeStudij ADD CONSTRAINT fkPraviloKategorijaObvezeStudijKategorijaObveze FOREIGN KEY (sifKategorijaObveze) REFERENCES kategorijaObveze (sifKategorijaObveze);
ALTER TABLE praviloKategorijaObvezeStudij ADD CONSTRAINT fkPraviloKategorijaObvezeStudijPraviloKategorijaObvezeS FOREIGN KEY (sifVU, sifSmjer) REFERENCES praviloKategorijaObvezeStudijGlava (sifVU, sifSmjer);
ALTER TABLE praviloKategorijaObvezeStudijGlava ADD CONSTRAINT fkPraviloKategorijaObvezeStudijGlavaSmjer FOREIGN KEY (sifVU, sifSmjer) REFERENCES smjer (sifVU, sifSmjer);
ALTER TABLE praviloParcijala ADD CONSTRAINT fkPraviloParcijalaSmjer FOREIGN KEY (sifVU, sifSmjer) REFERENCES smjer (sifVU, sifSmjer);
ALTER TABLE praviloPrijenosUk ADD CONSTRAINT fkVPraviloPrijenosUkSmjer FOREIGN KEY (sifVU, sifSmjer) REFERENCES smjer (sifVU, sifSmjer);
ALTER TABLE praviloPrijenosUk ADD CONSTRAINT fkVPraviloPrijenosUkVrPraviloPrijenos FOREIGN KEY (sifVrPraviloPrijenos) REFERENCES vrPraviloPrijenos (sifVrPraviloPrijenos);
ALTER TABLE praviloRasp ADD CONSTRAINT fkPraviloRaspOrgJed FOREIGN KEY (sifVU) REFERENCES orgJed (sifOrgJed);
ALTER TABLE praviloUpisSemestar ADD CONSTRAINT fkPraviloUpisSemestarSmjer FOREIGN KEY (sifVU, sifSmjer) REFERENCES smjer (sifVU, sifSmjer);
ALTER TABLE pred ADD CONSTRAINT fkPredOrgJed FOREIGN KEY (sifVU) REFERENCES orgJed (sifOrgJed);
ALTER TABLE pred ADD CONSTRAINT fkPredOrgJedIzv FOREIGN KEY (sifOrgJedIzv) REFERENCES orgJed (sifOrgJed);
ALTER TABLE pred ADD CONSTRAINT fkPredNajUzaOrgJed FOREIGN KEY (sifNajUzaOrgJed) REFERENCES orgJed (sifOrgJed);
ALTER TABLE predAkGod ADD CONSTRAINT fkPredAkGodPred FOREIGN KEY (sifPred) REFERENCES pred (sifPred);
ALTER TABLE predGrupaIzbGrupa ADD CONSTRAINT fkPredGrupaIzbGrupaPocIzvPredAkGod FOREIGN KEY (sifPred, rbrIzvedba, akGodina, pocRbrElUstNast) REFERENCES pocIzvPredAkGod (sifPred, rbrIzvedba, akGodina, pocRbrElUstNast);
ALTER TABLE predGrupaIzbGrupaGlava ADD CONSTRAINT fkPredGrupaIzbGrupaGlavaOrgJed FOREIGN KEY (sifVU) REFERENCES orgJed (sifOrgJed);
ALTER TABLE predIspitGrupa ADD CONSTRAINT fkPredIspitGrupaIspitGrupa FOREIGN KEY (sifIspitGrupa) REFERENCES ispitGrupa (sifIspitGrupa) ON DELETE CASCADE;
ALTER TABLE predIspitGrupa ADD CONSTRAINT fkPredIspitGrupaRok FOREIGN KEY (sifPred, datumRok, oznVrstaRok) REFERENCES rok (sifPred, datumRok, oznVrstaRok);
ALTER TABLE predIspitGrupa ADD CONSTRAINT fkPredIspitGrupaPred FOREIGN KEY (sifPred) REFERENCES pred (sifPred);
ALTER TABLE predIspitGrupaUsmeni ADD CONSTRAINT fkPredIspitGrupaUsmeniRok FOREIGN KEY (sifPred, datumRok, oznVrstaRok) REFERENCES rok (sifPred, datumRok, oznVrstaRok);
ALTER TABLE predmetAkGodJezik ADD CONSTRAINT fkPredmetAkGodJezikPredAkGod FOREIGN KEY (sifPred, akGod) REFERENCES predAkGod (sifPred, akGodina);
ALTER TABLE predmetAkGodJezik ADD CONSTRAINT fkPredmetAkGodJezikJezik FOREIGN KEY (oznJezik) REFERENCES jezik (oznJezik);
ALTER TABLE prelazVU ADD CONSTRAINT fkPrelazVUStudVU FOREIGN KEY (JMBAG, sifVU) REFERENCES studVU (JMBAG, sifVU);
ALTER TABLE prelazVU ADD CONSTRAINT fkPrelazVUOrgJed FOREIGN KEY (sifVUPrel) REFERENCES orgJed (sifOrgJed);
ALTER TABLE prelazVU ADD CONSTRAINT fkPrelazVUVrDodPod FOREIGN KEY (sifVU, sifVrDodPodPrelazVU) REFERENCES vrDodPodPrelazVU (sifVU, sifVrDodPodPrelazVU);
ALTER TABLE preporukaVUZaRestInfSustav ADD CONSTRAINT fkPreporukaVUZaRestInfSustavRIS FOREIGN KEY (sifRIS) REFERENCES restInfSustav (sifRIS);
ALTER TABLE preporukaVUZaRestInfSustav ADD CONSTRAINT fkPreporukaVUZaRestInfSustavVU FOREIGN KEY (sifVU) REFERENCES orgJed (sifOrgJed);
ALTER TABLE prijavaIspit ADD CONSTRAINT fkPrijavaIspitStud FOREIGN KEY (JMBAG) REFERENCES stud (JMBAG);
ALTER TABLE prijavaIspit ADD CONSTRAINT fkPrijavaIspitPred FOREIGN KEY (sifPred) REFERENCES pred (sifPred);
ALTER TABLE programLL ADD CONSTRAINT fkProgramLLVrProgramLL FOREIGN KEY (sifVrProgramLL) REFERENCES vrProgramLL (sifVrProgramLL);
ALTER TABLE programLLML ADD CONSTRAINT fkProgramLLMLPRLL FOREIGN KEY (sifProgramLL) REFERENCES programLL (sifProgramLL);
ALTER TABLE programLLML ADD CONSTRAINT fkProgramLLMLJezik FOREIGN KEY (oznJezik) REFERENCES jezik (oznJezik);
ALTER TABLE programLLML ADD CONSTRAINT fkProgramLLMLPadez FOREIGN KEY (oznPadez) REFERENCES padez (oznPadez);
ALTER TABLE programLLML2 ADD CONSTRAINT fkProgramLLML2VrProgramLL FOREIGN KEY (sifVrProgramLL) REFERENCES vrProgramLL (sifVrProgramLL);
ALTER TABLE programskiUgovorRazStudij ADD CONSTRAINT fkProgramskiUgovorRazStudijRazStudij FOREIGN KEY (sifRazStudij) REFERENCES razStudij (sifRazStudij);
ALTER TABLE programskiUgovorRazStudij ADD CONSTRAINT fkProgramskiUgovorRazStudijProgramskiUgovor FOREIGN KEY (sifProgramskiUgovor) REFERENCES programskiUgovor (sifProgramskiUgovor);
ALTER TABLE programskiUgovorVU ADD CONSTRAINT fkProgramskiUgovorVUProgramskiUgovor FOREIGN KEY (sifProgramskiUgovorVU) REFERENCES programskiUgovor (sifProgramskiUgovor);
ALTER TABLE provjeraKP ADD CONSTRAINT fkProvjeraKPIzvPredSemAG FOREIGN KEY (sifPred, rbrIzvedba, rbrElUstNast, akGodina) REFERENCES izvPredSemAG (sifPred, rbrIzvedba, rbrElUstNast, akGodina);
ALTER TABLE radnoTijelo ADD CONSTRAINT fkRadnoTijeloVrRadnoTijelo FOREIGN KEY (sifVU, sifVrRadnoTijelo) REFERENCES vrRadnoTijeloVU (sifVU, sifVrRadnoTijelo);
ALTER TABLE radnoTijelo ADD CONSTRAINT fkRadnoTijelosmjer FOREIGN KEY (sifVU, sifSmjer) REFERENCES smjer (sifVU, sifSmjer);
ALTER TABLE razStudij ADD CONSTRAINT fkRazStudijVrDokum FOREIGN KEY (sifVrDokum) REFERENCES vrDokum (sifVrDokum);
ALTER TABLE razStudij ADD CONSTRAINT fkRazStudijStudijProgram FOREIGN KEY (sifStudijProgram) REFERENCES studijProgram (sifStudijProgram);
ALTER TABLE razStudij ADD CONSTRAINT fkRazStudijVrStudij FOREIGN KEY (oznVrStudij) REFERENCES vrStudij (oznVrStudij);
ALTER TABLE restInfSustav ADD CONSTRAINT fkRestInfSustavOrgjed FOREIGN KEY (sifVlasnikRIS) REFERENCES orgJed (sifOrgJed);
ALTER TABLE rezultatDM ADD CONSTRAINT fkRezultatDMSmjerUpis FOREIGN KEY (sifVUUpis, sifSmjerUpis) REFERENCES smjer (sifVU, sifSmjer);
ALTER TABLE rezultatDM ADD CONSTRAINT fkRezultatDMSmjerUpis2 FOREIGN KEY (sifVUUpis2, sifSmjerUpis2) REFERENCES smjer (sifVU, sifSmjer);
ALTER TABLE rezultatDM ADD CONSTRAINT fkRezultatDMSkola FOREIGN KEY (sifSkola) REFERENCES skola (sifSkola);
ALTER TABLE rezultatDM ADD CONSTRAINT fkRezultatDMSmjer FOREIGN KEY (sifVU, sifSmjer) REFERENCES smjer (sifVU, sifSmjer);
ALTER TABLE rezultatDM ADD CONSTRAINT fkRezultatDMCentarVU FOREIGN KEY (sifVU, oznCentarVU) REFERENCES centarVU (sifVU, oznCentarVU);
ALTER TABLE rezultatDM ADD CONSTRAINT fkRezultatDMDrzava FOREIGN KEY (oznDrzava) REFERENCES drzava (oznDrzava);
ALTER TABLE rezultatDM ADD CONSTRAINT fkRezultatDMMjesto FOREIGN KEY (postOzn, oznDrzava) REFERENCES mjesto (postOzn, oznDrzava);
ALTER TABLE rezultatDM ADD CONSTRAINT fkRezultatDMNarod FOREIGN KEY (sifNarod) REFERENCES narod (sifNarod);
ALTER TABLE rezultatDM ADD CONSTRAINT fkRezultatDMPosStat FOREIGN KEY (sifPosStat) REFERENCES posStat (sifPosStat);
ALTER TABLE rezultatDM ADD CONSTRAINT fkRezultatDMProgIzobrazbe FOREIGN KEY (sifProgIzobrazbe) REFERENCES progIzobrazbe (sifProgIzobrazbe);
ALTER TABLE rezultatDM ADD CONSTRAINT fkRezultatDMRazDirUpis FOREIGN KEY (sifRazDirUpis) REFERENCES razDirUpis (sifRazDirUpis);
ALTER TABLE rezultatDM ADD CONSTRAINT fkRezultatDMStruka FOREIGN KEY (sifStrukaZavSkola) REFERENCES struka (sifStruka);
ALTER TABLE rezultatDM ADD CONSTRAINT fkRezultatDMTemeljFinUpis FOREIGN KEY (sifTemeljFinTemeljFinUpis) REFERENCES temeljFinStudij (sifTemeljFin);
ALTER TABLE rezultatRazred ADD CONSTRAINT fkRezultatRazredCentarVU FOREIGN KEY (sifVU, oznCentarVU) REFERENCES centarVU (sifVU, oznCentarVU);
ALTER TABLE rezultatRazred ADD CONSTRAINT fkRezultatRazredMjesto FOREIGN KEY (postOznRodj, oznDrzavaRodj) REFERENCES mjesto (postOzn, oznDrzava);
ALTER TABLE rezultatRazred ADD CONSTRAINT fkRezultatRazredSmjer FOREIGN KEY (sifVU, sifSmjer) REFERENCES smjer (sifVU, sifSmjer);
ALTER TABLE rezultatRazred ADD CONSTRAINT fkRezultatRazredSmjerUpis FOREIGN KEY (sifVUUpis, sifSmjerUpis) REFERENCES smjer (sifVU, sifSmjer);
ALTER TABLE rezultatRazred ADD CONSTRAINT fkRezultatRazredSmjerUpis2 FOREIGN KEY (sifVUUpis2, sifSmjerUpis2) REFERENCES smjer (sifVU, sifSmjer);
ALTER TABLE rezultatRazred ADD CONSTRAINT fkRezultatRazredVrLista FOREIGN KEY (sifVrLista) REFERENCES vrLista (sifVrLista);
ALTER TABLE rezultatRazred ADD CONSTRAINT fkRezultatRazredDrzava FOREIGN KEY (oznDrzavaRodj) REFERENCES drzava (oznDrzava);
ALTER TABLE rezultatRazred ADD CONSTRAINT fkRezultatRazredNarod FOREIGN KEY (sifNarod) REFERENCES narod (sifNarod);
ALTER TABLE rezultatRazred ADD CONSTRAINT fkRezultatRazredPosStat FOREIGN KEY (sifPosStat) REFERENCES posStat (sifPosStat);
ALTER TABLE rezultatRazred ADD CONSTRAINT fkRezultatRazredRazDirUpis FOREIGN KEY (sifRazDirUpis) REFERENCES razDirUpis (sifRazDirUpis);
ALTER TABLE rezultatRazred ADD CONSTRAINT fkRezultatRazredSkola FOREIGN KEY (sifSkola) REFERENCES skola (sifSkola);
ALTER TABLE rezultatRazred ADD CONSTRAINT fkRezultatRazredStruka FOREIGN KEY (sifStrukaZavSkola) REFERENCES struka (sifStruka);
ALTER TABLE rezultatRazred ADD CONSTRAINT fkRezultatRazredTemeljFin FOREIGN KEY (sifTemeljFinTemeljFin) REFERENCES temeljFinStudij (sifTemeljFin);
ALTER TABLE rezultatRazred ADD CONSTRAINT fkRezultatRazredTemeljFinUpis FOREIGN KEY (sifTemeljFinTemeljFinUpis) REFERENCES temeljFinStudij (sifTemeljFin);
ALTER TABLE rjesBrojIspit ADD CONSTRAINT fkRjesBrojIspitStudVU FOREIGN KEY (JMBAG, sifVU) REFERENCES studVU (JMBAG, sifVU);
ALTER TABLE rjesBrojIspit ADD CONSTRAINT fkRjesBrojIspitPred FOREIGN KEY (sifPred) REFERENCES pred (sifPred);
ALTER TABLE rjesCentarVU ADD CONSTRAINT fkRjesCentarVUUpisGodine FOREIGN KEY (sifUpGod) REFERENCES upisGodine (sifUpGod);
ALTER TABLE rjesCentarVU ADD CONSTRAINT fkRjesCentarVUNoviCentarVU FOREIGN KEY (sifVUNovi, oznCentarVuNovi) REFERENCES centarVU (sifVU, oznCentarVU);
ALTER TABLE rjesCentarVU ADD CONSTRAINT fkRjesCentarVUStariCentarVU FOREIGN KEY (sifVUStari, oznCentarVUStari) REFERENCES centarVU (sifVU, oznCentarVU);
ALTER TABLE rjesFin ADD CONSTRAINT fkRjesFinTemeljFinStudij FOREIGN KEY (sifTemeljFinNovo) REFERENCES temeljFinStudij (sifTemeljFin);
ALTER TABLE rjesFinTrenutni ADD CONSTRAINT fkRjesFinTrenutniUpisGodine FOREIGN KEY (sifUpGodStari) REFERENCES upisGodine (sifUpGod);
ALTER TABLE rjesFinTrenutni ADD CONSTRAINT fkRjesFinTrenutniTemeljFinStudij FOREIGN KEY (sifTemeljFin) REFERENCES temeljFinStudij (sifTemeljFin);
ALTER TABLE rjesGlavniStudij ADD CONSTRAINT fkRjesGlavniStudijStudVU FOREIGN KEY (JMBAG, sifVU) REFERENCES studVU (JMBAG, sifVU);
ALTER TABLE rjesNeRacunaPon ADD CONSTRAINT fkRjesNeRacunaPonRazlogNeRacunaPon FOREIGN KEY (sifRazlogNeRacuna) REFERENCES razlogNeRacunaPon (sifRazlogNeRacuna);
ALTER TABLE rjesPonUpPred ADD CONSTRAINT fkRjesPonUpPredStudVU FOREIGN KEY (JMBAG, sifVU) REFERENCES studVU (JMBAG, sifVU);
ALTER TABLE rjesPonUpPred ADD CONSTRAINT fkRjesPonUpPredPred FOREIGN KEY (sifPred) REFERENCES pred (sifPred);
ALTER TABLE rjesPrelazSm ADD CONSTRAINT fkRjesPrelazSmStariUpisGodine FOREIGN KEY (sifUpGodStari) REFERENCES upisGodine (sifUpGod);
ALTER TABLE rjesPrelazSm ADD CONSTRAINT fkRjesPrelazSmNoviUpisGodine FOREIGN KEY (sifUpGodNovi) REFERENCES upisGodine (sifUpGod);
ALTER TABLE rjesPromSkolarina ADD CONSTRAINT fkRjesPromSkolarinaStudVU FOREIGN KEY (JMBAG, sifVU) REFERENCES studVU (JMBAG, sifVU);
ALTER TABLE rjesPromSkolarina ADD CONSTRAINT fkRjesPromSkolarinaVrRjesPromSkolarina FOREIGN KEY (sifRazlogPromSkola) REFERENCES vrRjesPromSkolarina (sifRazlogPromSkola);
ALTER TABLE rjesUpisPredBezPreduvjet ADD CONSTRAINT fkRjesUpisPredBezPreduvjetStudVU FOREIGN KEY (JMBAG, sifVU) REFERENCES studVU (JMBAG, sifVU);
ALTER TABLE rok ADD CONSTRAINT fkRokVrstaRok FOREIGN KEY (oznVrstaRok) REFERENCES vrstaRok (oznVrstaRok);
ALTER TABLE rok ADD CONSTRAINT fkRokPred FOREIGN KEY (sifPred) REFERENCES pred (sifPred);
ALTER TABLE rok ADD CONSTRAINT fkRokRokGlava FOREIGN KEY (sifPred) REFERENCES rokGlava (sifPred);
ALTER TABLE rokGlava ADD CONSTRAINT fkRokGlavaPred FOREIGN KEY (sifPred) REFERENCES pred (sifPred);
ALTER TABLE rokObavijest ADD CONSTRAINT fkRokObavijest2Rok FOREIGN KEY (sifPred, datumRok, oznVrstaRok) REFERENCES rok (sifPred, datumRok, oznVrstaRok);
ALTER TABLE skola ADD CONSTRAINT fkSkolaMjesto FOREIGN KEY (postOzn, oznDrzava) REFERENCES mjesto (postOzn, oznDrzava);
ALTER TABLE skolarinaVUGlava ADD CONSTRAINT fkSkolarinaVUGlavaOrgJed FOREIGN KEY (sifVU) REFERENCES orgJed (sifOrgJed);
ALTER TABLE smjer ADD CONSTRAINT fkSmjerTipSmjer FOREIGN KEY (sifTipSmjer) REFERENCES tipSmjer (sifTipSmjer);
ALTER TABLE smjer ADD CONSTRAINT fkSmjerRazStudij FOREIGN KEY (sifRazStudij) REFERENCES razStudij (sifRazStudij);
ALTER TABLE smjer ADD CONSTRAINT fkSmjerElUstNast FOREIGN KEY (oznElUstNast) REFERENCES elUstNast (oznElUstNast);
ALTER TABLE smjer ADD CONSTRAINT fkSmjerJezik FOREIGN KEY (oznJezikIzvodjenjaStudija) REFERENCES jezik (oznJezik);
ALTER TABLE smjer ADD CONSTRAINT fkSmjerStrucniNaziv FOREIGN KEY (sifStrucniNaziv) REFERENCES strucniNaziv (sifStrucniNaziv);
ALTER TABLE smjer ADD CONSTRAINT fkSmjerNadSmjer FOREIGN KEY (sifVU, sifNadSmjer) REFERENCES smjer (sifVU, sifSmjer);
ALTER TABLE smjer ADD CONSTRAINT fkSmjerOrgJed FOREIGN KEY (sifVU) REFERENCES orgJed (sifOrgJed);
ALTER TABLE statusNaOdslusanGlava ADD CONSTRAINT fkStatusNaOdslusanGlavaOrgJed FOREIGN KEY (sifVU) REFERENCES orgJed (sifOrgJed);
ALTER TABLE statusNaOdslusanStud ADD CONSTRAINT fkStatusNOS_KIP FOREIGN KEY (sifPred, rbrIzvedba, rbrKompIzvPred, akGodina, rbrElUstNast) REFERENCES kompIzvPredAkGod (sifPred, rbrIzvedba, rbrKompIzvPred, akGodina, rbrElUstNast);
ALTER TABLE statusNaOdslusanStud ADD CONSTRAINT fkStatusNOS_StudVU FOREIGN KEY (JMBAG, sifVU) REFERENCES studVU (JMBAG, sifVU);
ALTER TABLE statusNaOdslusanStud ADD CONSTRAINT fkSNOSGlavaStavke FOREIGN KEY (sifVU, sifPred, rbrIzvedba, rbrKompIzvPred, akGodina, rbrElUstNast) REFERENCES statusNaOdslusanStudGlava (sifVU, sifPred, rbrIzvedba, rbrKompIzvPred, akGodina, rbrElUstNast);
ALTER TABLE statusNaOdslusanStudGlava ADD CONSTRAINT fkStatusNaOdslusanStudGlavaOrgJed FOREIGN KEY (sifVU) REFERENCES orgJed (sifOrgJed);
ALTER TABLE statusNaOdslusanStudGlava ADD CONSTRAINT fkStatusNaOdslusanStudGlavaPred FOREIGN KEY (sifPred) REFERENCES pred (sifPred);
ALTER TABLE strucniNaziv ADD CONSTRAINT fkStrucniNazivRazStudij FOREIGN KEY (sifRazStudij) REFERENCES razStudij (sifRazStudij);
ALTER TABLE strucniNaziv ADD CONSTRAINT fkStrucniNazivStrSprema FOREIGN KEY (sifStrSprema) REFERENCES strSprema (sifStrSprema);
ALTER TABLE stud ADD CONSTRAINT fkStudMjesto FOREIGN KEY (postOznRodj, oznDrzavaRodj) REFERENCES mjesto (postOzn, oznDrzava);
ALTER TABLE stud ADD CONSTRAINT fkStudNarod FOREIGN KEY (sifNarod) REFERENCES narod (sifNarod);
ALTER TABLE stud ADD CONSTRAINT fkStudOpcina FOREIGN KEY (sifOpcinaRodj) REFERENCES opcina (sifOpcina);
ALTER TABLE stud ADD CONSTRAINT fkStudProgIzobrazbe FOREIGN KEY (sifProgIzobrazbe) REFERENCES progIzobrazbe (sifProgIzobrazbe);
ALTER TABLE stud ADD CONSTRAINT fkStudSkola FOREIGN KEY (sifSkola) REFERENCES skola (sifSkola);
ALTER TABLE stud ADD CONSTRAINT fkStudStruka FOREIGN KEY (sifStrukaZavSkola) REFERENCES struka (sifStruka);
ALTER TABLE stud ADD CONSTRAINT fkStudNivoPravaVlasnikP FOREIGN KEY (sifNivoaPrava) REFERENCES nivoPravaVlasnikP (sifNivoaPrava);
ALTER TABLE studAkGod ADD CONSTRAINT fkStudAkGodMjestoPreb FOREIGN KEY (postOznPreb, oznDrzavaPreb) REFERENCES mjesto (postOzn, oznDrzava);
ALTER TABLE studAkGod ADD CONSTRAINT fkStudAkGodMjestoStan FOREIGN KEY (postOznStan, oznDrzavaStan) REFERENCES mjesto (postOzn, oznDrzava);
ALTER TABLE studAkGod ADD CONSTRAINT fkStudAkGodOpcinaPreb FOREIGN KEY (sifOpcinaPreb) REFERENCES opcina (sifOpcina);
ALTER TABLE studAkGod ADD CONSTRAINT fkStudAkGodOpcinaStan FOREIGN KEY (sifOpcinaStan) REFERENCES opcina (sifOpcina);
ALTER TABLE studAkGod ADD CONSTRAINT fkStudAkGodPolUZanMajka FOREIGN KEY (sifPolUZanMajka) REFERENCES polUZan (sifPolUZanimanju);
ALTER TABLE studAkGod ADD CONSTRAINT fkStudAkGodPolUZanOtac FOREIGN KEY (sifPolUZanOtac) REFERENCES polUZan (sifPolUZanimanju);
ALTER TABLE studAkGod ADD CONSTRAINT fkStudAkGodPolUZanUzdrz FOREIGN KEY (sifPolUZanUzdrz) REFERENCES polUZan (sifPolUZanimanju);
ALTER TABLE studAkGod ADD CONSTRAINT fkStudAkGodStatStan FOREIGN KEY (sifStatStan) REFERENCES statStan (sifStatStan);
ALTER TABLE studAkGod ADD CONSTRAINT fkStudAkGodStrSpremaMajka FOREIGN KEY (sifStrSpMajka) REFERENCES strSprema (sifStrSprema);
ALTER TABLE studAkGod ADD CONSTRAINT fkStudAkGodStrSpremaOtac FOREIGN KEY (sifStrSpOtac) REFERENCES strSprema (sifStrSprema);
ALTER TABLE studAkGod ADD CONSTRAINT fkStudAkGodUzdrzavatelj FOREIGN KEY (sifUzdrzavatelj) REFERENCES uzdrzavatelj (sifUzdrzavatelj);
ALTER TABLE studAkGod ADD CONSTRAINT fkStudAkGodZanimanjeMajka FOREIGN KEY (sifZanimanjeMajka) REFERENCES zanimanje (sifZanimanje);
ALTER TABLE studAkGod ADD CONSTRAINT fkStudAkGodZanimanjeOtac FOREIGN KEY (sifZanimanjeOtac) REFERENCES zanimanje (sifZanimanje);
ALTER TABLE studAkGod ADD CONSTRAINT fkStudAkGodZanimanjeUzdrz FOREIGN KEY (sifZanimanjeUzdrz) REFERENCES zanimanje (sifZanimanje);
ALTER TABLE studAkGod ADD CONSTRAINT fkStudAkGodZdravOsig FOREIGN KEY (sifZdravOsig) REFERENCES zdravOsig (sifZdravOsig);
ALTER TABLE studAkGod ADD CONSTRAINT fkStudAkGodStud FOREIGN KEY (JMBAG) REFERENCES stud (JMBAG);
ALTER TABLE studAkGod ADD CONSTRAINT fkStudAkGodOrgJed FOREIGN KEY (sifVU) REFERENCES orgJed (sifOrgJed);
ALTER TABLE studAkGod ADD CONSTRAINT fkStudAkGodPostignutoObrazovanjeMajka FOREIGN KEY (sifPostignutoObrazovanjeMajka) REFERENCES postignutoObrazovanje (sifPostignutoObrazovanje);
ALTER TABLE studAkGod ADD CONSTRAINT fkStudAkGodPostignutoObrazovanjeOtac FOREIGN KEY (sifPostignutoObrazovanjeOtac) REFERENCES postignutoObrazovanje (sifPostignutoObrazovanje);
ALTER TABLE studBoravakIzvanMatVU ADD CONSTRAINT fkStudBoravakIzvanMatVUStudStudijVU FOREIGN KEY (JMBAG, sifVU, paralelniStudij) REFERENCES studStudijVU (JMBAG, sifVU, paralelniStudij);
ALTER TABLE studBoravakIzvanMatVU ADD CONSTRAINT fkStudBoravakIzvanMatVUProgramLL FOREIGN KEY (sifProgramLL) REFERENCES programLL (sifProgramLL);
ALTER TABLE studBoravakIzvanMatVU ADD CONSTRAINT fkStudBoravakIzvanMatVUOrgJed FOREIGN KEY (sifVU) REFERENCES orgJed (sifOrgJed);
ALTER TABLE studDrzav ADD CONSTRAINT fkStudDrzavDrzava FOREIGN KEY (oznDrzava) REFERENCES drzava (oznDrzava);
ALTER TABLE studentovStudijVU ADD CONSTRAINT fkStudentovStudijVUStudVU FOREIGN KEY (JMBAG, sifVU) REFERENCES studVU (JMBAG, sifVU);
ALTER TABLE studentovStudijVU ADD CONSTRAINT fkStudentovStudijVUTipIndeks FOREIGN KEY (oznTipIndeks) REFERENCES tipIndeks (oznTipIndeks);
ALTER TABLE studentovStudijVU ADD CONSTRAINT fkStudentovStudijVUStudPosStat FOREIGN KEY (JMBAG, sifVU, sifPosStat) REFERENCES studPosStat (JMBAG, sifVU, sifPosStat);
ALTER TABLE studentovStudijVU ADD CONSTRAINT fkStudentovStudijVURazred FOREIGN KEY (sifVU, rbrPrijavaRazred, akGodinaRazred, sifSmjerRazred, rbrRokRazred) REFERENCES rezultatRazred (sifVU, rbrPrijava, akGodina, sifSmjer, rbrRok);
ALTER TABLE studGrupaZaNast ADD CONSTRAINT fkstudgrupazanaststudvu FOREIGN KEY (JMBAG, sifVU) REFERENCES studVU (JMBAG, sifVU);
ALTER TABLE studGrupaZaNast ADD CONSTRAINT fkStudGrupaZaNastPred FOREIGN KEY (sifPred) REFERENCES pred (sifPred);
ALTER TABLE studGrupaZaNast ADD CONSTRAINT fkRasporedStudGrupaGlava FOREIGN KEY (sifVU, sifPred, rbrIzvedba, rbrKompIzvPred, akGodina, rbrElUstNast, oznVrNast, oznGrupa) REFERENCES grupaZaNastPred (sifVU, sifPred, rbrIzvedba, rbrKompIzvPred, akGodina, rbrElUstNast, oznVrNast, oznGrupa);
ALTER TABLE studIspitPov ADD CONSTRAINT fkStudIspitPovIspit FOREIGN KEY (JMBAG, sifPred, datumRok) REFERENCES ispit (JMBAG, sifPred, datumRok);
ALTER TABLE studIspitPov ADD CONSTRAINT fkStudIspitPovTerminIspitPov FOREIGN KEY (sifTerminIspitPov) REFERENCES terminIspitPov (sifTerminIspitPov);
ALTER TABLE studIspitPovStorno ADD CONSTRAINT fkStudIspitPovStornoPred FOREIGN KEY (sifPred) REFERENCES pred (sifPred);
ALTER TABLE studIspitPovStorno ADD CONSTRAINT fkStudIspitPovStornoTerminIspitPov FOREIGN KEY (sifTerminIspitPov) REFERENCES terminIspitPov (sifTerminIspitPov);
ALTER TABLE studIspitPovStorno ADD CONSTRAINT fkStudIspitPovStornoStudIspitPov FOREIGN KEY (JMBAG, sifPred, datumRok, oznVrstaRok, sifVU) REFERENCES studIspitPov (JMBAG, sifPred, datumRok, oznVrstaRok, sifVU);
ALTER TABLE studLA ADD CONSTRAINT fkStudLAStudPeriodBoravakIzvanMatVU FOREIGN KEY (JMBAG, sifVU, paralelniStudij, rbrBoravak, akGodina, oznElUstNast, rbrElustNast) REFERENCES studPeriodBoravakIzvanMatVU (JMBAG, sifVU, paralelniStudij, rbrBoravak, akGodina, oznElUstNast, rbrElustNast);
ALTER TABLE studLA ADD CONSTRAINT fkStudLAOrgJed FOREIGN KEY (sifOrgJedLA) REFERENCES orgJed (sifOrgJed);
ALTER TABLE studObvezaPov ADD CONSTRAINT fkStudObvezaPovKategorijaObveze FOREIGN KEY (sifKategorijaObveze) REFERENCES kategorijaObveze (sifKategorijaObveze);
ALTER TABLE studObvezaPov ADD CONSTRAINT fkStudObvezaPovStudStudijVUPds FOREIGN KEY (JMBAG, sifVU, paralelniStudij) REFERENCES studStudijVUPDS (JMBAG, sifVU, paralelniStudij);
ALTER TABLE studObvezaPov ADD CONSTRAINT fkStudObvezaPovRadnoTijelo FOREIGN KEY (sifRadnoTijelo) REFERENCES radnoTijelo (sifRadnoTijelo);
ALTER TABLE studObvezaPov ADD CONSTRAINT fkStudObvezaPovDvorana FOREIGN KEY (sifDvorana) REFERENCES dvorana (sifDvorana);
ALTER TABLE studObvezaPov ADD CONSTRAINT fkStudObvezaPovOcjena FOREIGN KEY (sifOcjena) REFERENCES ocjena (sifOcjena);
ALTER TABLE studObvezaPov ADD CONSTRAINT fkStudObvezaPovPdsTema FOREIGN KEY (JMBAG, sifPDSTema, sifVU) REFERENCES pdsTema (JMBAG, sifPDSTema, sifVU);
ALTER TABLE studObvezaPovOcjena ADD CONSTRAINT fkStudObvezaPovOcjenaStudObvezaPov FOREIGN KEY (JMBAG, sifVU, paralelniStudij, sifKategorijaObveze, datumObveze) REFERENCES studObvezaPov (JMBAG, sifVU, paralelniStudij, sifKategorijaObveze, datumObveze);
ALTER TABLE studObvezaPovOcjena ADD CONSTRAINT fkStudObvezaPovOcjenaOsoba FOREIGN KEY (oznOsoba) REFERENCES osoba (oznOsoba);
ALTER TABLE studObvezaPovOcjena ADD CONSTRAINT fkStudObvezaPovOcjenaOcjena FOREIGN KEY (sifOcjena) REFERENCES ocjena (sifOcjena);
ALTER TABLE studObvezaPovPitanjeClana ADD CONSTRAINT fkStudObvezaPovPitanjeClanaStudObvezaPovOcjena FOREIGN KEY (JMBAG, sifVU, paralelniStudij, sifKategorijaObveze, datumObveze, oznOsoba) REFERENCES studObvezaPovOcjena (JMBAG, sifVU, paralelniStudij, sifKategorijaObveze, datumObveze, oznOsoba);
ALTER TABLE studOdslPred ADD CONSTRAINT fkStudOdslPredStudVU FOREIGN KEY (JMBAG, sifVU) REFERENCES studVU (JMBAG, sifVU);
ALTER TABLE studOdslPred ADD CONSTRAINT fkStudOdslPredPred FOREIGN KEY (sifPred) REFERENCES pred (sifPred);
ALTER TABLE studOdslPred ADD CONSTRAINT fkStudOdslPredOcjena FOREIGN KEY (sifOcjenaUsmeni) REFERENCES ocjena (sifOcjena);
ALTER TABLE studOdslPred ADD CONSTRAINT fkStudOdslPredAllOsobaUstPub FOREIGN KEY (sifVU, oznDjelUsmeni) REFERENCES osobaUst (sifUstanova, oznOsoba);
ALTER TABLE studOdslPred ADD CONSTRAINT fkStudOdslPredStatUpPred FOREIGN KEY (sifStatUpPred) REFERENCES statUpPred (sifStatUpPred);
ALTER TABLE studPeriodBoravakIzvanMatVU ADD CONSTRAINT fkStudPeriodBoravakIzvanMatVUStudBoravak FOREIGN KEY (JMBAG, sifVU, paralelniStudij, rbrBoravak) REFERENCES studBoravakIzvanMatVU (JMBAG, sifVU, paralelniStudij, rbrBoravak);
ALTER TABLE studPeriodBoravakIzvanMatVU ADD CONSTRAINT fkStudBoravakIzvanMatVUREUN FOREIGN KEY (oznElUstNast, rbrElustNast) REFERENCES rbrElUstNast (oznElUstNast, rbr);
ALTER TABLE studPosStat ADD CONSTRAINT fkStudPosStatPosStat FOREIGN KEY (sifPosStat) REFERENCES posStat (sifPosStat);
ALTER TABLE studPredIzvanMatVU ADD CONSTRAINT fkStudPredIzvanMatVUStudLA FOREIGN KEY (JMBAG, sifVU, paralelniStudij, rbrBoravak, akGodina, oznElUstNast, rbrElustNast, sifOrgJedLA) REFERENCES studLA (JMBAG, sifVU, paralelniStudij, rbrBoravak, akGodina, oznElUstNast, rbrElustNast, sifOrgJedLA);
ALTER TABLE studPredIzvanMatVU ADD CONSTRAINT fkStudPredIzvanMatVUKIP FOREIGN KEY (sifPred, rbrIzvedba, rbrKompIzvPred) REFERENCES kompIzvPred (sifPred, rbrIzvedba, rbrKompIzvPred);
ALTER TABLE studPredIzvanMatVU ADD CONSTRAINT fkStudPredIzvanMatVUUpPred FOREIGN KEY (sifUpGod, sifVU, sifSmjer, sifPred, rbrKompIzvPred, rbrElUstNastSlusa) REFERENCES upPred (sifUpGod, sifVU, sifSmjer, sifPred, rbrKompIzvPred, rbrElUstNastSlusa);
ALTER TABLE studPredIzvanMatVU ADD CONSTRAINT fkStudPredIzvanMatVUSmjer FOREIGN KEY (sifVU, sifSmjer) REFERENCES smjer (sifVU, sifSmjer);
ALTER TABLE studRaspPismeni ADD CONSTRAINT fkStudRaspPismeniTermin FOREIGN KEY (sifTerminPismeni) REFERENCES terminPismeni (sifTerminPismeni) ON DELETE CASCADE;
ALTER TABLE studRaspPismeni ADD CONSTRAINT fkStudRaspPismeniIspit FOREIGN KEY (JMBAG, sifPred, datumRok) REFERENCES ispit (JMBAG, sifPred, datumRok);
ALTER TABLE studRaspProvjeraKP ADD CONSTRAINT fkStudRaspProvjeraKPTermin FOREIGN KEY (sifTerminProvjeraKP) REFERENCES terminProvjeraKP (sifTerminProvjeraKP);
ALTER TABLE studRaspUsmeni ADD CONSTRAINT fkStudRaspUsmeniTermin FOREIGN KEY (sifTerminUsmeni) REFERENCES terminUsmeni (sifTerminUsmeni) ON DELETE CASCADE;
ALTER TABLE studRaspUsmeni ADD CONSTRAINT fkStudRaspUsmeniIspit FOREIGN KEY (JMBAG, sifPred, datumRok) REFERENCES ispit (JMBAG, sifPred, datumRok);
ALTER TABLE studRezultatProvjeraKP3Temp ADD CONSTRAINT fkStudRezultatProvjeraKPIPSAGCiljKP FOREIGN KEY (sifIzvPredSemAG, rbrCiljKP) REFERENCES izvPredSemAGCiljKP (sifIzvPredSemAG, rbrCiljKP);
ALTER TABLE studRezultatProvjeraKP3Temp ADD CONSTRAINT fkStudRezultatProvjeraKPVrProvjeraKP FOREIGN KEY (sifVrProvjeraKP) REFERENCES vrProvjeraKP (sifVrProvjeraKP);
ALTER TABLE studRezultatProvjeraKP3Temp ADD CONSTRAINT fkStudRezultatProvjeraKPStud FOREIGN KEY (JMBAG) REFERENCES stud (JMBAG);
ALTER TABLE studStudijVU ADD CONSTRAINT fkStudStudijVUStudVU FOREIGN KEY (JMBAG, sifVU) REFERENCES studVU (JMBAG, sifVU);
ALTER TABLE studStudijVU ADD CONSTRAINT fkStudStudijVUTipIndeks FOREIGN KEY (oznTipIndeks) REFERENCES tipIndeks (oznTipIndeks);
ALTER TABLE studStudijVU ADD CONSTRAINT fkStudStudijVUStudPosStat FOREIGN KEY (JMBAG, sifVU, sifPosStat) REFERENCES studPosStat (JMBAG, sifVU, sifPosStat);
ALTER TABLE studStudijVU ADD CONSTRAINT fkStudStudijVURazred FOREIGN KEY (sifVU, rbrPrijavaRazred, akGodinaRazred, sifSmjerRazred, rbrRokRazred) REFERENCES rezultatRazred (sifVU, rbrPrijava, akGodina, sifSmjer, rbrRok);
ALTER TABLE studStudijVU ADD CONSTRAINT fkStudStudijVUStudStudijVUPPU FOREIGN KEY (JMBAG, sifVU, sifRazStudij, rbrStudijPPU) REFERENCES studStudijVUPPU (JMBAG, sifVU, sifRazStudij, rbrStudijPPU);
ALTER TABLE studStudijVU ADD CONSTRAINT fkStudStudijVUDugiRazStudij FOREIGN KEY (sifRazStudij) REFERENCES dugiRazStudij (sifRazStudij);
ALTER TABLE studStudijVUPDS ADD CONSTRAINT fkStudStudijVUPDSStudStudijVU FOREIGN KEY (JMBAG, sifVU, paralelniStudij) REFERENCES studStudijVU (JMBAG, sifVU, paralelniStudij);
ALTER TABLE studStudijVUPDS ADD CONSTRAINT fkStudStduijVUPDSStudVUPDS FOREIGN KEY (JMBAG, sifVU) REFERENCES studVUPDS (JMBAG, sifVU);
ALTER TABLE studStudijVUPPU ADD CONSTRAINT fkStudStudijVUPPUStudVU FOREIGN KEY (JMBAG, sifVU) REFERENCES studVU (JMBAG, sifVU);
ALTER TABLE studStudijVUPPU ADD CONSTRAINT fkStudStudijVUPPURazStudij FOREIGN KEY (sifRazStudij) REFERENCES razStudij (sifRazStudij);
ALTER TABLE studStudijVUPPU ADD CONSTRAINT fkStudStudijVUPPUDugiRazStudij FOREIGN KEY (sifRazStudij) REFERENCES dugiRazStudij (sifRazStudij);
ALTER TABLE studVU ADD CONSTRAINT fkStudVUOPOrgJed FOREIGN KEY (sifVU) REFERENCES orgJed (sifOrgJed);
ALTER TABLE studVU ADD CONSTRAINT fkStudVUStud FOREIGN KEY (JMBAG) REFERENCES stud (JMBAG);
ALTER TABLE studVU ADD CONSTRAINT fkStudVUOrgJed FOREIGN KEY (sifVU) REFERENCES orgJed (sifOrgJed);
ALTER TABLE studVU ADD CONSTRAINT fkStudVURazlprestprava FOREIGN KEY (sifRazlPrestPrava) REFERENCES razlprestprava (sifRazlPrestPrava);
ALTER TABLE studVU ADD CONSTRAINT fkStudVUMjesto FOREIGN KEY (postOzn, oznDrzava) REFERENCES mjesto (postOzn, oznDrzava);
ALTER TABLE studVUPDS ADD CONSTRAINT fkStudVUPDSStudPDS FOREIGN KEY (JMBAG) REFERENCES studPDS (JMBAG);
ALTER TABLE studVUPDS ADD CONSTRAINT fkStudVUPDSStudVU FOREIGN KEY (JMBAG, sifVU) REFERENCES studVU (JMBAG, sifVU);
ALTER TABLE studVURazred ADD CONSTRAINT fkStudVURazredStud FOREIGN KEY (JMBAG) REFERENCES stud (JMBAG);
ALTER TABLE studVURazred ADD CONSTRAINT fkStudVURazredRezultatRazred FOREIGN KEY (sifVU, rbrPrijavaRazred, akGodinaRazred, sifSmjerRazred, rbrRokRazred) REFERENCES rezultatRazred (sifVU, rbrPrijava, akGodina, sifSmjer, rbrRok);
ALTER TABLE studVURazred ADD CONSTRAINT fkStudVURazredSmjerUpis FOREIGN KEY (sifVUUpis, sifSmjerUpis) REFERENCES smjer (sifVU, sifSmjer);
ALTER TABLE studVURazred ADD CONSTRAINT fkStudVURazredSmjerUpis2 FOREIGN KEY (sifVUUpis2, sifSmjerUpis2) REFERENCES smjer (sifVU, sifSmjer);
ALTER TABLE studVURazred ADD CONSTRAINT fkStudVURazredSmjer FOREIGN KEY (sifVU, sifSmjer) REFERENCES smjer (sifVU, sifSmjer);
ALTER TABLE studVURazred ADD CONSTRAINT fkStudVURazredCentarVU FOREIGN KEY (sifVU, oznCentarVU) REFERENCES centarVU (sifVU, oznCentarVU);
ALTER TABLE studVURazred ADD CONSTRAINT fkStudVURazredDrzava FOREIGN KEY (oznDrzava) REFERENCES drzava (oznDrzava);
ALTER TABLE studVURazred ADD CONSTRAINT fkStudVURazredOrgJed FOREIGN KEY (sifVU) REFERENCES orgJed (sifOrgJed);
ALTER TABLE studVURazred ADD CONSTRAINT fkStudVURazredPosStat FOREIGN KEY (sifPosStat) REFERENCES posStat (sifPosStat);
ALTER TABLE studVURazred ADD CONSTRAINT fkStudVURazredTemeljFinUpis FOREIGN KEY (sifTemeljFinUpis) REFERENCES temeljFinStudij (sifTemeljFin);
ALTER TABLE studZaIspitPov ADD CONSTRAINT fkIspitGrupa FOREIGN KEY (sifIspitGrupa) REFERENCES ispitGrupa (sifIspitGrupa);
ALTER TABLE studZaIspitPov ADD CONSTRAINT fkIspit FOREIGN KEY (JMBAG, sifPred, datumRok) REFERENCES ispit (JMBAG, sifPred, datumRok);
ALTER TABLE studZaIspitZalba ADD CONSTRAINT fkIspitGrupa FOREIGN KEY (sifIspitGrupa) REFERENCES ispitGrupa (sifIspitGrupa);
ALTER TABLE studZaIspitZalba ADD CONSTRAINT fkIspit FOREIGN KEY (JMBAG, sifPred, datumRok) REFERENCES ispit (JMBAG, sifPred, datumRok);
ALTER TABLE studZaPismeni ADD CONSTRAINT fkIspitGrupa FOREIGN KEY (sifIspitGrupa) REFERENCES ispitGrupa (sifIspitGrupa);
ALTER TABLE studZaPismeni ADD CONSTRAINT fkIspit FOREIGN KEY (JMBAG, sifPred, datumRok) REFERENCES ispit (JMBAG, sifPred, datumRok);
ALTER TABLE studZaUsmeni ADD CONSTRAINT fkIspitGrupa FOREIGN KEY (sifIspitGrupa) REFERENCES ispitGrupa (sifIspitGrupa);
ALTER TABLE studZaUsmeni ADD CONSTRAINT fkIspit FOREIGN KEY (JMBAG, sifPred, datumRok) REFERENCES ispit (JMBAG, sifPred, datumRok);
ALTER TABLE studZaZalbu ADD CONSTRAINT fkStudZaZalbuIspit FOREIGN KEY (JMBAG, sifPred, datumRok) REFERENCES ispit (JMBAG, sifPred, datumRok);
ALTER TABLE supplementSmjer ADD CONSTRAINT fkSupplementSmjerSmjer FOREIGN KEY (sifVU, sifSmjer) REFERENCES smjer (sifVU, sifSmjer);
ALTER TABLE supplementSmjer ADD CONSTRAINT fkSupplementSmjerJezik FOREIGN KEY (oznJezik) REFERENCES jezik (oznJezik);
ALTER TABLE svrhaPotvrdeVU ADD CONSTRAINT fkSvrhaPotvrdeVUPotvrdaVU FOREIGN KEY (sifPotvrda, sifVU) REFERENCES potvrdaVU (sifPotvrda, sifVU);
ALTER TABLE svrhaPotvrdeVU ADD CONSTRAINT fkSvrhaPotvrdeVUSvrhaPotvrde FOREIGN KEY (sifSvrhaPotvrde) REFERENCES svrhaPotvrde (sifSvrhaPotvrde);
ALTER TABLE terminIspitPov ADD CONSTRAINT fkTerminIspitPovIspitGrupa FOREIGN KEY (sifIspitGrupa) REFERENCES ispitGrupa (sifIspitGrupa);
ALTER TABLE terminIspitPov ADD CONSTRAINT fkTerminIspitPovDvorana FOREIGN KEY (sifDvorana) REFERENCES dvorana (sifDvorana);
ALTER TABLE terminIspitPov ADD CONSTRAINT fkTerminIspitPovOsobaOdluka FOREIGN KEY (oznOsobaOdluka) REFERENCES osoba (oznOsoba);
ALTER TABLE terminPismeni ADD CONSTRAINT fkTerminPismeniIspitGrupa FOREIGN KEY (sifIspitGrupa) REFERENCES ispitGrupa (sifIspitGrupa);
ALTER TABLE terminPismeni ADD CONSTRAINT fkTerminPismeniDvorana FOREIGN KEY (sifDvorana) REFERENCES dvorana (sifDvorana);
ALTER TABLE terminPokazPismeni ADD CONSTRAINT fkTerminPokazPismeniDvorana FOREIGN KEY (sifDvorana) REFERENCES dvorana (sifDvorana);
ALTER TABLE terminPokazPismeni ADD CONSTRAINT fkTerminPokazPismeniIspitGrupa FOREIGN KEY (sifIspitGrupa) REFERENCES ispitGrupa (sifIspitGrupa);
ALTER TABLE terminProvjeraKP ADD CONSTRAINT fkTerminProvjeraKPProvjeraKP FOREIGN KEY (sifPred, rbrIzvedba, rbrElUstNast, akGodina, sifVrProvjera, rbrVrProvjera, rbrOdrzProvjera) REFERENCES provjeraKP (sifPred, rbrIzvedba, rbrElUstNast, akGodina, sifVrProvjera, rbrVrProvjera, rbrOdrzProvjera);
ALTER TABLE terminProvjeraKP ADD CONSTRAINT fkTerminProvjeraKPDvorana FOREIGN KEY (sifDvorana) REFERENCES dvorana (sifDvorana);
ALTER TABLE terminProvjeraKP ADD CONSTRAINT fkTerminProvjeraKPOsoba FOREIGN KEY (oznOsobaProvjera) REFERENCES osoba (oznOsoba);
ALTER TABLE terminUsmeni ADD CONSTRAINT fkTerminUsmeniIspitGrupa FOREIGN KEY (sifIspitGrupa) REFERENCES ispitGrupa (sifIspitGrupa);
ALTER TABLE terminUsmeni ADD CONSTRAINT fkTerminUsmeniDvorana FOREIGN KEY (sifDvorana) REFERENCES dvorana (sifDvorana);
ALTER TABLE terminUsmeni ADD CONSTRAINT fkTerminUsmeniOsoba FOREIGN KEY (oznOsoba) REFERENCES osoba (oznOsoba);
ALTER TABLE upGodSmjer ADD CONSTRAINT fkUpGodSmjerSmjer FOREIGN KEY (sifVU, sifSmjer) REFERENCES smjer (sifVU, sifSmjer);
ALTER TABLE upGodSmjer ADD CONSTRAINT fkUpGodSmjerUpisGodine FOREIGN KEY (sifUpGod) REFERENCES upisGodine (sifUpGod);
ALTER TABLE upGodSmjerIzbPrav ADD CONSTRAINT fkUpGodSmjerIzbPravIzbGrupa FOREIGN KEY (sifIzbGrupa) REFERENCES izbGrupa (sifIzbGrupa);
ALTER TABLE upisGodine ADD CONSTRAINT fkUpisGodineStudVU FOREIGN KEY (JMBAG, sifVU) REFERENCES studVU (JMBAG, sifVU);
ALTER TABLE upisGodine ADD CONSTRAINT fkUpisGodineIndUpis FOREIGN KEY (sifIndUpis) REFERENCES indUpis (sifIndUpis);
ALTER TABLE upisGodine ADD CONSTRAINT fkUpisGodineStudStudijVU FOREIGN KEY (JMBAG, sifVU, paralelniStudij) REFERENCES studStudijVU (JMBAG, sifVU, paralelniStudij);
ALTER TABLE upisGodine ADD CONSTRAINT fkUpisGodineTemeljFinStudij FOREIGN KEY (sifTemeljFin) REFERENCES temeljFinStudij (sifTemeljFin);
ALTER TABLE upisGodine ADD CONSTRAINT fkUpisGodineCentarVU FOREIGN KEY (sifVU, oznCentarVU) REFERENCES centarVU (sifVU, oznCentarVU);
ALTER TABLE upisGodine ADD CONSTRAINT fkIzvjestajPPUGlavaOrgJed FOREIGN KEY (sifVU) REFERENCES orgJed (sifOrgJed);
ALTER TABLE upisGodineRbrElUstNast ADD CONSTRAINT fkUpisGodineRbrElUstNastUpisGodine FOREIGN KEY (sifUpGod) REFERENCES upisGodine (sifUpGod);
ALTER TABLE upPred ADD CONSTRAINT fkUpPredKompIzvPred FOREIGN KEY (sifPred, rbrIzvedba, rbrKompIzvPred) REFERENCES kompIzvPred (sifPred, rbrIzvedba, rbrKompIzvPred);
ALTER TABLE upPred ADD CONSTRAINT fkUpPredIzbGrupa FOREIGN KEY (sifIzbGrupa) REFERENCES izbGrupa (sifIzbGrupa);
ALTER TABLE upPred ADD CONSTRAINT fkUpPredStatUpPred FOREIGN KEY (sifStatUpPred) REFERENCES statUpPred (sifStatUpPred);
ALTER TABLE upPredIspunjenPredUvjet ADD CONSTRAINT fkUpPredIspunjenPredUvjetKompIzvPred FOREIGN KEY (sifPred, rbrIzvedba, rbrKompIzvPred) REFERENCES kompIzvPred (sifPred, rbrIzvedba, rbrKompIzvPred);
ALTER TABLE upPredIspunjenPredUvjet ADD CONSTRAINT fkUpPredIspunjenPredUvjetIzbGrupa FOREIGN KEY (sifIzbGrupa) REFERENCES izbGrupa (sifIzbGrupa);
ALTER TABLE upPredIspunjenPredUvjet ADD CONSTRAINT fkUpPredIspunjenPredUvjetStatUpPred FOREIGN KEY (sifStatUpPred) REFERENCES statUpPred (sifStatUpPred);
ALTER TABLE upPredStud ADD CONSTRAINT fkUpPredStudStudVU FOREIGN KEY (JMBAG, sifVU) REFERENCES studVU (JMBAG, sifVU);
ALTER TABLE upPredStud ADD CONSTRAINT fkUpPredStudGlava FOREIGN KEY (sifUpPredStudGlava) REFERENCES upPredStudGlava (sifUpPredStudGlava);
ALTER TABLE uvjetPred ADD CONSTRAINT fkUvjetPredPredAkc FOREIGN KEY (sifPredAkc) REFERENCES pred (sifPred);
ALTER TABLE uvjetPred ADD CONSTRAINT fkUvjetPredPredUvj FOREIGN KEY (sifPredUvj) REFERENCES pred (sifPred);
ALTER TABLE vrDodPodPrelazVU ADD CONSTRAINT fkVrDodPodPrelazVUOrgJed FOREIGN KEY (sifVU) REFERENCES orgJed (sifOrgJed);
ALTER TABLE vrNagradaVU ADD CONSTRAINT fkVrNagradaVUOrgJed FOREIGN KEY (sifVU) REFERENCES orgJed (sifOrgJed);
ALTER TABLE vrNastVU ADD CONSTRAINT fkVrNastVUOrgJed FOREIGN KEY (sifVU) REFERENCES orgJed (sifOrgJed);
ALTER TABLE vrNastVU ADD CONSTRAINT fkVrNastVUVrNast FOREIGN KEY (oznVrNast) REFERENCES vrNast (oznVrNast);
ALTER TABLE vrNastVU ADD CONSTRAINT fkVrNastVULabVrNastVU FOREIGN KEY (rbrLabVrNastVU) REFERENCES labVrNastVU (rbrLabVrNastVU);
ALTER TABLE vrProgramLLML ADD CONSTRAINT fkVrProgramLLMLJezik FOREIGN KEY (oznJezik) REFERENCES jezik (oznJezik);
ALTER TABLE vrProgramLLML ADD CONSTRAINT fkVrProgramLLMLVrProgramLL FOREIGN KEY (sifVrProgramLL) REFERENCES vrProgramLL (sifVrProgramLL);
ALTER TABLE vrRadnoTijeloVU ADD CONSTRAINT fkVradnoTijeloVUOrgJed FOREIGN KEY (sifVU) REFERENCES orgJed (sifOrgJed);
ALTER TABLE vrRadnoTijeloVU ADD CONSTRAINT fkVradnoTijeloVUKategorijaObveze FOREIGN KEY (sifKategorijaObveze) REFERENCES kategorijaObveze (sifKategorijaObveze);
ALTER TABLE zabranaIzlPred ADD CONSTRAINT fkZabranaIzlPredGlava FOREIGN KEY (sifPred, rbrIzvedba, rbrKompIzvPred, akGodina, rbrElUAkGod) REFERENCES zabranaIzlPredGlava (sifPred, rbrIzvedba, rbrKompIzvPred, akGodina, rbrElUAkGod);
ALTER TABLE zabranaIzlPred ADD CONSTRAINT fkZabranaIzlPredStud FOREIGN KEY (JMBAG, sifVU) REFERENCES studVU (JMBAG, sifVU);
ALTER TABLE zabranaIzlPred ADD CONSTRAINT fkZabranaIzlPredStatUpPred FOREIGN KEY (sifStatUpPred) REFERENCES statUpPred (sifStatUpPred);
ALTER TABLE zabranaIzlPredGlava ADD CONSTRAINT fkKompIzvPredIzvPr FOREIGN KEY (sifPred, rbrIzvedba, rbrKompIzvPred) REFERENCES kompIzvPred (sifPred, rbrIzvedba, rbrKompIzvPred);
ALTER TABLE zahtjevPonUpPred ADD CONSTRAINT fkZahtjevPonUpPredStudVU FOREIGN KEY (JMBAG, sifVU) REFERENCES studVU (JMBAG, sifVU);
ALTER TABLE zahtjevPonUpPred ADD CONSTRAINT fkZahtjevPonUpPredPred FOREIGN KEY (sifPred) REFERENCES pred (sifPred);
ALTER TABLE zakljucavanjeREUN ADD CONSTRAINT fkZakljucavanjeREUNOrgJed FOREIGN KEY (sifOrgJed) REFERENCES orgJed (sifOrgJed);
ALTER TABLE zavrsetakStudijStud ADD CONSTRAINT fkZavrsetakStudijStudStudijVU FOREIGN KEY (JMBAG, sifVU, paralelniStudij) REFERENCES studStudijVU (JMBAG, sifVU, paralelniStudij);
ALTER TABLE zavrsetakStudijStud ADD CONSTRAINT fkZavrsetakStudijStudVrDokum FOREIGN KEY (sifVrDokum) REFERENCES vrDokum (sifVrDokum);
ALTER TABLE zavrsetakStudijStud ADD CONSTRAINT fkZavrsetakStudijStudCumLaude FOREIGN KEY (oznCumLaude) REFERENCES cumLaude (oznCumLaude);
ALTER TABLE znanstvenoPodrucje ADD CONSTRAINT fkZnanstvenoPodrucjeVrZnanstvenoPodrucje FOREIGN KEY (sifVrZnanstvenoPodrucje) REFERENCES vrZnanstvenoPodrucje (sifVrZnanstvenoPodrucje);
ALTER TABLE znanstvenoPodrucje ADD CONSTRAINT fkZnanstvenoPodrucjeZnanstvenoPodrucje FOREIGN KEY (sifNadZnanstvenoPodrucje) REFERENCES znanstvenoPodrucje (sifZnanstvenoPodrucje);
ALTER TABLE znanstvenoPodrucjeOrgJed ADD CONSTRAINT fkZnanstvenoPodrucjeOrgJedOrgJed FOREIGN KEY (sifOrgJed) REFERENCES orgJed (sifOrgJed);
ALTER TABLE znanstvenoPodrucjeOrgJed ADD CONSTRAINT fkZnanstvenoPodrucjeOrgJedZnanstvenoPodrucje FOREIGN KEY (sifZnanstvenoPodrucje) REFERENCES znanstvenoPodrucje (sifZnanstvenoPodrucje);
ALTER TABLE znanstvenoPodrucjeSmjer ADD CONSTRAINT fkZnanstvenoPodrucjeSmjerZnanstvenoPodrucje FOREIGN KEY (sifZnanstvenoPodrucje) REFERENCES znanstvenoPodrucje (sifZnanstvenoPodrucje);
ALTER TABLE zvanje ADD CONSTRAINT fkZvanjeVrZvanje FOREIGN KEY (sifVrZvanje) REFERENCES vrZvanje (sifVrZvanje);


-- ---- Nastavni program: ekrani predmeta, preduvjeta, ekvivalencija i parametara ----
-- Ekvivalentne izborne grupe: izborna grupa (sifIzbGrupaNovi) ekvivalentna izbornoj grupi sifIzbGrupaStari.
CREATE TABLE ekvivIzbGrupa (
	sifIzbGrupaStari INTEGER NOT NULL,
	sifIzbGrupaNovi INTEGER NOT NULL,
	PRIMARY KEY (sifIzbGrupaStari, sifIzbGrupaNovi)
);
ALTER TABLE ekvivIzbGrupa ADD CONSTRAINT fkEkvivIzbGrupaStari FOREIGN KEY (sifIzbGrupaStari) REFERENCES izbGrupa (sifIzbGrupa);
ALTER TABLE ekvivIzbGrupa ADD CONSTRAINT fkEkvivIzbGrupaNovi FOREIGN KEY (sifIzbGrupaNovi) REFERENCES izbGrupa (sifIzbGrupa);
-- Kategorije obveza za studij: pravila studija (elementa strukture) pripadaju glavi studija.
ALTER TABLE praviloKategorijaObvezeStudij ADD CONSTRAINT fkPraviloKategorijaObvezeStudijPraviloKategorijaObvezeStudijGlava
	FOREIGN KEY (sifVU, sifSmjer) REFERENCES praviloKategorijaObvezeStudijGlava (sifVU, sifSmjer);
-- Predmet iz Mozvaga: predmet ustanove preuzet iz Mozvaga (šifra i podaci u Mozvagu) i predmet ISVU kojemu odgovara.
CREATE TABLE azvoPred (
	sifPred INTEGER NOT NULL,
	nazPred CHAR(200) NOT NULL,
	sifUstanova INTEGER NOT NULL,
	ECTSBod DECIMAL(4,1),
	sifPredISVU INTEGER,
	PRIMARY KEY (sifPred)
);
ALTER TABLE azvoPred ADD CONSTRAINT fkAzvoPredUstanova FOREIGN KEY (sifUstanova) REFERENCES orgJed (sifOrgJed);
ALTER TABLE azvoPred ADD CONSTRAINT fkAzvoPredPredISVU FOREIGN KEY (sifPredISVU) REFERENCES pred (sifPred);
-- Parametri studija (elementa strukture studija) u akademskoj godini: broj upisnih mjesta i napomena.
CREATE TABLE paramSmjerAkGod (
	sifVU INTEGER NOT NULL,
	sifSmjer SMALLINT NOT NULL,
	akGodina SMALLINT NOT NULL,
	brojMjesta SMALLINT,
	napomena CHAR(240),
	PRIMARY KEY (sifVU, sifSmjer, akGodina)
);
ALTER TABLE paramSmjerAkGod ADD CONSTRAINT fkParamSmjerAkGodSmjer FOREIGN KEY (sifVU, sifSmjer) REFERENCES smjer (sifVU, sifSmjer);


-- ---- Nastavni program: katalozi ----
-- Grupacija studija: šifarnik (šifra i naziv) izbornika Nastavni program.
CREATE TABLE grupaStudij (
	sifGrupaStudij SMALLINT NOT NULL,
	nazGrupaStudij CHAR(100),
	PRIMARY KEY (sifGrupaStudij)
);


-- ---- Nastavni plan, Ispit, Student: ekrani ----
-- Tip dvorane (katalog Nastavnog plana): šifra i naziv.
CREATE TABLE tipDvorana (
	sifTipDvorana SMALLINT NOT NULL,
	nazTipDvorana CHAR(60),
	PRIMARY KEY (sifTipDvorana)
);

-- Element pravila za ispit pred ispitnim povjerenstvom: od kojeg izlaska na ispit iz predmeta (iz
-- svih predmeta kad predmet nije zadan) student polaže pred povjerenstvom.
CREATE TABLE elemPraviloIspitPov (
	sifElemPraviloIspitPov SERIAL,
	sifPraviloIspitPov INTEGER NOT NULL,
	sifPred INTEGER,
	rbrIzlaz SMALLINT NOT NULL,
	PRIMARY KEY (sifElemPraviloIspitPov)
);
ALTER TABLE elemPraviloIspitPov ADD CONSTRAINT fkElemPraviloIspitPovPravilo FOREIGN KEY (sifPraviloIspitPov)
	REFERENCES praviloIspitPov (sifPraviloIspitPov);
ALTER TABLE elemPraviloIspitPov ADD CONSTRAINT fkElemPraviloIspitPovPred FOREIGN KEY (sifPred) REFERENCES pred (sifPred);

-- Tjedan nastave u akademskoj godini visokog učilišta (uz akademski kalendar).
CREATE TABLE tjedanNastava (
	sifVU INTEGER NOT NULL,
	akGodina SMALLINT NOT NULL,
	rbrTjedan SMALLINT NOT NULL,
	rbrElUstNast SMALLINT,
	datumOd DATE NOT NULL,
	datumDo DATE NOT NULL,
	PRIMARY KEY (sifVU, akGodina, rbrTjedan)
);
ALTER TABLE tjedanNastava ADD CONSTRAINT fkTjedanNastavaDanGeneralnoGlava FOREIGN KEY (sifVU, akGodina)
	REFERENCES danGeneralnoGlava (sifOrgJed, akGodina);


-- ---- Upis godine: katalozi i ekrani ----
CREATE TABLE vrStipendija (
	sifVrStipendija INTEGER NOT NULL,
	opisVrStipendija CHAR(240),
	PRIMARY KEY (sifVrStipendija)
);

CREATE TABLE vrPosPravoPreh (
	sifVrPosPravoPreh INTEGER NOT NULL,
	opisVrPosPravoPreh CHAR(240),
	PRIMARY KEY (sifVrPosPravoPreh)
);

CREATE TABLE meDrzavUgovor (
	sifMeDrzavUgovor INTEGER NOT NULL,
	opisMeDrzavUgovor CHAR(240),
	PRIMARY KEY (sifMeDrzavUgovor)
);

CREATE TABLE razlogPrekid (
	sifRazlogPrekid INTEGER NOT NULL,
	opisRazlogPrekid CHAR(240),
	PRIMARY KEY (sifRazlogPrekid)
);

CREATE TABLE smjerP (
	sifSmjerP INTEGER NOT NULL,
	nazSmjerP CHAR(100),
	PRIMARY KEY (sifSmjerP)
);

CREATE TABLE skolskaGodinaP (
	sifSkolskaGodinaP INTEGER NOT NULL,
	nazSkolskaGodinaP CHAR(100),
	PRIMARY KEY (sifSkolskaGodinaP)
);

CREATE TABLE indUpisaGodineP (
	sifIndUpisaGodineP INTEGER NOT NULL,
	nazIndUpisaGodineP CHAR(100),
	PRIMARY KEY (sifIndUpisaGodineP)
);

CREATE TABLE statusStudijaP (
	sifStatusStudijaP INTEGER NOT NULL,
	nazStatusStudijaP CHAR(100),
	PRIMARY KEY (sifStatusStudijaP)
);

CREATE TABLE tipPrijelazaP (
	sifTipPrijelazaP INTEGER NOT NULL,
	nazTipPrijelazaP CHAR(100),
	PRIMARY KEY (sifTipPrijelazaP)
);

CREATE TABLE statusKarticeStud (
	sifStatusKartice INTEGER NOT NULL,
	nazStatusKartice CHAR(100),
	PRIMARY KEY (sifStatusKartice)
);

CREATE TABLE upisGodineP (
	JMBAG CHAR(10) NOT NULL,
	matBrUstanove CHAR(10) NOT NULL,
	sifSkolskaGodinaP INTEGER NOT NULL,
	sifSmjerP INTEGER,
	sifIndUpisaGodineP INTEGER,
	sifStatusStudijaP INTEGER,
	sifTipPrijelazaP INTEGER,
	PRIMARY KEY (JMBAG, matBrUstanove, sifSkolskaGodinaP)
);
ALTER TABLE upisGodineP ADD CONSTRAINT fkUpisGodinePStud FOREIGN KEY (JMBAG) REFERENCES stud (JMBAG);
ALTER TABLE upisGodineP ADD CONSTRAINT fkUpisGodinePSkolskaGodinaP FOREIGN KEY (sifSkolskaGodinaP) REFERENCES skolskaGodinaP (sifSkolskaGodinaP);
ALTER TABLE upisGodineP ADD CONSTRAINT fkUpisGodinePSmjerP FOREIGN KEY (sifSmjerP) REFERENCES smjerP (sifSmjerP);
ALTER TABLE upisGodineP ADD CONSTRAINT fkUpisGodinePIndUpisaGodineP FOREIGN KEY (sifIndUpisaGodineP) REFERENCES indUpisaGodineP (sifIndUpisaGodineP);
ALTER TABLE upisGodineP ADD CONSTRAINT fkUpisGodinePStatusStudijaP FOREIGN KEY (sifStatusStudijaP) REFERENCES statusStudijaP (sifStatusStudijaP);
ALTER TABLE upisGodineP ADD CONSTRAINT fkUpisGodinePTipPrijelazaP FOREIGN KEY (sifTipPrijelazaP) REFERENCES tipPrijelazaP (sifTipPrijelazaP);

CREATE TABLE smjerK (
	sifVU INTEGER NOT NULL,
	sifSmjer SMALLINT NOT NULL,
	sifSmjerP INTEGER NOT NULL,
	PRIMARY KEY (sifVU, sifSmjer)
);
ALTER TABLE smjerK ADD CONSTRAINT fkSmjerKSmjer FOREIGN KEY (sifVU, sifSmjer) REFERENCES smjer (sifVU, sifSmjer);
ALTER TABLE smjerK ADD CONSTRAINT fkSmjerKSmjerP FOREIGN KEY (sifSmjerP) REFERENCES smjerP (sifSmjerP);

CREATE TABLE rjesPocElUstNast (
	sifVU INTEGER NOT NULL,
	JMBAG CHAR(10) NOT NULL,
	paralelniStudij CHAR(1) NOT NULL,
	rbrElUstNast SMALLINT NOT NULL,
	brojRjesenje CHAR(30),
	datumRjesenje DATE,
	PRIMARY KEY (sifVU, JMBAG, paralelniStudij)
);
ALTER TABLE rjesPocElUstNast ADD CONSTRAINT fkRjesPocElUstNastStudVU FOREIGN KEY (sifVU, JMBAG) REFERENCES studVU (sifVU, JMBAG);



-- ---- Ustanova, Završetak studija, Samo DEV: ekrani ----
-- Mjesto rada (u sustavu Studentske prehrane): šifra i naziv; ustrojstvena jedinica mjesta rada je
-- ona po kojoj lookup ekrana studenta bira mjesta rada njegova učilišta.
CREATE TABLE mjestoRada (
	sifMjestoRada INTEGER NOT NULL,
	nazMjestoRada CHAR(100),
	sifOrgJed INTEGER,
	PRIMARY KEY (sifMjestoRada)
);
ALTER TABLE mjestoRada ADD CONSTRAINT fkMjestoRadaOrgJed FOREIGN KEY (sifOrgJed) REFERENCES orgJed (sifOrgJed);

-- Slični predmeti (Samo DEV › Nastavni program): par predmeta.
CREATE TABLE slicanPred (
	sifPred INTEGER NOT NULL,
	sifSlicanPred INTEGER NOT NULL,
	PRIMARY KEY (sifPred, sifSlicanPred)
);
ALTER TABLE slicanPred ADD CONSTRAINT fkSlicanPredPred FOREIGN KEY (sifPred) REFERENCES pred (sifPred);
ALTER TABLE slicanPred ADD CONSTRAINT fkSlicanPredSlicanPred FOREIGN KEY (sifSlicanPred) REFERENCES pred (sifPred);

-- Školarina na visokom učilištu: zaglavlje (učilište, akademska godina, studij) i iznosi školarina
-- po temelju financiranja uz plaćanje; brisanjem zaglavlja brišu se i njegovi iznosi.
ALTER TABLE skolarinaVUGlava ADD CONSTRAINT fkSkolarinaVUGlavaSmjer FOREIGN KEY (sifVU, sifSmjer) REFERENCES smjer (sifVU, sifSmjer);
ALTER TABLE skolarinaVU ADD CONSTRAINT fkSkolarinaVUSkolarinaVUGlava FOREIGN KEY (sifVU, akGodina, sifSmjer)
	REFERENCES skolarinaVUGlava (sifVU, akGodina, sifSmjer) ON DELETE CASCADE;
ALTER TABLE skolarinaVU ADD CONSTRAINT fkSkolarinaVUTemeljFinStudij FOREIGN KEY (sifTemeljFin) REFERENCES temeljFinStudij (sifTemeljFin);

-- Predložak za školarine: zaglavlje (učilište, akademska godina) i brojevi rata na koje se
-- školarina te godine smije podijeliti (nudi ih upis godine); brisanjem zaglavlja brišu se i oni.
CREATE TABLE predlozakEvidSkolarinaGlava (
	sifVU INTEGER NOT NULL,
	akGodina SMALLINT NOT NULL,
	PRIMARY KEY (sifVU, akGodina)
);
ALTER TABLE predlozakEvidSkolarinaGlava ADD CONSTRAINT fkPredlozakEvidSkolarinaGlavaOrgJed FOREIGN KEY (sifVU) REFERENCES orgJed (sifOrgJed);
ALTER TABLE predlozakEvidSkolarina ADD CONSTRAINT fkPredlozakEvidSkolarinaGlava FOREIGN KEY (sifVU, akGodina)
	REFERENCES predlozakEvidSkolarinaGlava (sifVU, akGodina) ON DELETE CASCADE;


-- ---- Zajednički katalozi: ekrani ----
-- Registar prostornih jedinica Državne geodetske uprave (DGU): županija, grad/općina u županiji,
-- naselje u gradu/općini; šifra i naziv.
CREATE TABLE zupanijaDGU (
	sifZupanijaDGU INTEGER NOT NULL,
	nazZupanijaDGU CHAR(100),
	PRIMARY KEY (sifZupanijaDGU)
);

CREATE TABLE gradOpcinaDGU (
	sifGradOpcinaDGU INTEGER NOT NULL,
	nazGradOpcinaDGU CHAR(100),
	sifZupanijaDGU INTEGER NOT NULL,
	PRIMARY KEY (sifGradOpcinaDGU)
);
ALTER TABLE gradOpcinaDGU ADD CONSTRAINT fkGradOpcinaDGUZupanijaDGU FOREIGN KEY (sifZupanijaDGU)
	REFERENCES zupanijaDGU (sifZupanijaDGU);

CREATE TABLE naseljeDGU (
	sifNaseljeDGU INTEGER NOT NULL,
	nazNaseljeDGU CHAR(100),
	sifGradOpcinaDGU INTEGER NOT NULL,
	PRIMARY KEY (sifNaseljeDGU)
);
ALTER TABLE naseljeDGU ADD CONSTRAINT fkNaseljeDGUGradOpcinaDGU FOREIGN KEY (sifGradOpcinaDGU)
	REFERENCES gradOpcinaDGU (sifGradOpcinaDGU);
