-- Rutine (PL/pgSQL). Pozivatelj ih zove s EXECUTE PROCEDURE p(...), što se izvodi kao SELECT * FROM p(...);
-- RAISE EXCEPTION 'tekst' pozivatelj vidi kao pogrešku -746 s tim tekstom.
SET client_min_messages = warning;
SET check_function_bodies = off;

-- Prijavljeni korisnik (Informix USER): postavlja ga setAuthorizationAndRole, inače korisnik baze.
CREATE FUNCTION isvu_user() RETURNS text LANGUAGE sql STABLE AS $$
	SELECT coalesce(nullif(current_setting('isvu.korisnik', true), ''), current_user::text)
$$;

-- Rola prijavljenog korisnika (Informix CURRENT_ROLE): postavlja je setAuthorizationAndRole, bez role NULL.
CREATE FUNCTION isvu_role() RETURNS text LANGUAGE sql STABLE AS $$
	SELECT nullif(current_setting('isvu.rola', true), '')
$$;

-- Jednoretčana tablica za upite "... FROM systables WHERE tabid = 1".
CREATE VIEW systables AS SELECT 1::integer AS tabid, 'systables'::varchar(128) AS tabname;

CREATE FUNCTION _raiseLongExcept(poruka text) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	RAISE EXCEPTION '%', poruka;
END $$;

-- Prijava korisnika u sesiju: login je korisničko ime baze (login_name) ili AAI oznaka korisnika.
CREATE FUNCTION setAuthorizationAndRole(login text) RETURNS void LANGUAGE plpgsql AS $$
DECLARE
	k _sysuser%ROWTYPE;
BEGIN
	SELECT * INTO k FROM _sysuser
		WHERE login_name = trim(login) OR AAIkorisnickaOznaka = trim(login)
		ORDER BY (login_name = trim(login)) DESC LIMIT 1;
	IF NOT FOUND THEN
		RAISE EXCEPTION 'Korisnik % nije ovlašten za rad s bazom podataka.', trim(login);
	END IF;
	IF NOT EXISTS (SELECT 1 FROM rtOrgJed r WHERE r.login_name = k.login_name
			AND (r.datumLoginOd IS NULL OR r.datumLoginOd <= current_date)
			AND (r.datumLoginDo IS NULL OR r.datumLoginDo >= current_date)) THEN
		RAISE EXCEPTION 'Korisnik % nema dozvolu za rad ni na jednoj ustanovi.', trim(k.login_name);
	END IF;
	PERFORM set_config('isvu.korisnik', trim(k.login_name), false);
	PERFORM set_config('isvu.rola', coalesce(trim(k.rola), ''), false);
END $$;

-- Oznaka rada u aplikaciji za poslijediplomske studije (D/N) za ovu sesiju.
CREATE FUNCTION setOznPds(oznPds text) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	IF oznPds IS NULL OR oznPds NOT IN ('D', 'N') THEN
		RAISE EXCEPTION 'Neispravna oznaka PDS: %', oznPds;
	END IF;
	IF oznPds = 'D' AND NOT EXISTS (SELECT 1 FROM rtOrgJed r WHERE r.login_name = isvu_user()
			AND (r.datumLoginOd IS NULL OR r.datumLoginOd <= current_date)
			AND (r.datumLoginDo IS NULL OR r.datumLoginDo >= current_date)) THEN
		RAISE EXCEPTION 'Korisnik % nema dozvolu za rad s aplikacijom.', isvu_user();
	END IF;
	PERFORM set_config('isvu.oznPds', oznPds, false);
END $$;

CREATE FUNCTION getOznPds() RETURNS char(1) LANGUAGE sql STABLE AS $$
	SELECT coalesce(nullif(current_setting('isvu.oznPds', true), ''), 'N')::char(1)
$$;

CREATE FUNCTION isSuperUser(x integer) RETURNS smallint LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN EXISTS (SELECT 1 FROM _sysuser WHERE login_name = isvu_user() AND superUser = 'D')
		THEN 1 ELSE 0 END::smallint
$$;

-- Rola za skup grupa funkcija: rola najniže zadane grupe.
CREATE FUNCTION getRolaZaGrupe(g1 integer DEFAULT NULL, g2 integer DEFAULT NULL, g3 integer DEFAULT NULL,
	g4 integer DEFAULT NULL, g5 integer DEFAULT NULL, g6 integer DEFAULT NULL, g7 integer DEFAULT NULL,
	g8 integer DEFAULT NULL, g9 integer DEFAULT NULL, g10 integer DEFAULT NULL, g11 integer DEFAULT NULL,
	g12 integer DEFAULT NULL, g13 integer DEFAULT NULL, g14 integer DEFAULT NULL, g15 integer DEFAULT NULL,
	g16 integer DEFAULT NULL) RETURNS char(32) LANGUAGE sql IMMUTABLE AS $$
	SELECT CASE WHEN least(g1, g2, g3, g4, g5, g6, g7, g8, g9, g10, g11, g12, g13, g14, g15, g16) IS NULL
		THEN NULL ELSE '_role' || least(g1, g2, g3, g4, g5, g6, g7, g8, g9, g10, g11, g12, g13, g14, g15, g16) END::char(32)
$$;

-- Rola korisnika bez ijedne funkcije: samo spajanje.
CREATE FUNCTION getRolaBezGrupe() RETURNS char(32) LANGUAGE sql IMMUTABLE AS $$
	SELECT '_role0'::char(32)
$$;

CREATE FUNCTION srediDozvoleZaKorisnika(rola text, login text) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	UPDATE _sysuser SET rola = trim(srediDozvoleZaKorisnika.rola) WHERE login_name = trim(login);
	IF NOT FOUND THEN
		RAISE EXCEPTION 'Korisnik % ne postoji.', trim(login);
	END IF;
END $$;

CREATE FUNCTION srediPrivSynZaKorisnika(rola text, login text) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	IF NOT EXISTS (SELECT 1 FROM _sysuser WHERE login_name = trim(login)) THEN
		RAISE EXCEPTION 'Korisnik % ne postoji.', trim(login);
	END IF;
	IF trim(login) = isvu_user() THEN
		PERFORM set_config('isvu.rola', trim(rola), false);
	END IF;
END $$;

CREATE FUNCTION _getproperty(naziv text) RETURNS varchar(255) LANGUAGE sql STABLE AS $$
	SELECT coalesce((SELECT trim(vrijednost) FROM _property WHERE nazProperty = naziv), '')::varchar(255)
$$;

-- Označava novosti aplikacije pročitanima za prijavljenog korisnika.
CREATE FUNCTION azurNovostAppLoginCitanje(aplikacija text) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	INSERT INTO _novostAppLoginCitanje (appName, login_name, datVrijemeCitanje)
		VALUES (aplikacija, isvu_user(), localtimestamp(0))
		ON CONFLICT (appName, login_name) DO UPDATE SET datVrijemeCitanje = EXCLUDED.datVrijemeCitanje;
END $$;

-- Broj novosti aplikacije objavljenih nakon zadnjeg čitanja prijavljenog korisnika.
CREATE FUNCTION brojNeprocitanihNovosti(aplikacija text) RETURNS integer LANGUAGE sql STABLE AS $$
	SELECT count(*)::integer FROM _novost n, _novostApplication a
		WHERE n.rbrNovost = a.rbrNovost AND a.appName = aplikacija
		AND n.samostalno = 'D' AND n.vrstaNovost <> 'V'
		AND n.datVrijemeNovost > coalesce((SELECT c.datVrijemeCitanje FROM _novostAppLoginCitanje c
			WHERE c.appName = aplikacija AND c.login_name = isvu_user()), '-infinity'::timestamp)
$$;

-- Jezik ispisa: postavljeni za sesiju, inače zadani jezik.
CREATE FUNCTION getDefaultJezik() RETURNS char(2) LANGUAGE sql STABLE AS $$
	SELECT coalesce(nullif(current_setting('isvu.jezik', true), ''),
		(SELECT oznJezik FROM jezik WHERE defJezik = 'D' ORDER BY rbr LIMIT 1), 'hr')::char(2)
$$;

CREATE FUNCTION setDefaultJezik(ozn text) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	IF NOT EXISTS (SELECT 1 FROM jezik WHERE oznJezik = ozn) THEN
		RAISE EXCEPTION 'Jezik % ne postoji.', ozn;
	END IF;
	PERFORM set_config('isvu.jezik', ozn, false);
END $$;

CREATE FUNCTION setDefaultJezikDefault() RETURNS void LANGUAGE sql AS $$
	SELECT set_config('isvu.jezik', '', false);
$$;

-- Masovni unos upisanih predmeta (0/1) za sesiju.
CREATE FUNCTION setMasovniUnos(x integer) RETURNS void LANGUAGE sql AS $$
	SELECT set_config('isvu.masovniUnos', x::text, false);
$$;

CREATE FUNCTION getMasovniUnos() RETURNS smallint LANGUAGE sql STABLE AS $$
	SELECT coalesce(nullif(current_setting('isvu.masovniUnos', true), ''), '0')::smallint
$$;

-- Akademska godina traje od 1. listopada do 30. rujna; tekuća počinje 92 dana prije kraja kalendarske godine.
CREATE FUNCTION getAktAkGodina(dan date DEFAULT current_date) RETURNS smallint LANGUAGE sql STABLE AS $$
	SELECT (extract(year FROM dan + 92) - 1)::smallint
$$;

CREATE FUNCTION aktAkGodina() RETURNS smallint LANGUAGE sql STABLE AS $$
	SELECT getAktAkGodina()
$$;

CREATE FUNCTION getDatPocAkGodina(akGodina integer) RETURNS date LANGUAGE sql IMMUTABLE AS $$
	SELECT make_date(akGodina, 10, 1)
$$;

CREATE FUNCTION getDatKrajAkGodina(akGodina integer) RETURNS date LANGUAGE sql IMMUTABLE AS $$
	SELECT make_date(akGodina + 1, 9, 30)
$$;

-- 1 ako su oba datuma unutar akademske godine, inače 0.
CREATE FUNCTION chkDatumiAkGodina(akGodina integer, datumOd date, datumDo date) RETURNS smallint LANGUAGE sql IMMUTABLE AS $$
	SELECT CASE WHEN datumOd >= getDatPocAkGodina(akGodina) AND coalesce(datumDo, datumOd) <= getDatKrajAkGodina(akGodina)
		AND (datumDo IS NULL OR datumDo >= datumOd) THEN 1 ELSE 0 END::smallint
$$;

-- 0 ako je datum roka bio prije više od godinu dana, inače 1.
CREATE FUNCTION chkDatumRokUProslosti(datumRok date) RETURNS smallint LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN datumRok < (current_date - interval '1 year')::date THEN 0 ELSE 1 END::smallint
$$;

-- Prvo slovo svake riječi (i dijelova između crtica i točaka) veliko.
CREATE FUNCTION getInitCapNiz(ulazniNiz text) RETURNS varchar(255) LANGUAGE plpgsql IMMUTABLE AS $$
DECLARE
	rez text := '';
	c text;
	prethodni text := ' ';
BEGIN
	IF ulazniNiz IS NULL THEN
		RETURN NULL;
	END IF;
	FOREACH c IN ARRAY regexp_split_to_array(ulazniNiz, '') LOOP
		IF prethodni IN (' ', '-', '.') THEN
			rez := rez || upper(c);
		ELSE
			rez := rez || c;
		END IF;
		prethodni := c;
	END LOOP;
	RETURN rez;
END $$;

-- Ime i prezime osobe s titulama prema parametrima ispisa titula ustanove (ispisTituleParam).
-- Položaj 0 = ne ispisuje se, 1 = ispred imena, 2 = iza imena.
CREATE FUNCTION getOsobaTitula(oznOsobaP text, sifUstanovaP integer, inicijaliP integer, svrhaP integer)
	RETURNS varchar(255) LANGUAGE plpgsql STABLE AS $$
DECLARE
	o record;
	p record;
	ispred text := '';
	iza text := '';
	ime text;
	dio text;
	sep text;
	zarez char(1);
	pozicija smallint;
	i integer;
BEGIN
	SELECT trim(os.imeOsoba) AS ime, trim(os.prezOsoba) AS prez,
			trim(z.kratTitula) AS kratZvanje, trim(z.nazZvanje) AS nazZvanje,
			trim(a.kratAkStup) AS kratAkStup, trim(a.nazAkStup) AS nazAkStup,
			trim(s.kratStrucniNaziv) AS kratStrucniNaziv, trim(s.nazStrucniNazivM) AS nazStrucniNaziv
		INTO o
		FROM osoba os
		LEFT JOIN osobaUst ou ON ou.oznOsoba = os.oznOsoba AND ou.sifUstanova = sifUstanovaP
		LEFT JOIN zvanje z ON z.sifZvanje = ou.sifZvanje
		LEFT JOIN akStup a ON a.sifAkStup = os.sifAkStup
		LEFT JOIN strucniNaziv s ON s.sifStrucniNaziv = os.sifStrucniNaziv
		WHERE os.oznOsoba = oznOsobaP;
	IF NOT FOUND THEN
		RETURN NULL;
	END IF;
	SELECT * INTO p FROM ispisTituleParam t WHERE t.sifVU = sifUstanovaP AND t.svrha = svrhaP
		AND t.inicijali = CASE WHEN inicijaliP = 1 THEN 'D' ELSE 'N' END;
	IF NOT FOUND THEN
		RETURN trim(coalesce(o.kratAkStup || ' ', '') || o.ime || ' ' || o.prez);
	END IF;
	sep := CASE WHEN p.razmak = 'N' THEN '' ELSE ' ' END;
	ime := CASE WHEN p.inicijali = 'D' THEN left(o.ime, 1) || '.' ELSE o.ime END || ' ' || o.prez;
	FOR i IN 1..3 LOOP
		IF i = 1 THEN
			dio := CASE WHEN p.jeKratZvanje = 'D' THEN o.kratZvanje ELSE o.nazZvanje END;
			pozicija := p.pozZvanje; zarez := p.zarezZvanje;
		ELSIF i = 2 THEN
			dio := CASE WHEN p.jeKratAkStup = 'D' THEN o.kratAkStup ELSE o.nazAkStup END;
			pozicija := p.pozAkStup; zarez := p.zarezAkStup;
		ELSE
			dio := CASE WHEN p.jeKratStrucniNaziv = 'D' THEN o.kratStrucniNaziv ELSE o.nazStrucniNaziv END;
			pozicija := p.pozStrucniNaziv; zarez := p.zarezStrucniNaziv;
		END IF;
		CONTINUE WHEN dio IS NULL OR dio = '' OR pozicija IS NULL OR pozicija = 0;
		IF pozicija = 1 THEN
			ispred := ispred || dio || CASE WHEN zarez = 'D' THEN ',' ELSE '' END || sep;
		ELSE
			iza := iza || CASE WHEN zarez = 'D' OR iza = '' THEN ',' ELSE '' END || ' ' || dio;
		END IF;
	END LOOP;
	IF p.zarezImePrez <> 'D' THEN
		iza := ltrim(iza, ',');
	END IF;
	dio := trim(ispred || ime || iza);
	IF p.pocVelikoSlovo = 'D' THEN
		dio := upper(left(dio, 1)) || substr(dio, 2);
	END IF;
	RETURN dio;
END $$;

-- Provjere je li ustanova prebacila studente (odnosno studente poslijediplomskih studija) u sustav.
CREATE FUNCTION isVUsaStudentimauISVU(sifVUP integer) RETURNS smallint LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN EXISTS (SELECT 1 FROM admParamVU WHERE sifVU = sifVUP AND datStudUISVU IS NOT NULL
		AND datStudUISVU <= localtimestamp) THEN 1 ELSE 0 END::smallint
$$;

CREATE FUNCTION isVUsaPDSStudentimauISVU(sifVUP integer) RETURNS smallint LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN EXISTS (SELECT 1 FROM admParamVU WHERE sifVU = sifVUP AND datPDSStudUISVU IS NOT NULL
		AND datPDSStudUISVU <= localtimestamp) THEN 1 ELSE 0 END::smallint
$$;

-- Ocjene: lokalna ocjena ustanove je ocjena vrste ocjena iz parametara ustanove (paramVU.oznVrstaOcjena).
CREATE FUNCTION vratiLokalnuOcjenu(sifOcjenaP integer, sifVUP integer) RETURNS char(2) LANGUAGE sql STABLE AS $$
	SELECT o.kratOcjena FROM ocjena o WHERE o.sifOcjena = sifOcjenaP
$$;

CREATE FUNCTION vratiNazLokOcjene(sifOcjenaP integer, sifVUP integer) RETURNS varchar(255) LANGUAGE sql STABLE AS $$
	SELECT o.nazOcjena FROM ocjena o WHERE o.sifOcjena = sifOcjenaP
$$;

-- Šifra ocjene za kraticu ocjene ustanove, odnosno za prosjek ocjena (zaokružen na cijelu ocjenu).
CREATE FUNCTION vratiECTSOcjenu(kratOcjenaP text, sifVUP integer) RETURNS smallint LANGUAGE sql STABLE AS $$
	SELECT o.sifOcjena FROM ocjena o WHERE o.kratOcjena = CASE WHEN trim(kratOcjenaP) ~ '^[0-9]+[.,][0-9]+$'
			AND NOT EXISTS (SELECT 1 FROM ocjena x WHERE x.kratOcjena = trim(kratOcjenaP))
		THEN round(replace(trim(kratOcjenaP), ',', '.')::numeric)::text ELSE trim(kratOcjenaP) END
		AND (o.oznVrstaOcjena IS NULL OR o.oznVrstaOcjena = coalesce((SELECT p.oznVrstaOcjena FROM paramVU p
			WHERE p.sifVU = sifVUP), o.oznVrstaOcjena))
		ORDER BY o.sifOcjena LIMIT 1
$$;

CREATE FUNCTION vratiECTSOcjenu(prosjek numeric, sifVUP integer) RETURNS smallint LANGUAGE sql STABLE AS $$
	SELECT vratiECTSOcjenu(round(prosjek)::integer::text, sifVUP)
$$;

-- Sljedeći broj rješenja ustanove.
CREATE FUNCTION genBrojRjesGlavniStudij(sifVUP integer) RETURNS integer LANGUAGE sql STABLE AS $$
	SELECT coalesce(max(nullif(trim(genBrojRjesenje::text), '')::integer), 0) + 1 FROM rjesGlavniStudij WHERE sifVU = sifVUP
$$;

CREATE FUNCTION genBrojRjesPromSkolarina(sifVUP integer) RETURNS integer LANGUAGE sql STABLE AS $$
	SELECT coalesce(max(nullif(trim(genBrojRjesenje::text), '')::integer), 0) + 1 FROM rjesPromSkolarina WHERE sifVU = sifVUP
$$;

CREATE FUNCTION genBrojRjesRNRP(sifVUP integer) RETURNS integer LANGUAGE sql STABLE AS $$
	SELECT coalesce(max(nullif(trim(genBrojRjesenje::text), '')::integer), 0) + 1 FROM rjesNeRacunaPon WHERE sifVU = sifVUP
$$;

CREATE FUNCTION genBrojRjesRPSm(sifVUP integer) RETURNS integer LANGUAGE sql STABLE AS $$
	SELECT coalesce(max(nullif(trim(r.genBrojRjesenje::text), '')::integer), 0) + 1 FROM rjesPrelazSm r, upisGodine u
		WHERE u.sifUpGod = r.sifUpGod AND u.sifVU = sifVUP
$$;

-- Novi JMBAG: prefiks ustanove (admParamVU.prefixJMBAG), redni broj i kontrolna znamenka (težine 234512345, modul 11).
CREATE FUNCTION generateJMBAG(sifUstanovaP integer) RETURNS char(10) LANGUAGE plpgsql AS $$
DECLARE
	prefiks text;
	rbr bigint;
	kandidat text;
	suma integer;
	kz integer;
	i integer;
BEGIN
	SELECT trim(prefixJMBAG) INTO prefiks FROM admParamVU WHERE sifVU = sifUstanovaP;
	IF prefiks IS NULL THEN
		RAISE EXCEPTION 'Za ustanovu % nije zadan prefiks JMBAG-a.', sifUstanovaP;
	END IF;
	SELECT coalesce(max(substr(JMBAG, length(prefiks) + 1, 9 - length(prefiks))::bigint), 0) INTO rbr
		FROM stud WHERE JMBAG LIKE prefiks || '%' AND substr(JMBAG, length(prefiks) + 1, 9 - length(prefiks)) ~ '^[0-9]+$';
	LOOP
		rbr := rbr + 1;
		IF length(rbr::text) > 9 - length(prefiks) THEN
			RAISE EXCEPTION 'Nema slobodnih JMBAG-ova za ustanovu %.', sifUstanovaP;
		END IF;
		kandidat := prefiks || lpad(rbr::text, 9 - length(prefiks), '0');
		suma := 0;
		FOR i IN 1..9 LOOP
			suma := suma + substr(kandidat, i, 1)::integer * substr('234512345', i, 1)::integer;
		END LOOP;
		kz := 11 - suma % 11;
		CONTINUE WHEN kz = 10;
		IF kz = 11 THEN kz := 0; END IF;
		kandidat := kandidat || kz;
		EXIT WHEN NOT EXISTS (SELECT 1 FROM stud WHERE JMBAG = kandidat);
	END LOOP;
	RETURN kandidat;
END $$;

-- Nova oznaka osobe: početna slova prezimena i imena i redni broj, jedinstvena u osoba.
CREATE FUNCTION generiranjeOznOsoba(ime text, prezime text) RETURNS char(5) LANGUAGE plpgsql STABLE AS $$
DECLARE
	pocetak text := upper(left(coalesce(trim(prezime), 'X'), 1) || left(coalesce(trim(ime), 'X'), 1));
	i integer;
	ozn text;
BEGIN
	FOR i IN 1..999 LOOP
		ozn := pocetak || lpad(i::text, 3, '0');
		IF NOT EXISTS (SELECT 1 FROM osoba WHERE oznOsoba = ozn) THEN
			RETURN ozn;
		END IF;
	END LOOP;
	RAISE EXCEPTION 'Nema slobodne oznake osobe za %.', pocetak;
END $$;

-- Broj osoba s istim OIB-om odnosno JMBG-om.
CREATE FUNCTION chkPostojiOsoba(oibP text, jmbgP text) RETURNS smallint LANGUAGE sql STABLE AS $$
	SELECT count(*)::smallint FROM osoba WHERE (oibP IS NOT NULL AND oib = oibP) OR (jmbgP IS NOT NULL AND jmbg = jmbgP)
$$;

-- Broj visokih učilišta na kojima je student osim nadležnog (stud.sifVU, visoko učilište ekrana).
CREATE FUNCTION brojStudVU(JMBAGP text) RETURNS integer LANGUAGE sql STABLE AS $$
	SELECT count(*)::integer FROM studVU WHERE JMBAG = JMBAGP AND sifVU <> (SELECT sifVU FROM stud WHERE JMBAG = JMBAGP)
$$;

CREATE FUNCTION studNaVU(JMBAGP text, sifVUP integer) RETURNS smallint LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN EXISTS (SELECT 1 FROM studVU WHERE JMBAG = JMBAGP AND sifVU = sifVUP) THEN 1 ELSE 0 END::smallint
$$;

CREATE FUNCTION getRbrMatKnjStudVU(JMBAGP text, sifVUP integer) RETURNS integer LANGUAGE sql STABLE AS $$
	SELECT rbrMatKnj::integer FROM studVU WHERE JMBAG = JMBAGP AND sifVU = sifVUP
$$;

CREATE FUNCTION ponudiCentarVU(sifOrgJedP integer) RETURNS char(2) LANGUAGE sql STABLE AS $$
	SELECT oznCentarVU FROM centarVU WHERE sifVU = sifOrgJedP ORDER BY oznCentarVU LIMIT 1
$$;

-- Ustanova nositeljica predmeta i njezin naziv.
CREATE FUNCTION getNazRepOrgJed(sifPredP integer, OUT sifOrgJed integer, OUT nazOrgJed char(120))
	LANGUAGE sql STABLE AS $$
	SELECT o.sifOrgJed, o.nazOrgJed FROM pred p, orgJed o WHERE p.sifPred = sifPredP AND o.sifOrgJed = p.sifOrgJedIzv
$$;

-- Je li osoba na dan aktivna na ustanovi.
CREATE FUNCTION osobaUstAktivnaNaDan(oznOsobaP text, sifUstanovaP integer, dan date) RETURNS char(1) LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN EXISTS (SELECT 1 FROM osobaUst WHERE oznOsoba = oznOsobaP AND sifUstanova = sifUstanovaP
		AND aktivna = 'D' AND (datVrijediDo IS NULL OR datVrijediDo >= dan)) THEN 'D' ELSE 'N' END::char(1)
$$;

-- Oznaka osobe prijavljenog korisnika.
CREATE FUNCTION getOznOsobaLogiran() RETURNS char(5) LANGUAGE sql STABLE AS $$
	SELECT coalesce((SELECT oznOsoba FROM _sysuser WHERE login_name = isvu_user()),
		(SELECT oznOsoba FROM osoba WHERE login_name = isvu_user() LIMIT 1))
$$;

-- Smije li se rok ove vrste evidentirati (vrsta roka postoji u šifarniku).
CREATE FUNCTION chkMozeEvidRok(oznVrstaRokP text) RETURNS smallint LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN EXISTS (SELECT 1 FROM vrstaRok WHERE oznVrstaRok = oznVrstaRokP) THEN 1 ELSE 0 END::smallint
$$;

-- Zaključava rok: nakon toga se ocjene roka više ne mijenjaju.
CREATE FUNCTION zakljucajRok(sifPredP integer, datumRokP date, oznVrstaRokP text) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	UPDATE rok SET oznZakljuc = 'D' WHERE sifPred = sifPredP AND datumRok = datumRokP AND oznVrstaRok = oznVrstaRokP;
	IF NOT FOUND THEN
		RAISE EXCEPTION 'Rok ne postoji.';
	END IF;
	-- otključavanje roka završava ponovnim zaključavanjem
	UPDATE otkljucRok SET datumZakljuc = current_date
		WHERE sifPred = sifPredP AND datumRok = datumRokP AND oznVrstaRok = oznVrstaRokP AND datumZakljuc IS NULL;
END $$;

-- Studenti poslijediplomskih studija: upis u studPDS i studVUPDS (i studVU kad je oznaka 'D', a student na VU još nema zapis).
CREATE FUNCTION insertStudPDSStudVUPDS(JMBAGP text, sifVUP integer, MBZP text, sifStudProgP integer,
	opisKvalifikacijeP text, nacinStudiranjaP text, dodajStudVU text) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	IF NOT EXISTS (SELECT 1 FROM stud WHERE JMBAG = JMBAGP) THEN
		RAISE EXCEPTION 'Student s JMBAG-om % ne postoji.', JMBAGP;
	END IF;
	IF dodajStudVU = 'D' AND NOT EXISTS (SELECT 1 FROM studVU WHERE JMBAG = JMBAGP AND sifVU = sifVUP) THEN
		INSERT INTO studVU (JMBAG, sifVU, datUpis) VALUES (JMBAGP, sifVUP, current_date);
	END IF;
	IF EXISTS (SELECT 1 FROM studPDS WHERE JMBAG = JMBAGP) THEN
		UPDATE studPDS SET MBZ = coalesce(MBZP, MBZ), sifStudProgUpisnikZavrsio = coalesce(sifStudProgP, sifStudProgUpisnikZavrsio),
			opisKvalifikacije = coalesce(opisKvalifikacijeP, opisKvalifikacije) WHERE JMBAG = JMBAGP;
	ELSE
		INSERT INTO studPDS (JMBAG, MBZ, sifStudProgUpisnikZavrsio, opisKvalifikacije)
			VALUES (JMBAGP, MBZP, sifStudProgP, opisKvalifikacijeP);
	END IF;
	IF EXISTS (SELECT 1 FROM studVUPDS WHERE JMBAG = JMBAGP AND sifVU = sifVUP) THEN
		UPDATE studVUPDS SET nacinStudiranja = coalesce(nacinStudiranjaP, nacinStudiranja)
			WHERE JMBAG = JMBAGP AND sifVU = sifVUP;
	ELSE
		INSERT INTO studVUPDS (JMBAG, sifVU, nacinStudiranja) VALUES (JMBAGP, sifVUP, nacinStudiranjaP);
	END IF;
END $$;

-- Broj visokih učilišta na kojima je student osim zadanog.
CREATE FUNCTION drugiStudVU(JMBAGP text, sifVUP integer) RETURNS integer LANGUAGE sql STABLE AS $$
	SELECT count(*)::integer FROM studVU WHERE JMBAG = JMBAGP AND sifVU <> sifVUP
$$;

-- Briše matične podatke studenta koji više nije ni na jednom visokom učilištu.
CREATE FUNCTION brisiStudStudVU(JMBAGP text) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	IF EXISTS (SELECT 1 FROM studVU WHERE JMBAG = JMBAGP) THEN
		RAISE EXCEPTION 'Student % je upisan na visokom učilištu, matični podaci se ne mogu obrisati.', JMBAGP;
	END IF;
	DELETE FROM studAkGod WHERE JMBAG = JMBAGP;
	DELETE FROM studPDS WHERE JMBAG = JMBAGP;
	DELETE FROM stud WHERE JMBAG = JMBAGP;
END $$;

-- Briše studenta s visokog učilišta zajedno s njegovim studijima na tom učilištu.
CREATE FUNCTION _7studVUDelLocalCopy(JMBAGP text, sifVUP integer) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	IF EXISTS (SELECT 1 FROM upisGodine WHERE JMBAG = JMBAGP AND sifVU = sifVUP) THEN
		RAISE EXCEPTION 'Student % ima upisne listove na visokom učilištu i ne može se obrisati.', JMBAGP;
	END IF;
	DELETE FROM studStudijVUPDS WHERE JMBAG = JMBAGP AND sifVU = sifVUP;
	DELETE FROM studStudijVU WHERE JMBAG = JMBAGP AND sifVU = sifVUP;
	DELETE FROM studVUPDS WHERE JMBAG = JMBAGP AND sifVU = sifVUP;
	DELETE FROM studVU WHERE JMBAG = JMBAGP AND sifVU = sifVUP;
END $$;

CREATE FUNCTION _7studInsLocalCopy(JMBAGP text) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	IF NOT EXISTS (SELECT 1 FROM stud WHERE JMBAG = JMBAGP) THEN
		RAISE EXCEPTION 'Student s JMBAG-om % ne postoji.', JMBAGP;
	END IF;
END $$;

-- Oznaka studija koji se nudi: glavni studij studenta na VU, inače 'N' (nije paralelni).
CREATE FUNCTION ponudiParalelniStudij(sifVUP integer, JMBAGP text) RETURNS char(1) LANGUAGE sql STABLE AS $$
	SELECT coalesce((SELECT paralelniStudij FROM studStudijVU WHERE sifVU = sifVUP AND JMBAG = JMBAGP
		ORDER BY (oznGlavniStudij = 'D') DESC, paralelniStudij LIMIT 1), 'N')::char(1)
$$;

-- Za novi upisni list: studij na kojem je student zadnji put upisan.
CREATE FUNCTION ponudiParalelniStudijZaUpGod(sifVUP integer, JMBAGP text) RETURNS char(1) LANGUAGE sql STABLE AS $$
	SELECT coalesce((SELECT paralelniStudij FROM upisGodine WHERE sifVU = sifVUP AND JMBAG = JMBAGP
		ORDER BY akGodina DESC, nastGodina DESC LIMIT 1), ponudiParalelniStudij(sifVUP, JMBAGP))::char(1)
$$;

-- Zadnji upisni list studenta na studiju (prethodni novome).
CREATE FUNCTION getSifPrethUpGod(sifVUP integer, JMBAGP text, paralelniStudijP text) RETURNS integer LANGUAGE sql STABLE AS $$
	SELECT sifUpGod FROM upisGodine WHERE sifVU = sifVUP AND JMBAG = JMBAGP AND paralelniStudij = paralelniStudijP
		ORDER BY akGodina DESC, nastGodina DESC, sifUpGod DESC LIMIT 1
$$;

-- Podaci koji se nude za novi upisni list: sljedeća akademska godina i nastavna godina prema prethodnom upisu.
CREATE FUNCTION ponudiUpisGodine(sifVUP integer, JMBAGP text, paralelniStudijP text,
	OUT akGodina smallint, OUT nastGodina smallint, OUT sifTemeljFin smallint, OUT oznCentarVU char(2),
	OUT sifIndUpis smallint, OUT studentGost char(1), OUT datUpis date, OUT sifPrethUpGod integer,
	OUT sifPosStat smallint, OUT koristiPosStat char(1)) LANGUAGE plpgsql STABLE AS $$
DECLARE
	u record;
BEGIN
	SELECT * INTO u FROM upisGodine g WHERE g.sifVU = sifVUP AND g.JMBAG = JMBAGP AND g.paralelniStudij = paralelniStudijP
		ORDER BY g.akGodina DESC, g.nastGodina DESC, g.sifUpGod DESC LIMIT 1;
	datUpis := current_date;
	SELECT s.sifPosStat, s.koristiPosStat INTO sifPosStat, koristiPosStat FROM studStudijVU s
		WHERE s.sifVU = sifVUP AND s.JMBAG = JMBAGP AND s.paralelniStudij = paralelniStudijP;
	IF u.sifUpGod IS NULL THEN
		akGodina := getAktAkGodina();
		nastGodina := 1;
		sifIndUpis := 1;
		studentGost := 'N';
		oznCentarVU := (SELECT c.oznCentarVU FROM centarVU c WHERE c.sifVU = sifVUP ORDER BY c.oznCentarVU LIMIT 1);
		RETURN;
	END IF;
	sifPrethUpGod := u.sifUpGod;
	akGodina := greatest(u.akGodina + 1, getAktAkGodina());
	nastGodina := u.nastGodina + CASE WHEN u.obavioSve = 'D' THEN 1 ELSE 0 END;
	sifIndUpis := CASE WHEN u.obavioSve = 'D' THEN 1 ELSE 2 END;
	sifTemeljFin := u.sifTemeljFin;
	oznCentarVU := u.oznCentarVU;
	studentGost := coalesce(left(u.studentGost, 1), 'N');
END $$;

-- Datum do kojeg student ima prava: kraj akademske godine upisa.
CREATE FUNCTION ponudiDatPravaDo(sifVUP integer, JMBAGP text, paralelniStudijP text, akGodinaP integer) RETURNS date LANGUAGE sql STABLE AS $$
	SELECT greatest(getDatKrajAkGodina(akGodinaP), coalesce((SELECT datPravaDo FROM studStudijVU
		WHERE sifVU = sifVUP AND JMBAG = JMBAGP AND paralelniStudij = paralelniStudijP), getDatKrajAkGodina(akGodinaP)))
$$;

-- Je li prijavljeni korisnik koordinator ustanove (superkorisnik ili ima sve dozvole na ustanovi).
CREATE FUNCTION isKoordinator(sifOrgJedP integer) RETURNS integer LANGUAGE sql STABLE AS $$
	SELECT (SELECT count(*) FROM _sysuser WHERE login_name = isvu_user() AND superUser = 'D')::integer
		+ (SELECT count(*) FROM rtOrgJed r, CPOsobaUstFunkcija f WHERE r.login_name = isvu_user()
			AND r.sifOrgJed = sifOrgJedP AND f.oznOsoba = r.oznOsoba AND f.sifOrgJed = r.sifOrgJed
			AND f.sifFunkcijaUISVU = 0 AND f.datumOd <= current_date AND (f.datumDo IS NULL OR f.datumDo >= current_date))::integer
$$;

-- Saldo studenta (potraživanja umanjena za dugovanja, (U+P) - (Z+O)) iz evidencije školarina, ukupno ili na dan.
CREATE FUNCTION saldoStudentaNaDan(sifVUP integer, JMBAGP text, akGodinaP integer, nastGodinaP integer,
	paralelniStudijP text, dan date) RETURNS numeric(12,2) LANGUAGE sql STABLE AS $$
	SELECT coalesce(sum(coalesce(nullif(trim(iznPotrazuje::text), '')::numeric, 0)
		- coalesce(nullif(trim(iznDuguje::text), '')::numeric, 0)), 0)::numeric(12,2)
		FROM evidSkolarina WHERE sifVU = sifVUP AND JMBAG = JMBAGP
		AND (akGodinaP IS NULL OR akGodina = akGodinaP) AND (nastGodinaP IS NULL OR nastGodina = nastGodinaP)
		AND (paralelniStudijP IS NULL OR paralelniStudij = paralelniStudijP)
		AND coalesce(oznStorno, 'N') <> 'D' AND (dan IS NULL OR datTran <= dan)
$$;

CREATE FUNCTION saldoStudenta(sifVUP integer, JMBAGP text, akGodinaP integer, nastGodinaP integer,
	paralelniStudijP text) RETURNS numeric(12,2) LANGUAGE sql STABLE AS $$
	SELECT saldoStudentaNaDan(sifVUP, JMBAGP, akGodinaP, nastGodinaP, paralelniStudijP, NULL)
$$;

CREATE FUNCTION studentDuguje(sifVUP integer, JMBAGP text, akGodinaP integer, nastGodinaP integer,
	paralelniStudijP text) RETURNS numeric(12,2) LANGUAGE sql STABLE AS $$
	SELECT coalesce(sum(coalesce(nullif(trim(iznDuguje::text), '')::numeric, 0)), 0)::numeric(12,2)
		FROM evidSkolarina WHERE sifVU = sifVUP AND JMBAG = JMBAGP AND akGodina = akGodinaP
		AND nastGodina = nastGodinaP AND paralelniStudij = paralelniStudijP AND coalesce(oznStorno, 'N') <> 'D'
$$;

CREATE FUNCTION studentPotrazuje(sifVUP integer, JMBAGP text, akGodinaP integer, nastGodinaP integer,
	paralelniStudijP text) RETURNS numeric(12,2) LANGUAGE sql STABLE AS $$
	SELECT coalesce(sum(coalesce(nullif(trim(iznPotrazuje::text), '')::numeric, 0)), 0)::numeric(12,2)
		FROM evidSkolarina WHERE sifVU = sifVUP AND JMBAG = JMBAGP AND akGodina = akGodinaP
		AND nastGodina = nastGodinaP AND paralelniStudij = paralelniStudijP AND coalesce(oznStorno, 'N') <> 'D'
$$;

CREATE FUNCTION dugovanjeGodStudij(sifVUP integer, JMBAGP text, akGodinaP integer, nastGodinaP integer,
	paralelniStudijP text) RETURNS numeric(12,2) LANGUAGE sql STABLE AS $$
	SELECT studentDuguje(sifVUP, JMBAGP, akGodinaP, nastGodinaP, paralelniStudijP)
$$;

CREATE FUNCTION potrazivanjeGodStudij(sifVUP integer, JMBAGP text, akGodinaP integer, nastGodinaP integer,
	paralelniStudijP text) RETURNS numeric(12,2) LANGUAGE sql STABLE AS $$
	SELECT studentPotrazuje(sifVUP, JMBAGP, akGodinaP, nastGodinaP, paralelniStudijP)
$$;

-- Vodi li se školarina ustanove kroz sustav u akademskoj godini (1/0).
CREATE FUNCTION skolarinaSeVodiKrozIsvu(sifVUP integer, akGodinaP integer) RETURNS smallint LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN EXISTS (SELECT 1 FROM paramVU WHERE sifVU = sifVUP AND skolarinaKrozISVU = 'D'
		AND (skolarinaOd IS NULL OR skolarinaOd <= akGodinaP)) THEN 1 ELSE 0 END::smallint
$$;

-- Trajanje smjera u nastavnim godinama.
CREATE FUNCTION trajeSmjer(sifVUP integer, sifSmjerP integer) RETURNS smallint LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN s.oznElUstNast = 'S' THEN ceil(s.trajeElUstNast / 2.0) ELSE s.trajeElUstNast END::smallint
		FROM smjer s WHERE s.sifVU = sifVUP AND s.sifSmjer = sifSmjerP
$$;

CREATE FUNCTION zadnjaNastGodinaZaSmjer(sifVUP integer, sifSmjerP integer) RETURNS smallint LANGUAGE sql STABLE AS $$
	SELECT trajeSmjer(sifVUP, sifSmjerP)
$$;

-- Naziv smjera zadnjeg upisa studenta na studiju.
CREATE FUNCTION getNazSmjerOnParalelStudij(sifVUP integer, JMBAGP text, paralelniStudijP text) RETURNS char(240) LANGUAGE sql STABLE AS $$
	SELECT s.nazSmjer FROM upisGodine u, upGodSmjer g, smjer s
		WHERE u.sifVU = sifVUP AND u.JMBAG = JMBAGP AND u.paralelniStudij = paralelniStudijP
		AND g.sifUpGod = u.sifUpGod AND s.sifVU = u.sifVU AND s.sifSmjer = g.sifSmjer
		ORDER BY u.akGodina DESC, u.nastGodina DESC LIMIT 1
$$;

CREATE FUNCTION get1ZadnjiSmjerNaParalelniStudij(sifVUP integer, JMBAGP text, paralelniStudijP text) RETURNS smallint LANGUAGE sql STABLE AS $$
	SELECT g.sifSmjer FROM upisGodine u, upGodSmjer g
		WHERE u.sifVU = sifVUP AND u.JMBAG = JMBAGP AND u.paralelniStudij = paralelniStudijP AND g.sifUpGod = u.sifUpGod
		ORDER BY u.akGodina DESC, u.nastGodina DESC LIMIT 1
$$;

-- Smjer koji se nudi upisnom listu: smjer prethodnog upisnog lista, a prvom upisnom listu studija smjer
-- razredbenog postupka kojim je student upisan na taj studij.
CREATE FUNCTION ponudiSmjer(sifUpGodP integer) RETURNS TABLE (sifSmjer smallint) LANGUAGE sql STABLE AS $$
	SELECT g.sifSmjer FROM upisGodine u, upGodSmjer g WHERE u.sifUpGod = sifUpGodP AND g.sifUpGod = u.sifPrethUpGod
	UNION ALL SELECT s.sifSmjerRazred FROM upisGodine u, studStudijVU s WHERE u.sifUpGod = sifUpGodP AND u.sifPrethUpGod IS NULL
		AND s.JMBAG = u.JMBAG AND s.sifVU = u.sifVU AND s.paralelniStudij = u.paralelniStudij AND s.sifSmjerRazred IS NOT NULL
$$;

-- Akademska godina zadnjeg upisa predmeta prije roka.
CREATE FUNCTION getZadnjaAkGodUpis(JMBAGP text, sifPredP integer, datumRokP date) RETURNS smallint LANGUAGE sql STABLE AS $$
	SELECT max(u.akGodina) FROM upisGodine u, upPred p WHERE u.JMBAG = JMBAGP AND p.sifUpGod = u.sifUpGod
		AND p.sifPred = sifPredP AND u.datUpis <= coalesce(datumRokP, current_date)
$$;

CREATE FUNCTION getZadnjaAkGodSlusa(JMBAGP text, sifPredP integer, datumRokP date) RETURNS smallint LANGUAGE sql STABLE AS $$
	SELECT getZadnjaAkGodUpis(JMBAGP, sifPredP, datumRokP)
$$;

-- Redni broj izlaska studenta na ispit iz predmeta na roku.
CREATE FUNCTION odrediRbrIzlaz(JMBAGP text, sifPredP integer, datumRokP date) RETURNS smallint LANGUAGE sql STABLE AS $$
	SELECT (count(*) + 1)::smallint FROM ispit WHERE JMBAG = JMBAGP AND sifPred = sifPredP AND datumRok < datumRokP
		AND ispitVazi = 'D'
$$;

-- Godina, smjer i studij studenta za ispit iz predmeta (zadnji upis predmeta).
CREATE FUNCTION getGodSmjerIspit(sifVUP integer, JMBAGP text, sifPredP integer,
	OUT nastGodina smallint, OUT oznSmjer char(40), OUT paralelniStudij char(1)) LANGUAGE sql STABLE AS $$
	SELECT u.nastGodina, s.kratSmjer, u.paralelniStudij FROM upisGodine u, upPred p, smjer s
		WHERE u.sifVU = sifVUP AND u.JMBAG = JMBAGP AND p.sifUpGod = u.sifUpGod AND p.sifPred = sifPredP
		AND s.sifVU = p.sifVU AND s.sifSmjer = p.sifSmjer
		ORDER BY u.akGodina DESC LIMIT 1
$$;

-- Položaj semestra slušanja u akademskoj godini (1 zimski, 2 ljetni).
CREATE FUNCTION getRbrElUAkGod(rbrElUstNastSlusaP integer, brojElAkGodP integer) RETURNS smallint LANGUAGE sql IMMUTABLE AS $$
	SELECT CASE WHEN coalesce(brojElAkGodP, 2) <= 1 THEN 1 ELSE ((rbrElUstNastSlusaP - 1) % brojElAkGodP) + 1 END::smallint
$$;

CREATE FUNCTION getRbrElUstNast(nastGodinaP integer, rbrElUAkGodP integer) RETURNS smallint LANGUAGE sql IMMUTABLE AS $$
	SELECT ((nastGodinaP - 1) * 2 + rbrElUAkGodP)::smallint
$$;

-- Redni broj elementa ustroja nastave unutar akademske godine (1 = zimski, 2 = ljetni semestar) za
-- redni broj elementa u studiju (npr. semestar upisa) i vrstu elementa (oznElUstNast).
CREATE FUNCTION getRbrElUstNast(oznElUstNastP char, rbrElUstNastP integer) RETURNS smallint LANGUAGE sql STABLE AS $$
	SELECT ((rbrElUstNastP - 1) % greatest(brojElAkGod, 1) + 1)::smallint FROM elUstNast WHERE oznElUstNast = oznElUstNastP
$$;

-- Redni broj studija iste razine (studStudijVUPPU) za upisni list, ako postoji.
CREATE FUNCTION getRbrStudijForRazStudijIfExists(sifUpGodP integer, sifRazStudijP integer) RETURNS smallint LANGUAGE sql STABLE AS $$
	SELECT max(p.rbrStudijPPU) FROM upisGodine u, studStudijVUPPU p
		WHERE u.sifUpGod = sifUpGodP AND p.JMBAG = u.JMBAG AND p.sifVU = u.sifVU AND p.sifRazStudij = sifRazStudijP
$$;

-- Upisni podaci studija (zadnji upis): način izvedbe smjera, akademska godina od/do, nastavna godina,
-- ukupno elemenata ustroja nastave studija i upisanih u toj godini, s nazivom elementa.
CREATE FUNCTION getUpisniPodaci(JMBAGP text, sifVUP integer, paralelniStudijP text,
	OUT oznNacIzvStudij char(1), OUT akGodinaOd smallint, OUT akGodinaDo smallint, OUT nastGodina smallint,
	OUT ukupnoElUstNast smallint, OUT nazElUstNastUk char(100), OUT upisanElUstNast smallint, OUT nazElUstNastUpisan char(100))
	LANGUAGE sql STABLE AS $$
	SELECT s.nacinIzvedbe, u.akGodina, (u.akGodina + 1)::smallint, u.nastGodina, s.trajeElUstNast::smallint, e.nazElUstNast,
		COALESCE(NULLIF((SELECT count(*) FROM upisGodineRbrElUstNastPDS r WHERE r.sifUpgod = u.sifUpGod), 0), e.brojElAkGod)::smallint,
		e.nazElUstNast
		FROM upisGodine u LEFT JOIN upGodSmjer g ON g.sifUpGod = u.sifUpGod
		LEFT JOIN smjer s ON s.sifVU = u.sifVU AND s.sifSmjer = g.sifSmjer
		LEFT JOIN elUstNast e ON e.oznElUstNast = s.oznElUstNast
		WHERE u.JMBAG = JMBAGP AND u.sifVU = sifVUP AND u.paralelniStudij = paralelniStudijP
		ORDER BY u.akGodina DESC, u.nastGodina DESC LIMIT 1
$$;

-- Godine studija i smjerovi studenta (za svjedodžbe i potvrde).
CREATE FUNCTION getSviSmjeroviStud(JMBAGP text, sifVUP integer, paralelniStudijP text)
	RETURNS TABLE (nastGodina smallint, paralelniStudij char(1), sifSmjer smallint, nazSmjer char(240),
		akGodina smallint, sifRazStudij smallint) LANGUAGE sql STABLE AS $$
	SELECT u.nastGodina, u.paralelniStudij, s.sifSmjer, s.nazSmjer, u.akGodina, s.sifRazStudij
		FROM upisGodine u, upGodSmjer g, smjer s
		WHERE u.JMBAG = JMBAGP AND u.sifVU = sifVUP AND (paralelniStudijP IS NULL OR u.paralelniStudij = paralelniStudijP)
		AND g.sifUpGod = u.sifUpGod AND s.sifVU = u.sifVU AND s.sifSmjer = g.sifSmjer
		ORDER BY u.akGodina, u.nastGodina
$$;

CREATE FUNCTION getSviSmjeroviStudZaZavrsetak(JMBAGP text, sifVUP integer, paralelniStudijP text)
	RETURNS TABLE (nastGodina smallint, paralelniStudij char(1), sifSmjer smallint, nazSmjer char(240),
		akGodina smallint, sifRazStudij smallint) LANGUAGE sql STABLE AS $$
	SELECT * FROM getSviSmjeroviStud(JMBAGP, sifVUP, paralelniStudijP)
$$;

-- Naziv razine studija na kojem je student.
CREATE FUNCTION getNazRazStudij(sifRazStudijP integer) RETURNS char(240) LANGUAGE sql STABLE AS $$
	SELECT n.nazRazStudij FROM nazRazStudij n WHERE n.sifRazStudij = sifRazStudijP
		AND n.oznPadez = 'no' ORDER BY (n.oznJezik = getDefaultJezik()) DESC LIMIT 1
$$;

CREATE FUNCTION getRazStudijPadez(JMBAGP text, sifVUP integer, paralelniStudijP text, padezP text) RETURNS char(240) LANGUAGE sql STABLE AS $$
	SELECT n.nazRazStudij FROM studStudijVU s JOIN nazRazStudij n ON n.sifRazStudij = s.sifRazStudij
		AND n.oznJezik = getDefaultJezik() AND n.oznPadez = padezP
		WHERE s.JMBAG = JMBAGP AND s.sifVU = sifVUP AND s.paralelniStudij = paralelniStudijP
$$;

-- Izgled dokumenata (predložak) za razinu studija: 1 za preddiplomske i diplomske, 2 za poslijediplomske.
CREATE FUNCTION getIzgledDokumenata(sifRazStudijP integer) RETURNS smallint LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN (SELECT oznPds FROM razStudij WHERE sifRazStudij = sifRazStudijP) = 'D' THEN 2 ELSE 1 END::smallint
$$;

-- Je li zaključan nastavni plan ustanove za akademsku godinu.
CREATE FUNCTION chkOtkNPVUAG(sifVUP integer, akGodinaP integer) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	IF EXISTS (SELECT 1 FROM upisGodine WHERE sifVU = sifVUP AND akGodina = akGodinaP) AND isKoordinator(sifVUP) = 0 THEN
		RAISE EXCEPTION 'Nastavni plan za %./%. ima upisane studente; otključati ga može samo koordinator.', akGodinaP, akGodinaP + 1;
	END IF;
END $$;

-- Pogreške nastavnog programa ustanove za akademsku godinu koje priječe zaključavanje (redak po pogrešci):
-- element strukture studija koji vrijedi u godini a nema nastavnog programa, i nastavni program elementa bez predmeta.
CREATE FUNCTION chkZakNPVUAG(sifVUP integer, akGodinaP integer)
	RETURNS TABLE (sifSmjer smallint, nazSmjer char(240), rbrElUstNastUpis smallint, tekstPogreske varchar(255)) LANGUAGE sql STABLE AS $$
	SELECT s.sifSmjer, s.nazSmjer, NULL::smallint,
		('Element strukture studija nema nastavni program za ' || akGodinaP || './' || (akGodinaP + 1) || '.')::varchar(255)
		FROM smjer s WHERE s.sifVU = sifVUP AND (s.akGodinaOd IS NULL OR s.akGodinaOd <= akGodinaP)
		AND (s.akGodinaDo IS NULL OR s.akGodinaDo >= akGodinaP)
		AND NOT EXISTS (SELECT 1 FROM nasProgSmjer n WHERE n.sifVU = s.sifVU AND n.sifSmjer = s.sifSmjer AND n.akGodina = akGodinaP)
	UNION ALL
	SELECT s.sifSmjer, s.nazSmjer, n.rbrElUstNastUpis, 'Nastavni program nema nijednog predmeta.'::varchar(255)
		FROM nasProgSmjer n, smjer s WHERE n.sifVU = sifVUP AND n.akGodina = akGodinaP
		AND s.sifVU = n.sifVU AND s.sifSmjer = n.sifSmjer
		AND NOT EXISTS (SELECT 1 FROM nasProgPred p WHERE p.sifNasProgSmjer = n.sifNasProgSmjer)
	ORDER BY 1, 3
$$;


CREATE FUNCTION zakljucanNPIzbGr(sifIzbGrupaP integer, akGodinaP integer) RETURNS char(1) LANGUAGE sql STABLE AS $$
	SELECT coalesce((SELECT max(z.zakljucan) FROM zakljucanNP z, izbGrupa i WHERE i.sifIzbGrupa = sifIzbGrupaP
		AND z.sifVU = i.sifVU AND z.akGodina = akGodinaP), 'N')::char(1)
$$;

-- Je li student u akademskoj godini imao prekid studija (D/N).
CREATE FUNCTION chkPostojiPrekidUSemestru(JMBAGP text, sifVUP integer, paralelniStudijP text, akGodinaP integer,
	semestar integer) RETURNS char(1) LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN EXISTS (SELECT 1 FROM prekid WHERE JMBAG = JMBAGP AND sifVU = sifVUP
		AND paralelniStudij = paralelniStudijP AND akGodina = akGodinaP) THEN 'D' ELSE 'N' END::char(1)
$$;

-- Broj izdanih potvrda studentu u akademskoj godini i broj dopuštenih.
CREATE FUNCTION cntIzdanoPotvrdaStud(sifVUP integer, sifPotvrdaP integer, sifSvrhaPotvrdeP integer, JMBAGP text,
	akGodinaP integer, OUT brojIzdanih integer, OUT dozvBroj integer) LANGUAGE sql STABLE AS $$
	SELECT (SELECT count(*)::integer FROM izdanaPotvrda WHERE sifVU = sifVUP AND sifPotvrda = sifPotvrdaP
			AND sifSvrhaPotvrde = sifSvrhaPotvrdeP AND JMBAG = JMBAGP AND akGodina = akGodinaP),
		coalesce((SELECT l.dozvBroj FROM limitPotvrdeStud l WHERE l.JMBAG = JMBAGP AND l.sifVU = sifVUP
			AND l.sifPotvrda = sifPotvrdaP AND l.sifSvrhaPotvrde = sifSvrhaPotvrdeP),
			(SELECT s.dozvBroj FROM svrhaPotvrdeVU s WHERE s.sifVU = sifVUP AND s.sifPotvrda = sifPotvrdaP
			AND s.sifSvrhaPotvrde = sifSvrhaPotvrdeP))
$$;

-- Evidentira izdanu potvrdu i vraća njezin redni broj.
CREATE FUNCTION evidIzdanaPotvrda(JMBAGP text, sifVUP integer, paralelniStudijP text, akGodinaP integer,
	sifPotvrdaP integer, sifSvrhaPotvrdeP integer, oznJezikP text, ispisNepolozPredmetaP text, dopunskiTekstP text)
	RETURNS integer LANGUAGE plpgsql AS $$
DECLARE
	rbr integer;
	izdano integer;
	dozvoljeno integer;
BEGIN
	SELECT brojIzdanih, dozvBroj INTO izdano, dozvoljeno
		FROM cntIzdanoPotvrdaStud(sifVUP, sifPotvrdaP, sifSvrhaPotvrdeP, JMBAGP, akGodinaP);
	IF dozvoljeno IS NOT NULL AND izdano >= dozvoljeno THEN
		RAISE EXCEPTION 'Student je već dobio dopušteni broj potvrda (%) za ovu svrhu.', dozvoljeno;
	END IF;
	SELECT coalesce(max(rbrPotvrda), 0) + 1 INTO rbr FROM izdanaPotvrda WHERE sifVU = sifVUP AND akGodina = akGodinaP;
	INSERT INTO izdanaPotvrda (JMBAG, sifVU, paralelniStudij, akGodina, sifPotvrda, sifSvrhaPotvrde, oznJezik,
			ispisNepolozPredmeta, dopunskiTekst, rbrPotvrda, vrijeme)
		VALUES (JMBAGP, sifVUP, paralelniStudijP, akGodinaP, sifPotvrdaP, sifSvrhaPotvrdeP, oznJezikP,
			ispisNepolozPredmetaP, dopunskiTekstP, rbr, localtimestamp(0));
	RETURN rbr;
END $$;

CREATE FUNCTION listaIzdanihPotvrdaZaStudenta(sifVUP integer, JMBAGP text, paralelniStudijP text)
	RETURNS TABLE (akGodina smallint, nazPotvrda char(60), nazSvrhaPotvrde char(100), datum date, vrijeme timestamp(0))
	LANGUAGE sql STABLE AS $$
	SELECT i.akGodina, p.nazPotvrda, s.nazSvrhaPotvrde, i.vrijeme::date, i.vrijeme FROM izdanaPotvrda i LEFT JOIN potvrda p
		ON p.sifPotvrda = i.sifPotvrda LEFT JOIN svrhaPotvrde s ON s.sifSvrhaPotvrde = i.sifSvrhaPotvrde
		WHERE i.sifVU = sifVUP AND i.JMBAG = JMBAGP
		AND (paralelniStudijP IS NULL OR i.paralelniStudij = paralelniStudijP) ORDER BY i.vrijeme
$$;

CREATE FUNCTION listaIzdanihPotvrdaUAkGodina(sifVUP integer, JMBAGP text, paralelniStudijP text, akGodinaP integer)
	RETURNS TABLE (nazPotvrda char(60), nazSvrhaPotvrde char(100), datum date, vrijeme timestamp(0)) LANGUAGE sql STABLE AS $$
	SELECT p.nazPotvrda, s.nazSvrhaPotvrde, i.vrijeme::date, i.vrijeme FROM izdanaPotvrda i LEFT JOIN potvrda p
		ON p.sifPotvrda = i.sifPotvrda LEFT JOIN svrhaPotvrde s ON s.sifSvrhaPotvrde = i.sifSvrhaPotvrde
		WHERE i.sifVU = sifVUP AND i.JMBAG = JMBAGP
		AND (paralelniStudijP IS NULL OR i.paralelniStudij = paralelniStudijP) AND i.akGodina = akGodinaP ORDER BY i.vrijeme
$$;

-- Predložak potvrde na jeziku za ustanovu.
CREATE FUNCTION getPotvrdaTempl(sifPotvrdaP integer, oznJezikP text, sifVUP integer, OUT template text, OUT xsl text)
	LANGUAGE sql STABLE AS $$
	SELECT p.template, p.XSL FROM potvrdaJezikVU p WHERE p.sifPotvrda = sifPotvrdaP AND p.oznJezik = oznJezikP AND p.sifVU = sifVUP
$$;

-- Zabrane studenta na visokom učilištu.
CREATE FUNCTION listaZabranaVSZaStudVU(sifVUP integer, JMBAGP text) RETURNS TABLE (nazVrZabranaVs char(60)) LANGUAGE sql STABLE AS $$
	SELECT v.nazVrZabranaVs FROM zabranaVs z, vrZabranaVs v WHERE z.sifvrzabranavs = v.sifvrzabranavs
		AND z.JMBAG = JMBAGP AND coalesce(z.zabrana, 'D') <> 'N'
$$;

-- Provjera ispravnosti JMBG-a (13 znamenki, kontrolna znamenka modul 11).
CREATE FUNCTION isJMBGValid(jmbgP text) RETURNS smallint LANGUAGE plpgsql IMMUTABLE AS $$
DECLARE
	s integer := 0;
	k integer;
	i integer;
BEGIN
	IF jmbgP IS NULL OR jmbgP !~ '^[0-9]{13}$' THEN
		RETURN 0;
	END IF;
	FOR i IN 1..6 LOOP
		s := s + (8 - i) * (substr(jmbgP, i, 1)::integer + substr(jmbgP, i + 6, 1)::integer);
	END LOOP;
	k := 11 - s % 11;
	IF k > 9 THEN k := 0; END IF;
	RETURN CASE WHEN k = substr(jmbgP, 13, 1)::integer THEN 1 ELSE 0 END;
END $$;

-- Podaci AAI identiteta studenta (korisnička oznaka, UID, e-mail na visokom učilištu) po JMBG-u ili OIB-u.
CREATE FUNCTION getStudAAIPodaci(jmbgP text, sifUstanovaP integer,
	OUT AAIkorisnickaOznaka char(100), OUT AAIuid char(50), OUT emailNaVU char(100)) LANGUAGE sql STABLE AS $$
	SELECT v.AAIkorisnickaOznaka, v.AAIuid, v.emailNaVU FROM stud s, studVU v
		WHERE s.JMBG = jmbgP AND v.JMBAG = s.JMBAG AND v.sifVU = sifUstanovaP
$$;

CREATE FUNCTION getStudAAIPodaciByOIB(oibP text, sifUstanovaP integer,
	OUT AAIkorisnickaOznaka char(100), OUT AAIuid char(50), OUT emailNaVU char(100)) LANGUAGE sql STABLE AS $$
	SELECT v.AAIkorisnickaOznaka, v.AAIuid, v.emailNaVU FROM stud s, studVU v
		WHERE s.OIB = oibP AND v.JMBAG = s.JMBAG AND v.sifVU = sifUstanovaP
$$;

-- Ispravak statusa AAI identiteta djelatnika i studenta (administrator).
CREATE FUNCTION popraviVirtualIDStatusOsobaAdmin(sifUstanovaP integer, oznOsobaP text, statusP text,
	korisnickaOznakaP text, uidP text) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	UPDATE osobaUst SET virtualIDstatus = statusP, AAIkorisnickaOznaka = korisnickaOznakaP, AAIuid = uidP
		WHERE sifUstanova = sifUstanovaP AND oznOsoba = oznOsobaP;
	IF NOT FOUND THEN
		RAISE EXCEPTION 'Osoba % nije na ustanovi %.', oznOsobaP, sifUstanovaP;
	END IF;
END $$;

-- Popravak statusa el. identiteta studenta prema stanju imenika ustanove (AAIUIDList): zahtjev za kreiranjem (Z)
-- postaje Kreiran (K) ako je UID u imeniku, inače Greška kod kreiranja (G); zahtjev za brisanjem (B) postaje
-- Nije kreiran (N, AAI podaci se brišu) ako UID-a u imeniku nema, inače Greška kod brisanja (H).
CREATE FUNCTION popraviVirtualIDStatusStudAdmin(sifVUP integer, JMBAGP text, statusP text,
	korisnickaOznakaP text, uidP text) RETURNS void LANGUAGE plpgsql AS $$
DECLARE
	uImeniku boolean := EXISTS (SELECT 1 FROM AAIUIDList WHERE uid = trim(uidP) AND sifVU = sifVUP);
BEGIN
	IF statusP NOT IN ('Z', 'B') THEN
		RAISE EXCEPTION 'Popravak je moguć samo za status el. identiteta ''Postavljen zahtjev za kreiranjem'' ili ''Postavljen zahtjev za brisanjem''.';
	END IF;
	IF statusP = 'B' AND NOT uImeniku THEN
		UPDATE studVU SET virtualIDStatus = 'N', AAIkorisnickaOznaka = NULL, AAIuid = NULL, emailNaVU = NULL
			WHERE sifVU = sifVUP AND JMBAG = JMBAGP AND virtualIDStatus = statusP;
	ELSE
		UPDATE studVU SET virtualIDStatus = CASE WHEN statusP = 'Z' THEN (CASE WHEN uImeniku THEN 'K' ELSE 'G' END) ELSE 'H' END
			WHERE sifVU = sifVUP AND JMBAG = JMBAGP AND virtualIDStatus = statusP;
	END IF;
	IF NOT FOUND THEN
		RAISE EXCEPTION 'Student % nije na visokom učilištu % sa statusom el. identiteta %.', JMBAGP, sifVUP, statusP;
	END IF;
END $$;

-- Zahtjev za povezivanje AAI identiteta s ustanovom kao djelatnik (vrsta povezanosti 1): ako je nema, povezanost
-- se dodaje kao temeljna povezanost identiteta na ustanovi (uz glavu vrste povezanosti na ustanovi ako je nema).
CREATE FUNCTION postaviZahtjevZaPovezanostSaUstDjelatnik(korisnickaOznakaP text, sifUstanovaP integer,
	statOsobaUstP text) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	INSERT INTO AAIPovezanostGlava (sifVU, sifVrPovezanost) VALUES (sifUstanovaP, 1) ON CONFLICT DO NOTHING;
	INSERT INTO AAIPovezanost (sifVrPovezanost, AAIkorisnickaOznaka, sifVU, temeljnaPovezanost)
		VALUES (1, korisnickaOznakaP, sifUstanovaP, 'D') ON CONFLICT DO NOTHING;
END $$;

-- Unutarnji korisnik baze za AAI identitet: zapis u _sysuser i uklanjanje.
CREATE FUNCTION createInternalUser(korisnickaOznakaP text) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	IF NOT EXISTS (SELECT 1 FROM _sysuser WHERE AAIkorisnickaOznaka = korisnickaOznakaP OR login_name = korisnickaOznakaP) THEN
		INSERT INTO _sysuser (login_name, oznOsoba, AAIkorisnickaOznaka, superUser)
			VALUES (left(korisnickaOznakaP, 32), (SELECT min(oznOsoba) FROM osobaUst WHERE AAIkorisnickaOznaka = korisnickaOznakaP),
				korisnickaOznakaP, 'N');
	END IF;
END $$;

CREATE FUNCTION dropInternalUser(korisnickaOznakaP text) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	DELETE FROM rtOrgJed WHERE login_name IN (SELECT login_name FROM _sysuser WHERE AAIkorisnickaOznaka = korisnickaOznakaP);
	DELETE FROM userVU WHERE login_name IN (SELECT login_name FROM _sysuser WHERE AAIkorisnickaOznaka = korisnickaOznakaP);
	UPDATE osoba SET login_name = NULL WHERE login_name IN (SELECT login_name FROM _sysuser WHERE AAIkorisnickaOznaka = korisnickaOznakaP);
	DELETE FROM _sysuser WHERE AAIkorisnickaOznaka = korisnickaOznakaP;
END $$;

CREATE FUNCTION removeAAILoginFromSysUserAndRevokeSessAuth(korisnickaOznakaP text) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	UPDATE _sysuser SET AAIkorisnickaOznaka = NULL WHERE AAIkorisnickaOznaka = korisnickaOznakaP;
END $$;

-- Podaci za vraćanje zaporke: AAI oznaka i e-pošta djelatnika.
CREATE FUNCTION getResetData(loginP text, sifUstanovaP integer, OUT korisnickaOznaka char(100), OUT email char(100))
	LANGUAGE sql STABLE AS $$
	SELECT u.AAIkorisnickaOznaka, coalesce(u.emailOsobaUst, u.emailOsoba) FROM osoba o, osobaUst u
		WHERE o.login_name = loginP AND u.oznOsoba = o.oznOsoba AND u.sifUstanova = sifUstanovaP
$$;

-- Popis osoba s dozvolama na ustanovi i njihovih funkcija.
CREATE FUNCTION listaOsobaSDozvolamaNaVU(sifVUP integer) RETURNS TABLE (oznOsoba char(5), imePrezime varchar(100), login_name char(32))
	LANGUAGE sql STABLE AS $$
	SELECT DISTINCT o.oznOsoba, (trim(o.imeOsoba) || ' ' || trim(o.prezOsoba))::varchar(100), r.login_name
		FROM rtOrgJed r, osoba o WHERE r.oznOsoba = o.oznOsoba AND r.sifOrgJed = sifVUP
		AND (r.datumLoginDo IS NULL OR r.datumLoginDo >= current_date) ORDER BY 1
$$;

CREATE FUNCTION listaFunkcijaOsobaSDozvolamaNaVU(sifVUP integer) RETURNS TABLE (oznOsoba char(5), opisFunkcijaUISVU varchar(255))
	LANGUAGE sql STABLE AS $$
	SELECT f.oznOsoba, c.opisFunkcijaUISVU::varchar(255) FROM CPOsobaUstFunkcija f, CPFunkcijaUISVU c
		WHERE f.sifFunkcijaUISVU = c.sifFunkcijaUISVU AND f.sifOrgJed = sifVUP
		AND f.datumOd <= current_date AND (f.datumDo IS NULL OR f.datumDo >= current_date) ORDER BY 1, 2
$$;

-- Vrsta dokumenta i potpisnik na dan (duznost potpisnika dokumenta ustanove).
CREATE FUNCTION vrDokumNaDan(sifVUP integer, sifVrDokumP integer, dan date,
	OUT nazVrDokum char(60), OUT oznOsoba char(5), OUT sifDuznost integer) LANGUAGE sql STABLE AS $$
	SELECT v.nazVrDokum, d.oznOsoba, d.sifDuznost::integer FROM vrDokum v LEFT JOIN obavljaDuznost d
		ON d.sifVU = sifVUP AND d.datumOd <= coalesce(dan, current_date) AND (d.datumDo IS NULL OR d.datumDo >= coalesce(dan, current_date))
		WHERE v.sifVrDokum = sifVrDokumP ORDER BY d.sifDuznost LIMIT 1
$$;

-- Je li student za akademsku godinu ispunio anketu (1/0).
CREATE FUNCTION jeLiIspunjenaAnketa(sifVUP integer, JMBAGP text, paralelniStudijP text, akGodinaP integer) RETURNS smallint LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN EXISTS (SELECT 1 FROM studZaAnketa WHERE sifVU = sifVUP AND JMBAG = JMBAGP AND akGodina = akGodinaP)
		THEN 1 ELSE 0 END::smallint
$$;

-- Preduvjeti prvog upisa na visoko učilište i na smjer (1 = ispunjeni).
CREATE FUNCTION prviUpisGodineNaVUModelPreduvjeti(sifVUP integer, JMBAGP text) RETURNS smallint LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN EXISTS (SELECT 1 FROM upisGodine WHERE sifVU = sifVUP AND JMBAG = JMBAGP) THEN 0 ELSE 1 END::smallint
$$;

-- 1 samo za smjer s upisom predmeta prema preduvjetima (modelStudij 2) koji student još nije upisivao.
CREATE FUNCTION prviUpisUGSModelPreduvjeti(sifVUP integer, JMBAGP text, sifUpGodP integer, sifSmjerP integer) RETURNS smallint LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN NOT EXISTS (SELECT 1 FROM smjer s WHERE s.sifVU = sifVUP AND s.sifSmjer = sifSmjerP AND trim(s.modelStudij) = '2')
		OR EXISTS (SELECT 1 FROM upisGodine u, upGodSmjer g WHERE u.sifVU = sifVUP AND u.JMBAG = JMBAGP
		AND u.sifUpGod <> sifUpGodP AND g.sifUpGod = u.sifUpGod AND g.sifSmjer = sifSmjerP) THEN 0 ELSE 1 END::smallint
$$;

-- Oznaka upisa "obavio sve" za upisni list: 1 ako su svi upisani predmeti položeni ili priznati.
CREATE FUNCTION chkObavioSveNaDa(sifUpGodP integer) RETURNS smallint LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN EXISTS (SELECT 1 FROM upPred WHERE sifUpGod = sifUpGodP)
		AND NOT EXISTS (SELECT 1 FROM upPred p, upisGodine u WHERE p.sifUpGod = sifUpGodP AND u.sifUpGod = p.sifUpGod
			AND NOT EXISTS (SELECT 1 FROM ispit i WHERE i.JMBAG = u.JMBAG AND i.sifPred = p.sifPred AND i.ispitVazi = 'D'
				AND coalesce(i.sifOcjenaUsmeni, i.sifOcjenaPismeni) > 1))
		THEN 1 ELSE 0 END::smallint
$$;

CREATE FUNCTION chkObavioSve(JMBAGP text, sifVUP integer, paralelniStudijP text, akGodinaP integer) RETURNS void LANGUAGE plpgsql AS $$
DECLARE
	s integer;
BEGIN
	SELECT sifUpGod INTO s FROM upisGodine WHERE JMBAG = JMBAGP AND sifVU = sifVUP AND paralelniStudij = paralelniStudijP
		AND akGodina = akGodinaP ORDER BY nastGodina DESC LIMIT 1;
	IF s IS NULL THEN
		RAISE EXCEPTION 'Student nema upisni list za %./%.', akGodinaP, akGodinaP + 1;
	END IF;
	IF chkObavioSveNaDa(s) = 0 THEN
		RAISE EXCEPTION 'Student nije obavio sve obveze upisane akademske godine.';
	END IF;
END $$;

-- Zaključavanje roka: studenti zbog kojih se rok još ne može zaključati (JMBAG, ime, prezime).
-- Prijavljeni na rok s pismenim dijelom bez upisane ocjene pismenog.
CREATE FUNCTION mozeZakljucatiRokPismeni(sifPredP integer, datumRokP date, oznVrstaRokP text)
	RETURNS TABLE (JMBAG char(10), imeStud char(40), prezStud char(40)) LANGUAGE sql STABLE AS $$
	SELECT DISTINCT p.JMBAG, s.imeStud, s.prezStud FROM prijavaIspit p JOIN rok r ON r.sifPred = p.sifPred
			AND r.datumRok = p.datumRok AND r.oznVrstaRok = p.oznVrstaRok
		LEFT JOIN stud s ON s.JMBAG = p.JMBAG
		WHERE p.sifPred = sifPredP AND p.datumRok = datumRokP AND p.oznVrstaRok = oznVrstaRokP
		AND p.vrijemeOdjava IS NULL AND r.oznPismeni = 'D'
		AND NOT EXISTS (SELECT 1 FROM ispit i WHERE i.JMBAG = p.JMBAG AND i.sifPred = p.sifPred AND i.datumRok = p.datumRok
			AND i.sifOcjenaPismeni IS NOT NULL)
$$;

-- Prijavljeni koji nisu pali pismeni, a nemaju ocjenu usmenog (odnosno ispita).
CREATE FUNCTION mozeZakljucatiRokUsmeni(sifPredP integer, datumRokP date, oznVrstaRokP text)
	RETURNS TABLE (JMBAG char(10), imeStud char(40), prezStud char(40)) LANGUAGE sql STABLE AS $$
	SELECT DISTINCT p.JMBAG, s.imeStud, s.prezStud FROM prijavaIspit p
		LEFT JOIN stud s ON s.JMBAG = p.JMBAG
		LEFT JOIN ispit i ON i.JMBAG = p.JMBAG AND i.sifPred = p.sifPred AND i.datumRok = p.datumRok
		WHERE p.sifPred = sifPredP AND p.datumRok = datumRokP AND p.oznVrstaRok = oznVrstaRokP AND p.vrijemeOdjava IS NULL
		AND coalesce(i.sifOcjenaPismeni, 2) > 1 AND i.sifOcjenaUsmeni IS NULL
		AND NOT EXISTS (SELECT 1 FROM studIspitPov v WHERE v.JMBAG = p.JMBAG AND v.sifPred = p.sifPred AND v.datumRok = p.datumRok)
$$;

-- Studenti upućeni na ispit pred povjerenstvom bez određenog termina.
CREATE FUNCTION mozeZakljucatiRokTerminPov(sifPredP integer, datumRokP date, oznVrstaRokP text)
	RETURNS TABLE (JMBAG char(10), imeStud char(40), prezStud char(40)) LANGUAGE sql STABLE AS $$
	SELECT DISTINCT v.JMBAG, s.imeStud, s.prezStud FROM studIspitPov v LEFT JOIN stud s ON s.JMBAG = v.JMBAG
		WHERE v.sifPred = sifPredP AND v.datumRok = datumRokP AND v.oznVrstaRok = oznVrstaRokP AND v.sifTerminIspitPov IS NULL
$$;

-- Studenti s terminom ispita pred povjerenstvom bez upisane ocjene.
CREATE FUNCTION mozeZakljucatiRokOcjenaPov(sifPredP integer, datumRokP date, oznVrstaRokP text)
	RETURNS TABLE (JMBAG char(10), imeStud char(40), prezStud char(40)) LANGUAGE sql STABLE AS $$
	SELECT DISTINCT v.JMBAG, s.imeStud, s.prezStud FROM studIspitPov v LEFT JOIN stud s ON s.JMBAG = v.JMBAG
		WHERE v.sifPred = sifPredP AND v.datumRok = datumRokP AND v.oznVrstaRok = oznVrstaRokP AND v.sifTerminIspitPov IS NOT NULL
		AND NOT EXISTS (SELECT 1 FROM ispit i WHERE i.JMBAG = v.JMBAG AND i.sifPred = v.sifPred AND i.datumRok = v.datumRok
			AND i.sifOcjenaUsmeni IS NOT NULL)
$$;

-- Studenti ovog roka koji imaju ispit na ranijem, još nezaključanom roku predmeta.
CREATE FUNCTION zaZakljucavanjeProvjeriPrethRok(sifPredP integer, datumRokP date, oznVrstaRokP text)
	RETURNS TABLE (JMBAG char(10), poruka varchar(255)) LANGUAGE sql STABLE AS $$
	SELECT i.JMBAG, ('Rok ' || to_char(r.datumRok, 'DD.MM.YYYY.') || ' nije zaključan.')::varchar(255)
		FROM ispit i, ispit j, rok r WHERE i.sifPred = sifPredP AND i.datumRok = datumRokP AND i.oznVrstaRok = oznVrstaRokP
		AND j.JMBAG = i.JMBAG AND j.sifPred = i.sifPred AND j.datumRok < i.datumRok
		AND r.sifPred = j.sifPred AND r.datumRok = j.datumRok AND r.oznVrstaRok = j.oznVrstaRok AND r.oznZakljuc <> 'D'
$$;

-- Prijave kasnijih rokova predmeta studenata koji su na ovom roku položili ispit.
CREATE FUNCTION getBuducaPrijava(sifPredP integer, datumRokP date, oznVrstaRokP text)
	RETURNS TABLE (JMBAG char(10), imeStud char(40), prezStud char(40), datumRok date) LANGUAGE sql STABLE AS $$
	SELECT p.JMBAG, s.imeStud, s.prezStud, p.datumRok FROM ispit i, prijavaIspit p LEFT JOIN stud s ON s.JMBAG = p.JMBAG
		WHERE i.sifPred = sifPredP AND i.datumRok = datumRokP AND i.oznVrstaRok = oznVrstaRokP AND i.ispitVazi = 'D'
		AND coalesce(i.sifOcjenaUsmeni, i.sifOcjenaPismeni) > 1
		AND p.JMBAG = i.JMBAG AND p.sifPred = i.sifPred AND p.datumRok > i.datumRok AND p.vrijemeOdjava IS NULL
$$;

-- Učitavanje rezultata roka (iz XML-a): treba li postojeći ispit studenta izmijeniti zadanim vrijednostima (1/0),
-- je li postojeći zapis samo prijava bez ocjena (1/0), redni broj izlaska postojećeg ispita (NULL kad ispita nema)
-- i dosadašnje vrijednosti ispita.
CREATE FUNCTION ispitTrebaUpdate(JMBAGP text, sifPredP integer, datumRokP date, oznDjelPismeniP text,
	sifOcjenaPismeniP integer, sifOcjenaUsmeniP integer, datumIspitP date, oznDjelUsmeniP text,
	OUT trebaUpdate smallint, OUT samoPrijava smallint, OUT rbrIzlaz smallint, OUT oznDjelPismeni char(5),
	OUT sifOcjenaPismeni smallint, OUT sifOcjenaUsmeni smallint, OUT datumIspit date, OUT oznDjelUsmeni char(5))
	LANGUAGE plpgsql STABLE AS $$
DECLARE
	i record;
BEGIN
	SELECT * INTO i FROM ispit WHERE JMBAG = JMBAGP AND sifPred = sifPredP AND datumRok = datumRokP;
	IF NOT FOUND THEN
		trebaUpdate := 0;
		samoPrijava := 0;
		RETURN;
	END IF;
	rbrIzlaz := i.rbrIzlaz;
	oznDjelPismeni := i.oznDjelPismeni;
	sifOcjenaPismeni := i.sifOcjenaPismeni;
	sifOcjenaUsmeni := i.sifOcjenaUsmeni;
	datumIspit := i.datumIspit;
	oznDjelUsmeni := i.oznDjelUsmeni;
	samoPrijava := CASE WHEN i.sifOcjenaPismeni IS NULL AND i.sifOcjenaUsmeni IS NULL THEN 1 ELSE 0 END;
	trebaUpdate := CASE WHEN sifOcjenaPismeniP IS DISTINCT FROM i.sifOcjenaPismeni
		OR sifOcjenaUsmeniP IS DISTINCT FROM i.sifOcjenaUsmeni OR oznDjelPismeniP IS DISTINCT FROM trim(i.oznDjelPismeni)
		OR oznDjelUsmeniP IS DISTINCT FROM trim(i.oznDjelUsmeni) OR datumIspitP IS DISTINCT FROM i.datumIspit THEN 1 ELSE 0 END;
END $$;

-- ECTS bodovi položenih predmeta studija: u akademskoj godini, ukupno i od zadane godine.
CREATE FUNCTION osvojioECTSUAkGodina(sifVUP integer, JMBAGP text, paralelniStudijP text, akGodinaP integer)
	RETURNS numeric(6,1) LANGUAGE sql STABLE AS $$
	SELECT coalesce(sum(p.ECTSBod), 0)::numeric(6,1) FROM pred p
		WHERE p.sifPred IN (SELECT u.sifPred FROM upPred u, upisGodine g WHERE g.sifUpGod = u.sifUpGod AND g.sifVU = sifVUP
			AND g.JMBAG = JMBAGP AND g.paralelniStudij = paralelniStudijP)
		AND EXISTS (SELECT 1 FROM ispit i WHERE i.JMBAG = JMBAGP AND i.sifPred = p.sifPred AND i.ispitVazi = 'D'
			AND coalesce(i.sifOcjenaUsmeni, i.sifOcjenaPismeni) > 1
			AND (akGodinaP IS NULL OR i.datumRok BETWEEN getDatPocAkGodina(akGodinaP) AND getDatKrajAkGodina(akGodinaP)))
$$;

CREATE FUNCTION osvojioECTSUkupno(sifVUP integer, JMBAGP text, paralelniStudijP text) RETURNS numeric(6,1) LANGUAGE sql STABLE AS $$
	SELECT osvojioECTSUAkGodina(sifVUP, JMBAGP, paralelniStudijP, NULL)
$$;

CREATE FUNCTION osvojioECTSUPrethAkGodina(sifVUP integer, JMBAGP text, paralelniStudijP text, akGodinaOdP integer,
	OUT brojGodina smallint, OUT ects numeric(6,1)) LANGUAGE sql STABLE AS $$
	SELECT (getAktAkGodina() - akGodinaOdP)::smallint,
		coalesce(sum(osvojioECTSUAkGodina(sifVUP, JMBAGP, paralelniStudijP, g)), 0)::numeric(6,1)
		FROM generate_series(akGodinaOdP, getAktAkGodina() - 1) g
$$;

-- Osvojeni i potrebni ECTS bodovi za upis (pravilo upisa semestra smjera) i razdoblje upisa: prva i zadnja akademska godina.
CREATE FUNCTION getPodaciPraviloOsvojioECTS(sifVUP integer, JMBAGP text, paralelniStudijP text, akGodinaP integer,
	OUT osvojioECTS numeric(6,1), OUT trebaOsvojitiECTS numeric(6,1), OUT akGodinaPoc smallint, OUT akGodinaKraj smallint)
	LANGUAGE sql STABLE AS $$
	SELECT osvojioECTSUkupno(sifVUP, JMBAGP, paralelniStudijP), p.minECTSBodUpis,
		(SELECT min(u.akGodina) FROM upisGodine u WHERE u.sifVU = sifVUP AND u.JMBAG = JMBAGP AND u.paralelniStudij = paralelniStudijP),
		(SELECT max(u.akGodina) FROM upisGodine u WHERE u.sifVU = sifVUP AND u.JMBAG = JMBAGP AND u.paralelniStudij = paralelniStudijP)
		FROM (SELECT 1) x LEFT JOIN LATERAL (SELECT r.minECTSBodUpis, r.rbrElUstNastUpis FROM praviloUpisSemestar r, upisGodine u, upGodSmjer g
			WHERE u.sifVU = sifVUP AND u.JMBAG = JMBAGP AND u.paralelniStudij = paralelniStudijP AND g.sifUpGod = u.sifUpGod
			AND r.sifVU = u.sifVU AND r.sifSmjer = g.sifSmjer AND r.akGodina = akGodinaP
			ORDER BY u.akGodina DESC, r.rbrElUstNastUpis LIMIT 1) p ON true
$$;

-- Prosjek ocjena studija: prosjek, težinski prosjek (po ECTS), broj ocjena, ECTS i ocjena.
CREATE FUNCTION prosjekOcjenaStudij(JMBAGP text, sifVUP integer, paralelniStudijP text,
	OUT prosjek numeric(6,3), OUT tezinskiProsjek numeric(6,3), OUT brojOcjena integer, OUT sumaECTS numeric(6,1),
	OUT kratOcjena char(2)) LANGUAGE sql STABLE AS $$
	SELECT avg(o)::numeric(6,3), (sum(o * e) / nullif(sum(e), 0))::numeric(6,3), count(*)::integer, sum(e)::numeric(6,1),
		round(avg(o))::integer::text::char(2)
		FROM (SELECT DISTINCT ON (i.sifPred) coalesce(i.sifOcjenaUsmeni, i.sifOcjenaPismeni)::numeric AS o,
				coalesce(p.ECTSBod, 0) AS e
			FROM ispit i JOIN pred p ON p.sifPred = i.sifPred
			WHERE i.JMBAG = JMBAGP AND i.sifVU = sifVUP AND i.ispitVazi = 'D' AND p.ulaziProsjek = 'D'
			AND coalesce(i.sifOcjenaUsmeni, i.sifOcjenaPismeni) > 1
			ORDER BY i.sifPred, i.datumRok DESC) x
$$;

CREATE FUNCTION ponudiUkOcjenaStudij(JMBAGP text, sifVUP integer, paralelniStudijP text) RETURNS numeric(6,3) LANGUAGE sql STABLE AS $$
	SELECT prosjek FROM prosjekOcjenaStudij(JMBAGP, sifVUP, paralelniStudijP)
$$;

-- Datum završetka studija koji se nudi: datum zadnjeg položenog ispita.
CREATE FUNCTION ponudiDatZavrsetakStudij(JMBAGP text, sifVUP integer, paralelniStudijP text) RETURNS date LANGUAGE sql STABLE AS $$
	SELECT max(coalesce(datumIspit, datumRok)) FROM ispit WHERE JMBAG = JMBAGP AND sifVU = sifVUP AND ispitVazi = 'D'
		AND coalesce(sifOcjenaUsmeni, sifOcjenaPismeni) > 1
$$;

-- Godina i semestar završetka studija.
CREATE FUNCTION getPodZavStudStudijVU(JMBAGP text, sifVUP integer, paralelniStudijP text,
	OUT akGodina smallint, OUT nastGodina smallint) LANGUAGE sql STABLE AS $$
	SELECT u.akGodina, u.nastGodina FROM upisGodine u WHERE u.JMBAG = JMBAGP AND u.sifVU = sifVUP
		AND u.paralelniStudij = paralelniStudijP ORDER BY u.akGodina DESC, u.nastGodina DESC LIMIT 1
$$;

-- Je li se komponenta izvođenja predmeta predaje u akademskoj godini i semestru (1/0), odnosno ne predaje (1/0).
CREATE FUNCTION kompPredUAkGodISem(sifVUP integer, sifPredP integer, rbrIzvedbaP integer, rbrKompIzvPredP integer,
	akGodinaP integer, rbrElUstNastP integer) RETURNS smallint LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN EXISTS (SELECT 1 FROM kompIzvPredAkGod k WHERE k.sifPred = sifPredP AND k.rbrIzvedba = rbrIzvedbaP
		AND k.rbrKompIzvPred = rbrKompIzvPredP AND k.akGodina = akGodinaP AND k.rbrElUstNast = rbrElUstNastP
		AND coalesce(k.kompIzvPredUNP, 'D') <> 'N') THEN 1 ELSE 0 END::smallint
$$;

CREATE FUNCTION kompSeNePredUAkGodISem(sifVUP integer, sifPredP integer, rbrIzvedbaP integer, rbrKompIzvPredP integer,
	akGodinaP integer, rbrElUstNastP integer) RETURNS smallint LANGUAGE sql STABLE AS $$
	SELECT (1 - kompPredUAkGodISem(sifVUP, sifPredP, rbrIzvedbaP, rbrKompIzvPredP, akGodinaP, rbrElUstNastP))::smallint
$$;

-- Je li predmet obvezan u akademskoj godini (D/N): pripada nastavnom programu smjera bez izborne grupe.
CREATE FUNCTION predJeobvezan(akGodinaP integer, sifPredP integer, rbrIzvedbaP integer, pocRbrElUstNastP integer)
	RETURNS char(1) LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN EXISTS (SELECT 1 FROM nasProgPred n, nasProgSmjer s WHERE n.sifPred = sifPredP AND n.rbrIzvedba = rbrIzvedbaP
		AND s.sifNasProgSmjer = n.sifNasProgSmjer AND s.akGodina = akGodinaP) THEN 'D' ELSE 'N' END::char(1)
$$;

CREATE FUNCTION KIPJeObvezanPredZaSmjer(sifVUP integer, sifPredP integer, rbrIzvedbaP integer, rbrKompIzvPredP integer,
	rbrElUstNastSlusaP integer, sifSmjerP integer, akGodinaP integer) RETURNS smallint LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN EXISTS (SELECT 1 FROM nasProgPred n, nasProgSmjer s WHERE n.sifPred = sifPredP AND n.rbrIzvedba = rbrIzvedbaP
		AND (n.rbrKompIzvPred IS NULL OR n.rbrKompIzvPred = rbrKompIzvPredP) AND s.sifNasProgSmjer = n.sifNasProgSmjer
		AND s.sifVU = sifVUP AND s.sifSmjer = sifSmjerP AND s.akGodina = akGodinaP) THEN 1 ELSE 0 END::smallint
$$;

-- Broj izvođača izvedbe predmeta u semestru akademske godine.
CREATE FUNCTION getBrojIzvodjacaIzvPreduSemAkGod(sifPredP integer, rbrIzvedbaP integer, akGodinaP integer,
	pocRbrElUstNastP integer) RETURNS smallint LANGUAGE sql STABLE AS $$
	SELECT count(DISTINCT oznOsoba)::smallint FROM izvodjac WHERE sifPred = sifPredP AND rbrIzvedba = rbrIzvedbaP
		AND akGodina = akGodinaP AND rbrElUstNast = pocRbrElUstNastP
$$;

-- Postoji li student koji je upisao predmet (broj upisa).
CREATE FUNCTION chkPostojiStudUpisaoPred(sifPredP integer) RETURNS smallint LANGUAGE sql STABLE AS $$
	SELECT least(count(*), 32767)::smallint FROM upPred WHERE sifPred = sifPredP
$$;

-- Oslobođeni dio ispita studenta na roku (oznaka vrste oslobođenja); prazan niz ako oslobođenja nema.
CREATE FUNCTION getOslobDioIspit(sifPredP integer, JMBAGP text, datumRokP date) RETURNS char(1) LANGUAGE sql STABLE AS $$
	SELECT coalesce((SELECT z.oznVrOslob FROM studZaUsmeni z WHERE z.sifPred = sifPredP AND z.JMBAG = JMBAGP
		AND z.datumRok = datumRokP AND z.oznVrOslob IS NOT NULL LIMIT 1), '')::char(1)
$$;

-- Položeni i nepoloženi predmeti studenta po akademskim i nastavnim godinama (pune privremene tablice koje stvara program).
-- Predmet je položen kad postoji važeći ispit s prolaznom ocjenom; zaPraviloPrijenos bira predmete upisane po pravilu prijenosa.
CREATE FUNCTION isvu_polozen(JMBAGP text, sifPredP integer) RETURNS boolean LANGUAGE sql STABLE AS $$
	SELECT EXISTS (SELECT 1 FROM ispit i WHERE i.JMBAG = JMBAGP AND i.sifPred = sifPredP AND i.ispitVazi = 'D'
		AND coalesce(i.sifOcjenaUsmeni, i.sifOcjenaPismeni) > 1)
$$;

CREATE FUNCTION getPolozenoUAkGod(JMBAGP text, paralelniStudijP text, sifVUP integer, zaPraviloP text) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	INSERT INTO _polozenoUAkGodTemp (sifVU, JMBAG, paralelniStudij, akGodina, satiUAkGod, predUAkGod, ectsUAkGod, zaPraviloPrijenos)
		SELECT sifVUP, JMBAGP, paralelniStudijP, g.akGodina, 0, count(DISTINCT u.sifPred), coalesce(sum(p.ECTSBod), 0), zaPraviloP
		FROM upisGodine g, upPred u, pred p WHERE g.JMBAG = JMBAGP AND g.sifVU = sifVUP AND g.paralelniStudij = paralelniStudijP
		AND u.sifUpGod = g.sifUpGod AND p.sifPred = u.sifPred AND coalesce(u.zaPraviloPrijenos, 'N') = zaPraviloP
		AND isvu_polozen(JMBAGP, u.sifPred) GROUP BY g.akGodina;
END $$;

CREATE FUNCTION getNepolozenoUAkGod(JMBAGP text, paralelniStudijP text, sifVUP integer, zaPraviloP text) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	INSERT INTO _nepolozenoUAkGodTemp (sifVU, JMBAG, paralelniStudij, akGodina, satiUAkGod, predUAkGod, ectsUAkGod, zaPraviloPrijenos)
		SELECT sifVUP, JMBAGP, paralelniStudijP, g.akGodina, 0, count(DISTINCT u.sifPred), coalesce(sum(p.ECTSBod), 0), zaPraviloP
		FROM upisGodine g, upPred u, pred p WHERE g.JMBAG = JMBAGP AND g.sifVU = sifVUP AND g.paralelniStudij = paralelniStudijP
		AND u.sifUpGod = g.sifUpGod AND p.sifPred = u.sifPred AND coalesce(u.zaPraviloPrijenos, 'N') = zaPraviloP
		AND NOT isvu_polozen(JMBAGP, u.sifPred) GROUP BY g.akGodina;
END $$;

CREATE FUNCTION getPolozenoUNastGod(JMBAGP text, paralelniStudijP text, sifVUP integer, zaPraviloP text) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	INSERT INTO _polozenoUNastGodTemp (sifVU, JMBAG, paralelniStudij, nastGodina, satiUNastGod, predUNastGod, ectsUNastGod, zaPraviloPrijenos)
		SELECT sifVUP, JMBAGP, paralelniStudijP, g.nastGodina, 0, count(DISTINCT u.sifPred), coalesce(sum(p.ECTSBod), 0), zaPraviloP
		FROM upisGodine g, upPred u, pred p WHERE g.JMBAG = JMBAGP AND g.sifVU = sifVUP AND g.paralelniStudij = paralelniStudijP
		AND u.sifUpGod = g.sifUpGod AND p.sifPred = u.sifPred AND coalesce(u.zaPraviloPrijenos, 'N') = zaPraviloP
		AND isvu_polozen(JMBAGP, u.sifPred) GROUP BY g.nastGodina;
END $$;

CREATE FUNCTION getNepolozenoUNastGod(JMBAGP text, paralelniStudijP text, sifVUP integer, zaPraviloP text) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	INSERT INTO _nepolozenoUNastGodTemp (sifVU, JMBAG, paralelniStudij, nastGodina, satiUNastGod, predUNastGod, ectsUNastGod, zaPraviloPrijenos)
		SELECT sifVUP, JMBAGP, paralelniStudijP, g.nastGodina, 0, count(DISTINCT u.sifPred), coalesce(sum(p.ECTSBod), 0), zaPraviloP
		FROM upisGodine g, upPred u, pred p WHERE g.JMBAG = JMBAGP AND g.sifVU = sifVUP AND g.paralelniStudij = paralelniStudijP
		AND u.sifUpGod = g.sifUpGod AND p.sifPred = u.sifPred AND coalesce(u.zaPraviloPrijenos, 'N') = zaPraviloP
		AND NOT isvu_polozen(JMBAGP, u.sifPred) GROUP BY g.nastGodina;
END $$;

CREATE FUNCTION insertPolozeniPredmeti(JMBAGP text, paralelniStudijP text, sifVUP integer) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	INSERT INTO _polozPredTemp (sifVU, sifPred, JMBAG, sifSmjer, paralelniStudij, satiUkupno, kratOcjena, opisOcjena,
			sifIzbGrupa, zaPraviloPrijenos, ulaziProsjek)
		SELECT DISTINCT ON (u.sifPred) sifVUP, u.sifPred, JMBAGP, u.sifSmjer, paralelniStudijP, 0, o.kratOcjena, o.nazOcjena,
			u.sifIzbGrupa, u.zaPraviloPrijenos, p.ulaziProsjek
		FROM upisGodine g, upPred u, pred p, ispit i, ocjena o
		WHERE g.JMBAG = JMBAGP AND g.sifVU = sifVUP AND g.paralelniStudij = paralelniStudijP AND u.sifUpGod = g.sifUpGod
		AND p.sifPred = u.sifPred AND i.JMBAG = JMBAGP AND i.sifPred = u.sifPred AND i.ispitVazi = 'D'
		AND o.sifOcjena = coalesce(i.sifOcjenaUsmeni, i.sifOcjenaPismeni) AND o.sifOcjena > 1
		ORDER BY u.sifPred, i.datumRok DESC;
END $$;

CREATE FUNCTION insertNepolozeniPredmeti(JMBAGP text, paralelniStudijP text, sifVUP integer) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	-- Popis nepoloženih predmeta čita i oznaku prijenosa, koje privremena tablica programa nema.
	ALTER TABLE _nepolozPredTemp ADD COLUMN IF NOT EXISTS zaPraviloPrijenos CHAR(1);
	INSERT INTO _nepolozPredTemp (sifPred, sifStatUpPred, JMBAG, sifSmjer, sifVU, paralelniStudij, zadovoljenPreduvjet,
			nepolozenoSati, sifIzbGrupa, zaPraviloPrijenos)
		SELECT DISTINCT ON (u.sifPred) u.sifPred, u.sifStatUpPred, JMBAGP, u.sifSmjer, sifVUP, paralelniStudijP, 1, 0,
			u.sifIzbGrupa, u.zaPraviloPrijenos
		FROM upisGodine g, upPred u WHERE g.JMBAG = JMBAGP AND g.sifVU = sifVUP AND g.paralelniStudij = paralelniStudijP
		AND u.sifUpGod = g.sifUpGod AND NOT isvu_polozen(JMBAGP, u.sifPred)
		ORDER BY u.sifPred, g.akGodina DESC;
END $$;

-- Upisani predmeti studenta u statusima 11 i 12 (upis ponovo / ispis), s datumom roka ispita pred povjerenstvom.
CREATE FUNCTION isvu_upPredUStatusu(sifVUP integer, JMBAGP text, paralelniStudijP text, status integer)
	RETURNS TABLE (sifPred integer, nazPred char(200), datumRok date) LANGUAGE sql STABLE AS $$
	SELECT u.sifPred, p.nazPred, (SELECT max(s.datumRok) FROM studIspitPov s WHERE s.JMBAG = JMBAGP AND s.sifPred = u.sifPred)
		FROM upisGodine g, upPred u, pred p WHERE g.sifVU = sifVUP AND g.JMBAG = JMBAGP
		AND g.paralelniStudij = paralelniStudijP AND u.sifUpGod = g.sifUpGod AND u.sifStatUpPred = status AND p.sifPred = u.sifPred
		ORDER BY g.datUpis, u.sifPred
$$;

CREATE FUNCTION listaUpPredUStatusu11SAkcijomIspis(sifVUP integer, JMBAGP text, paralelniStudijP text)
	RETURNS TABLE (sifPred integer, nazPred char(200), datumRok date) LANGUAGE sql STABLE AS $$
	SELECT * FROM isvu_upPredUStatusu(sifVUP, JMBAGP, paralelniStudijP, 11)
$$;

CREATE FUNCTION listaUpPredUStatusu11SAkcijomUpisPredPonovo(sifVUP integer, JMBAGP text, paralelniStudijP text)
	RETURNS TABLE (sifPred integer, nazPred char(200), datumRok date) LANGUAGE sql STABLE AS $$
	SELECT * FROM isvu_upPredUStatusu(sifVUP, JMBAGP, paralelniStudijP, 11)
		WHERE NOT isvu_polozen(JMBAGP, sifPred)
$$;

CREATE FUNCTION listaUpPredUStatusu12(sifVUP integer, JMBAGP text, paralelniStudijP text)
	RETURNS TABLE (sifPred integer, nazPred char(200), datumRok date) LANGUAGE sql STABLE AS $$
	SELECT * FROM isvu_upPredUStatusu(sifVUP, JMBAGP, paralelniStudijP, 12)
$$;

-- Svi upisi predmeta studenta na studiju (za izmjenu).
CREATE FUNCTION listaSvihUpPredZaUpdate(sifVUP integer, JMBAGP text, paralelniStudijP text, sifSmjerP integer, sifPredP integer)
	RETURNS TABLE (akGodina smallint, sifPred integer, nazPred char(200), rbrIzvedba smallint, rbrKompIzvPred smallint,
		nacUpPred char(1), sifStatUpPred smallint, rbrElUstNastSlusa smallint, oslPolaganja char(1), zaPraviloPrijenos char(1))
	LANGUAGE sql STABLE AS $$
	SELECT g.akGodina, u.sifPred, (SELECT p.nazPred FROM pred p WHERE p.sifPred = u.sifPred), u.rbrIzvedba, u.rbrKompIzvPred,
		u.nacUpPred, u.sifStatUpPred, u.rbrElUstNastSlusa, u.oslPolaganja, u.zaPraviloPrijenos
		FROM upisGodine g, upPred u WHERE g.sifVU = sifVUP AND g.JMBAG = JMBAGP AND g.paralelniStudij = paralelniStudijP
		AND u.sifUpGod = g.sifUpGod AND u.sifPred = sifPredP AND (sifSmjerP IS NULL OR u.sifSmjer = sifSmjerP)
		ORDER BY g.akGodina
$$;

-- Ponuda upisa predmeta: izvedba, komponenta, semestar slušanja i status prema nastavnom programu smjera.
CREATE FUNCTION ponudiRbrElUstNastSlusa(sifVUP integer, akGodinaP integer, nastGodinaP integer, sifSmjerP integer,
	sifPredP integer, rbrIzvedbaP integer, rbrKompIzvPredP integer) RETURNS smallint LANGUAGE sql STABLE AS $$
	SELECT coalesce((SELECT (nastGodinaP - 1) * 2 + min(k.rbrElUstNast) FROM kompIzvPredAkGod k WHERE k.sifPred = sifPredP AND k.rbrIzvedba = rbrIzvedbaP
		AND k.rbrKompIzvPred = rbrKompIzvPredP AND k.akGodina = akGodinaP),
		(nastGodinaP * 2 - 1))::smallint
$$;

CREATE FUNCTION ponudiUpPred(sifVUP integer, JMBAGP text, paralelniStudijP text, akGodinaP integer, nastGodinaP integer,
	sifSmjerP integer, sifPredP integer, OUT rbrIzvedba smallint, OUT rbrKompIzvPred smallint, OUT nacUpPred char(1),
	OUT sifStatUpPred smallint, OUT rbrElUstNastSlusa smallint, OUT sifIzbGrupa integer, OUT oslPolaganja char(1), OUT zaPraviloPrijenos char(1))
	LANGUAGE plpgsql STABLE AS $$
BEGIN
	SELECT k.rbrIzvedba, k.rbrKompIzvPred INTO rbrIzvedba, rbrKompIzvPred FROM kompIzvPred k WHERE k.sifPred = sifPredP
		ORDER BY k.rbrIzvedba DESC, k.rbrKompIzvPred LIMIT 1;
	rbrElUstNastSlusa := ponudiRbrElUstNastSlusa(sifVUP, akGodinaP, nastGodinaP, sifSmjerP, sifPredP, rbrIzvedba, rbrKompIzvPred);
	SELECT s.sifStatUpPred, s.nacUpPred INTO sifStatUpPred, nacUpPred FROM getStatINacUpPred(JMBAGP, sifVUP, sifPredP,
		rbrIzvedba, rbrKompIzvPred, akGodinaP, NULL, rbrElUstNastSlusa, 1) s;
	oslPolaganja := 'N';
	sifIzbGrupa := (SELECT min(i.sifIzbGrupa) FROM izbGrupaPred i WHERE i.sifPred = sifPredP AND i.akGodina = akGodinaP);
	zaPraviloPrijenos := 'N';
END $$;

-- Tekst izvođenja: izvedbe i vrste nastave predmeta, komponente i grupe.
CREATE FUNCTION optIzvPredString(sifVUP integer, sifPredP integer, rbrIzvedbaP integer) RETURNS varchar(255) LANGUAGE sql STABLE AS $$
	SELECT string_agg(DISTINCT trim(o.oznVrNast), ', ')::varchar(255) FROM optKompIzvPred o
		WHERE o.sifPred = sifPredP AND o.rbrIzvedba = rbrIzvedbaP
$$;

CREATE FUNCTION optKompIzvPredStr(sifOrgJedP integer, sifPredP integer, rbrIzvedbaP integer, rbrKompIzvPredP integer)
	RETURNS varchar(255) LANGUAGE sql STABLE AS $$
	SELECT string_agg(DISTINCT trim(o.oznVrNast), ', ')::varchar(255) FROM optKompIzvPred o
		WHERE o.sifPred = sifPredP AND o.rbrIzvedba = rbrIzvedbaP AND o.rbrKompIzvPred = rbrKompIzvPredP
$$;

CREATE FUNCTION izvodjacGrupaZaNastString(sifPredP integer, rbrIzvedbaP integer, rbrKompIzvPredP integer, akGodinaP integer,
	rbrElUstNastP integer, oznVrNastP text, oznGrupaP text) RETURNS varchar(255) LANGUAGE sql STABLE AS $$
	SELECT string_agg(trim(o.prezOsoba) || ' ' || left(trim(o.imeOsoba), 1) || '.', ', ' ORDER BY o.prezOsoba)::varchar(255)
		FROM izvodjacGrupaZaNast i, osoba o WHERE i.sifPred = sifPredP AND i.rbrIzvedba = rbrIzvedbaP
		AND i.rbrKompIzvPred = rbrKompIzvPredP AND i.akGodinaIzvKom = akGodinaP AND i.rbrElUstNast = rbrElUstNastP
		AND i.oznVrNast = oznVrNastP AND i.oznGrupa = oznGrupaP AND o.oznOsoba = i.oznOsoba
$$;

-- Smješta studenta u grupu za nastavu; bez grupe (NULL) uklanja ga iz grupe (brisanje raspoređenog studenta).
CREATE FUNCTION smjestiUGrupu(JMBAGP text, sifVUP integer, sifPredP integer, rbrIzvedbaP integer, rbrKompIzvPredP integer,
	akGodinaP integer, rbrElUstNastP integer, oznVrNastP text, oznGrupaP text) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	DELETE FROM studGrupaZaNast WHERE JMBAG = JMBAGP AND sifVU = sifVUP AND sifPred = sifPredP AND rbrIzvedba = rbrIzvedbaP
		AND rbrKompIzvPred = rbrKompIzvPredP AND akGodina = akGodinaP AND rbrElUstNast = rbrElUstNastP AND oznVrNast = oznVrNastP;
	IF oznGrupaP IS NOT NULL THEN
		INSERT INTO studGrupaZaNast (JMBAG, sifVU, sifPred, rbrIzvedba, rbrKompIzvPred, akGodina, rbrElUstNast, oznVrNast, oznGrupa)
			VALUES (JMBAGP, sifVUP, sifPredP, rbrIzvedbaP, rbrKompIzvPredP, akGodinaP, rbrElUstNastP, oznVrNastP, oznGrupaP);
	END IF;
END $$;

-- Grupa za nastavu studenta iz predmeta za vrstu nastave (zadnja akademska godina) i njezin izvođač.
CREATE FUNCTION studGrupaZaNastRasp(JMBAGP text, sifPredP integer, oznVrNastP text)
	RETURNS TABLE (oznGrupa char(20), oznOsoba char(5)) LANGUAGE sql STABLE AS $$
	SELECT s.oznGrupa, (SELECT min(i.oznOsoba) FROM izvodjacGrupaZaNast i WHERE i.sifPred = s.sifPred AND i.rbrIzvedba = s.rbrIzvedba
			AND i.rbrKompIzvPred = s.rbrKompIzvPred AND i.rbrElUstNast = s.rbrElUstNast AND i.oznVrNast = s.oznVrNast
			AND i.oznGrupa = s.oznGrupa)::char(5)
		FROM studGrupaZaNast s WHERE s.JMBAG = JMBAGP AND s.sifPred = sifPredP AND s.oznVrNast = oznVrNastP
		ORDER BY s.akGodina DESC LIMIT 1
$$;

-- Broj dodatnih izlazaka na ispit odobrenih rješenjima.
CREATE FUNCTION getBrojDodatnihIzlazaka(JMBAGP text, sifPredP integer, sifVUP integer, datumRjesenjeP date, vrsta text)
	RETURNS smallint LANGUAGE sql STABLE AS $$
	SELECT count(*)::smallint FROM studIspitPov WHERE JMBAG = JMBAGP AND sifPred = sifPredP AND sifVU = sifVUP
		AND (datumRjesenjeP IS NULL OR datumRok <= datumRjesenjeP)
$$;

-- Ekvivalent predmeta (novi predmet za stari) s izvedbom i semestrom.
CREATE FUNCTION getEkvivPredIzvSem(sifVUP integer, akGodinaP integer, rbrElUstNastP integer, sifPredP integer,
	rbrIzvedbaP integer, rbrKompIzvPredP integer, OUT sifPred integer, OUT rbrIzvedba smallint, OUT rbrElUstNast smallint)
	LANGUAGE sql STABLE AS $$
	SELECT e.sifPredNovi, (SELECT max(i.rbrIzvedba) FROM izvPred i WHERE i.sifPred = e.sifPredNovi), rbrElUstNastP::smallint
		FROM ekvivPred e WHERE e.sifPredStari = sifPredP LIMIT 1
$$;

-- Poruka o popunjenosti kvote izborne grupe za predmet.
CREATE FUNCTION getPorukaIzbUpPredKlasicnoKvota(sifPredP integer, rbrIzvedbaP integer, akGodinaP integer,
	rbrElUstNastSlusaP integer, sifIzbGrupaP integer) RETURNS varchar(255) LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN i.maxBrojStud IS NOT NULL AND (SELECT count(*) FROM upPred u, upisGodine g WHERE u.sifPred = sifPredP
			AND u.sifIzbGrupa = sifIzbGrupaP AND g.sifUpGod = u.sifUpGod AND g.akGodina = akGodinaP) >= i.maxBrojStud
		THEN ('Popunjena je kvota predmeta (' || i.maxBrojStud || ' studenata).')::varchar(255) END
		FROM izbGrupaPred i WHERE i.sifIzbGrupa = sifIzbGrupaP AND i.akGodina = akGodinaP AND i.sifPred = sifPredP
$$;

CREATE FUNCTION chkMaxBrojStudIzbPredPonovo(akGodinaP integer) RETURNS varchar(255) LANGUAGE sql STABLE AS $$
	SELECT string_agg('Predmet ' || i.sifPred || ' u izbornoj grupi ' || i.sifIzbGrupa || ' ima više upisanih od dopuštenih ('
		|| i.maxBrojStud || ').', ' ')::varchar(255)
		FROM izbGrupaPred i WHERE i.akGodina = akGodinaP AND i.maxBrojStud IS NOT NULL
		AND (SELECT count(*) FROM upPred u, upisGodine g WHERE u.sifPred = i.sifPred AND u.sifIzbGrupa = i.sifIzbGrupa
			AND g.sifUpGod = u.sifUpGod AND g.akGodina = akGodinaP) > i.maxBrojStud
$$;

-- Preduvjeti upisanih predmeta: popis predmeta čiji preduvjet nije položen (prazno kad su svi ispunjeni).
CREATE FUNCTION chkObvUpPredIspunjenPreduvjet(JMBAGP text) RETURNS varchar(255) LANGUAGE sql STABLE AS $$
	SELECT string_agg(DISTINCT trim(p.nazPred), ', ')::varchar(255) FROM upisGodine g, upPred u, uvjetPred c, pred p
		WHERE g.JMBAG = JMBAGP AND u.sifUpGod = g.sifUpGod AND c.sifPredAkc = u.sifPred AND p.sifPred = u.sifPred
		AND g.akGodina = (SELECT max(akGodina) FROM upisGodine WHERE JMBAG = JMBAGP)
		AND NOT isvu_polozen(JMBAGP, c.sifPredUvj)
$$;

-- Predmeti nastavnog programa smjera (do semestra upisne godine) koje student nije upisao ni položio, a
-- ispunio je preduvjete za upis; puni privremenu tablicu sesije upPredIspunjenPredUvjet koju okvir broji i lista.
CREATE FUNCTION fillUpPredIspunjenPredUvjet(sifUpGodP integer, sifSmjerP integer) RETURNS void LANGUAGE plpgsql AS $$
DECLARE
	g record;
BEGIN
	SELECT * INTO g FROM upisGodine WHERE sifUpGod = sifUpGodP;
	CREATE TEMP TABLE IF NOT EXISTS upPredIspunjenPredUvjet (LIKE public.upPredIspunjenPredUvjet);
	DELETE FROM pg_temp.upPredIspunjenPredUvjet;
	INSERT INTO pg_temp.upPredIspunjenPredUvjet (sifUpGod, sifVU, sifSmjer, sifPred, rbrIzvedba, rbrKompIzvPred, nacUpPred,
			rbrElUstNastSlusa, sifStatUpPred, oslPolaganja, sifIzbGrupa, nacinUnosa, zaPraviloPrijenos)
		SELECT DISTINCT ON (np.sifPred) sifUpGodP, g.sifVU, sifSmjerP, np.sifPred, np.rbrIzvedba, coalesce(np.rbrKompIzvPred, 1), '1',
			ns.rbrElUstNastUpis, 1, 'N', NULL, 'A', 'N'
		FROM nasProgSmjer ns, nasProgPred np WHERE ns.sifVU = g.sifVU AND ns.sifSmjer = sifSmjerP AND ns.akGodina = g.akGodina
		AND ns.rbrElUstNastUpis <= g.nastGodina * 2 AND np.sifNasProgSmjer = ns.sifNasProgSmjer
		AND NOT EXISTS (SELECT 1 FROM upisGodine s, upPred u WHERE s.JMBAG = g.JMBAG AND s.sifVU = g.sifVU
			AND u.sifUpGod = s.sifUpGod AND u.sifPred = np.sifPred)
		AND NOT isvu_polozen(g.JMBAG, np.sifPred)
		AND NOT EXISTS (SELECT 1 FROM uvjetPred c WHERE c.sifPredAkc = np.sifPred AND NOT isvu_polozen(g.JMBAG, c.sifPredUvj))
		ORDER BY np.sifPred, ns.rbrElUstNastUpis;
END $$;

-- Izborne grupe smjera s pravom izbora za upisni list: pravila smjera u akademskoj godini (upGodSmjerIzbPrav, na
-- koja se vežu izborni predmeti studenta) i privremena tablica sesije istog imena s pravilima samo ovog upisnog
-- lista, koju okvir broji i lista.
CREATE FUNCTION fillUpGodSmjerIzbP(sifUpGodP integer, sifSmjerP integer) RETURNS void LANGUAGE plpgsql AS $$
DECLARE
	g record;
BEGIN
	SELECT * INTO g FROM upisGodine WHERE sifUpGod = sifUpGodP;
	CREATE TEMP TABLE IF NOT EXISTS upGodSmjerIzbPrav (LIKE public.upGodSmjerIzbPrav INCLUDING ALL);
	DELETE FROM pg_temp.upGodSmjerIzbPrav;
	INSERT INTO pg_temp.upGodSmjerIzbPrav (sifVU, akGodina, sifSmjer, sifIzbGrupa, rbrElUstNastUpis)
		SELECT DISTINCT n.sifVU, n.akGodina, n.sifSmjer, p.sifIzbGrupa, n.rbrElUstNastUpis
		FROM nasProgSmjer n, ponudaIzbGrupa p WHERE n.sifVU = g.sifVU AND n.akGodina = g.akGodina AND n.sifSmjer = sifSmjerP
		AND n.rbrElUstNastUpis BETWEEN g.nastGodina * 2 - 1 AND g.nastGodina * 2
		AND p.sifNasProgSmjer = n.sifNasProgSmjer;
	INSERT INTO public.upGodSmjerIzbPrav SELECT * FROM pg_temp.upGodSmjerIzbPrav ON CONFLICT DO NOTHING;
END $$;

-- Upisuje obvezne predmete nastavnog programa smjera na upisni list (status i način upisa prema prethodnim upisima),
-- samo one semestara koje je student upisao upisnim listom (upisGodineRbrElUstNastPDS, kao provjera upisanog predmeta).
CREATE FUNCTION callFillUpPredZaupis(sifUpGodP integer, sifSmjerP integer) RETURNS void LANGUAGE plpgsql AS $$
DECLARE
	g record;
BEGIN
	SELECT * INTO g FROM upisGodine WHERE sifUpGod = sifUpGodP;
	IF g.sifUpGod IS NULL THEN
		RAISE EXCEPTION 'Upisni list % ne postoji.', sifUpGodP;
	END IF;
	INSERT INTO upPred (sifUpGod, sifVU, sifSmjer, sifPred, rbrIzvedba, rbrKompIzvPred, nacUpPred, rbrElUstNastSlusa,
			sifStatUpPred, oslPolaganja, zaPraviloPrijenos, nacinUnosa)
		SELECT DISTINCT ON (np.sifPred) sifUpGodP, g.sifVU, sifSmjerP, np.sifPred, np.rbrIzvedba, coalesce(np.rbrKompIzvPred, 1), s.nacUpPred,
			ns.rbrElUstNastUpis, s.sifStatUpPred, 'N', 'N', 'A'
		FROM nasProgSmjer ns, nasProgPred np, LATERAL getStatINacUpPred(g.JMBAG, g.sifVU, np.sifPred, np.rbrIzvedba,
			coalesce(np.rbrKompIzvPred, 1), g.akGodina, NULL, ns.rbrElUstNastUpis, 1) s
		WHERE ns.sifVU = g.sifVU AND ns.sifSmjer = sifSmjerP AND ns.akGodina = g.akGodina
		AND ns.rbrElUstNastUpis BETWEEN g.nastGodina * 2 - 1 AND g.nastGodina * 2 AND np.sifNasProgSmjer = ns.sifNasProgSmjer
		AND NOT EXISTS (SELECT 1 FROM upPred u WHERE u.sifUpGod = sifUpGodP AND u.sifPred = np.sifPred)
		AND NOT isvu_polozen(g.JMBAG, np.sifPred)
		AND EXISTS (SELECT 1 FROM upisGodineRbrElUstNastPDS r, izvPred ip, elUstNast e WHERE r.sifUpgod = sifUpGodP
			AND r.rbrElUstNastUpis IS NOT NULL AND ip.sifPred = np.sifPred AND ip.rbrIzvedba = np.rbrIzvedba
			AND e.oznElUstNast = ip.oznElUstNast AND r.oznElUstNast = e.oznElUstNast
			AND r.rbrElUstNast = getRbrElUAkGod(ns.rbrElUstNastUpis, e.brojElAkGod))
		ORDER BY np.sifPred, ns.rbrElUstNastUpis;
END $$;

-- Mijenja smjer upisnog lista (i smjer upisanih predmeta).
CREATE FUNCTION azurSmjerUUpGodSmjer(sifUpGodP integer, sifVUP integer, stariSmjer integer, noviSmjer integer) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	UPDATE upPred SET sifSmjer = noviSmjer WHERE sifUpGod = sifUpGodP AND sifVU = sifVUP AND sifSmjer = stariSmjer;
	UPDATE upGodSmjer SET sifSmjer = noviSmjer WHERE sifUpGod = sifUpGodP AND sifSmjer = stariSmjer;
END $$;

-- Brisanje ponuđenog upisanog predmeta.
CREATE FUNCTION brisanjePonUpPred(sifUpGodP integer, sifSmjerP integer, sifPredP integer, rbrIzvedbaP integer,
	rbrKompIzvPredP integer, rbrElUstNastSlusaP integer) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	DELETE FROM upPred WHERE sifUpGod = sifUpGodP AND sifSmjer = sifSmjerP AND sifPred = sifPredP
		AND rbrKompIzvPred = rbrKompIzvPredP AND rbrElUstNastSlusa = rbrElUstNastSlusaP;
END $$;

-- Izmjena upisanog predmeta (ključ se mijenja kad se mijenja semestar slušanja); promijenjena izborna grupa,
-- oslobođenje polaganja i sudjelovanje u pravilima prijenosa postavljaju se i svim upisima tog predmeta studenta
-- na studiju i elementu studija (koje nabraja listaSvihUpPredZaUpdate).
CREATE FUNCTION updateUpPred(sifUpGodP integer, sifVUP integer, sifSmjerP integer, sifPredP integer, rbrKompIzvPredP integer,
	stariRbrElUstNastSlusa integer, rbrElUstNastSlusaP integer, oslPolaganjaP text, sifIzbGrupaP integer,
	zaPraviloPrijenosP text, sifStatUpPredP integer DEFAULT NULL, nacUpPredP text DEFAULT NULL, zaStjecanjeKvalifP text DEFAULT NULL)
	RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	UPDATE upPred u SET sifIzbGrupa = CASE WHEN s.sifIzbGrupa IS DISTINCT FROM sifIzbGrupaP THEN sifIzbGrupaP ELSE u.sifIzbGrupa END,
			oslPolaganja = CASE WHEN s.oslPolaganja IS DISTINCT FROM oslPolaganjaP THEN oslPolaganjaP ELSE u.oslPolaganja END,
			zaPraviloPrijenos = CASE WHEN s.zaPraviloPrijenos IS DISTINCT FROM zaPraviloPrijenosP THEN zaPraviloPrijenosP ELSE u.zaPraviloPrijenos END
		FROM upPred s, upisGodine n, upisGodine g WHERE s.sifUpGod = sifUpGodP AND s.sifVU = sifVUP AND s.sifSmjer = sifSmjerP
		AND s.sifPred = sifPredP AND s.rbrKompIzvPred = rbrKompIzvPredP AND s.rbrElUstNastSlusa = stariRbrElUstNastSlusa
		AND n.sifUpGod = sifUpGodP AND g.sifVU = n.sifVU AND g.JMBAG = n.JMBAG AND g.paralelniStudij = n.paralelniStudij
		AND u.sifUpGod = g.sifUpGod AND u.sifPred = sifPredP AND u.sifSmjer = sifSmjerP;
	UPDATE upPred SET rbrElUstNastSlusa = rbrElUstNastSlusaP, oslPolaganja = oslPolaganjaP, sifIzbGrupa = sifIzbGrupaP,
			zaPraviloPrijenos = zaPraviloPrijenosP, nacUpPred = coalesce(nacUpPredP, nacUpPred),
			sifStatUpPred = coalesce(sifStatUpPredP, sifStatUpPred), zaStjecanjeKvalif = coalesce(zaStjecanjeKvalifP, zaStjecanjeKvalif)
		WHERE sifUpGod = sifUpGodP AND sifVU = sifVUP AND sifSmjer = sifSmjerP AND sifPred = sifPredP
		AND rbrKompIzvPred = rbrKompIzvPredP AND rbrElUstNastSlusa = stariRbrElUstNastSlusa;
	IF NOT FOUND THEN
		RAISE EXCEPTION 'Upisani predmet ne postoji.';
	END IF;
END $$;

-- Prethodni upis istog predmeta dobiva status ponovnog upisa (11).
CREATE FUNCTION srediPrethodniUpPred(sifUpGodP integer, sifVUP integer, sifSmjerP integer, sifPredP integer,
	rbrKompIzvPredP integer, rbrElUstNastSlusaP integer DEFAULT NULL) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	UPDATE upPred u SET sifStatUpPred = 11 FROM upisGodine g, upisGodine n
		WHERE n.sifUpGod = sifUpGodP AND g.JMBAG = n.JMBAG AND g.sifVU = n.sifVU AND g.sifUpGod <> n.sifUpGod
		AND g.akGodina < n.akGodina AND u.sifUpGod = g.sifUpGod AND u.sifPred = sifPredP AND NOT isvu_polozen(n.JMBAG, sifPredP);
END $$;

-- Provjera kombinacije semestara poslijediplomskog upisa (zimski neparan, ljetni paran, unutar nastavne godine).
CREATE FUNCTION chkRbrElustNastPDS(rbrZima integer, rbrLjeto integer, nastGodinaP integer) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	IF rbrZima IS NOT NULL AND (rbrZima % 2 = 0 OR (rbrZima + 1) / 2 > nastGodinaP) THEN
		RAISE EXCEPTION 'Zimski semestar % ne odgovara % nastavnoj godini.', rbrZima, nastGodinaP;
	END IF;
	IF rbrLjeto IS NOT NULL AND (rbrLjeto % 2 = 1 OR rbrLjeto / 2 > nastGodinaP) THEN
		RAISE EXCEPTION 'Ljetni semestar % ne odgovara % nastavnoj godini.', rbrLjeto, nastGodinaP;
	END IF;
	IF rbrZima IS NOT NULL AND rbrLjeto IS NOT NULL AND rbrLjeto < rbrZima THEN
		RAISE EXCEPTION 'Ljetni semestar ne može biti prije zimskog.';
	END IF;
END $$;

-- Semestri poslijediplomskog upisa upisnog lista: upisani semestar studija (rbrElUstNastUpis) kao zimski (1) i ljetni (2).
CREATE FUNCTION srediUpisGodineRbrElustNastPDS(sifUpGodP integer, rbrZima integer, rbrLjeto integer) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	DELETE FROM upisGodineRbrElUstNastPDS WHERE sifUpGod = sifUpGodP;
	INSERT INTO upisGodineRbrElUstNastPDS (sifUpGod, rbrElUstNastUpis, rbrElUstNast, oznElUstNast)
		SELECT sifUpGodP, r.upis, r.rbr, 'S' FROM unnest(ARRAY[rbrZima, rbrLjeto], ARRAY[1, 2]) r(upis, rbr) WHERE r.upis IS NOT NULL;
END $$;

-- Upisni list briše se sa svojim elementima studija (i njihovim upisanim predmetima) i semestrima.
CREATE FUNCTION upisGodineBrisanje() RETURNS trigger LANGUAGE plpgsql AS $$
BEGIN
	DELETE FROM upPred WHERE sifUpGod = OLD.sifUpGod;
	DELETE FROM upGodSmjer WHERE sifUpGod = OLD.sifUpGod;
	DELETE FROM upisGodineRbrElUstNastPDS WHERE sifUpgod = OLD.sifUpGod;
	DELETE FROM upisGodineRbrElUstNast WHERE sifUpGod = OLD.sifUpGod;
	RETURN OLD;
END $$;

CREATE TRIGGER upisGodineBrisanje BEFORE DELETE ON upisGodine FOR EACH ROW EXECUTE FUNCTION upisGodineBrisanje();

-- Treba li rješenje o početku semestra poslijediplomskog upisa (1 kad semestri ne slijede prethodni upis).
CREATE FUNCTION trebaRjesPocElUstNastPDS(sifUpGodP integer, sifVUP integer, JMBAGP text, paralelniStudijP text,
	rbrZima integer, rbrLjeto integer, nastGodinaP integer, studentGostP text) RETURNS smallint LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN coalesce(rbrZima, rbrLjeto) IS NULL THEN 0
		WHEN coalesce(rbrZima, rbrLjeto) <> coalesce((SELECT max(r.rbrElUstNastUpis) + 1 FROM upisGodineRbrElUstNastPDS r, upisGodine g
			WHERE g.JMBAG = JMBAGP AND g.sifVU = sifVUP AND g.paralelniStudij = paralelniStudijP AND r.sifUpGod = g.sifUpGod
			AND g.sifUpGod <> coalesce(sifUpGodP, -1)), 1) THEN 1 ELSE 0 END::smallint
$$;

-- Dosljednost upisnih listova i smjerova studenta: upisni list bez elementa studija je nekonzistentnost. Zapisi se dodaju
-- u _provjeraKonzPodISVULog kao u provjeraKonzPodISVUStatNacUpPred; vraćaju se broj nekonzistentnosti i šifre prvog i
-- zadnjeg zapisa.
CREATE FUNCTION provjeraKonzistentnostiUpGodSmjerZaStudenta(JMBAGP text, sifVUP integer, paralelniStudijP text,
	OUT brojNekonzistentnosti smallint, OUT pocetniZapis integer, OUT zavrsniZapis integer) LANGUAGE plpgsql AS $$
BEGIN
	INSERT INTO _provjeraKonzPodISVULog (opisLog)
		VALUES (left(format('Provjera elemenata studija upisnih listova (VU %s, JMBAG %s)', sifVUP, JMBAGP), 255))
		RETURNING sifPKPILog INTO pocetniZapis;
	INSERT INTO _provjeraKonzPodISVULog (opisLog)
		SELECT left(format('Student %s: upisni list %s/%s (%s. nastavna godina) nema upisan element studija.',
			JMBAGP, u.akGodina, u.akGodina + 1, u.nastGodina), 255)
		FROM upisGodine u WHERE u.JMBAG = JMBAGP AND u.sifVU = sifVUP AND u.paralelniStudij = paralelniStudijP
		AND NOT EXISTS (SELECT 1 FROM upGodSmjer s WHERE s.sifUpGod = u.sifUpGod) ORDER BY u.akGodina, u.nastGodina;
	GET DIAGNOSTICS brojNekonzistentnosti = ROW_COUNT;
	INSERT INTO _provjeraKonzPodISVULog (opisLog)
		VALUES (format('Kraj provjere: pronađeno nekonzistentnosti: %s', brojNekonzistentnosti))
		RETURNING sifPKPILog INTO zavrsniZapis;
END $$;

-- Nastavna godina i indikator upisa upisnih listova studenta (sifUpGodP; bez njega svih na studiju) prema prethodnom
-- upisnom listu, kako ih nudi ponudiUpisGodine (bez prethodnog 1. nastavna godina i prvi upis; inače nastavna godina
-- prethodnog, sljedeća i prvi upis kad je on obavljen u cijelosti, ili ista i ponavljanje). Nekonzistentnosti se dodaju
-- u _provjeraKonzPodISVULog kao u provjeraKonzPodISVUStatNacUpPred; vraćaju se njihov broj i šifre prvog i zadnjeg zapisa.
CREATE FUNCTION provjeriNastavnuGodinuIIndikatorUpisa(sifUpGodP integer, JMBAGP text, sifVUP integer, paralelniStudijP text,
	OUT brojNekonzistentnosti smallint, OUT pocetniZapis integer, OUT zavrsniZapis integer) LANGUAGE plpgsql AS $$
BEGIN
	INSERT INTO _provjeraKonzPodISVULog (opisLog)
		VALUES (left(format('Provjera nastavne godine i indikatora upisa (VU %s, JMBAG %s)', sifVUP, JMBAGP), 255))
		RETURNING sifPKPILog INTO pocetniZapis;
	INSERT INTO _provjeraKonzPodISVULog (opisLog)
		SELECT left(format('Student %s: upisni list %s/%s ima nastavnu godinu %s i indikator upisa %s, a prema prethodnom '
			'upisu slijede nastavna godina %s i indikator upisa %s.', JMBAGP, g.akGodina, g.akGodina + 1, g.nastGodina,
			g.sifIndUpis, n.nastGodina, n.sifIndUpis), 255)
		FROM upisGodine g LEFT JOIN upisGodine p ON p.sifUpGod = g.sifPrethUpGod,
			LATERAL (SELECT coalesce(p.nastGodina + CASE WHEN p.obavioSve = 'D' THEN 1 ELSE 0 END, 1) AS nastGodina,
				CASE WHEN p.sifUpGod IS NULL OR p.obavioSve = 'D' THEN 1 ELSE 2 END AS sifIndUpis) n
		WHERE g.JMBAG = JMBAGP AND g.sifVU = sifVUP AND g.paralelniStudij = paralelniStudijP
		AND (sifUpGodP IS NULL OR g.sifUpGod = sifUpGodP)
		AND (g.nastGodina, g.sifIndUpis) IS DISTINCT FROM (n.nastGodina, n.sifIndUpis) ORDER BY g.akGodina, g.nastGodina;
	GET DIAGNOSTICS brojNekonzistentnosti = ROW_COUNT;
	INSERT INTO _provjeraKonzPodISVULog (opisLog)
		VALUES (format('Kraj provjere: pronađeno nekonzistentnosti: %s', brojNekonzistentnosti))
		RETURNING sifPKPILog INTO zavrsniZapis;
END $$;

-- Školarina upisnog lista: godišnji iznos koji Školarina na visokom učilištu određuje smjeru, akademskoj godini i temelju
-- financiranja upisnog lista, za brUstNastP semestara od semestara godine (bez semestara poslijediplomskog upisa
-- upisni list upisuje cijelu godinu).
CREATE FUNCTION iznosSkolarinaUpisGodine(sifUpGodP integer, brUstNastP integer) RETURNS numeric(12,2) LANGUAGE sql STABLE AS $$
	SELECT (coalesce(sum(s.iznosSkolarina), 0) * coalesce(brUstNastP::numeric / (SELECT max(e.brojElAkGod)
			FROM upisGodineRbrElUstNastPDS r, elUstNast e WHERE r.sifUpgod = sifUpGodP AND e.oznElUstNast = r.oznElUstNast), 1))::numeric(12,2)
		FROM upisGodine u, upGodSmjer g, skolarinaVU s WHERE u.sifUpGod = sifUpGodP AND g.sifUpGod = u.sifUpGod
		AND s.sifVU = u.sifVU AND s.sifSmjer = g.sifSmjer AND s.akGodina = u.akGodina AND s.sifTemeljFin = u.sifTemeljFin
$$;

-- Odgovaraju li živa zaduženja studenta za godinu studija ukupno školarini upisnog lista (1/0).
CREATE FUNCTION zaduzenjaOdgovaraju(JMBAGP text, sifVUP integer, nastGodinaP integer, akGodinaP integer, paralelniStudijP text,
	sifUpGodP integer) RETURNS integer LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN coalesce(sum(iznDuguje), 0) = iznosSkolarinaUpisGodine(sifUpGodP, (SELECT count(*)::integer
			FROM upisGodineRbrElUstNastPDS WHERE sifUpgod = sifUpGodP)) THEN 1 ELSE 0 END::integer
		FROM evidSkolarina WHERE JMBAG = JMBAGP AND sifVU = sifVUP AND nastGodina = nastGodinaP AND akGodina = akGodinaP
		AND paralelniStudij = paralelniStudijP AND coalesce(oznStorno, 'N') <> 'D' AND vrTran = 'Z'
$$;

-- Zaduženja školarine upisnog lista: školarina za brUstNastP semestara u brojRata rata (0: koliko je zaduženja bilo),
-- zadnja rata nosi ostatak; dotadašnja zaduženja se storniraju, a Evidencija školarine dobiva glavu upisnog lista.
CREATE FUNCTION srediZaduzenja(sifUpGodP integer, brUstNastP integer, brojRata integer) RETURNS void LANGUAGE plpgsql AS $$
DECLARE
	g record;
	i integer;
	iznos numeric(12,2) := iznosSkolarinaUpisGodine(sifUpGodP, brUstNastP);
BEGIN
	SELECT * INTO g FROM upisGodine WHERE sifUpGod = sifUpGodP;
	IF g.sifUpGod IS NULL THEN
		RAISE EXCEPTION 'Upisni list % ne postoji.', sifUpGodP;
	END IF;
	brojRata := greatest(coalesce(nullif(brojRata, 0), (SELECT count(*) FROM evidSkolarina WHERE sifUpGod = sifUpGodP
		AND vrTran = 'Z' AND coalesce(oznStorno, 'N') <> 'D')), 1);
	UPDATE evidSkolarina SET oznStorno = 'D', datStorno = current_date WHERE sifUpGod = sifUpGodP
		AND coalesce(iznDuguje::text, '') <> '' AND coalesce(oznStorno, 'N') <> 'D';
	IF coalesce(iznos, 0) > 0 THEN
		INSERT INTO _evidSkolarinaGlava (JMBAG, akGodina, sifVU, nastGodina, paralelniStudij, sifUpGod)
			VALUES (g.JMBAG, g.akGodina, g.sifVU, g.nastGodina, g.paralelniStudij, sifUpGodP) ON CONFLICT DO NOTHING;
		FOR i IN 1..brojRata LOOP
			INSERT INTO evidSkolarina (JMBAG, sifVU, sifUpGod, akGodina, nastGodina, paralelniStudij, vrTran, rbrTran,
					datTran, iznDuguje, oznStorno)
				VALUES (g.JMBAG, g.sifVU, sifUpGodP, g.akGodina,
					g.nastGodina, g.paralelniStudij, 'Z', i, current_date,
					CASE WHEN i < brojRata THEN round(iznos / brojRata, 2) ELSE iznos - round(iznos / brojRata, 2) * (brojRata - 1) END, 'N');
		END LOOP;
	END IF;
END $$;

-- Transakcija školarine (pisanje kroz uevidSkolarina) ne mijenja se niti briše: izmjena vrste, datuma, rednog broja,
-- dokumenta, načina plaćanja, iznosa ili komentara (ili knjiženja vraćenog na 'N') stornira stari zapis i upisuje novi
-- s promijenjenim vrijednostima, a brisanje stornira zapis. Komentar storna zapisu prije toga upisuje okvir.
CREATE FUNCTION uevidSkolarinaPisanje() RETURNS trigger LANGUAGE plpgsql AS $$
BEGIN
	IF TG_OP = 'DELETE' OR (NEW.vrTran, NEW.datTran, NEW.rbrTran, NEW.brDokument, NEW.sifVrPlacanje, NEW.iznDuguje,
			NEW.iznPotrazuje, NEW.komentar) IS DISTINCT FROM (OLD.vrTran, OLD.datTran, OLD.rbrTran, OLD.brDokument,
			OLD.sifVrPlacanje, OLD.iznDuguje, OLD.iznPotrazuje, OLD.komentar)
			OR (NEW.oznKnjiz = 'N' AND NEW.oznKnjiz IS DISTINCT FROM OLD.oznKnjiz) THEN
		UPDATE evidSkolarina SET oznStorno = 'D', datStorno = current_date WHERE sifTran = OLD.sifTran;
		IF TG_OP = 'DELETE' THEN
			RETURN OLD;
		END IF;
		NEW.sifTran := NULL;
		NEW.oznStorno := 'N';
		NEW.datStorno := NULL;
		NEW.komentarStorno := NULL;
		INSERT INTO evidSkolarina SELECT NEW.*;
	ELSE
		UPDATE evidSkolarina SET (JMBAG, sifTran, sifUpGod, sifVU, vrTran, nastGodina, akGodina, oznStorno, paralelniStudij,
			sifVrPlacanje, oznKnjiz, rbrTran, brDokument, datStorno, datTran, iznDuguje, iznPotrazuje, komentar, komentarStorno)
			= ROW(NEW.*) WHERE sifTran = OLD.sifTran;
	END IF;
	RETURN NEW;
END $$;

CREATE TRIGGER uevidSkolarinaPisanje INSTEAD OF UPDATE OR DELETE ON uevidSkolarina
	FOR EACH ROW EXECUTE FUNCTION uevidSkolarinaPisanje();

-- Školarina upisnog lista za semestre koje upisuje, broj tih semestara (semestri poslijediplomskog upisa, bez njih
-- semestri godine načina izvođenja) i najveći broj rata iz predloška za školarine ustanove za akademsku godinu.
CREATE FUNCTION getIznosSkolarinaUpisGodine(sifVUP integer, akGodinaP integer, nastGodinaP integer, sifTemeljFinP integer,
	oznCentarVUP text, oznElUstNastP text, sifIndUpisP integer, JMBAGP text, paralelniStudijP text, sifUpGodP integer,
	OUT iznos numeric(12,2), OUT brUstNast smallint, OUT brojRata smallint) LANGUAGE sql STABLE AS $$
	SELECT iznosSkolarinaUpisGodine(sifUpGodP, b.n), b.n, coalesce((SELECT max(p.brojRata) FROM predlozakEvidSkolarina p
			WHERE p.sifVU = sifVUP AND p.akGodina = akGodinaP), 1)::smallint
		FROM (SELECT coalesce(nullif((SELECT count(*) FROM upisGodineRbrElUstNastPDS r WHERE r.sifUpgod = sifUpGodP), 0),
			(SELECT brojElAkGod FROM elUstNast WHERE oznElUstNast = oznElUstNastP))::smallint AS n) b
$$;

CREATE FUNCTION azurirajParticipacijuPPUZaStudenta(sifUpGodP integer) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	IF NOT EXISTS (SELECT 1 FROM upisGodine WHERE sifUpGod = sifUpGodP) THEN
		RAISE EXCEPTION 'Upisni list % ne postoji.', sifUpGodP;
	END IF;
END $$;

-- Sljedeći brojevi rješenja ostalih vrsta rješenja ustanove.
CREATE FUNCTION isvu_sljedeciBroj(tablica text, sifVUP integer) RETURNS integer LANGUAGE plpgsql STABLE AS $$
DECLARE
	n integer;
BEGIN
	EXECUTE format('SELECT coalesce(max(nullif(trim(genBrojRjesenje::text), '''')::integer), 0) + 1 FROM %I WHERE sifVU = $1', tablica)
		INTO n USING sifVUP;
	RETURN n;
END $$;

CREATE FUNCTION genBrojRjesBrojIspit(sifVUP integer) RETURNS integer LANGUAGE sql STABLE AS $$
	SELECT isvu_sljedeciBroj('rjesbrojispit', sifVUP)
$$;

CREATE FUNCTION genBrojRjesCentarVU(sifVUP integer) RETURNS integer LANGUAGE sql STABLE AS $$
	SELECT isvu_sljedeciBroj('rjescentarvu', sifVUP)
$$;

CREATE FUNCTION genBrojRjesPonUpPred(sifVUP integer) RETURNS integer LANGUAGE sql STABLE AS $$
	SELECT isvu_sljedeciBroj('rjesponuppred', sifVUP)
$$;

CREATE FUNCTION genBrojRjesUpisPredBezPreduvjet(sifVUP integer) RETURNS integer LANGUAGE sql STABLE AS $$
	SELECT isvu_sljedeciBroj('rjesupispredbezpreduvjet', sifVUP)
$$;

CREATE FUNCTION genBrojRjesenjePVU(sifVUP integer) RETURNS integer LANGUAGE sql STABLE AS $$
	SELECT isvu_sljedeciBroj('prelazvu', sifVUP)
$$;

-- Rješenja o financiranju nemaju ustanovu u retku: ustanova se čita iz upisnog lista.
CREATE FUNCTION genBrojRjesRjesFin(sifVUP integer) RETURNS integer LANGUAGE sql STABLE AS $$
	SELECT coalesce(max(nullif(trim(r.genBrojRjesenje::text), '')::integer), 0) + 1
		FROM (SELECT genBrojRjesenje, sifUpGodStari FROM rjesFin UNION ALL SELECT genBrojRjesenje, sifUpGodStari FROM rjesFinTrenutni) r,
		upisGodine u WHERE u.sifUpGod = r.sifUpGodStari AND u.sifVU = sifVUP
$$;

-- Broj dokumenta (vrste dokumenta) za završetak studija: sljedeći broj na ustanovi.
CREATE FUNCTION genBrojVrDokumStudStudijVU(JMBAGP text, sifVUP integer, paralelniStudijP text, sifVrDokumP integer)
	RETURNS integer LANGUAGE sql STABLE AS $$
	SELECT coalesce(max(nullif(regexp_replace(brDokum::text, '[^0-9]', '', 'g'), '')::bigint), 0)::integer + 1
		FROM zavrsetakStudijStud WHERE sifVU = sifVUP AND sifVrDokum = sifVrDokumP
$$;

CREATE FUNCTION genBrojVrDokumSmjer(sifVUP integer, sifSmjerP integer, sifVrDokumP integer) RETURNS integer LANGUAGE sql STABLE AS $$
	SELECT genBrojVrDokumStudStudijVU(NULL, sifVUP, NULL, sifVrDokumP)
$$;

-- Generira li se broj dokumenta automatski (D/N): da, kad ustanova za tu vrstu dokumenta već vodi brojeve.
CREATE FUNCTION trebaGenBrojVrDokumStudStudijVU(JMBAGP text, sifVUP integer, paralelniStudijP text, sifVrDokumP integer)
	RETURNS char(1) LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN EXISTS (SELECT 1 FROM zavrsetakStudijStud WHERE JMBAG = JMBAGP AND sifVU = sifVUP
		AND paralelniStudij = paralelniStudijP AND brDokum IS NOT NULL) THEN 'N' ELSE 'D' END::char(1)
$$;

CREATE FUNCTION trebaGenBrojVrDokumSmjer(sifVUP integer, sifSmjerP integer, sifVrDokumP integer) RETURNS char(1) LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN EXISTS (SELECT 1 FROM vrDokum WHERE sifVrDokum = sifVrDokumP) THEN 'D' ELSE 'N' END::char(1)
$$;

-- Jedinstvenost broja dokumenta na razini studija: poruka kad broj već ima drugi student.
CREATE FUNCTION getTekstBrDokumUniqueRazStudij(sifOrgJedP integer, JMBAGP text, paralelniStudijP text, sifVrDokumP integer,
	brDokumP text) RETURNS varchar(255) LANGUAGE sql STABLE AS $$
	SELECT ('Broj dokumenta ' || trim(brDokumP) || ' već ima student ' || z.JMBAG || '.')::varchar(255)
		FROM zavrsetakStudijStud z WHERE z.sifVU = sifOrgJedP AND z.sifVrDokum = sifVrDokumP AND trim(z.brDokum::text) = trim(brDokumP)
		AND NOT (z.JMBAG = JMBAGP AND z.paralelniStudij = paralelniStudijP) LIMIT 1
$$;

-- Upis kraja studija: datum prestanka prava na studiju je datum završetka.
CREATE FUNCTION azurirajStudVUKrajStudija(sifVUP integer, JMBAGP text, paralelniStudijP text) RETURNS void LANGUAGE plpgsql AS $$
DECLARE
	kraj date;
BEGIN
	SELECT datZavrsetakStudij INTO kraj FROM zavrsetakStudijStud WHERE sifVU = sifVUP AND JMBAG = JMBAGP
		AND paralelniStudij = paralelniStudijP;
	UPDATE studStudijVU SET datPravaDo = coalesce(kraj, current_date) WHERE sifVU = sifVUP AND JMBAG = JMBAGP
		AND paralelniStudij = paralelniStudijP;
	IF NOT FOUND THEN
		RAISE EXCEPTION 'Student % nema studij % na visokom učilištu.', JMBAGP, paralelniStudijP;
	END IF;
END $$;

-- Studij prethodne razine (studStudijVUPPU): dodaje novi i povezuje ga sa studijem na VU.
CREATE FUNCTION unesiNoviStudStudijVUPPUIDodajParalelnomStudiju(sifVUP integer, JMBAGP text, paralelniStudijP text,
	datUpisP date, akGodinaP integer, sifRazStudijP integer) RETURNS void LANGUAGE plpgsql AS $$
DECLARE
	rbr integer;
BEGIN
	SELECT coalesce(max(rbrStudijPPU), 0) + 1 INTO rbr FROM studStudijVUPPU WHERE JMBAG = JMBAGP AND sifVU = sifVUP
		AND sifRazStudij = sifRazStudijP;
	INSERT INTO studStudijVUPPU (JMBAG, sifVU, sifRazStudij, rbrStudijPPU, datUpisStudijPPU, akGodinaUpisStudijPPU)
		VALUES (JMBAGP, sifVUP, sifRazStudijP, rbr, datUpisP, akGodinaP);
	UPDATE studStudijVU SET sifRazStudij = sifRazStudijP, rbrStudijPPU = rbr WHERE JMBAG = JMBAGP AND sifVU = sifVUP
		AND paralelniStudij = paralelniStudijP;
END $$;

CREATE FUNCTION azurirajStudStudijVUSaStudStudijVUPPU(sifVUP integer, JMBAGP text, paralelniStudijP text, datUpisP date,
	akGodinaP integer, sifRazStudijP integer, rbrStudijPPUP integer) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	IF NOT EXISTS (SELECT 1 FROM studStudijVUPPU WHERE JMBAG = JMBAGP AND sifVU = sifVUP AND sifRazStudij = sifRazStudijP
			AND rbrStudijPPU = rbrStudijPPUP) THEN
		RAISE EXCEPTION 'Studij razine % (redni broj %) ne postoji.', sifRazStudijP, rbrStudijPPUP;
	END IF;
	UPDATE studStudijVU SET sifRazStudij = sifRazStudijP, rbrStudijPPU = rbrStudijPPUP WHERE JMBAG = JMBAGP
		AND sifVU = sifVUP AND paralelniStudij = paralelniStudijP;
END $$;

-- Promjena OIB-a studenta.
CREATE FUNCTION promijeniOIBstud(JMBAGP text, OIBP text) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	IF EXISTS (SELECT 1 FROM stud WHERE OIB = OIBP AND JMBAG <> JMBAGP) THEN
		RAISE EXCEPTION 'OIB % već ima drugi student.', OIBP;
	END IF;
	UPDATE stud SET OIB = OIBP WHERE JMBAG = JMBAGP;
END $$;

-- Je li student slobodan (nema nadležno visoko učilište).
CREATE FUNCTION studJeSlobodan(JMBAGP text) RETURNS char(1) LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN coalesce(trim(slobodanStud::text), '') IN ('D', '1') THEN 'D' ELSE 'N' END::char(1)
		FROM stud WHERE JMBAG = JMBAGP
$$;

-- Promjena nadležnog visokog učilišta studenta.
CREATE FUNCTION promStudNadlezVU(JMBAGP text, slobodanP text, stariVU integer, noviVU integer) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	UPDATE stud SET sifVU = noviVU, slobodanStud = slobodanP WHERE JMBAG = JMBAGP AND sifVU IS NOT DISTINCT FROM stariVU;
	IF NOT FOUND THEN
		RAISE EXCEPTION 'Nadležno visoko učilište studenta % nije %.', JMBAGP, stariVU;
	END IF;
END $$;

CREATE FUNCTION izmjStudStudVU(JMBAGP text, sifVUNadlez integer) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	UPDATE stud SET sifVU = sifVUNadlez WHERE JMBAG = JMBAGP;
END $$;

-- Ustanova s koje je student prešao i datum prijelaza.
CREATE FUNCTION getSifVUPrijelazSa(JMBAGP text, sifVUP integer, OUT sifVUPrel integer, OUT nazOrgJed char(120))
	LANGUAGE sql STABLE AS $$
	SELECT p.sifVUPrel, o.nazOrgJed FROM prelazVU p LEFT JOIN orgJed o ON o.sifOrgJed = p.sifVUPrel
		WHERE p.JMBAG = JMBAGP AND p.sifVU = sifVUP ORDER BY p.datUpisVUPrel DESC LIMIT 1
$$;

-- Je li smjer zadnji smjer studenta na studiju (1/0).
CREATE FUNCTION jeLiZadnjiSmjer(sifVUP integer, JMBAGP text, paralelniStudijP text, sifSmjerP integer) RETURNS smallint LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN get1ZadnjiSmjerNaParalelniStudij(sifVUP, JMBAGP, paralelniStudijP) = sifSmjerP THEN 1 ELSE 0 END::smallint
$$;

-- Je li student obavio sve obveze na smjeru (D/N) za svaki upisni list smjera.
CREATE FUNCTION obavioSveNaSmjeru(sifVUP integer, JMBAGP text, sifSmjerP integer, x integer) RETURNS TABLE (obavioSve char(1))
	LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN chkObavioSveNaDa(u.sifUpGod) = 1 THEN 'D' ELSE 'N' END::char(1)
		FROM upisGodine u, upGodSmjer g WHERE u.sifVU = sifVUP AND u.JMBAG = JMBAGP AND g.sifUpGod = u.sifUpGod
		AND g.sifSmjer = sifSmjerP ORDER BY u.akGodina DESC LIMIT 1
$$;

-- Kontrola završetka studija: obvezni predmeti, izborne grupe i ostali upisani predmeti studenta na smjeru.
-- Status predmeta: "obavljen", "obavljen-drugi pred." (položen ekvivalent) ili "neobavljen".
CREATE FUNCTION isvu_ocjenaPred(JMBAGP text, sifPredP integer, OUT datumIspit date, OUT ocjena char(2)) LANGUAGE sql STABLE AS $$
	SELECT coalesce(i.datumIspit, i.datumRok), o.kratOcjena FROM ispit i JOIN ocjena o ON o.sifOcjena = coalesce(i.sifOcjenaUsmeni, i.sifOcjenaPismeni)
		WHERE i.JMBAG = JMBAGP AND i.sifPred = sifPredP AND i.ispitVazi = 'D' AND o.sifOcjena > 1 ORDER BY i.datumRok DESC LIMIT 1
$$;

CREATE FUNCTION isvu_statusPred(JMBAGP text, sifPredP integer) RETURNS varchar(30) LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN isvu_polozen(JMBAGP, sifPredP) THEN 'obavljen'
		WHEN EXISTS (SELECT 1 FROM ekvivPred e WHERE e.sifPredStari = sifPredP AND isvu_polozen(JMBAGP, e.sifPredNovi))
			OR EXISTS (SELECT 1 FROM ekvivPred e WHERE e.sifPredNovi = sifPredP AND isvu_polozen(JMBAGP, e.sifPredStari))
			THEN 'obavljen-drugi pred.'
		ELSE 'neobavljen' END::varchar(30)
$$;

-- Izborne grupe nastavnih programa smjera koje je student upisivao, s oznakom je li grupa zadovoljena
-- (položen barem jedan predmet grupe); puni izbPravNPSmjerTMP.
CREATE FUNCTION fillPodaciMozeZavrsetakStudij(sifVUP integer, paralelniStudijP text, JMBAGP text) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	DELETE FROM izbPravNPSmjerTMP;
	INSERT INTO izbPravNPSmjerTMP (sifizbgrupa, sifnadizbgrupa, zadovoljeno)
		SELECT DISTINCT p.sifIzbGrupa, NULL::integer,
			CASE WHEN EXISTS (SELECT 1 FROM izbGrupaPred ip WHERE ip.sifIzbGrupa = p.sifIzbGrupa AND isvu_polozen(JMBAGP, ip.sifPred))
				THEN 'Da' ELSE 'Ne' END
		FROM upisGodine g, upGodSmjer u, nasProgSmjer n, ponudaIzbGrupa p
		WHERE g.sifVU = sifVUP AND g.JMBAG = JMBAGP AND g.paralelniStudij = paralelniStudijP AND u.sifUpGod = g.sifUpGod
		AND n.sifVU = g.sifVU AND n.sifSmjer = u.sifSmjer AND n.akGodina = g.akGodina AND p.sifNasProgSmjer = n.sifNasProgSmjer;
END $$;

CREATE FUNCTION getPodaciZadovoljioObv(sifVUP integer, paralelniStudijP text, JMBAGP text, sifSmjerP integer)
	RETURNS TABLE (akGodina char(9), rbrElUstNastUpis smallint, sifPred integer, nazPred char(200), ECTSBod numeric(4,1),
		datumIspit date, ocjena char(2), status varchar(30)) LANGUAGE sql STABLE AS $$
	SELECT DISTINCT ON (np.sifPred) (n.akGodina || '/' || (n.akGodina + 1))::char(9), n.rbrElUstNastUpis, np.sifPred, p.nazPred,
		p.ECTSBod, (isvu_ocjenaPred(JMBAGP, np.sifPred)).datumIspit, (isvu_ocjenaPred(JMBAGP, np.sifPred)).ocjena,
		isvu_statusPred(JMBAGP, np.sifPred)
		FROM upisGodine g, upGodSmjer u, nasProgSmjer n, nasProgPred np, pred p
		WHERE g.sifVU = sifVUP AND g.JMBAG = JMBAGP AND g.paralelniStudij = paralelniStudijP AND u.sifUpGod = g.sifUpGod
		AND u.sifSmjer = sifSmjerP AND n.sifVU = g.sifVU AND n.sifSmjer = u.sifSmjer AND n.akGodina = g.akGodina
		AND np.sifNasProgSmjer = n.sifNasProgSmjer AND p.sifPred = np.sifPred
		AND NOT EXISTS (SELECT 1 FROM izbGrupaPred ip WHERE ip.sifPred = np.sifPred AND ip.akGodina = n.akGodina)
		ORDER BY np.sifPred, n.akGodina DESC
$$;

CREATE FUNCTION getPodaciZadovoljioIzb(sifVUP integer, paralelniStudijP text, JMBAGP text, sifSmjerP integer)
	RETURNS TABLE (akGodina char(9), rbrElUstNastUpis smallint, sifIzbGrupa integer, nazIzbGrupa char(80), opisVrPravilo char(240),
		minIznos smallint, maxIznos smallint, zadovoljenoIznos numeric(6,1), zadovoljeno char(2)) LANGUAGE sql STABLE AS $$
	SELECT DISTINCT ON (p.sifIzbGrupa) (n.akGodina || '/' || (n.akGodina + 1))::char(9), n.rbrElUstNastUpis, p.sifIzbGrupa,
		z.nazIzbGrupa, p.opisPravilo, 1::smallint, NULL::smallint,
		(SELECT coalesce(sum(pr.ECTSBod), 0) FROM izbGrupaPred ip JOIN pred pr ON pr.sifPred = ip.sifPred
			WHERE ip.sifIzbGrupa = p.sifIzbGrupa AND ip.akGodina = n.akGodina AND isvu_polozen(JMBAGP, ip.sifPred))::numeric(6,1),
		CASE WHEN EXISTS (SELECT 1 FROM izbGrupaPred ip WHERE ip.sifIzbGrupa = p.sifIzbGrupa AND isvu_polozen(JMBAGP, ip.sifPred))
			THEN 'Da' ELSE 'Ne' END::char(2)
		FROM upisGodine g, upGodSmjer u, nasProgSmjer n, ponudaIzbGrupa p LEFT JOIN izbGrupa z ON z.sifIzbGrupa = p.sifIzbGrupa
		WHERE g.sifVU = sifVUP AND g.JMBAG = JMBAGP AND g.paralelniStudij = paralelniStudijP AND u.sifUpGod = g.sifUpGod
		AND u.sifSmjer = sifSmjerP AND n.sifVU = g.sifVU AND n.sifSmjer = u.sifSmjer AND n.akGodina = g.akGodina
		AND p.sifNasProgSmjer = n.sifNasProgSmjer
		ORDER BY p.sifIzbGrupa, n.akGodina DESC
$$;

CREATE FUNCTION getUpPredZaPraviloIzbGrupa(sifVUP integer, paralelniStudijP text, JMBAGP text, sifSmjerP integer,
	sifIzbGrupaP integer, rbrElUstNastUpisP integer)
	RETURNS TABLE (sifPred integer, nazPred char(200), ECTSBod numeric(4,1), datumIspit date, ocjena char(2), status varchar(30))
	LANGUAGE sql STABLE AS $$
	SELECT DISTINCT u.sifPred, p.nazPred, p.ECTSBod, (isvu_ocjenaPred(JMBAGP, u.sifPred)).datumIspit,
		(isvu_ocjenaPred(JMBAGP, u.sifPred)).ocjena, isvu_statusPred(JMBAGP, u.sifPred)
		FROM upisGodine g, upPred u, pred p WHERE g.sifVU = sifVUP AND g.JMBAG = JMBAGP AND g.paralelniStudij = paralelniStudijP
		AND u.sifUpGod = g.sifUpGod AND u.sifSmjer = sifSmjerP AND u.sifIzbGrupa = sifIzbGrupaP AND p.sifPred = u.sifPred
$$;

-- Ostali upisani predmeti (izvan obveznih i izbornih grupa); status "X upisan neobavljen" kad predmet nije položen.
CREATE FUNCTION getpodaciZadovoljioOstaliPred(sifVUP integer, paralelniStudijP text, JMBAGP text)
	RETURNS TABLE (sifPred integer, rbrElUstNastUpis smallint, nazPred char(200), status varchar(30)) LANGUAGE sql STABLE AS $$
	SELECT DISTINCT ON (u.sifPred) u.sifPred, u.rbrElUstNastSlusa, p.nazPred,
		CASE WHEN isvu_polozen(JMBAGP, u.sifPred) THEN 'obavljen' ELSE 'X upisan neobavljen' END::varchar(30)
		FROM upisGodine g, upPred u, pred p WHERE g.sifVU = sifVUP AND g.JMBAG = JMBAGP AND g.paralelniStudij = paralelniStudijP
		AND u.sifUpGod = g.sifUpGod AND p.sifPred = u.sifPred AND u.sifIzbGrupa IS NULL
		AND NOT EXISTS (SELECT 1 FROM nasProgSmjer n, nasProgPred np WHERE n.sifVU = g.sifVU AND n.sifSmjer = u.sifSmjer
			AND n.akGodina = g.akGodina AND np.sifNasProgSmjer = n.sifNasProgSmjer AND np.sifPred = u.sifPred)
		ORDER BY u.sifPred, g.akGodina DESC
$$;

-- Predmeti bez ECTS bodova na studiju.
CREATE FUNCTION getPredBezECTSNaStudijVUUkupno(JMBAGP text, sifVUP integer, paralelniStudijP text)
	RETURNS TABLE (sifPred integer, nazPred char(200)) LANGUAGE sql STABLE AS $$
	SELECT DISTINCT p.sifPred, p.nazPred FROM upisGodine g, upPred u, pred p WHERE g.JMBAG = JMBAGP AND g.sifVU = sifVUP
		AND g.paralelniStudij = paralelniStudijP AND u.sifUpGod = g.sifUpGod AND p.sifPred = u.sifPred
		AND coalesce(p.ECTSBod, 0) = 0 AND isvu_polozen(JMBAGP, p.sifPred)
$$;

-- Prijepis ocjena studija.
CREATE FUNCTION prijepisOcjena(JMBAGP text, sifVUP integer, paralelniStudijP text)
	RETURNS TABLE (sifPred integer, nazPred char(200), akGodina integer, sifOcjena integer, ECTSBod numeric(4,1),
		datumIspit date, kratOcjena char(2), nazOcjena varchar(255), oznDjelUsmeni char(5), kratPred char(8))
	LANGUAGE sql STABLE AS $$
	SELECT DISTINCT ON (i.sifPred) i.sifPred, p.nazPred, getAktAkGodina(coalesce(i.datumIspit, i.datumRok))::integer,
		o.sifOcjena::integer, p.ECTSBod, coalesce(i.datumIspit, i.datumRok), o.kratOcjena, o.nazOcjena, i.oznDjelUsmeni, p.kratPred
		FROM ispit i JOIN pred p ON p.sifPred = i.sifPred JOIN ocjena o ON o.sifOcjena = coalesce(i.sifOcjenaUsmeni, i.sifOcjenaPismeni)
		WHERE i.JMBAG = JMBAGP AND i.sifVU = sifVUP AND i.ispitVazi = 'D' AND o.sifOcjena > 1
		ORDER BY i.sifPred, i.datumRok DESC
$$;

CREATE FUNCTION prijepisOcjenaRjesenjePrijelaz(JMBAGP text, sifVUP integer, paralelniStudijP text, akGodinaP integer)
	RETURNS TABLE (sifPred integer, nazPred char(200), akGodina integer, sifOcjena integer, ECTSBod numeric(4,1),
		datumIspit date, kratOcjena char(2), nazOcjena varchar(255), oznDjelUsmeni char(5), kratPred char(8))
	LANGUAGE sql STABLE AS $$
	SELECT * FROM prijepisOcjena(JMBAGP, sifVUP, paralelniStudijP) x WHERE x.akGodina <= akGodinaP
$$;

CREATE FUNCTION prosjekOcjenaStudijRjesenjePrijelaz(JMBAGP text, sifVUP integer, paralelniStudijP text, akGodinaP integer,
	OUT prosjek numeric(6,3), OUT tezinskiProsjek numeric(6,3), OUT brojOcjena integer) LANGUAGE sql STABLE AS $$
	SELECT avg(sifOcjena)::numeric(6,3), (sum(sifOcjena * ECTSBod) / nullif(sum(ECTSBod), 0))::numeric(6,3), count(*)::integer
		FROM prijepisOcjenaRjesenjePrijelaz(JMBAGP, sifVUP, paralelniStudijP, akGodinaP)
$$;

-- Mentor koji se nudi za diplomski rad: prvi nastavnik s dozvolom mentorstva na ustanovi.
CREATE FUNCTION ponudiMentorDipl(sifVUP integer) RETURNS char(5) LANGUAGE sql STABLE AS $$
	SELECT min(m.oznOsoba) FROM djelatDozvMentor m, osobaUst u WHERE u.oznOsoba = m.oznOsoba AND u.sifUstanova = sifVUP
		AND coalesce(m.oznMentor, 'D') = 'D'
$$;

-- Koristi li se programski ugovor za razinu studija u akademskoj godini (1/0).
CREATE FUNCTION koristiSeProgramskiUgovor(sifVUP integer, akGodinaP integer, sifRazStudijP integer) RETURNS smallint LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN EXISTS (SELECT 1 FROM programskiUgovor WHERE akGodinaP BETWEEN coalesce(akGodinaOd, 0) AND coalesce(akGodinaDo, 9999))
		AND coalesce((SELECT oznPds FROM razStudij WHERE sifRazStudij = sifRazStudijP), 'N') <> 'D' THEN 1 ELSE 0 END::smallint
$$;

-- Stari i novi izvođači: izvođači predmeta koji nisu nositelji, po vrsti nastave (za nastavni plan).
CREATE FUNCTION getIzvodjacNeNositeljVrNast(sifVUP integer, akGodinaP integer)
	RETURNS TABLE (sifPred integer, rbrIzvedba smallint, rbrKompIzvPred smallint, oznVrNast char(3), oznOsoba char(5),
		imeOsoba char(40), prezOsoba char(40), kratTitula char(20), rbrElUstNast smallint) LANGUAGE sql STABLE AS $$
	SELECT i.sifPred, i.rbrIzvedba, i.rbrKompIzvPred, i.oznVrNast, i.oznOsoba, o.imeOsoba, o.prezOsoba, z.kratTitula, i.rbrElUstNast
		FROM izvodjac i JOIN pred p ON p.sifPred = i.sifPred JOIN osoba o ON o.oznOsoba = i.oznOsoba
		LEFT JOIN osobaUst u ON u.oznOsoba = o.oznOsoba AND u.sifUstanova = sifVUP LEFT JOIN zvanje z ON z.sifZvanje = u.sifZvanje
		WHERE p.sifVU = sifVUP AND i.akGodina = akGodinaP AND coalesce(i.rbrNositelj, 0) = 0
		ORDER BY i.sifPred, i.oznVrNast, o.prezOsoba
$$;

-- Parametri potvrda ustanove na jeziku.
CREATE FUNCTION getParamPotvrdaVU(sifVUP integer, oznJezikP text, sifPotvrdaP integer,
	OUT naslovPotpisnika char(50), OUT imePotpisnika char(45), OUT potpisUvijekNaDno char(1), OUT datotekaSaPotpisom char(120),
	OUT datotekaSaLogom char(120), OUT logoHeight char(6), OUT ispisECTSbodova char(1), OUT ispisNazMjestoUzNazVU char(1),
	OUT tezinskiProsjekOcjena char(1), OUT prefiksBrojPotvrde char(10), OUT nazOrgJed char(120)) LANGUAGE sql STABLE AS $$
	SELECT p.naslovPotpisnika, p.imePotpisnika, p.potpisUvijekNaDno, p.datotekaSaPotpisom, p.datotekaSaLogom, p.logoHeight,
		p.ispisECTSbodova, p.ispisNazMjestoUzNazVU, p.tezinskiProsjekOcjena, p.prefiksBrojPotvrde,
		coalesce((SELECT n.nazOrgJed FROM nazOrgJed n WHERE n.sifOrgJed = sifVUP AND n.oznJezik = oznJezikP AND n.oznPadez = 'no'),
			(SELECT o.nazOrgJed FROM orgJed o WHERE o.sifOrgJed = sifVUP))
		FROM paramPotvrda p WHERE p.sifVU = sifVUP AND p.oznJezik = oznJezikP
$$;

-- Zaduženja za ispis: ukupno zaduženje, uplaćeno, saldo i broj rata.
CREATE FUNCTION getPodaciIspisZaduzenja(JMBAGP text, sifVUP integer, akGodinaP integer, nastGodinaP integer, paralelniStudijP text,
	OUT duguje numeric(12,2), OUT potrazuje numeric(12,2), OUT saldo numeric(12,2), OUT brojRata integer) LANGUAGE sql STABLE AS $$
	SELECT studentDuguje(sifVUP, JMBAGP, akGodinaP, nastGodinaP, paralelniStudijP),
		studentPotrazuje(sifVUP, JMBAGP, akGodinaP, nastGodinaP, paralelniStudijP),
		saldoStudenta(sifVUP, JMBAGP, akGodinaP, nastGodinaP, paralelniStudijP),
		(SELECT count(*)::integer FROM evidSkolarina WHERE sifVU = sifVUP AND JMBAG = JMBAGP AND akGodina = akGodinaP
			AND nastGodina = nastGodinaP AND paralelniStudij = paralelniStudijP AND coalesce(oznStorno, 'N') <> 'D'
			AND coalesce(iznDuguje::text, '') <> '')
$$;

-- Student gost: studij i matična ustanova (za potvrde).
CREATE FUNCTION studentGost(JMBAGP text, sifVUP integer, paralelniStudijP text, oznJezikP text)
	RETURNS TABLE (studentGost char(1), sifVUMaticni integer, nazVUMaticni char(120), nazSmjer char(240)) LANGUAGE sql STABLE AS $$
	SELECT coalesce(left(u.studentGost, 1), 'N')::char(1), s.sifVU, o.nazOrgJed,
		getNazSmjerOnParalelStudij(sifVUP, JMBAGP, paralelniStudijP)
		FROM upisGodine u JOIN stud s ON s.JMBAG = u.JMBAG LEFT JOIN orgJed o ON o.sifOrgJed = s.sifVU
		WHERE u.JMBAG = JMBAGP AND u.sifVU = sifVUP AND u.paralelniStudij = paralelniStudijP
		ORDER BY u.akGodina DESC LIMIT 1
$$;

-- Zaporke: pohrana šifrirane zaporke osobe, zahtjevi za postavljanje zaporke djelatnika i studenta.
CREATE FUNCTION setEncryptPsswdOsoba(oznOsobaP text, lozinkaP text) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	IF NOT EXISTS (SELECT 1 FROM osoba WHERE oznOsoba = oznOsobaP) THEN
		RAISE EXCEPTION 'Osoba % ne postoji.', oznOsobaP;
	END IF;
	INSERT INTO _zahtjevLozinka (vrsta, oznaka, lozinka, vrijeme) VALUES ('O', oznOsobaP, lozinkaP, localtimestamp(0));
END $$;

CREATE FUNCTION zahtjevZaPostavljanjeLozinkeDjelatnik(oznOsobaP text, sifOrgJedP integer, lozinkaP text) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	IF NOT EXISTS (SELECT 1 FROM osobaUst WHERE oznOsoba = oznOsobaP AND sifUstanova = sifOrgJedP) THEN
		RAISE EXCEPTION 'Osoba % nije na ustanovi %.', oznOsobaP, sifOrgJedP;
	END IF;
	INSERT INTO _zahtjevLozinka (vrsta, oznaka, sifOrgJed, lozinka, vrijeme) VALUES ('D', oznOsobaP, sifOrgJedP, lozinkaP, localtimestamp(0));
END $$;

CREATE FUNCTION zahtjevZaPostavljanjeLozinkeStudent(JMBAGP text, sifOrgJedP integer, lozinkaP text) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	IF NOT EXISTS (SELECT 1 FROM studVU WHERE JMBAG = JMBAGP AND sifVU = sifOrgJedP) THEN
		RAISE EXCEPTION 'Student % nije na visokom učilištu %.', JMBAGP, sifOrgJedP;
	END IF;
	INSERT INTO _zahtjevLozinka (vrsta, oznaka, sifOrgJed, lozinka, vrijeme) VALUES ('S', JMBAGP, sifOrgJedP, lozinkaP, localtimestamp(0));
END $$;

CREATE FUNCTION getStatusPsswdStud(JMBAGP text) RETURNS char(1) LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN EXISTS (SELECT 1 FROM _zahtjevLozinka WHERE vrsta = 'S' AND oznaka = JMBAGP) THEN 'D' ELSE 'N' END::char(1)
$$;

CREATE FUNCTION setDecryptPsswdStud(JMBAGP text, lozinkaP text) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	INSERT INTO _zahtjevLozinka (vrsta, oznaka, lozinka, vrijeme) VALUES ('S', JMBAGP, lozinkaP, localtimestamp(0));
END $$;

-- Osvježava podatke djelatnika iz AAI imenika.
CREATE FUNCTION osvjeziPodatkeAAIDjelatnik(korisnickaOznakaP text, ulicaBrP text, oznDrzavaP text, postOznP text,
	nazMjestoP text, emailP text, sifZvanjeP integer, nazZvanjeP text, sifUstanovaP integer, nazOrgJedP text,
	kratStrSpremaP text) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	IF postOznP IS NOT NULL AND oznDrzavaP IS NOT NULL
			AND NOT EXISTS (SELECT 1 FROM mjesto WHERE postOzn = postOznP AND oznDrzava = oznDrzavaP) THEN
		INSERT INTO mjesto (oznDrzava, postOzn, nazMjesto) VALUES (oznDrzavaP, postOznP, nazMjestoP);
	END IF;
	UPDATE osobaUst SET ulicaBr = coalesce(ulicaBrP, ulicaBr), oznDrzava = coalesce(oznDrzavaP, oznDrzava),
			postOzn = coalesce(postOznP, postOzn), emailOsobaUst = coalesce(emailP, emailOsobaUst),
			sifZvanje = coalesce(sifZvanjeP, sifZvanje)
		WHERE AAIkorisnickaOznaka = korisnickaOznakaP AND sifUstanova = sifUstanovaP;
	IF NOT FOUND THEN
		RAISE EXCEPTION 'Na ustanovi nema djelatnika s korisničkom oznakom %.', korisnickaOznakaP;
	END IF;
END $$;

-- Oznake upisa s razredbenog postupka (za sesiju).
CREATE FUNCTION setUpisSRazredbenog(x integer) RETURNS void LANGUAGE sql AS $$
	SELECT set_config('isvu.upisSRazredbenog', x::text, false);
$$;

CREATE FUNCTION setUpisNaVUsRazred(x integer) RETURNS void LANGUAGE sql AS $$
	SELECT set_config('isvu.upisNaVUsRazred', x::text, false);
$$;

-- Zadnji rok razredbenog postupka ustanove (akademska godina, rok) i smjer.
CREATE FUNCTION getLastRokRazred(sifOrgJedP integer, izvor text DEFAULT NULL, OUT akGodina integer, OUT rbrRok integer)
	LANGUAGE sql STABLE AS $$
	SELECT r.akGodina::integer, r.rbrRok::integer FROM rezultatRazred r WHERE r.sifVU = sifOrgJedP
		AND (izvor IS NULL OR r.izvorPodataka = izvor) ORDER BY r.akGodina DESC, r.rbrRok DESC LIMIT 1
$$;

CREATE FUNCTION getLastRokSmjerRazred(sifOrgJedP integer, izvor text, OUT akGodina integer, OUT rbrRok integer, OUT sifSmjer integer)
	LANGUAGE sql STABLE AS $$
	SELECT r.akGodina::integer, r.rbrRok::integer, r.sifSmjer::integer FROM rezultatRazred r WHERE r.sifVU = sifOrgJedP
		AND (izvor IS NULL OR r.izvorPodataka = izvor) ORDER BY r.akGodina DESC, r.rbrRok DESC LIMIT 1
$$;

-- Postoji li kandidat razredbenog postupka s JMBG-om ili OIB-om kao student u ISVU (JMBAG i visoko učilište
-- postojećeg studenta, inače prazno).
CREATE FUNCTION chkStudentUpisSRazredbenog(sifVUP integer, JMBGP text, OIBP text, OUT JMBAG char(10), OUT sifVU integer)
	LANGUAGE sql STABLE AS $$
	SELECT min(s.JMBAG)::char(10), CASE WHEN count(*) > 0 THEN coalesce(min(s.sifVU), sifVUP) END FROM stud s
		WHERE (JMBGP IS NOT NULL AND s.JMBG = JMBGP) OR (OIBP IS NOT NULL AND s.OIB = OIBP)
$$;

-- Naslov teme poslijediplomskog studija na zadanom jeziku (inače na bilo kojem).
CREATE FUNCTION getNaslovTema(JMBAGP text, sifPDSTemaP integer, sifVUP integer) RETURNS varchar(255) LANGUAGE sql STABLE AS $$
	SELECT naslovTema FROM pdsTemaNaslov WHERE JMBAG = JMBAGP AND sifPDSTema = sifPDSTemaP AND sifVU = sifVUP
		ORDER BY (oznJezik = getDefaultJezik()) DESC LIMIT 1
$$;

-- Visoko učilište ispitne grupe.
CREATE FUNCTION VUIspitGrupa(sifIspitGrupaP integer) RETURNS integer LANGUAGE sql STABLE AS $$
	SELECT coalesce(g.sifVU, (SELECT p.sifVU FROM predIspitGrupa i, pred p WHERE i.sifIspitGrupa = sifIspitGrupaP
		AND p.sifPred = i.sifPred LIMIT 1)) FROM ispitGrupa g WHERE g.sifIspitGrupa = sifIspitGrupaP
$$;

-- Može li osoba na dan potpisivati dokument vrste (1/0): obavlja dužnost na ustanovi na taj dan.
CREATE FUNCTION mozeBitiPotpisnikVrDokum(sifVUP integer, sifVrDokumP integer, oznOsobaP text, dan date) RETURNS smallint LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN EXISTS (SELECT 1 FROM obavljaDuznost d WHERE d.sifVU = sifVUP AND d.oznOsoba = oznOsobaP
		AND d.datumOd <= coalesce(dan, current_date) AND (d.datumDo IS NULL OR d.datumDo >= coalesce(dan, current_date)))
		THEN 1 ELSE 0 END::smallint
$$;

-- Centar visokog učilišta i način izvedbe studija zadnjeg upisa predmeta (npr. "ZG/R").
CREATE FUNCTION centriVUINacinIzvedbeUpPred(JMBAGP text, sifVUP integer, akGodinaP integer, sifPredP integer, oblik integer)
	RETURNS varchar(100) LANGUAGE sql STABLE AS $$
	SELECT string_agg(DISTINCT coalesce(trim(g.oznCentarVU), '') || CASE WHEN oblik = 2 THEN '/' || coalesce(s.nacinIzvedbe, '') ELSE '' END, ', ')::varchar(100)
		FROM upisGodine g, upPred u LEFT JOIN smjer s ON s.sifVU = u.sifVU AND s.sifSmjer = u.sifSmjer
		WHERE g.JMBAG = JMBAGP AND g.sifVU = sifVUP AND (akGodinaP IS NULL OR g.akGodina = akGodinaP)
		AND u.sifUpGod = g.sifUpGod AND u.sifPred = sifPredP
$$;

-- Vrijeme (sat i minuta) za redni broj sata nastave (1. sat počinje u 8 h ujutro).
CREATE FUNCTION getIntUSat(rbrSatP integer, sifVUP integer) RETURNS time LANGUAGE sql IMMUTABLE AS $$
	SELECT time '07:00' + rbrSatP * interval '1 hour'
$$;

-- Ocjena oslobođenja dijela ispita studenta za rok i ima li termin usmenog oslobođene studente.
CREATE FUNCTION getOcjenaOslobDioIspit(sifPredP integer, JMBAGP text, datumRokP date) RETURNS smallint LANGUAGE sql STABLE AS $$
	SELECT o.sifOcjena FROM studZaUsmeni z, ocjena o WHERE z.sifPred = sifPredP AND z.JMBAG = JMBAGP AND z.datumRok = datumRokP
		AND o.kratOcjena = trim(z.kratOcjenaOslob) ORDER BY o.sifOcjena LIMIT 1
$$;

CREATE FUNCTION imaOslobDioIspitTerminUsmeni(sifTerminUsmeniP integer, vrsta text) RETURNS smallint LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN EXISTS (SELECT 1 FROM studRaspUsmeni r, studZaUsmeni z WHERE r.sifTerminUsmeni = sifTerminUsmeniP
		AND z.JMBAG = r.JMBAG AND z.sifPred = r.sifPred AND z.datumRok = r.datumRok AND z.oznVrOslob = vrsta)
		THEN 1 ELSE 0 END::smallint
$$;

-- Osobe s istim OIB-om odnosno JMBG-om u privremenu tablicu tmpOsoba (stvara je program).
CREATE FUNCTION insertTmpOsoba(oibP text, jmbgP text) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	INSERT INTO tmpOsoba (oznOsoba, JMBAG, imeOsoba, prezOsoba, spol, JMBG, OIB, MBZ, IDstranac, oznDrzavaID, sifAkStup,
			sifStrSprema, sifStrucniNaziv, sifMatUstanova, sifIzmjenaUstanova, login_name)
		SELECT oznOsoba, JMBAG, imeOsoba, prezOsoba, spol, jmbg, oib, MBZ, IDstranac, oznDrzavaID, sifAkStup, sifStrSprema,
			sifStrucniNaziv, sifMatUstanova, sifIzmjenaUstanova, login_name
		FROM osoba WHERE (oibP IS NOT NULL AND oib = oibP) OR (jmbgP IS NOT NULL AND jmbg = jmbgP);
END $$;

-- Mapa predmeta i komponenti za katalog predmeta (tmpPredMap, tmpKompPredMap).
CREATE FUNCTION resetTmpPredMap() RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	DELETE FROM tmpKompPredMap;
	DELETE FROM tmpPredMap;
END $$;

CREATE FUNCTION addTmpPredMap(sifPredP integer, rbrIzvedbaP integer, rbrKompIzvPredP integer) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	IF NOT EXISTS (SELECT 1 FROM tmpKompPredMap WHERE sifPred = sifPredP AND rbrIzvedba = rbrIzvedbaP
			AND rbrKompIzvPred = rbrKompIzvPredP) THEN
		INSERT INTO tmpKompPredMap (sifPred, rbrIzvedba, rbrKompIzvPred, optKIPLabVN, optKIPSveVN)
			VALUES (sifPredP, rbrIzvedbaP, rbrKompIzvPredP, NULL, optKompIzvPredStr(NULL, sifPredP, rbrIzvedbaP, rbrKompIzvPredP));
	END IF;
	IF EXISTS (SELECT 1 FROM tmpPredMap WHERE sifPred = sifPredP) THEN
		UPDATE tmpPredMap SET brojKIPova = (SELECT count(*) FROM tmpKompPredMap WHERE sifPred = sifPredP) WHERE sifPred = sifPredP;
	ELSE
		INSERT INTO tmpPredMap (sifPred, optPredLabVN, optPredSveVN, brojKIPova)
			VALUES (sifPredP, NULL, optIzvPredString(NULL, sifPredP, rbrIzvedbaP), 1);
	END IF;
END $$;

-- Podaci studenta iz središnje baze (prehrana): po JMBG-u ili OIB-u.
CREATE FUNCTION dohvatiStud(JMBGP text, OIBP text, OUT JMBAG char(10), OUT sifStud integer, OUT prezStud char(40),
	OUT imeStud char(40), OUT spol char(1), OUT datRodj date, OUT oznDrzavaRodj char(2), OUT postOznRodj char(12),
	OUT sifVU integer) LANGUAGE sql STABLE AS $$
	SELECT s.JMBAG, s.sifStud, s.prezStud, s.imeStud, s.spol, s.datRodj, s.oznDrzavaRodj, s.postOznRodj, s.sifVU
		FROM stud s WHERE (JMBGP IS NOT NULL AND s.JMBG = JMBGP) OR (OIBP IS NOT NULL AND s.OIB = OIBP)
		ORDER BY s.JMBAG LIMIT 1
$$;

-- Predmeti koje je student upisao izvan matičnog VU: upisuje ih na upisni list i vraća broj upisanih.
CREATE FUNCTION insStudPredIzvanMatVUUpPred(JMBAGP text, sifVUP integer, paralelniStudijP text, akGodinaP integer,
	rbrElUstNastP integer, sifPredP integer, sifSmjerP integer, rbrIzvedbaP integer, rbrKompIzvPredP integer)
	RETURNS integer LANGUAGE plpgsql AS $$
DECLARE
	s integer;
BEGIN
	SELECT sifUpGod INTO s FROM upisGodine WHERE JMBAG = JMBAGP AND sifVU = sifVUP AND paralelniStudij = paralelniStudijP
		AND akGodina = akGodinaP ORDER BY nastGodina DESC LIMIT 1;
	IF s IS NULL THEN
		RAISE EXCEPTION 'Student nema upisni list za %./%.', akGodinaP, akGodinaP + 1;
	END IF;
	IF EXISTS (SELECT 1 FROM upPred WHERE sifUpGod = s AND sifPred = sifPredP) THEN
		RETURN 0;
	END IF;
	INSERT INTO upPred (sifUpGod, sifVU, sifSmjer, sifPred, rbrIzvedba, rbrKompIzvPred, nacUpPred, rbrElUstNastSlusa,
			sifStatUpPred, oslPolaganja, zaPraviloPrijenos, nacinUnosa)
		VALUES (s, sifVUP, sifSmjerP, sifPredP, rbrIzvedbaP, rbrKompIzvPredP, 'U', rbrElUstNastP, 10, 'N', 'N', 'M');
	UPDATE studPredIzvanMatVU SET sifUpGod = s, sifSmjer = sifSmjerP, rbrElUstNastSlusa = rbrElUstNastP
		WHERE JMBAG = JMBAGP AND sifVU = sifVUP AND paralelniStudij = paralelniStudijP AND akGodina = akGodinaP AND sifPred = sifPredP;
	RETURN 1;
END $$;

-- Briše predmet izvan matičnog VU i sa studentove liste upisanih predmeta.
CREATE FUNCTION chkStudPredIzvanMatVUDel(sifVUP integer, sifSmjerP integer, sifPredP integer, rbrKompIzvPredP integer,
	rbrElUstNastSlusaP integer, sifUpGodP integer) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	IF EXISTS (SELECT 1 FROM upisGodine g, ispit i WHERE g.sifUpGod = sifUpGodP AND i.JMBAG = g.JMBAG AND i.sifPred = sifPredP) THEN
		RAISE EXCEPTION 'Student ima ispit iz predmeta; predmet se ne može brisati s liste upisanih predmeta.';
	END IF;
	DELETE FROM upPred WHERE sifUpGod = sifUpGodP AND sifVU = sifVUP AND sifSmjer = sifSmjerP AND sifPred = sifPredP
		AND rbrKompIzvPred = rbrKompIzvPredP AND rbrElUstNastSlusa = rbrElUstNastSlusaP;
END $$;

-- Nastavni program: dodavanje i brisanje predmeta iz nastavnog programa smjera. Komponenta predmeta nastavnog
-- programa predaje se u semestru akademske godine programa (kompIzvPredAkGod s oznakom kompIzvPredUNP = 'D').
CREATE FUNCTION insPredUNP(sifNasProgSmjerP integer, sifPredP integer, rbrIzvedbaP integer, rbrKompIzvPredP integer, rbrIspis integer)
	RETURNS void LANGUAGE plpgsql AS $$
DECLARE
	ag smallint;
	sem smallint;
BEGIN
	IF EXISTS (SELECT 1 FROM nasProgSmjer WHERE sifNasProgSmjer = sifNasProgSmjerP AND zakljucan = 'D') THEN
		RAISE EXCEPTION 'Nastavni program je zaključan.';
	END IF;
	INSERT INTO nasProgPred (sifNasProgSmjer, sifPred, rbrIzvedba, rbrKompIzvPred, rbrIspis)
		SELECT sifNasProgSmjerP, sifPredP, rbrIzvedbaP, rbrKompIzvPredP, insPredUNP.rbrIspis
		WHERE NOT EXISTS (SELECT 1 FROM nasProgPred WHERE sifNasProgSmjer = sifNasProgSmjerP AND sifPred = sifPredP
			AND rbrIzvedba = rbrIzvedbaP AND rbrKompIzvPred IS NOT DISTINCT FROM rbrKompIzvPredP);
	-- predmet koji je već u programu odbija se pogreškom dvostrukog ključa (ključ nasProgPred)
	IF NOT FOUND THEN
		RAISE unique_violation USING CONSTRAINT = 'nasprogpred_pkey';
	END IF;
	SELECT n.akGodina, getRbrElUstNast(coalesce(s.oznElUstNast, 'S'), n.rbrElUstNastUpis) INTO ag, sem
		FROM nasProgSmjer n LEFT JOIN smjer s ON s.sifVU = n.sifVU AND s.sifSmjer = n.sifSmjer
		WHERE n.sifNasProgSmjer = sifNasProgSmjerP;
	IF ag IS NOT NULL AND sem IS NOT NULL THEN
		INSERT INTO kompIzvPredAkGod (sifPred, rbrIzvedba, rbrKompIzvPred, akGodina, rbrElUstNast, kompIzvPredUNP)
			VALUES (sifPredP, rbrIzvedbaP, coalesce(rbrKompIzvPredP, 1), ag, sem, 'D')
			ON CONFLICT (sifPred, rbrIzvedba, rbrKompIzvPred, akGodina, rbrElUstNast) DO UPDATE SET kompIzvPredUNP = 'D';
	END IF;
END $$;

-- Briše predmet iz nastavnog programa elementa strukture studija: sve njegove komponente u nastavnim programima od
-- zadane godine i semestra (kao ih navodi sveKIPUNP); komponenta koja više nije ni u jednom nastavnom programu svog
-- semestra ne predaje se više u njemu kao predmet nastavnog programa.
CREATE FUNCTION delPredIzNP(sifVUP integer, sifSmjerP integer, akGodinaP integer, rbrElUstNastUpisP integer, sifPredP integer)
	RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	IF EXISTS (SELECT 1 FROM sveKIPUNP(sifVUP, sifSmjerP, akGodinaP, rbrElUstNastUpisP, sifPredP) k WHERE k.zakljucan = 'D')
			OR EXISTS (SELECT 1 FROM nasProgSmjer WHERE sifVU = sifVUP AND sifSmjer = sifSmjerP AND akGodina = akGodinaP
			AND rbrElUstNastUpis = rbrElUstNastUpisP AND zakljucan = 'D') THEN
		RAISE EXCEPTION 'Nastavni program je zaključan.';
	END IF;
	DELETE FROM nasProgPred WHERE sifPred = sifPredP AND sifNasProgSmjer IN (SELECT sifNasProgSmjer FROM nasProgSmjer n
		WHERE n.sifVU = sifVUP AND n.sifSmjer = sifSmjerP
		AND (n.akGodina > akGodinaP OR n.akGodina = akGodinaP AND n.rbrElUstNastUpis >= rbrElUstNastUpisP));
	DELETE FROM kompIzvPredAkGod k WHERE k.sifPred = sifPredP AND k.akGodina >= akGodinaP AND k.kompIzvPredUNP = 'D'
		AND NOT EXISTS (SELECT 1 FROM nasProgPred p, nasProgSmjer n, smjer s WHERE p.sifPred = k.sifPred
			AND p.rbrIzvedba = k.rbrIzvedba AND coalesce(p.rbrKompIzvPred, 1) = k.rbrKompIzvPred
			AND n.sifNasProgSmjer = p.sifNasProgSmjer AND n.akGodina = k.akGodina AND s.sifVU = n.sifVU AND s.sifSmjer = n.sifSmjer
			AND getRbrElUstNast(coalesce(s.oznElUstNast, 'S'), n.rbrElUstNastUpis) = k.rbrElUstNast);
END $$;

-- Komponente izvedbe predmeta u nastavnim programima elementa strukture studija od zadane godine i semestra (koje
-- se brišu s predmetom): akademska godina, semestar, komponenta i zaključanost nastavnog programa.
CREATE FUNCTION sveKIPUNP(sifVUP integer, sifSmjerP integer, akGodinaP integer, rbrElUstNastUpisP integer, sifPredP integer)
	RETURNS TABLE (akGodina smallint, rbrElUstNastUpis smallint, rbrKompIzvPred smallint, zakljucan char(1)) LANGUAGE sql STABLE AS $$
	SELECT n.akGodina, n.rbrElUstNastUpis, p.rbrKompIzvPred, coalesce(n.zakljucan, 'N')::char(1)
		FROM nasProgPred p, nasProgSmjer n WHERE n.sifNasProgSmjer = p.sifNasProgSmjer AND p.sifPred = sifPredP
		AND n.sifVU = sifVUP AND n.sifSmjer = sifSmjerP
		AND (n.akGodina > akGodinaP OR n.akGodina = akGodinaP AND n.rbrElUstNastUpis >= rbrElUstNastUpisP)
		ORDER BY 1, 2, 3
$$;

-- ECTS bodovi komponenti izvedbe moraju dati ECTS bodove predmeta.
CREATE FUNCTION chkECTSBodIzvPred(sifPredP integer, rbrIzvedbaP integer) RETURNS void LANGUAGE plpgsql AS $$
DECLARE
	p numeric;
	k numeric;
BEGIN
	SELECT ECTSBod INTO p FROM pred WHERE sifPred = sifPredP;
	SELECT sum(ECTSBod) INTO k FROM kompIzvPred WHERE sifPred = sifPredP AND rbrIzvedba = rbrIzvedbaP;
	IF p IS NOT NULL AND k IS NOT NULL AND p <> k THEN
		RAISE EXCEPTION 'Zbroj ECTS bodova komponenti izvedbe (%) nije jednak ECTS bodovima predmeta (%).', k, p;
	END IF;
END $$;

-- Izborna grupa predmeta za akademsku godinu: predmeti grupe iz prethodne godine.
CREATE FUNCTION izbGrupaPredAGIns(sifIzbGrupaP integer, akGodinaP integer) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	INSERT INTO izbGrupaPred (sifIzbGrupa, akGodina, sifPred, rbrIzvedba, maxBrojStud, napomenaUpisStudomat)
		SELECT sifIzbGrupa, akGodinaP, sifPred, rbrIzvedba, maxBrojStud, napomenaUpisStudomat FROM izbGrupaPred p
		WHERE p.sifIzbGrupa = sifIzbGrupaP AND p.akGodina = (SELECT max(akGodina) FROM izbGrupaPred
			WHERE sifIzbGrupa = sifIzbGrupaP AND akGodina < akGodinaP)
		AND NOT EXISTS (SELECT 1 FROM izbGrupaPred x WHERE x.sifIzbGrupa = sifIzbGrupaP AND x.akGodina = akGodinaP
			AND x.sifPred = p.sifPred);
END $$;

-- Kopira grupe za nastavu predmeta u drugu izvedbu ili godinu.
CREATE FUNCTION kopirajGrupaZaNastPred(izSifVU integer, izSifPred integer, izRbrIzvedba integer, izRbrKompIzvPred integer,
	izAkGodina integer, izRbrElUstNast integer, sifVUP integer, sifPredP integer, rbrIzvedbaP integer, rbrKompIzvPredP integer,
	akGodinaP integer, rbrElUstNastP integer) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	-- glava grupa odredišnog predmeta u semestru, prije grupa koje na nju upućuju (kao pri unosu glave u okviru grupa, i naziv semestra)
	INSERT INTO grupaZaNastPredGlava (sifVU, sifPred, rbrIzvedba, rbrKompIzvPred, akGodina, rbrElUstNast, opisRbrSemestar)
		SELECT sifVUP, sifPredP, rbrIzvedbaP, rbrKompIzvPredP, akGodinaP, rbrElUstNastP,
			(SELECT r.nazRbrElUstNast FROM izvPred i JOIN _vRbrElUstNast r ON r.oznElUstNast = i.oznElUstNast
				WHERE i.sifPred = sifPredP AND i.rbrIzvedba = rbrIzvedbaP AND r.rbr = rbrElUstNastP)
		WHERE NOT EXISTS (SELECT 1 FROM grupaZaNastPredGlava x WHERE x.sifVU = sifVUP AND x.sifPred = sifPredP
			AND x.rbrIzvedba = rbrIzvedbaP AND x.rbrKompIzvPred = rbrKompIzvPredP AND x.akGodina = akGodinaP
			AND x.rbrElUstNast = rbrElUstNastP);
	INSERT INTO grupaZaNastPred (sifVU, sifPred, rbrIzvedba, rbrKompIzvPred, akGodina, rbrElUstNast, oznVrNast, oznGrupa,
			oznVrNastNad, oznJezik)
		SELECT sifVUP, sifPredP, rbrIzvedbaP, rbrKompIzvPredP, akGodinaP, rbrElUstNastP, g.oznVrNast, g.oznGrupa, g.oznVrNastNad, g.oznJezik
		FROM grupaZaNastPred g WHERE g.sifVU = izSifVU AND g.sifPred = izSifPred AND g.rbrIzvedba = izRbrIzvedba
		AND g.rbrKompIzvPred = izRbrKompIzvPred AND g.akGodina = izAkGodina AND g.rbrElUstNast = izRbrElUstNast
		AND NOT EXISTS (SELECT 1 FROM grupaZaNastPred x WHERE x.sifVU = sifVUP AND x.sifPred = sifPredP
			AND x.rbrIzvedba = rbrIzvedbaP AND x.rbrKompIzvPred = rbrKompIzvPredP AND x.akGodina = akGodinaP
			AND x.rbrElUstNast = rbrElUstNastP AND x.oznVrNast = g.oznVrNast AND x.oznGrupa = g.oznGrupa);
END $$;

-- Diplomski smjerovi: kopija ponude mentora za drugu akademsku godinu odnosno drugi smjer.
CREATE FUNCTION copyDiplSmjerZaAkGod(sifOrgJedP integer, izAkGodina integer, uAkGodina integer) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	INSERT INTO diplSmjer (sifVU, sifSmjer, akGodina, rbrElUstNast, izborMentora, izborPredmeta, izborTeme, datumOd, datumDo)
		SELECT sifVU, sifSmjer, uAkGodina, rbrElUstNast, izborMentora, izborPredmeta, izborTeme,
			datumOd + make_interval(years => uAkGodina - izAkGodina), datumDo + make_interval(years => uAkGodina - izAkGodina)
		FROM diplSmjer d WHERE d.sifVU = sifOrgJedP AND d.akGodina = izAkGodina
		ON CONFLICT DO NOTHING;
	INSERT INTO ponudaMentorSmjer (sifVU, sifSmjer, akGodina, oznOsoba)
		SELECT sifVU, sifSmjer, uAkGodina, oznOsoba FROM ponudaMentorSmjer p WHERE p.sifVU = sifOrgJedP AND p.akGodina = izAkGodina
		ON CONFLICT DO NOTHING;
END $$;

CREATE FUNCTION copyDiplSmjerZaSmjer(sifVUP integer, akGodinaP integer, noviAkGodina integer, sifSmjerP integer, noviSmjer integer)
	RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	INSERT INTO diplSmjer (sifVU, sifSmjer, akGodina, rbrElUstNast, izborMentora, izborPredmeta, izborTeme, datumOd, datumDo)
		SELECT sifVUP, noviSmjer, noviAkGodina, rbrElUstNast, izborMentora, izborPredmeta, izborTeme,
			datumOd + make_interval(years => noviAkGodina - akGodinaP), datumDo + make_interval(years => noviAkGodina - akGodinaP)
		FROM diplSmjer WHERE sifVU = sifVUP AND sifSmjer = sifSmjerP AND akGodina = akGodinaP
		ON CONFLICT DO NOTHING;
	INSERT INTO ponudaMentorSmjer (sifVU, sifSmjer, akGodina, oznOsoba)
		SELECT sifVU, noviSmjer, noviAkGodina, oznOsoba FROM ponudaMentorSmjer WHERE sifVU = sifVUP AND sifSmjer = sifSmjerP
		AND akGodina = akGodinaP ON CONFLICT DO NOTHING;
END $$;

-- Upisani predmet studenta je i na diplomskom izboru (broj).
CREATE FUNCTION checkDiplStudIzborPredUpisniNaUpList(JMBAGP text, sifPredP integer) RETURNS integer LANGUAGE sql STABLE AS $$
	SELECT count(*)::integer FROM upisGodine g, upPred u WHERE g.JMBAG = JMBAGP AND u.sifUpGod = g.sifUpGod AND u.sifPred = sifPredP
$$;

-- Podaci diplomskog izbora studenta: mentor, tema, predmet, jezik rada i datum dodjele.
CREATE FUNCTION ponudiIzDiplStudIzbor(JMBAGP text, sifVUP integer, sifSmjerP integer,
	OUT oznOsoba char(5), OUT rbrTema smallint, OUT sifPred integer, OUT oznJezikRad char(2), OUT datumDodjelaTema date)
	LANGUAGE sql STABLE AS $$
	SELECT (SELECT m.oznOsoba FROM diplStudIzborMentor m WHERE m.JMBAG = JMBAGP AND m.sifVU = sifVUP AND m.sifSmjer = sifSmjerP
			AND coalesce(m.mentorVazi, 'D') = 'D' ORDER BY m.rbrIzbor DESC LIMIT 1),
		(SELECT t.rbrTema FROM diplStudIzborTema t WHERE t.JMBAG = JMBAGP AND t.sifVU = sifVUP AND t.sifSmjer = sifSmjerP
			AND coalesce(t.temaVazi, 'D') = 'D' LIMIT 1),
		(SELECT p.sifPred FROM diplStudIzborPred p WHERE p.JMBAG = JMBAGP AND p.sifVU = sifVUP AND p.sifSmjer = sifSmjerP
			AND coalesce(p.predVazi, 'D') = 'D' LIMIT 1),
		getDefaultJezik(),
		(SELECT m.datDodjelaMentor FROM diplStudIzborMentor m WHERE m.JMBAG = JMBAGP AND m.sifVU = sifVUP AND m.sifSmjer = sifSmjerP
			ORDER BY m.rbrIzbor DESC LIMIT 1)
$$;

-- Rješenje o promjeni smjera (za upisni list koji mijenja smjer prethodnog upisa), s generiranim brojem rješenja.
-- Upisni list koji se tek upisuje (sifUpGodP NULL) svoju šifru rješenju daje pri upisu (okidač upisGodineRjesPrelazSm);
-- do tada je šifra rješenja negativna šifra prethodnog upisnog lista (rješenje odbijenog pokušaja upisa se zamjenjuje).
CREATE FUNCTION insRjesPrelazSm(sifPrethUpGodP integer, sifUpGodP integer, datumRjesenjeP date, brojRjesenjeP text,
	genBrojRjesenjeP integer, razlogP text) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	DELETE FROM rjesPrelazSm WHERE sifUpGod = -sifPrethUpGodP;
	INSERT INTO rjesPrelazSm (sifUpgod, sifUpGodStari, datumRjesenje, brojRjesenje, genBrojRjesenje, razlogPrelaza)
		VALUES (coalesce(sifUpGodP, -sifPrethUpGodP), sifPrethUpGodP, coalesce(datumRjesenjeP, current_date), brojRjesenjeP,
			genBrojRjesenjeP, CASE WHEN razlogP ~ '^[0-9]+$' THEN razlogP::smallint END);
END $$;

CREATE FUNCTION upisGodineRjesPrelazSm() RETURNS trigger LANGUAGE plpgsql AS $$
BEGIN
	UPDATE rjesPrelazSm SET sifUpGod = NEW.sifUpGod WHERE sifUpGod = -NEW.sifPrethUpGod;
	RETURN NEW;
END $$;

CREATE TRIGGER upisGodineRjesPrelazSm AFTER INSERT ON upisGodine FOR EACH ROW EXECUTE FUNCTION upisGodineRjesPrelazSm();

-- Rješenje o promjeni temelja financiranja.
CREATE FUNCTION rjesTrenFinIns(sifUpGodP integer, oznVrstaRjesFinP text, sifTemeljFinP integer, datumRjesenjeP date,
	brojRjesenjeP text, genBrojRjesenjeP integer, sifTemeljFinNovoP integer) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	INSERT INTO rjesFinTrenutni (sifUpGodStari, oznVrstaRjesFin, sifTemeljFin, datumRjesenje, brojRjesenje, genBrojRjesenje,
			sifTemeljFinNovo)
		VALUES (sifUpGodP, oznVrstaRjesFinP, sifTemeljFinP, datumRjesenjeP, brojRjesenjeP, genBrojRjesenjeP, sifTemeljFinNovoP);
	UPDATE upisGodine SET sifTemeljFin = sifTemeljFinNovoP WHERE sifUpGod = sifUpGodP AND sifTemeljFinNovoP IS NOT NULL;
END $$;

-- Je li smjer dio smjera (isti smjer ili njegov podsmjer u bilo kojoj razini): 1/0.
CREATE FUNCTION dioSmjer(sifSmjerDio integer, sifSmjerCijeli integer, sifVUP integer) RETURNS smallint LANGUAGE sql STABLE AS $$
	WITH RECURSIVE nad(sifSmjer, dubina) AS (
		SELECT sifSmjerDio, 0
		UNION ALL
		SELECT s.sifNadSmjer::integer, n.dubina + 1 FROM nad n, smjer s
			WHERE s.sifVU = sifVUP AND s.sifSmjer = n.sifSmjer AND s.sifNadSmjer IS NOT NULL AND n.dubina < 10)
	SELECT CASE WHEN EXISTS (SELECT 1 FROM nad WHERE sifSmjer = sifSmjerCijeli) THEN 1 ELSE 0 END::smallint
$$;

-- Semestri (elementi ustroja nastave) od/do kojih se smjer upisuje: nasljednik nakon semestara
-- nadređenog (brElUpisPod), do semestara nakon kojih se upisuju njegovi nasljednici ili do kraja trajanja.
CREATE FUNCTION smjerSeUpisujeOd(sifVUP integer, sifSmjerP integer) RETURNS smallint LANGUAGE sql STABLE AS $$
	SELECT (COALESCE(n.brElUpisPod, 0) + 1)::smallint FROM smjer s LEFT JOIN smjer n ON n.sifVU = s.sifVU AND n.sifSmjer = s.sifNadSmjer
		WHERE s.sifVU = sifVUP AND s.sifSmjer = sifSmjerP
$$;

CREATE FUNCTION smjerSeUpisujeDo(sifVUP integer, sifSmjerP integer) RETURNS smallint LANGUAGE sql STABLE AS $$
	SELECT COALESCE(brElUpisPod, trajeElUstNast)::smallint FROM smjer WHERE sifVU = sifVUP AND sifSmjer = sifSmjerP
$$;

-- Studij (razina) smjera.
CREATE FUNCTION getStudijZaSmjer(sifVUP integer, sifSmjerP integer) RETURNS smallint LANGUAGE sql STABLE AS $$
	SELECT sifRazStudij FROM smjer WHERE sifVU = sifVUP AND sifSmjer = sifSmjerP
$$;

-- Je li student na zadnjoj nastavnoj godini smjera (1/0).
CREATE FUNCTION studentNaZadnjojNastGodini(sifVUP integer, sifSmjerP integer, nastGodinaP integer) RETURNS smallint LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN nastGodinaP >= trajeSmjer(sifVUP, sifSmjerP) THEN 1 ELSE 0 END::smallint
$$;

-- Kratice smjerova na kojima je student u zadnjoj akademskoj godini slušao predmet.
CREATE FUNCTION smjeroviOdslusZadnjaAkGodSlusa(sifVUP integer, JMBAGP text, sifPredP integer, datumRokP date) RETURNS varchar(200)
	LANGUAGE sql STABLE AS $$
	SELECT string_agg(DISTINCT trim(coalesce(s.kratSmjer, s.sifSmjer::text)), ', ')::varchar(200)
		FROM upisGodine g, upPred u, smjer s WHERE g.sifVU = sifVUP AND g.JMBAG = JMBAGP AND u.sifUpGod = g.sifUpGod
		AND u.sifPred = sifPredP AND s.sifVU = u.sifVU AND s.sifSmjer = u.sifSmjer
		AND g.akGodina = getZadnjaAkGodUpis(JMBAGP, sifPredP, datumRokP)
$$;

-- Oznaka razloga ispita pred povjerenstvom za studenta na roku.
CREATE FUNCTION razlogStudIspitPov(JMBAGP text, sifPredP integer, datumRokP date) RETURNS char(1) LANGUAGE sql STABLE AS $$
	SELECT left(oznRazlog, 1)::char(1) FROM studIspitPov WHERE JMBAG = JMBAGP AND sifPred = sifPredP AND datumRok = datumRokP LIMIT 1
$$;

-- Može li osoba biti u povjerenstvu ispitne grupe odnosno ispitivač na usmenom (1/0): izvodi predmet grupe.
CREATE FUNCTION osobaZaRaspPov(sifIspitGrupaP integer, oznOsobaP text) RETURNS smallint LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN EXISTS (SELECT 1 FROM izvodjac i, predIspitGrupa p WHERE p.sifIspitGrupa = sifIspitGrupaP
		AND i.sifPred = p.sifPred AND i.oznOsoba = oznOsobaP) THEN 1 ELSE 0 END::smallint
$$;

CREATE FUNCTION osobaZaRaspUsmeni(sifIspitGrupaP integer, oznOsobaP text) RETURNS smallint LANGUAGE sql STABLE AS $$
	SELECT osobaZaRaspPov(sifIspitGrupaP, oznOsobaP)
$$;

-- Prethodi li upisni list zadanom (isti student i studij, ranija godina): 1/0.
CREATE FUNCTION prethodiUpisGodine(sifUpGodP integer, sifUpGodZadani integer) RETURNS smallint LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN EXISTS (SELECT 1 FROM upisGodine a, upisGodine b WHERE a.sifUpGod = sifUpGodP AND b.sifUpGod = sifUpGodZadani
		AND a.JMBAG = b.JMBAG AND a.sifVU = b.sifVU AND a.paralelniStudij = b.paralelniStudij
		AND (a.akGodina, a.nastGodina) < (b.akGodina, b.nastGodina)) THEN 1 ELSE 0 END::smallint
$$;

-- Smije li prijavljeni korisnik mijenjati predmet (1/0): ima dozvolu na ustanovi predmeta ili njegovoj jedinici.
CREATE FUNCTION mozeMijenjatiPred(sifPredP integer) RETURNS smallint LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN isSuperUser(0) = 1 OR EXISTS (SELECT 1 FROM pred p, rtOrgJed r WHERE p.sifPred = sifPredP
		AND r.login_name = isvu_user() AND r.sifOrgJed IN (p.sifVU, p.sifOrgJedIzv)) THEN 1 ELSE 0 END::smallint
$$;

-- Najveći redni broj komponente izvedbe predmeta.
CREATE FUNCTION maxRbrKompIzvPred(sifPredP integer, rbrIzvedbaP integer) RETURNS smallint LANGUAGE sql STABLE AS $$
	SELECT max(rbrKompIzvPred) FROM kompIzvPred WHERE sifPred = sifPredP AND rbrIzvedba = rbrIzvedbaP
$$;

-- Je li student upisao završni ili diplomski rad na smjeru (1/0).
CREATE FUNCTION upisanZavrsniDiplomski(sifVUP integer, JMBAGP text, paralelniStudijP text, sifSmjerP integer) RETURNS smallint LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN EXISTS (SELECT 1 FROM diplStud WHERE sifVU = sifVUP AND JMBAG = JMBAGP AND sifSmjer = sifSmjerP
		AND (paralelniStudijP IS NULL OR paralelniStudij = paralelniStudijP)) THEN 1 ELSE 0 END::smallint
$$;

-- Ispisuje li se prijavnica studenta za rok prema parametrima ispisa (1/0 za prolazne ocjene, neprolazne ocjene i
-- neprolazne ocjene ispita pred povjerenstvom): 1 kad ocjena ispita studenta na roku pripada odabranoj skupini.
CREATE FUNCTION ispisPrijavnicePremaParametrima(JMBAGP text, sifPredP integer, datumRokP date, prolazne integer,
	neprolazne integer, neprolaznePov integer) RETURNS smallint LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN EXISTS (SELECT 1 FROM ispit i JOIN ocjena o ON o.sifOcjena = coalesce(i.sifOcjenaUsmeni, i.sifOcjenaPismeni)
		WHERE i.JMBAG = JMBAGP AND i.sifPred = sifPredP AND i.datumRok = datumRokP
		AND ((prolazne = 1 AND o.oznProlaz = 'D')
			OR (neprolazne = 1 AND o.oznProlaz <> 'D' AND coalesce(i.ispitPredPovj, 'N') <> 'D')
			OR (neprolaznePov = 1 AND o.oznProlaz <> 'D' AND i.ispitPredPovj = 'D'))) THEN 1 ELSE 0 END::smallint
$$;

-- Je li nastavnik izvodi vrstu nastave u grupi studenta za anketu (1/0).
CREATE FUNCTION chkGrupaIIzvodjacVNAnketa(sifVUP integer, oznOsobaP text, akGodinaP integer, oznElUstNastP text,
	rbrElUstNastP integer, sifPredP integer, rbrIzvedbaP integer, rbrKompIzvPredP integer, oznVrNastP text, JMBAGP text)
	RETURNS smallint LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN EXISTS (SELECT 1 FROM izvodjacGrupaZaNast i WHERE i.sifPred = sifPredP AND i.rbrIzvedba = rbrIzvedbaP
		AND i.rbrKompIzvPred = rbrKompIzvPredP AND i.rbrElUstNast = rbrElUstNastP AND i.oznVrNast = oznVrNastP
		AND i.oznOsoba = oznOsobaP AND (JMBAGP IS NULL OR i.oznGrupa IN (SELECT s.oznGrupa FROM studGrupaZaNast s
			WHERE s.JMBAG = JMBAGP AND s.sifPred = i.sifPred AND s.oznVrNast = i.oznVrNast AND s.akGodina = akGodinaP)))
		THEN 1 ELSE 0 END::smallint
$$;

-- Zaključavanje retka za transakciju (postupci zaključavanja tablica; argumenti su vrijednosti primarnog ključa).
CREATE FUNCTION _3rok(sifPredP integer, datumRokP date, oznVrstaRokP text) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	PERFORM 1 FROM rok WHERE sifPred = sifPredP AND datumRok = datumRokP AND oznVrstaRok = oznVrstaRokP FOR UPDATE NOWAIT;
	IF NOT FOUND THEN
		RAISE EXCEPTION 'Rok više ne postoji.';
	END IF;
END $$;

CREATE FUNCTION _3ispit(JMBAGP text, sifPredP integer, datumRokP date) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	PERFORM 1 FROM ispit WHERE JMBAG = JMBAGP AND sifPred = sifPredP AND datumRok = datumRokP FOR UPDATE NOWAIT;
	IF NOT FOUND THEN
		RAISE EXCEPTION 'Ispit više ne postoji.';
	END IF;
END $$;

CREATE FUNCTION _3element(sifElementP integer) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	PERFORM 1 FROM elementPitanje WHERE sifElement = sifElementP FOR UPDATE NOWAIT;
	IF NOT FOUND THEN
		RAISE EXCEPTION 'Element ankete više ne postoji.';
	END IF;
END $$;

CREATE FUNCTION _3rokObavijest(sifPredP integer, datumRokP date, oznVrstaRokP text, rbrObavijestP integer) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	PERFORM 1 FROM rokObavijest WHERE sifPred = sifPredP AND datumRok = datumRokP AND oznVrstaRok = oznVrstaRokP
		AND rbrObavijest = rbrObavijestP FOR UPDATE NOWAIT;
	IF NOT FOUND THEN
		RAISE EXCEPTION 'Obavijest roka više ne postoji.';
	END IF;
END $$;

CREATE FUNCTION _3osobaUst(oznOsobaP text, sifUstanovaP integer) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	PERFORM 1 FROM osobaUst WHERE oznOsoba = oznOsobaP AND sifUstanova = sifUstanovaP FOR UPDATE NOWAIT;
	IF NOT FOUND THEN
		RAISE EXCEPTION 'Osoba više nije na ustanovi.';
	END IF;
END $$;

CREATE FUNCTION lockZabranaIzlPred(JMBAGP text, sifPredP integer, rbrIzvedbaP integer, rbrKompIzvPredP integer,
	akGodinaP integer, rbrElUAkGodP integer) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	PERFORM 1 FROM zabranaIzlPred WHERE JMBAG = JMBAGP AND sifPred = sifPredP AND rbrIzvedba = rbrIzvedbaP
		AND rbrKompIzvPred = rbrKompIzvPredP AND akGodina = akGodinaP AND rbrElUAkGod = rbrElUAkGodP FOR UPDATE NOWAIT;
	IF NOT FOUND THEN
		RAISE EXCEPTION 'Zabrana izlaska na ispit više ne postoji.';
	END IF;
END $$;

-- Zaglavlja: zaključava se redak zaglavlja i stavke koje mu pripadaju.
CREATE FUNCTION lockZabranaIzlPredGlava(sifPredP integer, rbrIzvedbaP integer, rbrKompIzvPredP integer, akGodinaP integer,
	rbrElUAkGodP integer) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	PERFORM 1 FROM zabranaIzlPredGlava WHERE sifPred = sifPredP AND rbrIzvedba = rbrIzvedbaP AND rbrKompIzvPred = rbrKompIzvPredP
		AND akGodina = akGodinaP AND rbrElUAkGod = rbrElUAkGodP FOR UPDATE NOWAIT;
	IF NOT FOUND THEN
		RAISE EXCEPTION 'Zabrane izlaska za izvedbu predmeta više ne postoje.';
	END IF;
	PERFORM 1 FROM zabranaIzlPred WHERE sifPred = sifPredP AND rbrIzvedba = rbrIzvedbaP AND rbrKompIzvPred = rbrKompIzvPredP
		AND akGodina = akGodinaP AND rbrElUAkGod = rbrElUAkGodP FOR UPDATE NOWAIT;
END $$;

CREATE FUNCTION lockDanGeneralnoGlava(sifOrgJedP integer, akGodinaP integer) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	PERFORM 1 FROM danGeneralnoGlava WHERE sifOrgJed = sifOrgJedP AND akGodina = akGodinaP FOR UPDATE NOWAIT;
	IF NOT FOUND THEN
		RAISE EXCEPTION 'Kalendar ustanove za akademsku godinu više ne postoji.';
	END IF;
	PERFORM 1 FROM danGeneralno WHERE sifOrgJed = sifOrgJedP AND akGodina = akGodinaP FOR UPDATE NOWAIT;
END $$;

CREATE FUNCTION lockOslobDioIspitGlava(sifPredP integer, akGodinaP integer) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	PERFORM 1 FROM oslobDioIspitGlava WHERE sifPred = sifPredP AND akGodina = akGodinaP FOR UPDATE NOWAIT;
	IF NOT FOUND THEN
		RAISE EXCEPTION 'Oslobođenja dijela ispita za predmet i godinu više ne postoje.';
	END IF;
END $$;

-- Smjerovi studija s nazivima u zadanim padežima (za potvrde); prvi dio su smjerovi bez nadsmjera, drugi njihovi podsmjerovi.
CREATE FUNCTION getSviSmjeroviStudPadez(JMBAGP text, sifVUP integer, paralelniStudijP text, padezTipSmjer text, padezSmjer text)
	RETURNS TABLE (sifSmjer smallint, nazSmjer char(240), sifTipSmjer smallint, nazTipSmjer char(30), rbrIspisGrupa smallint,
		rbrIspisSmjer smallint) LANGUAGE sql STABLE AS $$
	SELECT s.sifSmjer, coalesce(ns.nazSmjer, s.nazSmjer), s.sifTipSmjer,
		coalesce(nt.nazTipSmjer, t.nazTipSmjer)::char(30),
		CASE WHEN s.sifNadSmjer IS NULL THEN 1 ELSE 2 END::smallint,
		row_number() OVER (ORDER BY min(g.akGodina), s.sifSmjer)::smallint
		FROM upisGodine g JOIN upGodSmjer u ON u.sifUpGod = g.sifUpGod
		JOIN smjer s ON s.sifVU = g.sifVU AND s.sifSmjer = u.sifSmjer
		LEFT JOIN nazSmjer ns ON ns.sifVU = s.sifVU AND ns.sifSmjer = s.sifSmjer AND ns.oznJezik = getDefaultJezik() AND ns.oznPadez = padezSmjer
		LEFT JOIN tipSmjer t ON t.sifTipSmjer = s.sifTipSmjer
		LEFT JOIN nazTipSmjer nt ON nt.sifTipSmjer = s.sifTipSmjer AND nt.oznJezik = getDefaultJezik() AND nt.oznPadez = padezTipSmjer
		WHERE g.JMBAG = JMBAGP AND g.sifVU = sifVUP AND g.paralelniStudij = paralelniStudijP
		GROUP BY s.sifSmjer, ns.nazSmjer, s.nazSmjer, s.sifTipSmjer, nt.nazTipSmjer, t.nazTipSmjer, s.sifNadSmjer
$$;

CREATE FUNCTION getSviSmjeroviStudPadezPrviDio(JMBAGP text, sifVUP integer, paralelniStudijP text, padezTipSmjer text, padezSmjer text)
	RETURNS TABLE (sifSmjer smallint, nazSmjer char(240), sifTipSmjer smallint, nazTipSmjer char(30), rbrIspisGrupa smallint,
		rbrIspisSmjer smallint) LANGUAGE sql STABLE AS $$
	SELECT * FROM getSviSmjeroviStudPadez(JMBAGP, sifVUP, paralelniStudijP, padezTipSmjer, padezSmjer) x WHERE x.rbrIspisGrupa = 1
$$;

CREATE FUNCTION getSviSmjeroviStudPadezDrugiDio(JMBAGP text, sifVUP integer, paralelniStudijP text, padezTipSmjer text, padezSmjer text)
	RETURNS TABLE (sifSmjer smallint, nazSmjer char(240), sifTipSmjer smallint, nazTipSmjer char(30), rbrIspisGrupa smallint,
		rbrIspisSmjer smallint) LANGUAGE sql STABLE AS $$
	SELECT * FROM getSviSmjeroviStudPadez(JMBAGP, sifVUP, paralelniStudijP, padezTipSmjer, padezSmjer) x WHERE x.rbrIspisGrupa = 2
$$;

-- Podaci o diplomiranju za potvrdu: završni ispit, ocjene, prosjeci, datum, stečeni naziv i vrsta završetka.
CREATE FUNCTION getPotvrDipl(JMBAGP text, sifVUP integer, paralelniStudijP text,
	OUT nazZavrsIspit varchar(255), OUT kratOcjenaPism char(2), OUT nazOcjenaPism varchar(255), OUT kratOcjenaUsm char(2),
	OUT nazOcjenaUsm varchar(255), OUT kratOcjenaUkup char(2), OUT nazOcjenaUkup varchar(255), OUT ukupProsjek numeric(6,3),
	OUT ukupTezinskiProsjek numeric(6,3), OUT ocjenaSkala varchar(20), OUT datDiplomiranja date, OUT stecenNaslov varchar(255),
	OUT tipZavrsStudij char(1)) LANGUAGE plpgsql STABLE AS $$
DECLARE
	z record;
	o record;
BEGIN
	SELECT * INTO z FROM zavrsetakStudijStud WHERE JMBAG = JMBAGP AND sifVU = sifVUP AND paralelniStudij = paralelniStudijP;
	datDiplomiranja := z.datZavrsetakStudij;
	SELECT d.sifOcjenaDiplRad, p.nazPred INTO o FROM diplStud d LEFT JOIN pred p ON p.sifPred = d.sifPred
		WHERE d.JMBAG = JMBAGP AND d.sifVU = sifVUP AND d.paralelniStudij = paralelniStudijP ORDER BY d.datumDiplRok DESC LIMIT 1;
	nazZavrsIspit := o.nazPred;
	SELECT kratOcjena, nazOcjena INTO kratOcjenaPism, nazOcjenaPism FROM ocjena WHERE sifOcjena = o.sifOcjenaDiplRad;
	SELECT b.sifOcjenaDiplObranaUk INTO o FROM diplStudObrana b WHERE b.JMBAG = JMBAGP AND b.sifVU = sifVUP
		ORDER BY b.datumObrana DESC LIMIT 1;
	SELECT kratOcjena, nazOcjena INTO kratOcjenaUsm, nazOcjenaUsm FROM ocjena WHERE sifOcjena = o.sifOcjenaDiplObranaUk;
	SELECT p.prosjek, p.tezinskiProsjek INTO ukupProsjek, ukupTezinskiProsjek FROM prosjekOcjenaStudij(JMBAGP, sifVUP, paralelniStudijP) p;
	ukupProsjek := coalesce(z.ukOcjenaStudij, ukupProsjek);
	SELECT kratOcjena, nazOcjena INTO kratOcjenaUkup, nazOcjenaUkup FROM ocjena WHERE sifOcjena = round(ukupProsjek);
	ocjenaSkala := '1-5';
	SELECT sn.nazStrucniNazivM INTO stecenNaslov FROM upisGodine g, upGodSmjer u, smjer s, strucniNaziv sn
		WHERE g.JMBAG = JMBAGP AND g.sifVU = sifVUP AND g.paralelniStudij = paralelniStudijP AND u.sifUpGod = g.sifUpGod
		AND s.sifVU = g.sifVU AND s.sifSmjer = u.sifSmjer AND sn.sifStrucniNaziv = s.sifStrucniNaziv
		ORDER BY g.akGodina DESC LIMIT 1;
	tipZavrsStudij := CASE WHEN nazZavrsIspit IS NULL THEN 'B' ELSE 'D' END;
END $$;

-- Podaci studija za diplomu: studij, smjer, vrsta i razina studija, stručni naziv i trajanje.
CREATE FUNCTION podaciStudijDiplom(JMBAGP text, sifVUP integer, sifSmjerP integer, x text, oznJezikP text,
	OUT sifStudij integer, OUT sifSmjer smallint, OUT nazSmjer char(240), OUT nazStudij varchar(255), OUT oznVrStudij char(1),
	OUT nazRazStudij char(240), OUT sifRazStudij smallint, OUT nazStrucniNaziv varchar(255), OUT trajanje smallint,
	OUT kratStrucniNaziv char(40), OUT oznElUstNast char(1), OUT nazVU char(120)) LANGUAGE sql STABLE AS $$
	SELECT r.sifStudij, s.sifSmjer, s.nazSmjer, sp.nazStudijProgram::varchar(255), r.oznVrStudij, getNazRazStudij(s.sifRazStudij),
		s.sifRazStudij, sn.nazStrucniNazivM::varchar(255), trajeSmjer(s.sifVU, s.sifSmjer), sn.kratStrucniNaziv, s.oznElUstNast,
		coalesce((SELECT n.nazOrgJed FROM nazOrgJed n WHERE n.sifOrgJed = s.sifVU AND n.oznJezik = oznJezikP AND n.oznPadez = 'no'),
			(SELECT o.nazOrgJed FROM orgJed o WHERE o.sifOrgJed = s.sifVU))
		FROM smjer s LEFT JOIN razStudij r ON r.sifRazStudij = s.sifRazStudij
		LEFT JOIN studijProgram sp ON sp.sifStudijProgram = r.sifStudijProgram
		LEFT JOIN strucniNaziv sn ON sn.sifStrucniNaziv = s.sifStrucniNaziv
		WHERE s.sifVU = sifVUP AND s.sifSmjer = sifSmjerP
$$;

-- Parametri dokumenta diplomskog zadatka: tijelo, ustanova, dokument, djelovođa, predsjednici i predsjednik povjerenstva.
CREATE FUNCTION getParamDiplZadatakVU(JMBAGP text, sifVUP integer, sifSmjerP integer, datumDiplRokP date, jezik text,
	OUT tijelo varchar(255), OUT nazVrOrgJed char(100), OUT nazOrgJed char(120), OUT nazDokument varchar(255),
	OUT djelovodja varchar(255), OUT nazDuznostPredsj1 varchar(255), OUT nazDuznostPredsj2 varchar(255), OUT predsjednik varchar(255))
	LANGUAGE sql STABLE AS $$
	SELECT 'Povjerenstvo za diplomske ispite'::varchar(255), v.nazVrOrgJed,
		coalesce((SELECT n.nazOrgJed FROM nazOrgJed n WHERE n.sifOrgJed = o.sifOrgJed AND n.oznJezik = coalesce(jezik, getDefaultJezik())
			AND n.oznPadez = 'no'), o.nazOrgJed),
		'Diplomski zadatak'::varchar(255),
		(SELECT getOsobaTitula(d.oznOsoba, sifVUP, 0, 0) FROM obavljaDuznost d WHERE d.sifVU = sifVUP
			AND d.datumOd <= coalesce(datumDiplRokP, current_date) AND (d.datumDo IS NULL OR d.datumDo >= coalesce(datumDiplRokP, current_date))
			ORDER BY d.sifDuznost DESC LIMIT 1),
		(SELECT du.nazDuznostM::varchar(255) FROM obavljaDuznost d JOIN duznost du ON du.sifDuznost = d.sifDuznost WHERE d.sifVU = sifVUP
			ORDER BY d.sifDuznost LIMIT 1),
		NULL::varchar(255),
		(SELECT getOsobaTitula(d.oznOsoba, sifVUP, 0, 0) FROM obavljaDuznost d WHERE d.sifVU = sifVUP
			AND d.datumOd <= coalesce(datumDiplRokP, current_date) AND (d.datumDo IS NULL OR d.datumDo >= coalesce(datumDiplRokP, current_date))
			ORDER BY d.sifDuznost LIMIT 1)
		FROM orgJed o LEFT JOIN vrOrgJed v ON v.sifVrOrgJed = o.sifVrOrgJed WHERE o.sifOrgJed = sifVUP
$$;

-- Pravo na prehranu studenta po visokim učilištima (puni _pravoNaPrehranuTemp koju stvara program).
CREATE FUNCTION trenutnoPravoNaPrehranu(JMBAGP text, paralelniStudijP text) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	INSERT INTO _pravoNaPrehranuTemp (sifVU, nazOrgJed, datumUpisa, sifNivoaPrava, datPravaOd, datPravaDo)
		SELECT v.sifVU, o.nazOrgJed, v.datUpis, s.sifNivoaPrava, coalesce(s.datPravaOd, v.datUpis),
			coalesce(st.datPravaDo, s.datPravaDo)
		FROM studVU v JOIN stud s ON s.JMBAG = v.JMBAG LEFT JOIN orgJed o ON o.sifOrgJed = v.sifVU
		LEFT JOIN studStudijVU st ON st.JMBAG = v.JMBAG AND st.sifVU = v.sifVU AND st.paralelniStudij = paralelniStudijP
		WHERE v.JMBAG = JMBAGP AND v.datIspis IS NULL;
END $$;

-- Razine prava na prehranu za akademsku godinu (puni _razinaPravoNaPrehranuTemp koju stvara program).
CREATE FUNCTION insertRazinaPravaNaPrehranu(JMBAGP text, akGodinaP integer, razlogPrestankaPrava integer) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	INSERT INTO _razinaPravoNaPrehranuTemp (JMBAG, opisVrsta, zadovoljavaPravo)
		SELECT JMBAGP, 'Upis u akademsku godinu ' || akGodinaP || './' || (akGodinaP + 1) || '.',
			CASE WHEN EXISTS (SELECT 1 FROM upisGodine g WHERE g.JMBAG = JMBAGP AND g.akGodina = akGodinaP)
				THEN 'Da' ELSE 'Ne' END
		UNION ALL
		SELECT JMBAGP, 'Pravo studenta', CASE WHEN coalesce(razlogPrestankaPrava, 0) = 0
			AND EXISTS (SELECT 1 FROM studStudijVU s WHERE s.JMBAG = JMBAGP AND s.datPravaDo >= getDatPocAkGodina(akGodinaP))
			THEN 'Da' ELSE 'Ne' END;
END $$;

-- Smjerovi ustanove s upisanim studentima tekuće godine za izvješće ministarstvu (puni podaciZaIzvjestajMZOSTmp).
CREATE FUNCTION podaciZaIzvjestajMZOS(sifVUP integer) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	DELETE FROM podaciZaIzvjestajMZOSTmp;
	INSERT INTO podaciZaIzvjestajMZOSTmp (nazSmjer, sifSmjer, akGodina)
		SELECT DISTINCT s.nazSmjer, s.sifSmjer, g.akGodina FROM upisGodine g, upGodSmjer u, smjer s
		WHERE g.sifVU = sifVUP AND g.akGodina = getAktAkGodina() AND u.sifUpGod = g.sifUpGod
		AND s.sifVU = g.sifVU AND s.sifSmjer = u.sifSmjer;
END $$;

-- Statistika izlaska na anketu po predmetima (puni _statIzlazAnketaTemp koju stvara program).
CREATE FUNCTION getStatIzlazAnketa(sifOrgJedP integer, sifAnketaP integer, akGodinaP integer, oznElUstNastP text,
	rbrElUstNastP integer) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	INSERT INTO _statIzlazAnketaTemp (sifVU, sifAnketa, akGodina, oznElustNast, rbrElUstNast, sifSmjer, nastGodina, sifPred,
			rbrIzvedba, rbrKompIzvPred, brStudUpisano, brStudMozePristupiti, brStudPristupili)
		SELECT sifOrgJedP, sifAnketaP, akGodinaP, oznElUstNastP, rbrElUstNastP, u.sifSmjer, g.nastGodina, u.sifPred,
			u.rbrIzvedba, u.rbrKompIzvPred, count(DISTINCT g.JMBAG),
			count(DISTINCT g.JMBAG) FILTER (WHERE EXISTS (SELECT 1 FROM studZaAnketa z WHERE z.JMBAG = g.JMBAG
				AND z.sifAnketa = sifAnketaP AND z.akGodina = akGodinaP)),
			count(DISTINCT g.JMBAG) FILTER (WHERE NOT EXISTS (SELECT 1 FROM studZaAnketa z WHERE z.JMBAG = g.JMBAG
				AND z.sifAnketa = sifAnketaP AND z.akGodina = akGodinaP))
		FROM upisGodine g, upPred u WHERE g.sifVU = sifOrgJedP AND g.akGodina = akGodinaP AND u.sifUpGod = g.sifUpGod
		AND (rbrElUstNastP IS NULL OR u.rbrElUstNastSlusa = rbrElUstNastP)
		GROUP BY u.sifSmjer, g.nastGodina, u.sifPred, u.rbrIzvedba, u.rbrKompIzvPred;
END $$;

-- Uklanja oslobođenja dijela ispita studentima koji su pali odnosno položili ispit na ranijim rokovima predmeta.
CREATE FUNCTION brisiOslobodjenjeProsli(sifPredP integer, datumRokP date, oznVrstaRokP text) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	UPDATE studZaUsmeni z SET oznVrOslob = NULL, kratOcjenaOslob = NULL WHERE z.sifPred = sifPredP AND z.datumRok = datumRokP
		AND z.oznVrOslob IS NOT NULL AND isvu_polozen(z.JMBAG, sifPredP);
END $$;

-- Poništava oslobođenja na roku studentima koji su na tom roku pali usmeni ispit.
CREATE FUNCTION brisiOslobodjenjePali(sifPredP integer, datumRokP date, oznVrstaRokP text) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	UPDATE studZaUsmeni z SET oznVrOslob = NULL, kratOcjenaOslob = NULL WHERE z.sifPred = sifPredP AND z.datumRok = datumRokP
		AND z.oznVrOslob IS NOT NULL AND EXISTS (SELECT 1 FROM ispit i, ocjena o WHERE i.JMBAG = z.JMBAG AND i.sifPred = sifPredP
			AND i.datumRok = datumRokP AND i.oznVrstaRok = oznVrstaRokP AND i.sifOcjenaUsmeni = o.sifOcjena AND o.oznProlaz <> 'D');
END $$;

-- Studentima koji su na roku položili pismeni, a pali usmeni, upisuje oslobođenje pismenog na sljedećem roku predmeta.
CREATE FUNCTION ubaciOslobodjenjePali(sifPredP integer, datumRokP date, oznVrstaRokP text) RETURNS void LANGUAGE plpgsql AS $$
DECLARE
	sljedeci date;
BEGIN
	SELECT min(datumRok) INTO sljedeci FROM rok WHERE sifPred = sifPredP AND datumRok > datumRokP;
	IF sljedeci IS NULL THEN
		RETURN;
	END IF;
	UPDATE studZaUsmeni z SET oznVrOslob = 'P', kratOcjenaOslob = (SELECT o.kratOcjena FROM ocjena o WHERE o.sifOcjena = i.sifOcjenaPismeni)
		FROM ispit i WHERE i.sifPred = sifPredP AND i.datumRok = datumRokP AND i.sifOcjenaPismeni > 1 AND i.sifOcjenaUsmeni = 1
		AND z.JMBAG = i.JMBAG AND z.sifPred = sifPredP AND z.datumRok = sljedeci;
END $$;

-- Vrste nastave predmeta (optPred) slijede vrste nastave komponenti izvedbe (optKompIzvPred).
CREATE FUNCTION azurOptPredIIzv() RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	DELETE FROM optPred o WHERE EXISTS (SELECT 1 FROM optKompIzvPred k WHERE k.sifPred = o.sifPred)
		AND NOT EXISTS (SELECT 1 FROM optKompIzvPred k WHERE k.sifPred = o.sifPred AND k.oznVrNast = o.oznVrNast);
	INSERT INTO optPred (sifPred, sifVU, oznVrNast)
		SELECT DISTINCT k.sifPred, p.sifVU, k.oznVrNast FROM optKompIzvPred k JOIN pred p ON p.sifPred = k.sifPred
		WHERE NOT EXISTS (SELECT 1 FROM optPred o WHERE o.sifPred = k.sifPred AND o.oznVrNast = k.oznVrNast);
END $$;

CREATE FUNCTION chkOptPredIIzvKonzistentno() RETURNS void LANGUAGE plpgsql AS $$
DECLARE
	r record;
BEGIN
	SELECT o.sifPred, o.oznVrNast INTO r FROM optPred o WHERE EXISTS (SELECT 1 FROM optKompIzvPred k WHERE k.sifPred = o.sifPred)
		AND NOT EXISTS (SELECT 1 FROM optKompIzvPred k WHERE k.sifPred = o.sifPred AND k.oznVrNast = o.oznVrNast) LIMIT 1;
	IF FOUND THEN
		RAISE EXCEPTION 'Vrsta nastave % predmeta % nije zadana ni za jednu komponentu izvedbe.', trim(r.oznVrNast), r.sifPred;
	END IF;
END $$;

-- Vrste nastave komponenti moraju biti vrste nastave visokog učilišta predmeta.
CREATE FUNCTION ChkTmpOptPredIIzv() RETURNS void LANGUAGE plpgsql AS $$
DECLARE
	r record;
BEGIN
	SELECT k.sifPred, k.oznVrNast INTO r FROM optKompIzvPred k JOIN pred p ON p.sifPred = k.sifPred
		WHERE EXISTS (SELECT 1 FROM vrNastVU v WHERE v.sifVU = p.sifVU)
		AND NOT EXISTS (SELECT 1 FROM vrNastVU v WHERE v.sifVU = p.sifVU AND v.oznVrNast = k.oznVrNast) LIMIT 1;
	IF FOUND THEN
		RAISE EXCEPTION 'Vrsta nastave % nije definirana za visoko učilište predmeta %.', trim(r.oznVrNast), r.sifPred;
	END IF;
END $$;

-- Nova ispitna grupa ispita pred povjerenstvom za rok predmeta; vraća njezinu šifru.
CREATE FUNCTION insertIspitGrupaIPredIspitGrupaPov(sifPredP integer, datumRokP date, oznVrstaRokP text) RETURNS integer LANGUAGE plpgsql AS $$
DECLARE
	s integer;
BEGIN
	INSERT INTO ispitGrupa (sifIspitGrupa, vrstaIspita, sifVU, datumRok)
		VALUES (0, 'K', (SELECT sifVU FROM pred WHERE sifPred = sifPredP), datumRokP)
		RETURNING sifIspitGrupa INTO s;
	INSERT INTO predIspitGrupa (sifIspitGrupa, sifPred, datumRok, oznVrstaRok) VALUES (s, sifPredP, datumRokP, oznVrstaRokP);
	RETURN s;
END $$;

-- Sastav ankete: stablo elemenata ankete (grupe pitanja, pitanja) od korijenskog elementa ankete, redom.
CREATE FUNCTION getSastavAnketa(sifAnketaP integer)
	RETURNS TABLE (sifNadElement integer, sifPodElement integer, rbrElement smallint, opisElementPrije text, prefiks char(10),
		nazElement text, opisElementPoslije text, tipElement smallint, sifObjektProcjena smallint) LANGUAGE sql STABLE AS $$
	WITH RECURSIVE stablo(nad, pod, put) AS (
		SELECT s.sifNadElement, s.sifPodElement, ARRAY[s.sifPodElement] FROM sastavAnketa s WHERE s.sifNadElement = sifAnketaP
		UNION ALL
		SELECT s.sifNadElement, s.sifPodElement, t.put || s.sifPodElement FROM sastavAnketa s, stablo t
			WHERE s.sifNadElement = t.pod AND NOT s.sifPodElement = ANY (t.put))
	SELECT t.nad, t.pod, (row_number() OVER (PARTITION BY t.nad ORDER BY t.pod))::smallint, e.opisElementPrije::text, NULL::char(10),
		e.nazElement::text, e.opisElementPoslije::text, e.tipElement, e.sifObjektProcjena
		FROM stablo t LEFT JOIN element e ON e.sifElement = t.pod ORDER BY t.put
$$;

-- Novi studij studenta na visokom učilištu (glavni ako student nema drugog), s tipom indeksa iz parametara ustanove.
CREATE FUNCTION insertStudStudijVU(JMBAGP text, sifVUP integer, paralelniStudijP text, datPravaDoP date,
	razlogPrestanakPravaP integer DEFAULT NULL, serijskiBrojIndeksaP text DEFAULT NULL, ispravaTemeljZaUpisP text DEFAULT NULL,
	sifPosStatP integer DEFAULT NULL, koristiPosStatP text DEFAULT NULL, akGodUpisP integer DEFAULT NULL) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	IF EXISTS (SELECT 1 FROM studStudijVU WHERE JMBAG = JMBAGP AND sifVU = sifVUP AND paralelniStudij = paralelniStudijP) THEN
		RETURN;
	END IF;
	INSERT INTO studStudijVU (JMBAG, sifVU, paralelniStudij, datPravaDo, oznGlavniStudij, razlogPrestanakPrava, oznTipIndeks,
			serijskiBrojIndeksa, ispravaTemeljZaUpis, sifPosStat, koristiPosStat, akGodUpisStudNaVrStudij)
		VALUES (JMBAGP, sifVUP, paralelniStudijP, coalesce(datPravaDoP, DATE '1900-01-01'),
			CASE WHEN EXISTS (SELECT 1 FROM studStudijVU WHERE JMBAG = JMBAGP AND sifVU = sifVUP) THEN 'N' ELSE 'D' END,
			razlogPrestanakPravaP, coalesce((SELECT oznTipIndeks FROM paramVU WHERE sifVU = sifVUP), '01'),
			serijskiBrojIndeksaP, ispravaTemeljZaUpisP, sifPosStatP, koristiPosStatP, akGodUpisP);
END $$;

-- Ispravak AAI podataka studenta prema imeniku ustanove, bez prosljeđivanja u imenik: uz UID i adresu e-pošte
-- ispravlja ih (korisnička oznaka = UID uz dosadašnju domenu; identitet u statusu Nije kreiran postaje Kreiran) i
-- datum isteka temeljne povezanosti; bez njih briše AAI podatke studenta (status Nije kreiran).
CREATE FUNCTION ispraviAAIPodatkeStudent(sifVUP integer, JMBAGP text, uidP text, mailP text DEFAULT NULL, datumIstekaP date DEFAULT NULL)
	RETURNS void LANGUAGE plpgsql AS $$
DECLARE
	oznaka text;
BEGIN
	SELECT trim(AAIkorisnickaOznaka) INTO oznaka FROM studVU WHERE sifVU = sifVUP AND JMBAG = JMBAGP;
	IF NOT FOUND THEN
		RAISE EXCEPTION 'Student % nije na visokom učilištu %.', JMBAGP, sifVUP;
	END IF;
	IF uidP IS NULL THEN
		UPDATE studVU SET AAIuid = NULL, AAIkorisnickaOznaka = NULL, emailNaVU = NULL, virtualIDstatus = 'N'
			WHERE sifVU = sifVUP AND JMBAG = JMBAGP;
		RETURN;
	END IF;
	UPDATE studVU SET AAIuid = uidP, emailNaVU = mailP,
		AAIkorisnickaOznaka = CASE WHEN position('@' IN oznaka) > 0 THEN uidP || substr(oznaka, position('@' IN oznaka)) ELSE AAIkorisnickaOznaka END,
		virtualIDstatus = CASE WHEN virtualIDstatus = 'N' THEN 'K' ELSE virtualIDstatus END
		WHERE sifVU = sifVUP AND JMBAG = JMBAGP;
	UPDATE AAIPovezanost SET datIstekaTemPov = datumIstekaP
		WHERE sifVU = sifVUP AND temeljnaPovezanost = 'D' AND trim(AAIkorisnickaOznaka) = oznaka;
END $$;

CREATE FUNCTION ispraviAAIPodatkeOsoba(sifUstanovaP integer, oznOsobaP text, uidP text, mailP text DEFAULT NULL,
	temeljnaPovezanost text DEFAULT NULL, datumIstekaP date DEFAULT NULL, dodajPovezanostStudent text DEFAULT NULL)
	RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	UPDATE osobaUst SET AAIuid = coalesce(uidP, AAIuid), emailOsobaUst = coalesce(mailP, emailOsobaUst)
		WHERE sifUstanova = sifUstanovaP AND oznOsoba = oznOsobaP;
	IF NOT FOUND THEN
		RAISE EXCEPTION 'Osoba % nije na ustanovi %.', oznOsobaP, sifUstanovaP;
	END IF;
END $$;

-- Zabrana izlaska na ispit studentu koji nema pravo na potpis iz predmeta.
CREATE FUNCTION unosZabrane(sifPredP integer, rbrIzvedbaP integer, rbrKompIzvPredP integer, JMBAGP text, akGodinaP integer,
	rbrElUAkGodP integer, razlog text) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	IF NOT EXISTS (SELECT 1 FROM zabranaIzlPredGlava WHERE sifPred = sifPredP AND rbrIzvedba = rbrIzvedbaP
			AND rbrKompIzvPred = rbrKompIzvPredP AND akGodina = akGodinaP AND rbrElUAkGod = rbrElUAkGodP) THEN
		INSERT INTO zabranaIzlPredGlava (sifVU, sifPred, rbrIzvedba, rbrKompIzvPred, akGodina, rbrElUAkGod)
			SELECT p.sifVU, sifPredP, rbrIzvedbaP, rbrKompIzvPredP, akGodinaP, rbrElUAkGodP FROM pred p WHERE p.sifPred = sifPredP;
	END IF;
	INSERT INTO zabranaIzlPred (JMBAG, sifVU, sifPred, rbrIzvedba, rbrKompIzvPred, akGodina, rbrElUAkGod, sifStatUpPred)
		SELECT JMBAGP, p.sifVU, sifPredP, rbrIzvedbaP, rbrKompIzvPredP, akGodinaP, rbrElUAkGodP, 12 FROM pred p WHERE p.sifPred = sifPredP
		ON CONFLICT DO NOTHING;
END $$;

-- Priznati (P) i naknadno evidentirani (N) ispiti: ocjene i datumi upisani u studOdslPred (studOdslPredTemp) prenose se
-- u ispite te vrste roka i time izlaze iz pripreme; ispit se dalje mijenja i briše u listi ispita.
CREATE FUNCTION isvu_izStudOdslPred(vrsta text) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	-- Priznati i naknadno evidentirani ispiti nemaju pravi ispitni rok: rok se otvara na datum ispita, a glava rokova
	-- predmeta (kao pri unosu u glavi okvira Ispitni rok) prije rokova koji na nju upućuju, ako je predmet nema.
	INSERT INTO rokGlava (sifPred)
		SELECT DISTINCT s.sifPred FROM studOdslPred s WHERE s.sifOcjenaUsmeni IS NOT NULL AND s.datumIspit IS NOT NULL
		AND NOT EXISTS (SELECT 1 FROM rokGlava g WHERE g.sifPred = s.sifPred);
	INSERT INTO rok (sifPred, datumRok, oznVrstaRok, oznPismeni, vrijemePrijavaDo, vrijemeOdjavaDo, oznZakljuc, objavRezultatPismeni)
		SELECT DISTINCT s.sifPred, s.datumIspit, vrsta, 'N', s.datumIspit, s.datumIspit, 'D', 'N'
		FROM studOdslPred s WHERE s.sifOcjenaUsmeni IS NOT NULL AND s.datumIspit IS NOT NULL
		AND NOT EXISTS (SELECT 1 FROM rok r WHERE r.sifPred = s.sifPred AND r.datumRok = s.datumIspit AND r.oznVrstaRok = vrsta);
	UPDATE ispit i SET sifOcjenaUsmeni = s.sifOcjenaUsmeni, oznDjelUsmeni = s.oznDjelUsmeni, datumIspit = s.datumIspit
		FROM studOdslPred s WHERE i.oznVrstaRok = vrsta AND s.JMBAG = i.JMBAG AND s.sifPred = i.sifPred AND s.datumIspit = i.datumRok
		AND (i.sifOcjenaUsmeni IS DISTINCT FROM s.sifOcjenaUsmeni OR i.oznDjelUsmeni IS DISTINCT FROM s.oznDjelUsmeni);
	INSERT INTO ispit (JMBAG, sifPred, datumRok, oznVrstaRok, sifVU, sifOcjenaUsmeni, datumIspit, oznDjelUsmeni, ispitVazi, rbrIzlaz)
		SELECT s.JMBAG, s.sifPred, s.datumIspit, vrsta, s.sifVU, s.sifOcjenaUsmeni, s.datumIspit, s.oznDjelUsmeni, 'D', 1
		FROM studOdslPred s WHERE s.sifOcjenaUsmeni IS NOT NULL AND s.datumIspit IS NOT NULL
		AND NOT EXISTS (SELECT 1 FROM ispit i WHERE i.JMBAG = s.JMBAG AND i.sifPred = s.sifPred AND i.datumRok = s.datumIspit);
	UPDATE studOdslPred SET sifOcjenaUsmeni = NULL, oznDjelUsmeni = NULL, datumIspit = NULL
		WHERE sifOcjenaUsmeni IS NOT NULL AND datumIspit IS NOT NULL;
END $$;

CREATE FUNCTION izStudOdslPredTempP() RETURNS void LANGUAGE sql AS $$
	SELECT isvu_izStudOdslPred('P');
$$;

CREATE FUNCTION izStudOdslPredTemp() RETURNS void LANGUAGE sql AS $$
	SELECT isvu_izStudOdslPred('N');
$$;

-- Uvjeti dohvata studenata za raspored u grupe: prazna privremena tablica sesije.
CREATE FUNCTION createUvjetiDohvataTemp() RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	DROP TABLE IF EXISTS uvjetiDohvataTemp;
	CREATE TEMP TABLE uvjetiDohvataTemp (
		rbrUvjet SERIAL PRIMARY KEY,
		uvjet SMALLINT,
		nastGodina SMALLINT,
		sifSmjer SMALLINT,
		sifUpPred INTEGER,
		rbrIzvedba SMALLINT,
		rbrKompIzvPred SMALLINT,
		akGodina SMALLINT,
		rbrElUstNast SMALLINT,
		oznVrNast CHAR(3),
		oznGrupa CHAR(20)
	);
END $$;

-- Izvođači ostalih komponenti predmeta (rbrKompIzvPred > 1): program je u privremenu tablicu izvodjacTemp upisao
-- retke prve komponente predmeta u akademskoj godini; ovdje se dodaju komponente koje se izvode u toj ili kasnijoj
-- godini (kompIzvPredAkGod) dok ne počne sljedeća verzija predmeta (predAkGod), po jedan redak za svaku vrstu
-- nastave komponente i svakog njezinog izvođača (bez izvođača redak ostaje s praznom oznakom osobe).
CREATE FUNCTION InsertIzvodjacTemp() RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	INSERT INTO izvodjacTemp (sifPred, sifVU, akGodina, rbrIzvedba, rbrKompIzvPred, rbrElUstNast, akGodinaIzvKom,
			oznVrNast, oznOsoba, rbrNositelj)
		SELECT t.sifPred, t.sifVU, t.akGodina, k.rbrIzvedba, k.rbrKompIzvPred, k.rbrElUstNast, k.akGodina,
			o.oznVrNast, i.oznOsoba, i.rbrNositelj
		FROM (SELECT DISTINCT sifPred, sifVU, akGodina FROM izvodjacTemp) t
		JOIN kompIzvPredAkGod k ON k.sifPred = t.sifPred AND k.rbrKompIzvPred > 1 AND k.akGodina >= t.akGodina
			AND NOT EXISTS (SELECT 1 FROM predAkGod p WHERE p.sifPred = t.sifPred AND p.akGodina > t.akGodina
				AND p.akGodina <= k.akGodina)
		JOIN (SELECT DISTINCT sifPred, rbrIzvedba, rbrKompIzvPred, oznVrNast FROM optKompIzvPred) o
			ON o.sifPred = k.sifPred AND o.rbrIzvedba = k.rbrIzvedba AND o.rbrKompIzvPred = k.rbrKompIzvPred
		LEFT JOIN izvodjac i ON i.sifPred = k.sifPred AND i.rbrIzvedba = k.rbrIzvedba AND i.rbrKompIzvPred = k.rbrKompIzvPred
			AND i.akGodina = t.akGodina AND i.rbrElUstNast = k.rbrElUstNast AND i.oznVrNast = o.oznVrNast
		WHERE NOT EXISTS (SELECT 1 FROM izvodjacTemp x WHERE x.sifPred = k.sifPred AND x.akGodina = t.akGodina
			AND x.rbrIzvedba = k.rbrIzvedba AND x.rbrKompIzvPred = k.rbrKompIzvPred AND x.rbrElUstNast = k.rbrElUstNast
			AND x.oznVrNast = o.oznVrNast AND x.oznOsoba IS NOT DISTINCT FROM i.oznOsoba)
		ORDER BY k.rbrIzvedba, k.rbrKompIzvPred, k.rbrElUstNast, o.oznVrNast, i.rbrNositelj, i.oznOsoba;
END $$;

-- Nastavne godine za uvjet dohvata studenata pri raspoređivanju u grupe: prazna privremena tablica sesije.
CREATE FUNCTION createNastGodinaTemp() RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	DROP TABLE IF EXISTS nastGodinaTemp;
	CREATE TEMP TABLE nastGodinaTemp (
		nastGodina SMALLINT PRIMARY KEY
	);
END $$;

-- Nastavne godine u kojima su studenti upisali predmet (izbor uvjeta 1 "nastavna godina").
CREATE FUNCTION loadNastGodinaTemp(sifPredP integer) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	DELETE FROM nastGodinaTemp;
	INSERT INTO nastGodinaTemp (nastGodina)
		SELECT DISTINCT g.nastGodina FROM upPred u, upisGodine g
		WHERE u.sifPred = sifPredP AND g.sifUpGod = u.sifUpGod AND g.nastGodina IS NOT NULL;
END $$;

-- Status i način upisa predmeta za novi upis komponente izvedbe predmeta u akademskoj godini.
-- Prvi upis predmeta: status 1 (upisan), način '1' (prvi put). Ponovni upis: status 2 (upisan ponovo), a način
-- prema prethodnom upisu: '2' nakon pada na ispitu pred povjerenstvom, '3' kad nastavne obveze nisu ispunjene
-- (status 6 ili 7), '5' kad su obveze ispunjene a predmet nije položen (status 3), inače '4' (na zahtjev studenta).
-- Semestar slušanja (oznElUstNastP, rbrElUstNastP) i način poziva (1 iz upisa predmeta) ne mijenjaju ishod.
CREATE FUNCTION getStatINacUpPred(JMBAGP text, sifVUP integer, sifPredP integer, rbrIzvedbaP integer,
	rbrKompIzvPredP integer, akGodinaP integer, oznElUstNastP text, rbrElUstNastP integer, nacinPoziva integer,
	OUT sifStatUpPred smallint, OUT nacUpPred char(1)) LANGUAGE plpgsql STABLE AS $$
DECLARE
	prethodniStatus smallint;
BEGIN
	SELECT u.sifStatUpPred INTO prethodniStatus FROM upisGodine g, upPred u
		WHERE g.JMBAG = JMBAGP AND g.sifVU = sifVUP AND g.akGodina < akGodinaP AND u.sifUpGod = g.sifUpGod
		AND u.sifPred = sifPredP AND u.rbrKompIzvPred = rbrKompIzvPredP
		ORDER BY g.akGodina DESC LIMIT 1;
	IF NOT FOUND THEN
		sifStatUpPred := 1;
		nacUpPred := '1';
		RETURN;
	END IF;
	sifStatUpPred := 2;
	IF EXISTS (SELECT 1 FROM studIspitPov s WHERE s.JMBAG = JMBAGP AND s.sifPred = sifPredP) THEN
		nacUpPred := '2';
	ELSIF prethodniStatus IN (6, 7) THEN
		nacUpPred := '3';
	ELSIF prethodniStatus = 3 THEN
		nacUpPred := '5';
	ELSE
		nacUpPred := '4';
	END IF;
END $$;

-- Provjera konzistentnosti statusa i načina upisa predmeta studenta (JMBAGP; bez njega svih studenata visokog
-- učilišta upisanih u razdoblju datumOdP..datumDoP). Zapisi se dodaju u _provjeraKonzPodISVULog: naslovni redak,
-- po jedan redak za svaku nekonzistentnost i završni redak; vraćaju se šifre prvog i zadnjeg zapisa.
CREATE FUNCTION provjeraKonzPodISVUStatNacUpPred(sifVUP integer, datumOdP date, datumDoP date, JMBAGP text,
	OUT pocetniZapis integer, OUT zavrsniZapis integer) LANGUAGE plpgsql AS $$
DECLARE
	r record;
	broj integer := 0;
BEGIN
	INSERT INTO _provjeraKonzPodISVULog (opisLog)
		VALUES (left(format('Provjera statusa i načina upisa predmeta (VU %s, %s - %s%s)', sifVUP, datumOdP, datumDoP,
			coalesce(', JMBAG ' || JMBAGP, '')), 255))
		RETURNING sifPKPILog INTO pocetniZapis;
	FOR r IN SELECT g.JMBAG, g.akGodina, u.sifPred, u.nacUpPred, u.sifStatUpPred,
			EXISTS (SELECT 1 FROM upisGodine pg, upPred pu WHERE pg.JMBAG = g.JMBAG AND pg.sifVU = g.sifVU
				AND pg.akGodina < g.akGodina AND pu.sifUpGod = pg.sifUpGod AND pu.sifPred = u.sifPred) AS ranije
		FROM upisGodine g, upPred u
		WHERE g.sifVU = sifVUP AND u.sifUpGod = g.sifUpGod
		AND (g.JMBAG = JMBAGP OR (JMBAGP IS NULL AND g.datUpis BETWEEN datumOdP AND datumDoP))
		ORDER BY g.JMBAG, g.akGodina, u.sifPred LOOP
		IF r.nacUpPred = '1' AND r.ranije THEN
			INSERT INTO _provjeraKonzPodISVULog (opisLog) VALUES (left(format(
				'Student %s: predmet %s upisan %s/%s prvi put, a već ga je upisao u ranijoj akademskoj godini.',
				r.JMBAG, r.sifPred, r.akGodina, r.akGodina + 1), 255));
			broj := broj + 1;
		ELSIF r.nacUpPred IN ('2', '3', '4', '5') AND NOT r.ranije THEN
			INSERT INTO _provjeraKonzPodISVULog (opisLog) VALUES (left(format(
				'Student %s: predmet %s upisan %s/%s ponovo, a u ranijim akademskim godinama ga nije upisao.',
				r.JMBAG, r.sifPred, r.akGodina, r.akGodina + 1), 255));
			broj := broj + 1;
		END IF;
		IF r.sifStatUpPred = 4 AND NOT isvu_polozen(r.JMBAG, r.sifPred) THEN
			INSERT INTO _provjeraKonzPodISVULog (opisLog) VALUES (left(format(
				'Student %s: predmet %s (%s/%s) ima status položenog predmeta, a nema važećeg položenog ispita.',
				r.JMBAG, r.sifPred, r.akGodina, r.akGodina + 1), 255));
			broj := broj + 1;
		END IF;
	END LOOP;
	INSERT INTO _provjeraKonzPodISVULog (opisLog)
		VALUES (format('Kraj provjere: pronađeno nekonzistentnosti: %s', broj))
		RETURNING sifPKPILog INTO zavrsniZapis;
END $$;

-- ---------------------------------------------------------------- Preostale rutine (razredbeni, ankete, raspored, kontinuirano praćenje, ispiti, nastavni program)

-- Provjera priznatog ispita ('P'): student na visokom učilištu, predmet, ocjena i datum oboje upisani ili oboje prazni,
-- postojeća ocjena i djelatnik, datum ne nakon današnjeg.
CREATE FUNCTION chkIspitInsUpd3(JMBAGP text, sifPredP integer, sifIspitGrupaP integer, sifVUP integer, oznVrstaP text,
	sifOcjenaP integer, oznDjelP text, datumIspitP date) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	IF NOT EXISTS (SELECT 1 FROM studVU WHERE JMBAG = JMBAGP AND sifVU = sifVUP) THEN
		RAISE EXCEPTION 'Student % nije student visokog učilišta %.', JMBAGP, sifVUP;
	END IF;
	IF NOT EXISTS (SELECT 1 FROM pred WHERE sifPred = sifPredP) THEN
		RAISE EXCEPTION 'Predmet % ne postoji.', sifPredP;
	END IF;
	IF (sifOcjenaP IS NULL) <> (datumIspitP IS NULL) THEN
		RAISE EXCEPTION 'Da bi priznali ispit morate unijeti ocjenu i datum ispita!';
	END IF;
	IF sifOcjenaP IS NOT NULL AND NOT EXISTS (SELECT 1 FROM ocjena WHERE sifOcjena = sifOcjenaP) THEN
		RAISE EXCEPTION 'Ocjena % ne postoji.', sifOcjenaP;
	END IF;
	IF oznDjelP IS NOT NULL AND NOT EXISTS (SELECT 1 FROM osoba WHERE oznOsoba = oznDjelP) THEN
		RAISE EXCEPTION 'Djelatnik % ne postoji.', oznDjelP;
	END IF;
	IF datumIspitP > current_date THEN
		RAISE EXCEPTION 'Datum ispita ne može biti nakon današnjeg datuma.';
	END IF;
END $$;

-- Provjera podataka razredbenog postupka učitanih u privremenu tablicu tempRezultatRazred (verzija 1: stari, 2: novi
-- format datoteke): po jedan redak (redni broj zapisa u datoteci, tekst) za svaku pogrešku; bez pogrešaka se podaci
-- prenose u rezultatRazred (izvor 'R'), a prijave istog postupka zamjenjuju.
CREATE FUNCTION chkRezultatRazredLoad(sifVUP integer, verzijaP integer)
	RETURNS TABLE (rbrZapis smallint, tekstPogreske varchar(255)) LANGUAGE plpgsql AS $$
DECLARE
	r record;
	pogreske text[];
	broj integer := 0;
BEGIN
	FOR r IN SELECT row_number() OVER (ORDER BY t.ctid) AS rbr, t.*,
			count(*) OVER (PARTITION BY t.akGodina, t.rbrRok, t.sifSmjer, t.rbrPrijava) AS istih
		FROM tempRezultatRazred t ORDER BY t.ctid LOOP
		pogreske := ARRAY[]::text[];
		IF r.sifVU IS DISTINCT FROM sifVUP THEN
			pogreske := pogreske || format('Šifra visokog učilišta %s nije šifra matičnog visokog učilišta %s.', r.sifVU, sifVUP);
		END IF;
		IF r.akGodina IS NULL OR r.rbrRok IS NULL OR r.sifSmjer IS NULL OR r.rbrPrijava IS NULL THEN
			pogreske := pogreske || 'Nije upisana akademska godina, rok, element strukture studija ili redni broj prijave.'::text;
		ELSIF r.istih > 1 THEN
			pogreske := pogreske || format('Redni broj prijave %s ponavlja se za isti rok i element strukture studija.', r.rbrPrijava);
		END IF;
		IF r.sifSmjer IS NOT NULL AND NOT EXISTS (SELECT 1 FROM smjer s WHERE s.sifVU = sifVUP AND s.sifSmjer = r.sifSmjer) THEN
			pogreske := pogreske || format('Element strukture studija %s ne postoji na visokom učilištu.', r.sifSmjer);
		END IF;
		IF verzijaP = 2 AND r.sifSmjerUpis IS NOT NULL
				AND NOT EXISTS (SELECT 1 FROM smjer s WHERE s.sifVU = sifVUP AND s.sifSmjer = r.sifSmjerUpis) THEN
			pogreske := pogreske || format('Element strukture studija upisa %s ne postoji na visokom učilištu.', r.sifSmjerUpis);
		END IF;
		IF r.prezKandidat IS NULL OR r.imeKandidat IS NULL THEN
			pogreske := pogreske || 'Nije upisano prezime ili ime kandidata.'::text;
		END IF;
		IF r.JMBG IS NULL AND r.OIB IS NULL THEN
			pogreske := pogreske || 'Nije upisan ni JMBG ni OIB kandidata.'::text;
		END IF;
		IF r.oznDrzavaRodj IS NOT NULL AND NOT EXISTS (SELECT 1 FROM drzava WHERE oznDrzava = r.oznDrzavaRodj) THEN
			pogreske := pogreske || format('Država rođenja %s ne postoji.', r.oznDrzavaRodj);
		END IF;
		IF r.oznDrzavlj IS NOT NULL AND NOT EXISTS (SELECT 1 FROM drzava WHERE oznDrzava = r.oznDrzavlj) THEN
			pogreske := pogreske || format('Država državljanstva %s ne postoji.', r.oznDrzavlj);
		END IF;
		FOR i IN 1 .. coalesce(array_length(pogreske, 1), 0) LOOP
			rbrZapis := r.rbr;
			tekstPogreske := left(pogreske[i], 255);
			RETURN NEXT;
			broj := broj + 1;
		END LOOP;
	END LOOP;
	IF broj = 0 THEN
		DELETE FROM rezultatRazred z USING tempRezultatRazred t WHERE z.sifVU = t.sifVU AND z.akGodina = t.akGodina
			AND z.rbrRok = t.rbrRok AND z.sifSmjer = t.sifSmjer AND z.rbrPrijava = t.rbrPrijava;
		INSERT INTO rezultatRazred (sifVU, akGodina, rbrRok, sifSmjer, rbrPrijava, prezKandidat, imeKandidat, JMBG, OIB,
				telKandidat, imeMajka, imeOtac, spol, datRodj, oznDrzavaRodj, postOznRodj, oznDrzavlj, sifNarod, sifSkola,
				sifStrukaZavSkola, godZavSkola, sifSmjerUpis, sifSmjerUpis2, sifPosStat, koristiPosStat, sifTemeljFin,
				sifTemeljFinUpis, oznCentarVU, bodSreSk, bodDod, bodUlUkup, bodTestUk, bodUkup, sifRazDirUpis, plasRazred,
				sifVrLista, rbrUlisti, iznSkolarina, izvorPodataka)
			SELECT sifVU, akGodina, rbrRok, sifSmjer, rbrPrijava, prezKandidat, imeKandidat, JMBG, OIB,
				telKandidat, imeMajka, imeOtac, spol, datRodj, oznDrzavaRodj, postOznRodj, oznDrzavlj, sifNarod, sifSkola,
				sifStrukaZavSkola, godZavSkola, sifSmjerUpis, sifSmjerUpis2, sifPosStat, koristiPosStat, sifTemeljFin,
				sifTemeljFinUpis, oznCentarVU, bodSreSk, bodDod, bodUlUkup, bodTestUk, bodUkup, sifRazDirUpis, plasRazred,
				sifVrLista, rbrUlisti, iznSkolarina, 'R'
			FROM tempRezultatRazred;
	END IF;
END $$;

-- Generiranje datuma nastavne rezervacije: rezervacija mora postojati, a za njezin semestar mora biti zadano razdoblje
-- nastave u kalendaru (danRbrUstrojNast, vrsta dana semestra); dosadašnji zapis datuma rezervacije zamjenjuje se novim.
CREATE FUNCTION genDatumRezervacijaNast(sifRezervacijaP integer) RETURNS void LANGUAGE plpgsql AS $$
DECLARE
	r rezervacijaNast%ROWTYPE;
BEGIN
	SELECT * INTO r FROM rezervacijaNast WHERE sifRezervacija = sifRezervacijaP;
	IF NOT FOUND THEN
		RAISE EXCEPTION 'Rezervacija nastave % ne postoji.', sifRezervacijaP;
	END IF;
	IF NOT EXISTS (SELECT 1 FROM danRbrUstrojNast d, vrDan v WHERE d.sifVU = r.sifVU AND d.akGodina = r.akGodina
			AND d.oznElUstNast = 'S' AND d.rbrElUstNast = r.rbrElUstNast AND v.sifVrDan = d.sifVrDan AND v.oznTipDan = 'S') THEN
		RAISE EXCEPTION 'Za %. semestar akademske godine %/% nije zadan kalendar nastave.', r.rbrElUstNast, r.akGodina, r.akGodina + 1;
	END IF;
	DELETE FROM rezervacijaDatum WHERE sifRezervacija = sifRezervacijaP;
	INSERT INTO rezervacijaDatum (sifRezervacija) VALUES (sifRezervacijaP);
END $$;

-- Pitanja ankete (elementi vrste 3 u sastavu ankete, oblik odgovora iz elementPitanje) s ponuđenim odgovorima: po
-- redak za svaki ponuđeni odgovor pitanja (pitanje bez ponuđenih odgovora daje jedan redak); podaci kojih shema nema
-- vraćaju se prazni.
CREATE FUNCTION getOdgovorPitanjeAnketa(sifAnketaP integer)
	RETURNS TABLE (sifPitanje integer, sifTipOdgovor smallint, odgovorObavezan char(1), pozicijaOdgovor smallint,
		poredakOdgovor smallint, pozicijaTekstOdgovor smallint, dozvBrOdgovor smallint, vidljivo char(1), rbrOdgovor smallint,
		tekstPonudjeniOdgovor varchar(255), pozicijaSlobodanTekst smallint, slobodanTekstObavezan char(1),
		sirinaSlobodanTekst decimal, visinaSlobodanTekst decimal, rbrUListi smallint, minVrijednost integer,
		maksVrijednost integer, brojDecimala smallint, izracunatiOdgovor char(1)) LANGUAGE sql STABLE AS $$
	SELECT e.sifElement, coalesce(ep.sifTipOdgovor, (SELECT min(pa.sifTipOdgovor) FROM pitanjeAnketa pa WHERE pa.sifPitanje = e.sifElement)),
		ep.odgovorObavezan, ep.pozicijaOdgovor, ep.poredakOdgovor, ep.pozicijaTekstOdgovor, ep.dozvBrOdgovor,
		coalesce(ep.vidljivo, 'D'), o.rbrOdgovor, o.tekstPonudjeniOdgovor,
		CASE WHEN trim(o.pozicijaSlobodanTekst) ~ '^[0-9]+$' THEN trim(o.pozicijaSlobodanTekst)::smallint END,
		NULL::char(1), NULL::decimal, NULL::decimal, o.rbrOdgovor, NULL::integer, NULL::integer, NULL::smallint, NULL::char(1)
	FROM (SELECT s.sifPodElement, min(s.ordinality) AS rbr FROM getSastavAnketa(sifAnketaP) WITH ORDINALITY s
			GROUP BY s.sifPodElement) p
		JOIN element e ON e.sifElement = p.sifPodElement AND e.tipElement = 3
		LEFT JOIN elementPitanje ep ON ep.sifElement = e.sifElement
		LEFT JOIN odgovorPitanjeAnketa o ON o.sifPitanje = e.sifElement
	ORDER BY p.rbr, e.sifElement, o.rbrOdgovor
$$;

-- Podaci studenta već evidentiranog u ISVU za upis s razredbenog postupka (osobni podaci, visoko učilište,
-- važeće državljanstvo i OIB); sifVUP je visoko učilište upisa, sifVUStudP matično učilište studenta.
CREATE FUNCTION getStudIsvuUpisRazred(JMBAGP text, sifVUP integer, sifVUStudP integer)
	RETURNS TABLE (sifStud integer, prezStud char(40), imeStud char(40), djevPrezime char(40), spol char(1), datRodj date,
		oznDrzavaRodj char(2), postOznRodj char(12), sifOpcinaRodj integer, sifNarod smallint, sifSkola integer,
		godZavSkola smallint, sifStrukaZavSkola smallint, sifProgIzobrazbe integer, imeMajka char(25), imeOtac char(25),
		sifVU integer, slobodanStud char(1), sifNivoaPrava smallint, oznDrzavlj char(3), OIB char(11))
	LANGUAGE sql STABLE AS $$
	SELECT s.sifStud, s.prezStud, s.imeStud, s.djevPrezime, s.spol, s.datRodj, s.oznDrzavaRodj, s.postOznRodj,
		s.sifOpcinaRodj, s.sifNarod, s.sifSkola, s.godZavSkola, s.sifStrukaZavSkola, s.sifProgIzobrazbe, s.imeMajka,
		s.imeOtac, coalesce(s.sifVU, sifVUStudP), s.slobodanStud, s.sifNivoaPrava,
		(SELECT d.oznDrzavlj FROM studDrzav d WHERE d.JMBAG = s.JMBAG AND (d.datDrzavljDo IS NULL OR d.datDrzavljDo >= current_date)
			ORDER BY d.datDrzavljOd DESC NULLS LAST LIMIT 1),
		s.OIB
	FROM stud s WHERE s.JMBAG = JMBAGP
$$;

-- Upis bodova studenta na provjeri kontinuiranog praćenja: provjera mora postojati; bodovi i djelatnik upisuju se u
-- radni redak (_rezultatProvjeraKPTemp) i u rezultate provjere (rezultatProvjeraKPTemp), gdje zamjenjuju dosadašnje.
CREATE FUNCTION insertRezultatProvjeraKP(sifPredP integer, rbrIzvedbaP integer, rbrElUstNastP integer, akGodinaP integer,
	sifVrProvjeraP integer, rbrVrProvjeraP integer, rbrOdrzProvjeraP integer, JMBAGP text, brojBodProvjeraP decimal,
	oznOsobaP text) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
	IF NOT EXISTS (SELECT 1 FROM provjeraKP WHERE sifPred = sifPredP AND rbrIzvedba = rbrIzvedbaP AND rbrElUstNast = rbrElUstNastP
			AND akGodina = akGodinaP AND sifVrProvjera = sifVrProvjeraP AND rbrVrProvjera = rbrVrProvjeraP
			AND rbrOdrzProvjera = rbrOdrzProvjeraP) THEN
		RAISE EXCEPTION 'Provjera kontinuiranog praćenja ne postoji.';
	END IF;
	IF brojBodProvjeraP < 0 THEN
		RAISE EXCEPTION 'Broj bodova ne može biti negativan.';
	END IF;
	UPDATE _rezultatProvjeraKPTemp SET brojBodProvjera = brojBodProvjeraP, oznOsoba = oznOsobaP
		WHERE sifPred = sifPredP AND rbrIzvedba = rbrIzvedbaP AND rbrElUstNast = rbrElUstNastP AND akGodina = akGodinaP
		AND sifVrProvjera = sifVrProvjeraP AND rbrVrProvjera = rbrVrProvjeraP AND rbrOdrzProvjera = rbrOdrzProvjeraP
		AND JMBAG = JMBAGP;
	DELETE FROM rezultatProvjeraKPTemp WHERE sifPred = sifPredP AND rbrIzvedba = rbrIzvedbaP AND rbrElUstNast = rbrElUstNastP
		AND akGodina = akGodinaP AND sifVrProvjera = sifVrProvjeraP AND rbrVrProvjera = rbrVrProvjeraP
		AND rbrOdrzProvjera = rbrOdrzProvjeraP AND JMBAG = JMBAGP;
	INSERT INTO rezultatProvjeraKPTemp (sifPred, rbrIzvedba, rbrElUstNast, akGodina, sifVrProvjera, rbrVrProvjera,
			rbrOdrzProvjera, JMBAG, brojBodProvjera, oznOsoba, sifStatUpPred)
		VALUES (sifPredP, rbrIzvedbaP, rbrElUstNastP, akGodinaP, sifVrProvjeraP, rbrVrProvjeraP, rbrOdrzProvjeraP, JMBAGP,
			brojBodProvjeraP, oznOsobaP, (SELECT min(t.sifStatUpPred) FROM _rezultatProvjeraKPTemp t WHERE t.sifPred = sifPredP
				AND t.rbrIzvedba = rbrIzvedbaP AND t.rbrElUstNast = rbrElUstNastP AND t.akGodina = akGodinaP
				AND t.sifVrProvjera = sifVrProvjeraP AND t.rbrVrProvjera = rbrVrProvjeraP
				AND t.rbrOdrzProvjera = rbrOdrzProvjeraP AND t.JMBAG = JMBAGP));
END $$;

-- Podređeni elementi strukture studija (smjerovi s nadsmjerom sifSmjerP) koji se izvode u akademskoj godini: redni
-- broj, početni semestar (prvi nakon semestra doKamoP do kojeg seže nadređeni) i broj semestara do novog upisa
-- (brElUpisPod, inače trajanje elementa).
CREATE FUNCTION podrSmjeroviPrviN(sifSmjerP integer, sifVUP integer, akGodinaP integer, doKamoP integer)
	RETURNS TABLE (sifSmjer integer, rbr smallint, pocetniSemestar smallint, trajanjeSemestaraPrijeNovogUpisa smallint)
	LANGUAGE sql STABLE AS $$
	SELECT s.sifSmjer::integer, (row_number() OVER (ORDER BY s.sifSmjer))::smallint, (doKamoP + 1)::smallint,
		coalesce(s.brElUpisPod, s.trajeElUstNast, 1)::smallint
	FROM smjer s WHERE s.sifVU = sifVUP AND s.sifNadSmjer = sifSmjerP
		AND (s.akGodinaOd IS NULL OR s.akGodinaOd <= akGodinaP) AND (s.akGodinaDo IS NULL OR s.akGodinaDo >= akGodinaP)
	ORDER BY s.sifSmjer
$$;

-- Središnja baza (lokalni PostgreSQL): student po JMBG-u ili OIB-u, stupci redom kako ih čita PrehranaUtilities.
CREATE FUNCTION dohvatiStud(JMBGP char, OIBP char)
	RETURNS TABLE (JMBAG char, sifStud integer, prezStud char, imeStud char, spol char, datRodj date,
		oznDrzavaRodj char, postOznRodj char, sifVU integer)
	LANGUAGE sql STABLE AS $$
	SELECT s.JMBAG, s.sifStud, s.prezStud, s.imeStud, s.spol, s.datRodj, s.oznDrzavaRodj, s.postOznRodj, s.sifVU
	FROM stud s WHERE s.JMBG = JMBGP OR s.OIB = OIBP
	ORDER BY s.JMBAG LIMIT 1
$$;


-- ---- Nastavni program: ekrani predmeta, preduvjeta, ekvivalencija i parametara ----
-- Izvedba predmeta koja se u semestru akademske godine više ne predaje nema izvođača: jednosemestralnoj se brišu
-- izvođači u semestru, višesemestralnoj izvođači svih komponenti u akademskoj godini.
CREATE FUNCTION pocIzvPredAkGodNePredajeSe() RETURNS trigger LANGUAGE plpgsql AS $$
BEGIN
	DELETE FROM izvodjac i WHERE i.sifPred = NEW.sifPred AND i.rbrIzvedba = NEW.rbrIzvedba AND i.akGodina = NEW.akGodina
		AND (i.rbrElUstNast = NEW.pocRbrElUstNast OR coalesce((SELECT p.trajeElUstNast FROM izvPred p
			WHERE p.sifPred = NEW.sifPred AND p.rbrIzvedba = NEW.rbrIzvedba), 1) > 1);
	RETURN NEW;
END $$;
CREATE TRIGGER pocIzvPredAkGodNePredajeSe AFTER UPDATE OF predajeSE ON pocIzvPredAkGod
	FOR EACH ROW WHEN (NEW.predajeSE = 'N' AND OLD.predajeSE IS DISTINCT FROM 'N') EXECUTE FUNCTION pocIzvPredAkGodNePredajeSe();


-- ---- Nastavni plan, Ispit, Student: ekrani ----
-- Izmjena retka popisa studenata po grupama (pogled studGrupaZaNast2): grupa studenta za
-- komponentu predmeta i vrstu nastave u semestru (prazna grupa briše raspored) te način upisa i
-- oslobođenje polaganja upisanog predmeta.
CREATE FUNCTION studGrupaZaNast2Izmjena() RETURNS trigger LANGUAGE plpgsql AS $$
BEGIN
	DELETE FROM studGrupaZaNast WHERE JMBAG = OLD.JMBAG AND sifVU = OLD.sifVU AND sifPred = OLD.sifPred
		AND rbrIzvedba = OLD.rbrIzvedba AND rbrKompIzvPred = OLD.rbrKompIzvPred AND akGodina = OLD.akGodina
		AND rbrElUstNast = OLD.rbrElUstNast AND oznVrNast = OLD.oznVrNast;
	IF coalesce(trim(NEW.oznGrupa), '') <> '' THEN
		INSERT INTO studGrupaZaNast (JMBAG, sifVU, sifPred, rbrIzvedba, rbrKompIzvPred, akGodina, rbrElUstNast, oznVrNast, oznGrupa)
			VALUES (OLD.JMBAG, OLD.sifVU, OLD.sifPred, OLD.rbrIzvedba, OLD.rbrKompIzvPred, OLD.akGodina, OLD.rbrElUstNast,
				OLD.oznVrNast, NEW.oznGrupa);
	END IF;
	UPDATE upPred SET nacUpPred = NEW.nacUpPred, oslPolaganja = NEW.oslPolaganja
		WHERE sifUpGod IN (SELECT sifUpGod FROM upisGodine WHERE JMBAG = OLD.JMBAG AND sifVU = OLD.sifVU AND akGodina = OLD.akGodina)
		AND sifPred = OLD.sifPred AND rbrIzvedba = OLD.rbrIzvedba AND rbrKompIzvPred = OLD.rbrKompIzvPred
		AND rbrElUstNastSlusa = OLD.rbrElUstNast;
	RETURN NEW;
END $$;

-- Otključava zaključani ispitni rok (uz upisani zapis otključavanja u otkljucRok).
CREATE FUNCTION otkljucajRok(sifPredP integer, datumRokP date, oznVrstaRokP text) RETURNS void LANGUAGE plpgsql AS $$
DECLARE
	zakljucan char(1);
BEGIN
	SELECT oznZakljuc INTO zakljucan FROM rok WHERE sifPred = sifPredP AND datumRok = datumRokP AND oznVrstaRok = oznVrstaRokP;
	IF NOT FOUND THEN
		RAISE EXCEPTION 'Rok ne postoji.';
	END IF;
	IF zakljucan <> 'D' THEN
		RAISE EXCEPTION 'Ispitni rok nije zaključan.';
	END IF;
	UPDATE rok SET oznZakljuc = 'N' WHERE sifPred = sifPredP AND datumRok = datumRokP AND oznVrstaRok = oznVrstaRokP;
END $$;

-- Dok je rok otključen (zapis otkljucRok bez datuma zaključavanja), promjene ispita roka bilježe se u
-- otkljucRokIspit: stanje prije prve promjene (S) i zadnje stanje (N) ispita studenta.
CREATE FUNCTION otkljucRokIspitBiljezi() RETURNS trigger LANGUAGE plpgsql AS $$
DECLARE
	r ispit;
	o otkljucRok;
	korisnik char(32);
BEGIN
	IF TG_OP = 'DELETE' THEN
		r := OLD;
	ELSE
		r := NEW;
	END IF;
	SELECT * INTO o FROM otkljucRok WHERE sifPred = r.sifPred AND datumRok = r.datumRok AND oznVrstaRok = r.oznVrstaRok
		AND datumZakljuc IS NULL ORDER BY rbrOtkljucRok DESC LIMIT 1;
	IF NOT FOUND THEN
		RETURN NULL;
	END IF;
	korisnik := coalesce((SELECT login_name FROM _sysuser WHERE login_name = isvu_user()), o.loginOtkljuc);
	IF NOT EXISTS (SELECT 1 FROM otkljucRokIspit WHERE JMBAG = r.JMBAG AND sifPred = r.sifPred AND datumRok = r.datumRok
			AND rbrOtkljucRok = o.rbrOtkljucRok) THEN
		INSERT INTO otkljucRokIspit (JMBAG, sifPred, datumRok, rbrOtkljucRok, oznVrstaRok, sifVU, loginIzmjena)
			VALUES (r.JMBAG, r.sifPred, r.datumRok, o.rbrOtkljucRok, r.oznVrstaRok, r.sifVU, korisnik);
		IF TG_OP <> 'INSERT' THEN
			UPDATE otkljucRokIspit SET oznDjelPismeniS = OLD.oznDjelPismeni, sifOcjenaPismeniS = OLD.sifOcjenaPismeni,
				oznReklamS = OLD.oznReklam, sifOcjenaUsmeniS = OLD.sifOcjenaUsmeni, datumIspitS = OLD.datumIspit,
				oznDjelUsmeniS = OLD.oznDjelUsmeni
			WHERE JMBAG = r.JMBAG AND sifPred = r.sifPred AND datumRok = r.datumRok AND rbrOtkljucRok = o.rbrOtkljucRok;
		END IF;
	END IF;
	IF TG_OP = 'DELETE' THEN
		UPDATE otkljucRokIspit SET oznDjelPismeniN = NULL, sifOcjenaPismeniN = NULL, oznReklamN = NULL, sifOcjenaUsmeniN = NULL,
			datumIspitN = NULL, oznDjelUsmeniN = NULL, loginIzmjena = korisnik
		WHERE JMBAG = r.JMBAG AND sifPred = r.sifPred AND datumRok = r.datumRok AND rbrOtkljucRok = o.rbrOtkljucRok;
	ELSE
		UPDATE otkljucRokIspit SET oznDjelPismeniN = NEW.oznDjelPismeni, sifOcjenaPismeniN = NEW.sifOcjenaPismeni,
			oznReklamN = NEW.oznReklam, sifOcjenaUsmeniN = NEW.sifOcjenaUsmeni, datumIspitN = NEW.datumIspit,
			oznDjelUsmeniN = NEW.oznDjelUsmeni, loginIzmjena = korisnik,
			promIspitPov = CASE WHEN TG_OP = 'UPDATE' AND OLD.ispitPredPovj IS DISTINCT FROM NEW.ispitPredPovj THEN 'D' ELSE 'N' END
		WHERE JMBAG = r.JMBAG AND sifPred = r.sifPred AND datumRok = r.datumRok AND rbrOtkljucRok = o.rbrOtkljucRok;
	END IF;
	RETURN NULL;
END $$;
CREATE TRIGGER otkljucRokIspitBiljezi AFTER INSERT OR UPDATE OR DELETE ON ispit FOR EACH ROW EXECUTE FUNCTION otkljucRokIspitBiljezi();
