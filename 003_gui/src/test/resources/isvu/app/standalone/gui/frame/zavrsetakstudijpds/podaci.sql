DELETE FROM pdsTemaZnanstvenoPodrucje WHERE JMBAG = '0017000001';
DELETE FROM pdsZavrsetakStudijaStrucniNaziv WHERE JMBAG = '0017000001';
DELETE FROM pdsZavrsetakStudija WHERE JMBAG = '0017000001';
DELETE FROM osobaPdsStud WHERE JMBAG = '0017000001';
DELETE FROM studObvezaPovPitanjeClana WHERE JMBAG = '0017000001';
DELETE FROM pdsTemaZalba WHERE JMBAG = '0017000001';
DELETE FROM studObvezaPovOcjena WHERE JMBAG = '0017000001';
DELETE FROM studObvezaPov WHERE JMBAG = '0017000001';
DELETE FROM pdsTemaNaslov WHERE JMBAG = '0017000001';
DELETE FROM pdsTema WHERE JMBAG = '0017000001';
DELETE FROM upGodSmjer WHERE sifUpGod = 1700001;
DELETE FROM upisGodine WHERE JMBAG = '0017000001';
DELETE FROM clanRadnoTijelo WHERE sifRadnoTijelo IN (1701, 1702);
DELETE FROM radnoTijelo WHERE sifRadnoTijelo IN (1701, 1702);
DELETE FROM smjer WHERE sifVU = 100 AND sifSmjer IN (171, 172);
DELETE FROM strucniNaziv WHERE sifStrucniNaziv IN (1701, 1702);
DELETE FROM nazRazStudij WHERE sifRazStudij IN (171, 172);
DELETE FROM razStudij WHERE sifRazStudij IN (171, 172);
DELETE FROM vrRadnoTijeloVU WHERE sifVU = 100 AND sifVrRadnoTijelo = 17;
DELETE FROM kategorijaObveze WHERE sifKategorijaObveze IN (171, 172, 173);
DELETE FROM studentVUPDS WHERE JMBAG = '0017000001';
DELETE FROM studStudijVUPDS WHERE JMBAG = '0017000001';
DELETE FROM studVUPDS WHERE JMBAG = '0017000001';
DELETE FROM studPDS WHERE JMBAG = '0017000001';
DELETE FROM studStudijVU WHERE JMBAG = '0017000001';
DELETE FROM studVU WHERE JMBAG = '0017000001';
DELETE FROM stud WHERE JMBAG IN ('0017000001', '0017000002');
DELETE FROM znanstvenoPodrucje WHERE sifZnanstvenoPodrucje = 1701;
DELETE FROM dvorana WHERE sifDvorana = 1701;
DELETE FROM osoba WHERE oznOsoba = 'H1701';
INSERT INTO razStudij (sifRazStudij, oznPds) VALUES (171, 'D'), (172, 'N');
INSERT INTO nazRazStudij (sifRazStudij, oznJezik, oznPadez, nazRazStudij) VALUES (171, 'hr', 'no', 'Doktorski studij H17'), (172, 'hr', 'no', 'Preddiplomski studij H17');
INSERT INTO smjer (sifVU, sifSmjer, nazSmjer, sifTipSmjer, sifRazStudij) VALUES (100, 171, 'Doktorski studij fizike H17', 1, 171);
INSERT INTO smjer (sifVU, sifSmjer, nazSmjer, sifTipSmjer, sifRazStudij) VALUES (100, 172, 'Studij fizike H17', 1, 172);
INSERT INTO osoba (oznOsoba, imeOsoba, prezOsoba, sifIzmjenaUstanova) VALUES ('H1701', 'Iva', 'Mentorić', 100);
INSERT INTO tipKategorijaObveze (sifTipKategorijaObveze, nazTipKategorijaObveze) SELECT 'IPS', 'Ispit pred povjerenstvom'
	WHERE NOT EXISTS (SELECT 1 FROM tipKategorijaObveze WHERE sifTipKategorijaObveze = 'IPS');
INSERT INTO kategorijaObveze VALUES (171, 'IPS', 'Obrana rada H17', 'Obrana završnog rada', 'D');
INSERT INTO kategorijaObveze VALUES (172, 'OBZ', 'Javna obrana H17', 'Javna obrana rada', 'D');
INSERT INTO kategorijaObveze VALUES (173, 'OCT', 'Ocjena teme H17', 'Ocjena teme rada', 'D');
INSERT INTO vrRadnoTijeloVU (sifVU, sifVrRadnoTijelo, nazVrRadnoTijelo, tipRadnogTijela, sifKategorijaObveze)
	VALUES (100, 17, 'Povjerenstvo za obranu', 'P', 171);
INSERT INTO radnoTijelo (sifRadnoTijelo, sifVU, sifVrRadnoTijelo, datumOd, opisRadnoTijelo)
	VALUES (1701, 100, 17, '2026-01-01', 'Povjerenstvo H17');
INSERT INTO clanRadnoTijelo VALUES (1701, 'H1701', '2026-01-01', 'D', 1, NULL);
INSERT INTO stud (JMBAG, imeStud, prezStud, sifVU) VALUES ('0017000001', 'Marko', 'Studentić', 100);
INSERT INTO studVU (sifVU, JMBAG) VALUES (100, '0017000001');
INSERT INTO studStudijVU (JMBAG, sifVU, paralelniStudij, datPravaDo, oznGlavniStudij, oznTipIndeks)
	VALUES ('0017000001', 100, '1', '2030-09-30', 'D', (SELECT MIN(oznTipIndeks) FROM tipIndeks));
INSERT INTO studPDS (JMBAG) VALUES ('0017000001');
INSERT INTO studVUPDS VALUES ('0017000001', 100, 'R');
INSERT INTO studStudijVUPDS VALUES ('0017000001', 100, '1', 'N');
INSERT INTO pdsTema (JMBAG, sifPDSTema, sifVU, paralelniStudij, potvrdjena, naslovOdluke, datumOdluke, aktivnaTema)
	VALUES ('0017000001', 1, 100, '1', 'D', 'Odluka o temi H17', '2026-02-01', 'D');
INSERT INTO pdsTemaNaslov VALUES ('0017000001', 1, 100, 'hr', 'Spektroskopija H17', NULL);
INSERT INTO upisGodine (sifVU, JMBAG, paralelniStudij, akGodina, sifUpGod, nastGodina) VALUES (100, '0017000001', '1', 2025, 1700001, 1);
INSERT INTO upGodSmjer (sifVU, sifSmjer, sifUpGod) VALUES (100, 171, 1700001);
INSERT INTO studObvezaPov (JMBAG, sifVU, paralelniStudij, sifKategorijaObveze, datumObveze, sifRadnoTijelo, sifPDSTema, opisMjestoObveze)
	VALUES ('0017000001', 100, '1', 171, '2026-03-02', 1701, 1, 'Vijećnica');
INSERT INTO studObvezaPovOcjena VALUES ('0017000001', 100, '1', 171, '2026-03-02', 'H1701', 5);
INSERT INTO studObvezaPovPitanjeClana VALUES ('0017000001', 100, '1', 171, '2026-03-02', 'H1701', 1, 'Pitanje H17', NULL);
INSERT INTO osobaPdsStud VALUES ('0017000001', 100, 3, 'H1701', '2026-02-01', 'KLASA 17', NULL, 1, 'D');
INSERT INTO osobaPdsStud VALUES ('0017000001', 100, 2, 'DJ001', '2026-02-15', 'KLASA 18', NULL, NULL, 'D');
INSERT INTO pdsZavrsetakStudija (JMBAG, sifVU, paralelniStudij, sifPDSTema, sifVrPdsZavrsetakStudija, sifVrPdsZavrsniRad, opisMjestoPromocije)
	VALUES ('0017000001', 100, '1', 1, 1, 1, 'Aula H17');
INSERT INTO dvorana (sifDvorana, oznDvorana, ulicaBr) VALUES (1701, 'D-H17', 'Unska 3');
INSERT INTO strucniNaziv (sifStrucniNaziv, kratStrucniNaziv, nazStrucniNazivM, sifRazStudij) VALUES (1701, 'dr. sc. H17', 'doktor znanosti H17', 171);
INSERT INTO strucniNaziv (sifStrucniNaziv, kratStrucniNaziv, nazStrucniNazivM, sifRazStudij) VALUES (1702, 'bacc. H17', 'prvostupnik H17', 172);
INSERT INTO vrZnanstvenoPodrucje (sifVrZnanstvenoPodrucje) SELECT 1 WHERE NOT EXISTS (SELECT 1 FROM vrZnanstvenoPodrucje WHERE sifVrZnanstvenoPodrucje = 1);
INSERT INTO znanstvenoPodrucje (sifZnanstvenoPodrucje, oznZnanstvenoPodrucje, nazZnanstvenoPodrucje, sifVrZnanstvenoPodrucje, vrijediOd)
	VALUES (1701, '1.17', 'Prirodne znanosti H17', 1, '2000-01-01');
