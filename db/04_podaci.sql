-- Početni podaci: šifarnici koje program treba za start i ponudu vrijednosti, jedna ustanova i jedan korisnik.
SET client_min_messages = warning;

INSERT INTO jezik (oznJezik, nazJezik, rbr, defJezik) VALUES
	('hr', 'hrvatski', 1, 'D'),
	('en', 'engleski', 2, 'N');

INSERT INTO padez (oznPadez, nazPadez) VALUES
	('N', 'nominativ'), ('G', 'genitiv'), ('D', 'dativ'), ('A', 'akuzativ'),
	('V', 'vokativ'), ('L', 'lokativ'), ('I', 'instrumental');

INSERT INTO padezJezik (oznJezik, oznPadez)
	SELECT 'hr', oznPadez FROM padez UNION ALL SELECT 'en', 'N';

INSERT INTO drzava (oznDrzava, nazDrzava, clanEU) VALUES
	('HR', 'Hrvatska', 'D'), ('SI', 'Slovenija', 'D'), ('AT', 'Austrija', 'D'), ('DE', 'Njemačka', 'D'),
	('IT', 'Italija', 'D'), ('HU', 'Mađarska', 'D'), ('BA', 'Bosna i Hercegovina', 'N'),
	('RS', 'Srbija', 'N'), ('ME', 'Crna Gora', 'N');

INSERT INTO nazDrzava (oznDrzava, oznJezik, oznPadez, nazDrzava)
	SELECT oznDrzava, 'hr', 'N', nazDrzava FROM drzava;
INSERT INTO nazDrzava (oznDrzava, oznJezik, oznPadez, nazDrzava) VALUES
	('HR', 'en', 'N', 'Croatia'), ('SI', 'en', 'N', 'Slovenia'), ('AT', 'en', 'N', 'Austria'),
	('DE', 'en', 'N', 'Germany'), ('IT', 'en', 'N', 'Italy'), ('HU', 'en', 'N', 'Hungary'),
	('BA', 'en', 'N', 'Bosnia and Herzegovina'), ('RS', 'en', 'N', 'Serbia'), ('ME', 'en', 'N', 'Montenegro');

INSERT INTO mjesto (oznDrzava, postOzn, nazMjesto) VALUES
	('HR', '10000', 'Zagreb'), ('HR', '21000', 'Split'), ('HR', '23000', 'Zadar'),
	('HR', '31000', 'Osijek'), ('HR', '51000', 'Rijeka');

INSERT INTO mjesec (rbrMjesec) SELECT generate_series(1, 12);
INSERT INTO nazMjesec (rbrMjesec, oznJezik, oznPadez, nazMjesec) VALUES
	(1, 'hr', 'N', 'siječanj'), (2, 'hr', 'N', 'veljača'), (3, 'hr', 'N', 'ožujak'), (4, 'hr', 'N', 'travanj'),
	(5, 'hr', 'N', 'svibanj'), (6, 'hr', 'N', 'lipanj'), (7, 'hr', 'N', 'srpanj'), (8, 'hr', 'N', 'kolovoz'),
	(9, 'hr', 'N', 'rujan'), (10, 'hr', 'N', 'listopad'), (11, 'hr', 'N', 'studeni'), (12, 'hr', 'N', 'prosinac'),
	(1, 'hr', 'G', 'siječnja'), (2, 'hr', 'G', 'veljače'), (3, 'hr', 'G', 'ožujka'), (4, 'hr', 'G', 'travnja'),
	(5, 'hr', 'G', 'svibnja'), (6, 'hr', 'G', 'lipnja'), (7, 'hr', 'G', 'srpnja'), (8, 'hr', 'G', 'kolovoza'),
	(9, 'hr', 'G', 'rujna'), (10, 'hr', 'G', 'listopada'), (11, 'hr', 'G', 'studenoga'), (12, 'hr', 'G', 'prosinca'),
	(1, 'en', 'N', 'January'), (2, 'en', 'N', 'February'), (3, 'en', 'N', 'March'), (4, 'en', 'N', 'April'),
	(5, 'en', 'N', 'May'), (6, 'en', 'N', 'June'), (7, 'en', 'N', 'July'), (8, 'en', 'N', 'August'),
	(9, 'en', 'N', 'September'), (10, 'en', 'N', 'October'), (11, 'en', 'N', 'November'), (12, 'en', 'N', 'December');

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
	(1, 'hr', 'N', 'Ogledno sveučilište'), (1, 'hr', 'G', 'Oglednog sveučilišta'),
	(1, 'en', 'N', 'Model University'),
	(100, 'hr', 'N', 'Fakultet primijenjenih znanosti'), (100, 'hr', 'G', 'Fakulteta primijenjenih znanosti'),
	(100, 'en', 'N', 'Faculty of Applied Sciences');

INSERT INTO centarVU (sifVU, oznCentarVU, nazCentarVU) VALUES (100, 'ZG', 'Zagreb');

INSERT INTO tipIndeks (oznTipIndeks, opisTipIndeks, brojRubrikaUindeksu) VALUES ('01', 'Indeks poslijediplomskog studija', 20);

INSERT INTO ocjena (sifOcjena, kratOcjena, nazOcjena, oznProlaz, oznVrstaOcjena) VALUES
	(1, '1', 'nedovoljan', 'N', '1-5'), (2, '2', 'dovoljan', 'D', '1-5'), (3, '3', 'dobar', 'D', '1-5'),
	(4, '4', 'vrlo dobar', 'D', '1-5'), (5, '5', 'izvrstan', 'D', '1-5');

INSERT INTO vrstaRok (oznVrstaRok, opisVrstaRok) VALUES
	('R', 'redovni rok'), ('I', 'izvanredni rok'), ('D', 'dekanski rok');

INSERT INTO elUstNast (oznElUstNast, nazElUstNast, brojElAkGod) VALUES ('S', 'semestar', 2), ('G', 'godina', 1);

INSERT INTO vrStudij (oznVrStudij, nazVrStudij) VALUES ('S', 'sveučilišni'), ('T', 'stručni');

INSERT INTO razStudij (sifRazStudij, oznVrStudij, oznPds) VALUES (1, 'S', 'N'), (2, 'S', 'N'), (3, 'S', 'D'), (4, 'S', 'D');
INSERT INTO nazRazStudij (sifRazStudij, oznJezik, oznPadez, nazRazStudij) VALUES
	(1, 'hr', 'N', 'preddiplomski sveučilišni studij'), (2, 'hr', 'N', 'diplomski sveučilišni studij'),
	(3, 'hr', 'N', 'poslijediplomski specijalistički studij'), (4, 'hr', 'N', 'poslijediplomski doktorski studij'),
	(4, 'hr', 'G', 'poslijediplomskog doktorskog studija'), (4, 'en', 'N', 'postgraduate doctoral study');

INSERT INTO dugiRazStudij (sifRazStudij, dugiNazivRazStudij) VALUES
	(1, 'preddiplomski studij'), (2, 'diplomski studij'), (3, 'specijalistički studij'), (4, 'doktorski studij');

INSERT INTO admParamVU (sifVU, datISVU, prefixJMBAG, datStudUISVU, datPDSStudUISVU, AAIenabled, aktivanVU,
		AAIAuthEnabled) VALUES
	(100, '2005-01-01', '0250', '2005-10-01 00:00', '2008-10-01 00:00', 'D', 'D', 'D');

INSERT INTO paramVU (sifVU, nacPrikOpterec, akGodinaNPOd, predImaIstiECTSBod, brDanaZaPrijavu, brDanaZaOdjavu,
		vrijemePrijavaDo, vrijemeOdjavaDo, vrijemePrijavaPraznikDo, vrijemeOdjavaPraznikDo, oznVrstaOcjena,
		oznPismeniRok, sifVrOrgJedPred, sifVrOrgJedReportZavod, trebaSvePotpise, skolarinaKrozISVU, skolarinaOd,
		zabranaStudentNijePlatio, oznTipIndeks, defaultVirtualID, iskljUpisStudomatVU, brDanaStudPrava) VALUES
	(100, 'S', 2005, 'D', 5, 2, '23:59', '23:59', '23:59', '23:59', '1-5', 'D', 4, 4, 'N', 'N', NULL, 'N', '01',
		'N', 'N', 365);

INSERT INTO vrZvanje (sifVrZvanje, nazVrZvanje, oznNastavnik) VALUES
	(1, 'znanstveno-nastavno zvanje', 'D'), (2, 'suradničko zvanje', 'D'), (3, 'stručno zvanje', 'N');

INSERT INTO zvanje (sifZvanje, nazZvanje, kratTitula, sifVrZvanje) VALUES
	(1, 'redoviti profesor', 'prof.', 1), (2, 'izvanredni profesor', 'izv. prof.', 1), (3, 'docent', 'doc.', 1),
	(4, 'asistent', 'asist.', 2), (5, 'stručni suradnik', NULL, 3);

INSERT INTO akStup (sifAkStup, kratAkStup, nazAkStup) VALUES
	(1, 'dr. sc.', 'doktor znanosti'), (2, 'mr. sc.', 'magistar znanosti');

INSERT INTO strucniNaziv (sifStrucniNaziv, kratStrucniNaziv, nazStrucniNazivM) VALUES
	(1, 'mag. ing.', 'magistar inženjer'), (2, 'univ. bacc.', 'sveučilišni prvostupnik');

-- Korisnik djelatnik (AAI prijava "djelatnik") s dozvolama na fakultetu i njegovim zavodima.
INSERT INTO _sysuser (login_name, oznOsoba, AAIkorisnickaOznaka, superUser, rola) VALUES
	('djelatnik', 'DJ001', 'djelatnik', 'N', NULL);

INSERT INTO osoba (oznOsoba, imeOsoba, prezOsoba, spol, oznDrzavaID, sifAkStup, sifStrucniNaziv, sifMatUstanova,
		sifIzmjenaUstanova, login_name) VALUES
	('DJ001', 'Ana', 'Djelatnić', 'Z', 'HR', NULL, 1, 100, 100, 'djelatnik');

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
	(10, 'upisan'), (11, 'upisan ponovo'), (12, 'ispisan');

INSERT INTO temeljFinStudij (sifTemeljFin, opisTemeljFin, placanje) VALUES
	(1, 'studij uz plaćanje školarine', 'D'), (2, 'studij financiran iz državnog proračuna', 'N');

INSERT INTO vvrnast (oznVrNast, nazVrNast) VALUES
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

INSERT INTO vrDan (sifVrDan, nazVrDan) VALUES
	(1, 'nastavni dan'), (2, 'ispitni dan'), (3, 'neradni dan'), (4, 'blagdan'), (5, 'praznik');
