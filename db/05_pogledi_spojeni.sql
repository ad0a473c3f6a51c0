-- Pogledi nad više tablica (samo za čitanje); učitavaju se nakon rutina koje koriste.
SET client_min_messages = warning;
-- Kandidati za raspored u grupe: upisani predmeti studenata s grupom za nastavu (ako je dodijeljena).
CREATE VIEW studGrupaZaNast2 AS
	SELECT s.oznGrupa, g.akGodina,
		izvodjacGrupaZaNastString(u.sifPred, u.rbrIzvedba, u.rbrKompIzvPred, g.akGodina, u.rbrElUstNastSlusa, o.oznVrNast, s.oznGrupa)::char(255) AS izvodjaci,
		u.oslPolaganja, o.oznVrNast, u.rbrElUstNastSlusa AS rbrElUstNast, u.rbrIzvedba, u.rbrKompIzvPred, u.sifPred, g.JMBAG,
		u.nacUpPred, st.opisStatUpPred, g.oznCentarVU, u.sifStatUpPred, g.sifVU, sm.kratSmjer::char(240) AS smjerovi
	FROM upisGodine g
	JOIN upPred u ON u.sifUpGod = g.sifUpGod
	JOIN optKompIzvPred o ON o.sifPred = u.sifPred AND o.rbrIzvedba = u.rbrIzvedba AND o.rbrKompIzvPred = u.rbrKompIzvPred
	LEFT JOIN studGrupaZaNast s ON s.JMBAG = g.JMBAG AND s.sifVU = g.sifVU AND s.sifPred = u.sifPred AND s.rbrIzvedba = u.rbrIzvedba
		AND s.rbrKompIzvPred = u.rbrKompIzvPred AND s.akGodina = g.akGodina AND s.rbrElUstNast = u.rbrElUstNastSlusa
		AND s.oznVrNast = o.oznVrNast
	LEFT JOIN statUpPred st ON st.sifStatUpPred = u.sifStatUpPred
	LEFT JOIN smjer sm ON sm.sifVU = u.sifVU AND sm.sifSmjer = u.sifSmjer;
-- Izmjena grupe studenta u popisu studenata po grupama.
CREATE TRIGGER studGrupaZaNast2Izmjena INSTEAD OF UPDATE ON studGrupaZaNast2 FOR EACH ROW EXECUTE FUNCTION studGrupaZaNast2Izmjena();

-- Datumi ispita ustanove s oznakom evidencije pismenog (P) ili usmenog (U) dijela.
CREATE VIEW evidPIspitGlava AS
	SELECT DISTINCT sifVU, datumRok, CASE WHEN vrstaIspita = 'P' THEN 'P' ELSE 'U' END::char(1) AS evidPismUsm
	FROM ispitGrupa WHERE vrstaIspita IN ('P', 'U');

-- Glave raspoređivanja studenata po grupama: grupe za nastavu predmeta u semestru; semestar je 1 za neparni
-- (zimski), 2 za parni (ljetni) redni broj semestra.
CREATE VIEW rasporedStudGrupaGlava AS
	SELECT g.akGodina, g.oznGrupa, g.oznVrNast, g.rbrElUstNast, g.rbrIzvedba, g.rbrKompIzvPred, g.sifPred, g.sifVU,
		(2 - g.rbrElUstNast % 2)::smallint AS semestar
	FROM grupaZaNastPred g;

-- Studenti kojima je (kreirani) elektronički identitet istekao prije više od 90 dana, a nisu upisani u tekuću
-- akademsku godinu.
CREATE VIEW studIstekliEIBezUpisaUTekucuAkGod AS
	SELECT v.JMBAG, v.sifVU FROM studVU v
	WHERE v.virtualIDstatus = 'K' AND EXISTS (SELECT 1 FROM AAIPovezanost p WHERE p.AAIkorisnickaOznaka = v.AAIkorisnickaOznaka AND p.sifVU = v.sifVU
			AND p.datIstekaTemPov < current_date - 90)
		AND NOT EXISTS (SELECT 1 FROM upisGodine g WHERE g.JMBAG = v.JMBAG AND g.sifVU = v.sifVU AND g.akGodina = getAktAkGodina());

-- Student na visokom učilištu (zaglavlje naknadnog evidentiranja i priznavanja ispita).
CREATE VIEW naknEvidGlava AS
	SELECT v.JMBAG, v.sifVU, v.mbrStudStari, v.datIspis, v.eMailStud, v.emailAktivan, s.imeStud, s.prezStud
	FROM studVU v JOIN stud s ON s.JMBAG = v.JMBAG;

CREATE VIEW naknEvidGlavaZaZav AS SELECT * FROM naknEvidGlava;

-- Izvješća o participaciji u troškovima studija: ustanove i godine s upisima, te skupine studenata.
CREATE VIEW izvjestajPPUGlava AS
	SELECT DISTINCT sifVU, akGodina FROM upisGodine;

-- Prva godina, prvi upis, bez ranijeg studija.
CREATE VIEW izvjestajPPUBrucosi AS
	SELECT g.sifVU, g.akGodina, s.OIB, g.JMBAG, s.imeStud, s.prezStud, sm.sifStudProg AS sifSmjerUpisnik
	FROM upisGodine g JOIN stud s ON s.JMBAG = g.JMBAG
	LEFT JOIN upGodSmjer u ON u.sifUpGod = g.sifUpGod LEFT JOIN smjer sm ON sm.sifVU = u.sifVU AND sm.sifSmjer = u.sifSmjer
	WHERE g.nastGodina = 1 AND g.sifIndUpis = 1 AND g.sifPrethUpGod IS NULL
		AND NOT EXISTS (SELECT 1 FROM upisGodine x WHERE x.JMBAG = g.JMBAG AND x.akGodina < g.akGodina)
		AND NOT EXISTS (SELECT 1 FROM studStudijVUPPU p WHERE p.JMBAG = g.JMBAG AND p.akGodinaUpisStudijPPU < g.akGodina);

-- Prva godina, ranije studirao bez završetka, stariji od 25 godina ili srednju školu završio prije više od 5 godina.
CREATE VIEW izvjestajPPUPrvaGodinaStariji AS
	SELECT g.sifVU, g.akGodina, s.OIB, g.JMBAG, s.imeStud, s.prezStud, sm.sifStudProg AS sifSmjerUpisnik
	FROM upisGodine g JOIN stud s ON s.JMBAG = g.JMBAG
	LEFT JOIN upGodSmjer u ON u.sifUpGod = g.sifUpGod LEFT JOIN smjer sm ON sm.sifVU = u.sifVU AND sm.sifSmjer = u.sifSmjer
	WHERE g.nastGodina = 1
		AND EXISTS (SELECT 1 FROM studStudijVUPPU p WHERE p.JMBAG = g.JMBAG AND p.akGodinaUpisStudijPPU < g.akGodina)
		AND (s.datRodj < getDatPocAkGodina(g.akGodina) - interval '25 years' OR s.godZavSkola < g.akGodina - 5);

-- Viša godina: ECTS bodovi u prethodnoj akademskoj godini (55 za sve, 30 za studente s invaliditetom).
CREATE VIEW izvjestajPPUVisaGodina55 AS
	SELECT g.sifVU, g.akGodina, s.OIB, g.JMBAG, s.imeStud, s.prezStud,
		coalesce((SELECT min(p.akGodinaUpisStudijPPU) FROM studStudijVUPPU p WHERE p.JMBAG = g.JMBAG AND p.sifVU = g.sifVU), g.akGodina)::smallint
			AS akGodinaUpisStudijPPU,
		osvojioECTSUkupno(g.sifVU, g.JMBAG, g.paralelniStudij)::numeric(4,1) AS osvojioECTSUkupno,
		osvojioECTSUAkGodina(g.sifVU, g.JMBAG, g.paralelniStudij, g.akGodina - 1)::numeric(4,1) AS osvojioECTSuPAG,
		(SELECT count(*) FROM prekid k WHERE k.JMBAG = g.JMBAG AND k.sifVU = g.sifVU)::numeric(3,1) AS brojGodinaMirovanja,
		sm.sifStudProg AS sifSmjerUpisnik
	FROM upisGodine g JOIN stud s ON s.JMBAG = g.JMBAG
	LEFT JOIN upGodSmjer u ON u.sifUpGod = g.sifUpGod LEFT JOIN smjer sm ON sm.sifVU = u.sifVU AND sm.sifSmjer = u.sifSmjer
	WHERE g.nastGodina > 1 AND osvojioECTSUAkGodina(g.sifVU, g.JMBAG, g.paralelniStudij, g.akGodina - 1) >= 55;

CREATE VIEW izvjestajPPUVisaGodinaInv30 AS
	SELECT g.sifVU, g.akGodina, s.OIB, g.JMBAG, s.imeStud, s.prezStud,
		coalesce((SELECT min(p.akGodinaUpisStudijPPU) FROM studStudijVUPPU p WHERE p.JMBAG = g.JMBAG AND p.sifVU = g.sifVU), g.akGodina)::smallint
			AS akGodinaUpisStudijPPU,
		osvojioECTSUkupno(g.sifVU, g.JMBAG, g.paralelniStudij)::numeric(4,1) AS osvojioECTSUkupno,
		osvojioECTSUAkGodina(g.sifVU, g.JMBAG, g.paralelniStudij, g.akGodina - 1)::numeric(4,1) AS osvojioECTSuPAG,
		(SELECT count(*) FROM prekid k WHERE k.JMBAG = g.JMBAG AND k.sifVU = g.sifVU)::numeric(3,1) AS brojGodinaMirovanja,
		sm.sifStudProg AS sifSmjerUpisnik
	FROM upisGodine g JOIN stud s ON s.JMBAG = g.JMBAG
	LEFT JOIN upGodSmjer u ON u.sifUpGod = g.sifUpGod LEFT JOIN smjer sm ON sm.sifVU = u.sifVU AND sm.sifSmjer = u.sifSmjer
	WHERE g.nastGodina > 1 AND osvojioECTSUAkGodina(g.sifVU, g.JMBAG, g.paralelniStudij, g.akGodina - 1) >= 30
		AND EXISTS (SELECT 1 FROM izracunPartStudAkGodPPU i WHERE i.JMBAG = g.JMBAG AND i.sifVU = g.sifVU AND i.koristiInvaliditet = 'D');

-- Student poslijediplomskog studija na visokom učilištu: student na VU (studVU) s načinom studiranja
-- (studVUPDS). Upis u pogled upisuje studenta na VU (studVUPDS i studPDS dodaje insertStudPDSStudVUPDS),
-- izmjena mijenja studVU (način studiranja forma mijenja izravno u studVUPDS), brisanje briše
-- studenta s VU zajedno s njegovim studijima (_7studVUDelLocalCopy).
CREATE VIEW studentVUPDS AS
	SELECT v.sifVU, v.JMBAG, v.AAIkorisnickaOznaka, v.AAIuid, v.datIspis, p.nacinStudiranja, v.emailNaVU,
		v.virtualIDstatus, v.brKopIndex, v.datPodDok, v.datUpis, v.eMailStud, v.emailAktivan, v.komentar,
		v.mbrStudStari, v.oznDijaspora, v.oznDrzava, v.postOzn, v.potpunoUISVU, v.rbrMatKnj, v.sifRazlPrestPrava,
		v.subvencioniranNaDrugomVU, v.ulicaBr
	FROM studVU v JOIN studVUPDS p ON p.JMBAG = v.JMBAG AND p.sifVU = v.sifVU;

CREATE FUNCTION studentVUPDSPisanje() RETURNS trigger LANGUAGE plpgsql AS $$
BEGIN
	IF TG_OP = 'INSERT' THEN
		INSERT INTO studVU (sifVU, JMBAG, AAIkorisnickaOznaka, AAIuid, datIspis, emailNaVU, virtualIDstatus, brKopIndex,
			datPodDok, datUpis, eMailStud, emailAktivan, komentar, mbrStudStari, oznDijaspora, oznDrzava, postOzn,
			potpunoUISVU, rbrMatKnj, sifRazlPrestPrava, subvencioniranNaDrugomVU, ulicaBr)
		VALUES (NEW.sifVU, NEW.JMBAG, NEW.AAIkorisnickaOznaka, NEW.AAIuid, NEW.datIspis, NEW.emailNaVU, NEW.virtualIDstatus,
			NEW.brKopIndex, NEW.datPodDok, NEW.datUpis, NEW.eMailStud, NEW.emailAktivan, NEW.komentar, NEW.mbrStudStari,
			NEW.oznDijaspora, NEW.oznDrzava, NEW.postOzn, NEW.potpunoUISVU, NEW.rbrMatKnj, NEW.sifRazlPrestPrava,
			NEW.subvencioniranNaDrugomVU, NEW.ulicaBr);
		RETURN NEW;
	ELSIF TG_OP = 'UPDATE' THEN
		UPDATE studVU SET sifVU = NEW.sifVU, JMBAG = NEW.JMBAG, AAIkorisnickaOznaka = NEW.AAIkorisnickaOznaka,
			AAIuid = NEW.AAIuid, datIspis = NEW.datIspis, emailNaVU = NEW.emailNaVU, virtualIDstatus = NEW.virtualIDstatus,
			brKopIndex = NEW.brKopIndex, datPodDok = NEW.datPodDok, datUpis = NEW.datUpis, eMailStud = NEW.eMailStud,
			emailAktivan = NEW.emailAktivan, komentar = NEW.komentar, mbrStudStari = NEW.mbrStudStari,
			oznDijaspora = NEW.oznDijaspora, oznDrzava = NEW.oznDrzava, postOzn = NEW.postOzn,
			potpunoUISVU = NEW.potpunoUISVU, rbrMatKnj = NEW.rbrMatKnj, sifRazlPrestPrava = NEW.sifRazlPrestPrava,
			subvencioniranNaDrugomVU = NEW.subvencioniranNaDrugomVU, ulicaBr = NEW.ulicaBr
		WHERE JMBAG = OLD.JMBAG AND sifVU = OLD.sifVU;
		RETURN NEW;
	END IF;
	PERFORM _7studVUDelLocalCopy(OLD.JMBAG, OLD.sifVU);
	RETURN OLD;
END $$;

CREATE TRIGGER studentVUPDSPisanje INSTEAD OF INSERT OR UPDATE OR DELETE ON studentVUPDS
	FOR EACH ROW EXECUTE FUNCTION studentVUPDSPisanje();

-- Studij studenta poslijediplomskog studija na VU: studij (studStudijVU) s podacima o doktoratu izvan
-- doktorskog studija (studStudijVUPDS), uz element strukture i ak./nast. godinu zadnjeg upisa, saldo
-- školarine i prosjeke ocjena studija. Izmjena kroz pogled mijenja studStudijVU i studStudijVUPDS.
CREATE VIEW studentStudijVUPDS AS
	SELECT s.JMBAG, p.izvanStudija, s.paralelniStudij, s.sifVU, s.akGodUpisStudNaVrStudij, s.datPravaDo,
		s.ispravaTemeljZaUpis, s.koristiPosStat,
		(SELECT sm.nazSmjer FROM upisGodine g JOIN upGodSmjer u ON u.sifUpGod = g.sifUpGod
			JOIN smjer sm ON sm.sifVU = u.sifVU AND sm.sifSmjer = u.sifSmjer
			WHERE g.JMBAG = s.JMBAG AND g.sifVU = s.sifVU AND g.paralelniStudij = s.paralelniStudij
			ORDER BY g.akGodina DESC, g.nastGodina DESC, u.sifSmjer LIMIT 1)::char(240) AS nazSmjer,
		s.oznGlavniStudij, s.oznTipIndeks,
		(SELECT o.prosjek FROM prosjekOcjenaStudij(s.JMBAG, s.sifVU, s.paralelniStudij) o)::decimal(8,2) AS prosjekOcjenaZaStudij,
		s.razlogPrestanakPrava, p.rbrElUstNastPoc, p.rjesenjeIzdanoTemeljem,
		saldoStudenta(s.sifVU, s.JMBAG, NULL, NULL, s.paralelniStudij)::decimal(8,2) AS saldoUkStudStudij,
		s.serijskiBrojIndeksa, s.sifPosStat,
		(SELECT o.tezinskiProsjek FROM prosjekOcjenaStudij(s.JMBAG, s.sifVU, s.paralelniStudij) o)::decimal(8,2)
			AS tezinskiProsjekOcjenaZaStudij,
		(SELECT z.akGodina FROM getPodZavStudStudijVU(s.JMBAG, s.sifVU, s.paralelniStudij) z)::char(40) AS zadnjaAkGodina,
		(SELECT z.nastGodina FROM getPodZavStudStudijVU(s.JMBAG, s.sifVU, s.paralelniStudij) z)::char(40) AS zadnjaNastGodina
	FROM studStudijVU s JOIN studStudijVUPDS p ON p.JMBAG = s.JMBAG AND p.sifVU = s.sifVU
		AND p.paralelniStudij = s.paralelniStudij;

CREATE FUNCTION studentStudijVUPDSPisanje() RETURNS trigger LANGUAGE plpgsql AS $$
BEGIN
	UPDATE studStudijVU SET akGodUpisStudNaVrStudij = NEW.akGodUpisStudNaVrStudij, datPravaDo = NEW.datPravaDo,
		ispravaTemeljZaUpis = NEW.ispravaTemeljZaUpis, koristiPosStat = NEW.koristiPosStat,
		oznGlavniStudij = NEW.oznGlavniStudij, oznTipIndeks = NEW.oznTipIndeks,
		razlogPrestanakPrava = NEW.razlogPrestanakPrava, serijskiBrojIndeksa = NEW.serijskiBrojIndeksa,
		sifPosStat = NEW.sifPosStat
	WHERE JMBAG = OLD.JMBAG AND sifVU = OLD.sifVU AND paralelniStudij = OLD.paralelniStudij;
	UPDATE studStudijVUPDS SET izvanStudija = NEW.izvanStudija, rbrElUstNastPoc = NEW.rbrElUstNastPoc,
		rjesenjeIzdanoTemeljem = NEW.rjesenjeIzdanoTemeljem
	WHERE JMBAG = OLD.JMBAG AND sifVU = OLD.sifVU AND paralelniStudij = OLD.paralelniStudij;
	RETURN NEW;
END $$;

CREATE TRIGGER studentStudijVUPDSPisanje INSTEAD OF UPDATE ON studentStudijVUPDS
	FOR EACH ROW EXECUTE FUNCTION studentStudijVUPDSPisanje();

-- Matični podaci studenta poslijediplomskog studija: student (stud) s podacima poslijediplomskog studija
-- (studPDS, ako ih ima). Upis, izmjena i brisanje kroz pogled pišu u stud; podatke poslijediplomskog
-- studija forma piše izravno u uStudPDS, a redak studPDS briše prije studenta.
CREATE VIEW studentPDS AS
	SELECT s.JMBAG, s.JMBG, s.OIB, s.sifVU, s.spol, s.datRodj, p.opisKvalifikacije::char(240) AS opisKvalifikacije,
		p.sifStudProgUpisnikZavrsio, s.imeStud, s.prezStud, p.MBZ, s.datPravaDo, s.datPravaOd, s.sifNivoaPrava,
		s.oznDrzavaRodj, s.postOznRodj, s.datPravaDoUmjetni, s.datPravaOdUmjetni, NULL::date AS datumAzuriranja,
		s.djevPrezime, s.godZavSkola, s.imeMajka, s.imeOtac, NULL::char(40) AS potpis, s.sifNarod, s.sifOpcinaRodj,
		s.sifProgIzobrazbe, s.sifSkola, s.sifStrukaZavSkola, s.sifStud, NULL::char(40) AS slika, s.slobodanStud
	FROM stud s LEFT JOIN studPDS p ON p.JMBAG = s.JMBAG;

CREATE FUNCTION studentPDSPisanje() RETURNS trigger LANGUAGE plpgsql AS $$
BEGIN
	IF TG_OP = 'INSERT' THEN
		INSERT INTO stud (JMBAG, sifVU, datPravaDo, datPravaOd, imeStud, prezStud, sifNivoaPrava, sifStud, slobodanStud,
			JMBG, datRodj, djevPrezime, godZavSkola, imeMajka, imeOtac, oznDrzavaRodj, postOznRodj, sifNarod,
			sifOpcinaRodj, sifProgIzobrazbe, sifSkola, sifStrukaZavSkola, spol, OIB, datPravaDoUmjetni, datPravaOdUmjetni)
		VALUES (NEW.JMBAG, NEW.sifVU, NEW.datPravaDo, NEW.datPravaOd, NEW.imeStud, NEW.prezStud, NEW.sifNivoaPrava,
			NEW.sifStud, NEW.slobodanStud, NEW.JMBG, NEW.datRodj, NEW.djevPrezime, NEW.godZavSkola, NEW.imeMajka,
			NEW.imeOtac, NEW.oznDrzavaRodj, NEW.postOznRodj, NEW.sifNarod, NEW.sifOpcinaRodj, NEW.sifProgIzobrazbe,
			NEW.sifSkola, NEW.sifStrukaZavSkola, NEW.spol, NEW.OIB, NEW.datPravaDoUmjetni, NEW.datPravaOdUmjetni);
		RETURN NEW;
	ELSIF TG_OP = 'UPDATE' THEN
		UPDATE stud SET JMBAG = NEW.JMBAG, sifVU = NEW.sifVU, datPravaDo = NEW.datPravaDo, datPravaOd = NEW.datPravaOd,
			imeStud = NEW.imeStud, prezStud = NEW.prezStud, sifNivoaPrava = NEW.sifNivoaPrava, sifStud = NEW.sifStud,
			slobodanStud = NEW.slobodanStud, JMBG = NEW.JMBG, datRodj = NEW.datRodj, djevPrezime = NEW.djevPrezime,
			godZavSkola = NEW.godZavSkola, imeMajka = NEW.imeMajka, imeOtac = NEW.imeOtac,
			oznDrzavaRodj = NEW.oznDrzavaRodj, postOznRodj = NEW.postOznRodj, sifNarod = NEW.sifNarod,
			sifOpcinaRodj = NEW.sifOpcinaRodj, sifProgIzobrazbe = NEW.sifProgIzobrazbe, sifSkola = NEW.sifSkola,
			sifStrukaZavSkola = NEW.sifStrukaZavSkola, spol = NEW.spol, OIB = NEW.OIB,
			datPravaDoUmjetni = NEW.datPravaDoUmjetni, datPravaOdUmjetni = NEW.datPravaOdUmjetni
		WHERE JMBAG = OLD.JMBAG;
		RETURN NEW;
	END IF;
	DELETE FROM stud WHERE JMBAG = OLD.JMBAG;
	RETURN OLD;
END $$;

CREATE TRIGGER studentPDSPisanje INSTEAD OF INSERT OR UPDATE OR DELETE ON studentPDS
	FOR EACH ROW EXECUTE FUNCTION studentPDSPisanje();

-- Naziv na zadanom jeziku (u nominativu gdje jezična tablica ima padeže) drži jezična tablica (prvi argument okidača)
-- jednak nazivu (drugi argument) iz glavne tablice, za ključ iz ostalih argumenata (kao u podacima). Lista padeža ekrana
-- Ustrojstvena jedinica taj redak ne prikazuje ni ne briše, a pregled i publiciranje strukture čitaju nazive iz
-- nazOrgJed; ekrani Način izvođenja studija, Tip elementa strukture studija, Vrsta studija i Vrsta nagrade studenta na
-- visokom učilištu prikazuju i pišu naziv iz jezične tablice, a njihove liste mijenjaju naziv u glavnoj tablici.
CREATE FUNCTION nazivZadaniJezik() RETURNS trigger LANGUAGE plpgsql AS $$
DECLARE
	a text[] := (SELECT array_agg(lower(x)) FROM unnest(TG_ARGV) x);
	kljuc text := (SELECT string_agg(format('%I', k), ', ') FROM unnest(a[3:]) k);
	padez boolean := EXISTS (SELECT 1 FROM pg_attribute WHERE attrelid = a[1]::regclass AND attname = 'oznpadez');
BEGIN
	EXECUTE format('INSERT INTO %1$I (%2$s, oznJezik%3$s, %4$I) SELECT %2$s, $2%5$s, %4$I FROM (SELECT ($1).*) r'
		|| ' ON CONFLICT (%2$s, oznJezik%3$s) DO UPDATE SET %4$I = excluded.%4$I', a[1], kljuc,
		CASE WHEN padez THEN ', oznPadez' END, a[2], CASE WHEN padez THEN ', $3' END) USING NEW, getDefaultJezik(), 'no';
	RETURN NULL;
END $$;

CREATE TRIGGER orgJedNazivZadaniJezik AFTER INSERT OR UPDATE OF nazOrgJed ON orgJed
	FOR EACH ROW EXECUTE FUNCTION nazivZadaniJezik('nazOrgJed', 'nazOrgJed', 'sifOrgJed');
CREATE TRIGGER nacIzvStudijNazivZadaniJezik AFTER INSERT OR UPDATE OF nazNacIzvStudij ON nacIzvStudij
	FOR EACH ROW EXECUTE FUNCTION nazivZadaniJezik('nazNacIzvStudij', 'nazNacIzvStudij', 'oznNacIzvStudij');
CREATE TRIGGER tipSmjerNazivZadaniJezik AFTER INSERT OR UPDATE OF nazTipSmjer ON tipSmjer
	FOR EACH ROW EXECUTE FUNCTION nazivZadaniJezik('nazTipSmjer', 'nazTipSmjer', 'sifTipSmjer');
CREATE TRIGGER vrStudijNazivZadaniJezik AFTER INSERT OR UPDATE OF nazVrStudij ON vrStudij
	FOR EACH ROW EXECUTE FUNCTION nazivZadaniJezik('nazVrStudij', 'nazVrStudij', 'oznVrStudij');
CREATE TRIGGER vrNagradaVUNazivZadaniJezik AFTER INSERT OR UPDATE OF opisVrNagrada ON vrNagradaVU
	FOR EACH ROW EXECUTE FUNCTION nazivZadaniJezik('nazVrNagradaVU', 'opisVrNagrada', 'sifVU', 'sifVrNagrada');

-- Evidencija školarine: glava (_evidSkolarinaGlava) sa zbrojevima evidencije koji se računaju pri čitanju kao u
-- osvježavanju glave nakon izmjene transakcije: dugovanje i potraživanje za prikazane godine i studij, ukupni saldo
-- i saldo na današnji dan ((U+P) - (Z+O)), školarine iz Školarina na VU za smjer, godinu i temelj financiranja
-- upisnog lista te promjena školarine po rješenjima. Upis u pogled upisuje glavu, brisanje je briše.
CREATE VIEW evidSkolarinaGlava AS
	SELECT g.JMBAG, g.akGodina, g.sifVU, g.nastGodina, g.paralelniStudij,
		dugovanjeGodStudij(g.sifVU, g.JMBAG, g.akGodina, g.nastGodina, g.paralelniStudij)::char(40) AS dugovanjeGodStudij,
		potrazivanjeGodStudij(g.sifVU, g.JMBAG, g.akGodina, g.nastGodina, g.paralelniStudij)::char(40) AS potrazivanjeGodStudij,
		saldoStudenta(g.sifVU, g.JMBAG, g.akGodina, g.nastGodina, g.paralelniStudij)::decimal(8,2) AS saldo,
		saldoStudentaNaDan(g.sifVU, g.JMBAG, g.akGodina, g.nastGodina, g.paralelniStudij, current_date)::decimal(8,2) AS saldoNaDan,
		(SELECT coalesce(sum(s.iznosSkolarina), 0) FROM upisGodine u JOIN upGodSmjer us ON us.sifUpGod = u.sifUpGod
			JOIN skolarinaVU s ON s.sifVU = u.sifVU AND s.sifSmjer = us.sifSmjer AND s.akGodina = u.akGodina
				AND s.sifTemeljFin = u.sifTemeljFin
			WHERE u.sifUpGod = g.sifUpGod)::decimal(8,2) AS iznosSkolarinaVU,
		(SELECT coalesce(sum(r.iznosPromjena), 0)::numeric(12,2) FROM rjesPromSkolarina r WHERE r.sifVU = g.sifVU
			AND r.JMBAG = g.JMBAG AND r.akGodina = g.akGodina AND r.nastGodina = g.nastGodina
			AND r.paralelniStudij = g.paralelniStudij)::char(40) AS promjenaSkolarinaRjesGodStudij,
		g.sifUpGod
	FROM _evidSkolarinaGlava g;

CREATE FUNCTION evidSkolarinaGlavaUpis() RETURNS trigger LANGUAGE plpgsql AS $$
BEGIN
	INSERT INTO _evidSkolarinaGlava (JMBAG, akGodina, sifVU, nastGodina, paralelniStudij, sifUpGod)
		VALUES (NEW.JMBAG, NEW.akGodina, NEW.sifVU, NEW.nastGodina, NEW.paralelniStudij, NEW.sifUpGod);
	RETURN NEW;
END $$;

CREATE TRIGGER evidSkolarinaGlavaUpis INSTEAD OF INSERT ON evidSkolarinaGlava
	FOR EACH ROW EXECUTE FUNCTION evidSkolarinaGlavaUpis();
