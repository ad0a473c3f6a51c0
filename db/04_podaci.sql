-- Početni podaci: šifarnici koje program treba za start i ponudu vrijednosti, jedna ustanova i jedan korisnik.
SET client_min_messages = warning;

INSERT INTO jezik (oznJezik, nazJezik, rbr, defJezik) VALUES
	('hr', 'hrvatski', 1, 'D'),
	('en', 'engleski', 2, 'N');

INSERT INTO padez (oznPadez, nazPadez) VALUES
	('no', 'nominativ'), ('ge', 'genitiv'), ('da', 'dativ'), ('ak', 'akuzativ'),
	('vo', 'vokativ'), ('lo', 'lokativ'), ('in', 'instrumental');

INSERT INTO padezJezik (oznJezik, oznPadez)
	SELECT 'hr', oznPadez FROM padez UNION ALL SELECT 'en', 'no';

INSERT INTO drzava (oznDrzava, nazDrzava, clanEU) VALUES
	('HR', 'Hrvatska', 'D'), ('SI', 'Slovenija', 'D'), ('AT', 'Austrija', 'D'), ('DE', 'Njemačka', 'D'),
	('IT', 'Italija', 'D'), ('HU', 'Mađarska', 'D'), ('BA', 'Bosna i Hercegovina', 'N'),
	('RS', 'Srbija', 'N'), ('ME', 'Crna Gora', 'N');

INSERT INTO nazDrzava (oznDrzava, oznJezik, oznPadez, nazDrzava)
	SELECT oznDrzava, 'hr', 'no', nazDrzava FROM drzava;
INSERT INTO nazDrzava (oznDrzava, oznJezik, oznPadez, nazDrzava) VALUES
	('HR', 'en', 'no', 'Croatia'), ('SI', 'en', 'no', 'Slovenia'), ('AT', 'en', 'no', 'Austria'),
	('DE', 'en', 'no', 'Germany'), ('IT', 'en', 'no', 'Italy'), ('HU', 'en', 'no', 'Hungary'),
	('BA', 'en', 'no', 'Bosnia and Herzegovina'), ('RS', 'en', 'no', 'Serbia'), ('ME', 'en', 'no', 'Montenegro');

INSERT INTO mjesto (oznDrzava, postOzn, nazMjesto) VALUES
	('HR', '10000', 'Zagreb'), ('HR', '21000', 'Split'), ('HR', '23000', 'Zadar'),
	('HR', '31000', 'Osijek'), ('HR', '51000', 'Rijeka');

INSERT INTO mjesec (rbrMjesec) SELECT generate_series(1, 12);
INSERT INTO nazMjesec (rbrMjesec, oznJezik, oznPadez, nazMjesec) VALUES
	(1, 'hr', 'no', 'siječanj'), (2, 'hr', 'no', 'veljača'), (3, 'hr', 'no', 'ožujak'), (4, 'hr', 'no', 'travanj'),
	(5, 'hr', 'no', 'svibanj'), (6, 'hr', 'no', 'lipanj'), (7, 'hr', 'no', 'srpanj'), (8, 'hr', 'no', 'kolovoz'),
	(9, 'hr', 'no', 'rujan'), (10, 'hr', 'no', 'listopad'), (11, 'hr', 'no', 'studeni'), (12, 'hr', 'no', 'prosinac'),
	(1, 'hr', 'ge', 'siječnja'), (2, 'hr', 'ge', 'veljače'), (3, 'hr', 'ge', 'ožujka'), (4, 'hr', 'ge', 'travnja'),
	(5, 'hr', 'ge', 'svibnja'), (6, 'hr', 'ge', 'lipnja'), (7, 'hr', 'ge', 'srpnja'), (8, 'hr', 'ge', 'kolovoza'),
	(9, 'hr', 'ge', 'rujna'), (10, 'hr', 'ge', 'listopada'), (11, 'hr', 'ge', 'studenoga'), (12, 'hr', 'ge', 'prosinca'),
	(1, 'en', 'no', 'January'), (2, 'en', 'no', 'February'), (3, 'en', 'no', 'March'), (4, 'en', 'no', 'April'),
	(5, 'en', 'no', 'May'), (6, 'en', 'no', 'June'), (7, 'en', 'no', 'July'), (8, 'en', 'no', 'August'),
	(9, 'en', 'no', 'September'), (10, 'en', 'no', 'October'), (11, 'en', 'no', 'November'), (12, 'en', 'no', 'December');

-- Vrste organizacijskih jedinica; oznVU = 'D' za visoko učilište.
INSERT INTO vrOrgJed (sifVrOrgJed, nazVrOrgJed, oznVU, ispodVU) VALUES
	(0, 'Ministarstvo', 'N', 'N'),
	(1, 'Sveučilište', 'N', 'N'),
	(2, 'Fakultet', 'D', 'N'),
	(3, 'Veleučilište', 'D', 'N'),
	(4, 'Zavod', 'N', 'D'),
	(5, 'Ured', 'N', 'D');

-- Ogledna ustanova: sveučilište, njegov fakultet (visoko učilište) i tri jedinice fakulteta.
INSERT INTO orgJed (sifOrgJed, kratOrgJed, sifVrOrgJed, sifNadOrgJed, sifGenOrgJed, sifMatOrgJed, telOrgJed,
		emailOrgJed, urlOrgJed, oznDrzava, postOzn, ulicaBr, AAIdc, AAIDNSDomena, nazOrgJed) VALUES
	(1, 'OGSV', 1, NULL, NULL, NULL, '01 4000 000', 'sveuciliste@ogledno.hr', 'http://www.ogledno.hr', 'HR',
		'10000', 'Trg oglednih znanosti 1', 'ogledno', 'ogledno.hr', 'Ogledno sveučilište'),
	(100, 'FPZ', 2, 1, 1, NULL, '01 4000 100', 'dekanat@fpz.ogledno.hr', 'http://www.fpz.ogledno.hr', 'HR',
		'10000', 'Ulica primijenjenih znanosti 10', 'fpz', 'fpz.ogledno.hr', 'Fakultet primijenjenih znanosti'),
	(101, 'ZMAT', 4, 100, 1, 100, '01 4000 101', NULL, NULL, 'HR', '10000', 'Ulica primijenjenih znanosti 10',
		NULL, NULL, 'Zavod za matematiku'),
	(102, 'ZFIZ', 4, 100, 1, 100, '01 4000 102', NULL, NULL, 'HR', '10000', 'Ulica primijenjenih znanosti 10',
		NULL, NULL, 'Zavod za fiziku'),
	(103, 'UPDS', 5, 100, 1, 100, '01 4000 103', 'pds@fpz.ogledno.hr', NULL, 'HR', '10000',
		'Ulica primijenjenih znanosti 10', NULL, NULL, 'Ured za poslijediplomske studije');

INSERT INTO nazOrgJed (sifOrgJed, oznJezik, oznPadez, nazOrgJed) VALUES
	(1, 'hr', 'no', 'Ogledno sveučilište'), (1, 'hr', 'ge', 'Oglednog sveučilišta'),
	(1, 'en', 'no', 'Model University'),
	(100, 'hr', 'no', 'Fakultet primijenjenih znanosti'), (100, 'hr', 'ge', 'Fakulteta primijenjenih znanosti'),
	(100, 'en', 'no', 'Faculty of Applied Sciences'),
	(101, 'hr', 'no', 'Zavod za matematiku'), (102, 'hr', 'no', 'Zavod za fiziku'), (103, 'hr', 'no', 'Ured za poslijediplomske studije');

INSERT INTO centarVU (sifVU, oznCentarVU, nazCentarVU) VALUES (100, 'ZG', 'Zagreb');

INSERT INTO tipIndeks (oznTipIndeks, opisTipIndeks, brojRubrikaUindeksu) VALUES ('01', 'Indeks poslijediplomskog studija', 20);

INSERT INTO ocjena (sifOcjena, kratOcjena, nazOcjena, oznProlaz, oznVrstaOcjena) VALUES
	(1, '1', 'nedovoljan', 'N', '1-5'), (2, '2', 'dovoljan', 'D', '1-5'), (3, '3', 'dobar', 'D', '1-5'),
	(4, '4', 'vrlo dobar', 'D', '1-5'), (5, '5', 'izvrstan', 'D', '1-5');

INSERT INTO vrstaRok (oznVrstaRok, opisVrstaRok) VALUES
	('R', 'redovni rok'), ('I', 'izvanredni rok'), ('D', 'dekanski rok'), ('P', 'priznati ispit'),
	('N', 'naknadno evidentiran ispit');

INSERT INTO elUstNast (oznElUstNast, nazElUstNast, brojElAkGod) VALUES ('S', 'semestar', 2), ('G', 'godina', 1);

INSERT INTO vrStudij (oznVrStudij, nazVrStudij) VALUES ('S', 'sveučilišni'), ('T', 'stručni');

INSERT INTO razStudij (sifRazStudij, oznVrStudij, oznPds) VALUES (1, 'S', 'N'), (2, 'S', 'N'), (3, 'S', 'D'), (4, 'S', 'D');
INSERT INTO nazRazStudij (sifRazStudij, oznJezik, oznPadez, nazRazStudij) VALUES
	(1, 'hr', 'no', 'preddiplomski sveučilišni studij'), (2, 'hr', 'no', 'diplomski sveučilišni studij'),
	(3, 'hr', 'no', 'poslijediplomski specijalistički studij'), (4, 'hr', 'no', 'poslijediplomski doktorski studij'),
	(4, 'hr', 'ge', 'poslijediplomskog doktorskog studija'), (4, 'en', 'no', 'postgraduate doctoral study');

INSERT INTO dugiRazStudij (sifRazStudij, dugiNazivRazStudij) VALUES
	(1, 'preddiplomski studij'), (2, 'diplomski studij'), (3, 'specijalistički studij'), (4, 'doktorski studij');

INSERT INTO admParamVU (sifVU, datISVU, prefixJMBAG, datStudUISVU, datPDSStudUISVU, AAIenabled, aktivanVU,
		AAIAuthEnabled) VALUES
	(100, '2005-01-01', '0250', '2005-10-01 00:00', '2008-10-01 00:00', 'D', 'D', 'D');

INSERT INTO paramVU (sifVU, nacPrikOpterec, akGodinaNPOd, predImaIstiECTSBod, brDanaZaPrijavu, brDanaZaOdjavu,
		vrijemePrijavaDo, vrijemeOdjavaDo, vrijemePrijavaPraznikDo, vrijemeOdjavaPraznikDo, oznVrstaOcjena,
		oznPismeniRok, sifVrOrgJedPred, sifVrOrgJedReportZavod, trebaSvePotpise, skolarinaKrozISVU, skolarinaOd,
		zabranaStudentNijePlatio, oznTipIndeks, defaultVirtualID, iskljUpisStudomatVU, brDanaStudPrava) VALUES
	(100, 'T', 2005, 'D', 5, 2, '23:59', '23:59', '23:59', '23:59', '1-5', 'D', 4, 4, 'N', 'N', NULL, 'N', '01',
		'N', 'N', 365);

-- Način izvođenja studija ustanove: semestar (element ustroja nastave njenih smjerova) od 2005., bez završne godine.
INSERT INTO elUstNastVU (sifVU, oznElUstNast, akGodinaOd, akGodinaDo) VALUES (100, 'S', 2005, NULL);

INSERT INTO vrZvanje (sifVrZvanje, nazVrZvanje, oznNastavnik) VALUES
	(1, 'znanstveno-nastavno zvanje', 'D'), (2, 'suradničko zvanje', 'D'), (3, 'stručno zvanje', 'N');

INSERT INTO zvanje (sifZvanje, nazZvanje, kratTitula, sifVrZvanje) VALUES
	(1, 'redoviti profesor', 'prof.', 1), (2, 'izvanredni profesor', 'izv. prof.', 1), (3, 'docent', 'doc.', 1),
	(4, 'asistent', 'asist.', 2), (5, 'stručni suradnik', NULL, 3);

INSERT INTO akStup (sifAkStup, kratAkStup, nazAkStup) VALUES
	(1, 'dr. sc.', 'doktor znanosti'), (2, 'mr. sc.', 'magistar znanosti');

INSERT INTO strucniNaziv (sifStrucniNaziv, kratStrucniNaziv, nazStrucniNazivM) VALUES
	(1, 'mag. ing.', 'magistar inženjer'), (2, 'univ. bacc.', 'sveučilišni prvostupnik');
-- Nazivi na zadanom jeziku i u nazStrucniNaziv (višejezični ekran čita nazive iz nje).
INSERT INTO nazStrucniNaziv (sifStrucniNaziv, oznJezik, nazStrucniNazivM, kratStrucniNaziv)
	SELECT sifStrucniNaziv, 'hr', nazStrucniNazivM, kratStrucniNaziv FROM strucniNaziv;

-- Korisnik djelatnik (AAI prijava "djelatnik") s dozvolama na fakultetu i njegovim zavodima.
INSERT INTO _sysuser (login_name, oznOsoba, AAIkorisnickaOznaka, superUser, rola) VALUES
	('djelatnik', 'DJ001', 'djelatnik', 'N', NULL);

INSERT INTO osoba (oznOsoba, imeOsoba, prezOsoba, spol, oznDrzavaID, sifAkStup, sifStrucniNaziv, sifMatUstanova,
		sifIzmjenaUstanova, login_name) VALUES
	('DJ001', 'Ana', 'Djelatnić', 'Ž', 'HR', NULL, 1, 100, 100, 'djelatnik');

INSERT INTO osobaUst (oznOsoba, sifUstanova, sifOrgJed, statOsobaUst, aktivna, sifZvanje, emailOsobaUst,
		sviPredmeti, sviMentori, sviPredmetiPDS, AAIkorisnickaOznaka, virtualIDstatus) VALUES
	('DJ001', 100, 103, 'Z', 'D', 5, 'djelatnik@fpz.ogledno.hr', 'D', 'D', 'D', 'djelatnik', 'A');

INSERT INTO rtOrgJed (login_name, sifOrgJed, oznOsoba, defLogin_name, datumLoginOd, datumLoginDo) VALUES
	('djelatnik', 100, 'DJ001', 'djelatnik', '2020-01-01', NULL),
	('djelatnik', 101, 'DJ001', 'djelatnik', '2020-01-01', NULL),
	('djelatnik', 102, 'DJ001', 'djelatnik', '2020-01-01', NULL),
	('djelatnik', 103, 'DJ001', 'djelatnik', '2020-01-01', NULL);

INSERT INTO userVU (login_name, sifOrgJed) VALUES ('djelatnik', 100);

INSERT INTO _property (nazProperty, vrijednost) VALUES ('database.warningLevel', 'W'), ('database.useReplication', '0');
-- DTD koji XML datoteka rezultata završnog ispita ('Učitaj iz XML-a') mora navesti u DOCTYPE; datoteka je uz XML.
INSERT INTO _property (nazProperty, vrijednost) VALUES ('loadZavrsniIspitXML.dtdURL', 'zavrsniIspit.dtd');

INSERT INTO _server (serverAlias, serverName, connected) VALUES ('isvu', 'isvu', 'D');
INSERT INTO _serverDbs (serverName, dbName, dbNum) VALUES ('isvu', 'isvu', 0);

-- Novosti aplikacije isvupds.
INSERT INTO _novost (rbrNovost, naslov, datVrijemeNovost, opis, samostalno, vrstaNovost) VALUES
	(1, 'Aplikacija za poslijediplomske studije', '2026-09-01 08:00',
		'Aplikacija služi za vođenje poslijediplomskih studija: studenti, upisi, teme, ispiti i završetak studija.', 'D', 'O'),
	(2, 'Nova akademska godina', '2026-10-01 08:00',
		'Otvoreni su upisi u novu akademsku godinu. Prije upisa provjerite parametre ustanove.', 'D', 'O'),
	(3, 'Prijava putem AAI@EduHr', '2026-11-02 08:00',
		'Prijava u aplikaciju obavlja se elektroničkim identitetom AAI@EduHr.', 'D', 'O');

INSERT INTO _novostApplication (rbrNovost, appName) VALUES (1, 'isvupds'), (2, 'isvupds'), (3, 'isvupds');

-- Šifarnici studija i nastave.
INSERT INTO indUpis (sifIndUpis, opisIndUpis) VALUES (1, 'prvi upis u nastavnu godinu'), (2, 'ponavljanje nastavne godine');

INSERT INTO statUpPred (sifStatUpPred, opisStatUpPred) VALUES
	(1, 'upisan'), (2, 'upisan ponovo'), (3, 'ispunjene obveze, nije položen'), (4, 'položen'),
	(5, 'završen'), (6, 'nisu ispunjene obveze'), (7, 'nije završen'), (11, 'prethodni upis, predmet upisan ponovo'),
	(12, 'ispisan');

INSERT INTO temeljFinStudij (sifTemeljFin, opisTemeljFin, placanje, nacinIzvedbe) VALUES
	(1, 'studij uz plaćanje školarine', 'D', 'R'), (2, 'studij financiran iz državnog proračuna', 'N', 'R');

-- Razina prava na prehranu 0: matični podaci studenta bez razine iz sustava prehrane spremaju se s njom.
INSERT INTO nivoPravaVlasnikP (sifNivoaPrava, nazNivoaPrava) VALUES (0, 'bez prava na prehranu');

INSERT INTO vrNast (oznVrNast, nazVrNast) VALUES
	('P', 'predavanja'), ('S', 'seminar'), ('V', 'vježbe'), ('K', 'konzultacije');
INSERT INTO vrNastVU (sifVU, oznVrNast, rbrVrNast) VALUES (100, 'P', 1), (100, 'S', 2), (100, 'V', 3), (100, 'K', 4);

INSERT INTO tipSmjer (sifTipSmjer, nazTipSmjer) VALUES (1, 'studij'), (2, 'smjer'), (3, 'modul');
INSERT INTO nacIzvStudij (oznNacIzvStudij, nazNacIzvStudij) VALUES ('R', 'redoviti'), ('I', 'izvanredni');

INSERT INTO vrPdsZavrsetakStudij (sifVrPdsZavrsetakStudija, nazVrPdsZavrsetakStudija) VALUES
	(1, 'obrana doktorskog rada'), (2, 'obrana specijalističkog rada');
INSERT INTO vrPdsZavrsniRad (sifVrPdsZavrsniRad, nazVrPdsZavrsniRad) VALUES
	(1, 'doktorski rad'), (2, 'specijalistički rad');

INSERT INTO vrDokum (sifVrDokum, nazVrDokum) VALUES (1, 'diploma'), (2, 'svjedodžba'), (10, 'odluka povjerenstva');

INSERT INTO duznost (sifDuznost, nazDuznost, nazDuznostM, nazDuznostZ, kratNazDuznostM, kratNazDuznostZ) VALUES
	(1, 'dekan', 'dekan', 'dekanica', 'dekan', 'dekanica'),
	(2, 'prodekan za znanost', 'prodekan za znanost', 'prodekanica za znanost', 'prodekan', 'prodekanica'),
	(3, 'voditelj poslijediplomskog studija', 'voditelj poslijediplomskog studija', 'voditeljica poslijediplomskog studija',
		'voditelj', 'voditeljica');
INSERT INTO nazDuznost (sifDuznost, oznJezik, nazDuznostM, nazDuznostZ)
	SELECT sifDuznost, 'hr', nazDuznostM, nazDuznostZ FROM duznost;

-- Vrste dana kalendara: O opći dan, N razdoblje neovisno o semestru, S razdoblje semestra (2 = nastava u semestru).
INSERT INTO vrDan (sifVrDan, nazVrDan, oznTipDan) VALUES
	(1, 'blagdan', 'O'), (2, 'nastava', 'S'), (3, 'neradni dan', 'O'), (4, 'ispitni rok', 'N'), (5, 'praznici', 'N'),
	(6, 'nadoknada nastave', 'S');

-- Dopuštene vrste dana za vrste ustanova (visoka učilišta i sveučilište).
INSERT INTO dozvVrDan (sifVrOrgJed, sifVrDan) SELECT o.sifVrOrgJed, d.sifVrDan FROM vrOrgJed o, vrDan d
	WHERE o.oznVU = 'D' OR o.sifVrOrgJed IN (0, 1, 3);

-- Redni brojevi elemenata ustroja nastave: semestri i godine.
INSERT INTO rbrElUstNast (oznElUstNast, rbr, nazRbrElUstNast) VALUES
	('S', 1, '1. semestar'), ('S', 2, '2. semestar'), ('S', 3, '3. semestar'), ('S', 4, '4. semestar'),
	('S', 5, '5. semestar'), ('S', 6, '6. semestar'), ('S', 7, '7. semestar'), ('S', 8, '8. semestar'),
	('S', 9, '9. semestar'), ('S', 10, '10. semestar'), ('S', 11, '11. semestar'), ('S', 12, '12. semestar'),
	('G', 1, '1. godina'), ('G', 2, '2. godina'), ('G', 3, '3. godina'), ('G', 4, '4. godina'), ('G', 5, '5. godina'),
	('G', 6, '6. godina');

-- Završetak studija: vrste kategorija obveza pred povjerenstvom koje ekrani izbornika traže po šifri.
INSERT INTO tipKategorijaObveze (sifTipKategorijaObveze, nazTipKategorijaObveze) VALUES
	('IPS', 'Ispit pred povjerenstvom'), ('OCT', 'Ocjena teme'), ('OBT', 'Obrana teme'),
	('OCZ', 'Ocjena završnog rada'), ('OBZ', 'Obrana završnog rada');


-- ---- Nastavni program: katalozi ----
-- Vrste nastave: oznaka je i kratica; naziv na zadanom jeziku u nazVrNast (višejezični ekran čita
-- nazive iz nje).
UPDATE vrNast SET kratVrNast = oznVrNast;
INSERT INTO nazVrNast (oznVrNast, oznJezik, kratVrNast, nazVrNast) SELECT oznVrNast, 'hr', kratVrNast, nazVrNast FROM vrNast;
-- Nazivi u nominativu zadanog jezika za višejezične ekrane vrste studija, tipa elementa strukture i
-- načina izvođenja studija.
INSERT INTO nazVrStudij (oznVrStudij, oznJezik, oznPadez, nazVrStudij) SELECT oznVrStudij, 'hr', 'no', nazVrStudij FROM vrStudij;
INSERT INTO nazTipSmjer (sifTipSmjer, oznJezik, oznPadez, nazTipSmjer) SELECT sifTipSmjer, 'hr', 'no', nazTipSmjer FROM tipSmjer;
INSERT INTO nazNacIzvStudij (oznNacIzvStudij, oznJezik, oznPadez, nazNacIzvStudij)
	SELECT oznNacIzvStudij, 'hr', 'no', nazNacIzvStudij FROM nacIzvStudij;


-- ---- Nastavni plan, Ispit, Student: ekrani ----
-- Naziv mjeseca na zadanom jeziku stoji i u mjesec (kao što ga piše višejezični katalog Mjesec).
UPDATE mjesec SET nazMjesec = (SELECT n.nazMjesec FROM nazMjesec n WHERE n.rbrMjesec = mjesec.rbrMjesec
	AND n.oznJezik = 'hr' AND n.oznPadez = 'no');


-- ---- Ustanova, Završetak studija, Samo DEV: ekrani ----
-- Vrste povezanosti s ustanovom iz AAI@EduHr koje ISVU održava (1 djelatnik, 2 student) i
-- algoritmi za generiranje UID-a (vrsta 1: 1 ime.prezime, ostali početno slovo imena i prezime) i
-- prvog dijela mail adrese (vrsta 2), koje nude parametri ustanove za AAI.
INSERT INTO AAIVrstaPovezanost (sifVrPovezanost, nazivPovezanost, podrzanaUISVU) VALUES
	(1, 'djelatnik', 'D'), (2, 'student', 'D');
INSERT INTO AAIAlgoritam (sifAAIAlgoritam, opis, vrAlgoritam) VALUES
	(1, 'ime.prezime', 1), (2, 'početno slovo imena i prezime', 1), (3, 'korisnička oznaka (UID)', 2);
