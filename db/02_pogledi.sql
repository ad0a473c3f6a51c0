-- Pogledi: imena za čitanje i pisanje (v…, u…, i…, …ZaPDS, …ZaZav); jednotablični, pa se kroz njih može i pisati.

CREATE VIEW _vDuznost AS SELECT * FROM duznost;
CREATE VIEW _vRbrElUstNast AS SELECT * FROM rbrElUstNast;
CREATE VIEW allOsobaPub AS SELECT oznOsoba, imeOsoba, prezOsoba, sifAkStup, sifStrucniNaziv FROM osoba;
CREATE VIEW allOsobaUstPub AS SELECT * FROM osobaUst;
CREATE VIEW iOrgJed AS SELECT * FROM orgJed;
CREATE VIEW izbGrupaPredOpt AS SELECT * FROM izbGrupaPred;
CREATE VIEW ispitZaPDS AS SELECT * FROM ispit;
CREATE VIEW ispitZav AS SELECT * FROM ispit;
CREATE VIEW literatZaZav AS SELECT * FROM literat;
CREATE VIEW predAkGodZaZav AS SELECT * FROM predAkGod;
CREATE VIEW rokObavijestZaZav AS SELECT * FROM rokObavijest;
CREATE VIEW rokZaPDS AS SELECT * FROM rok;
CREATE VIEW rokZaZav AS SELECT * FROM rok;
CREATE VIEW studGrupaZaNastZaZav AS SELECT * FROM studGrupaZaNast;
CREATE VIEW studIspitPovZaPDS AS SELECT * FROM studIspitPov;
CREATE VIEW studOdslPredTemp AS SELECT * FROM studOdslPred;
CREATE VIEW studOdslPredZaZav AS SELECT * FROM studOdslPred;
-- Javni podaci studenta (OP) koje program čita.
CREATE VIEW studOP AS SELECT imeStud, prezStud, JMBAG, JMBG, OIB, sifVU FROM stud;
CREATE VIEW studVUOP AS SELECT JMBAG, sifVU, mbrStudStari, datIspis, eMailStud, emailAktivan FROM studVU;
CREATE VIEW uDiplStud AS SELECT * FROM diplStud;
CREATE VIEW uevidSkolarina AS SELECT * FROM evidSkolarina;
CREATE VIEW uIspit AS SELECT * FROM ispit;
CREATE VIEW uIspitZaPDS AS SELECT * FROM ispit;
CREATE VIEW uIspitZaZav AS SELECT * FROM ispit;
CREATE VIEW uIzvodjac AS SELECT * FROM izvodjac;
CREATE VIEW uIzvodjacGrupaZaNast AS SELECT * FROM izvodjacGrupaZaNast;
CREATE VIEW uKalendarAnketa AS SELECT * FROM kalendarAnketa;
CREATE VIEW uLiterat AS SELECT * FROM literat;
CREATE VIEW uLiteratZaZav AS SELECT * FROM literat;
CREATE VIEW uNagradaStudVU AS SELECT * FROM nagradaStudVU;
CREATE VIEW uNagradaStudVUZaPDS AS SELECT * FROM nagradaStudVU;
CREATE VIEW uNazMjesto AS SELECT * FROM nazMjesto;
CREATE VIEW uOpisPredAkGod AS SELECT * FROM opisPredAkGod;
CREATE VIEW uOrgJed AS SELECT * FROM orgJed;
CREATE VIEW uOsoba AS SELECT * FROM osoba;
CREATE VIEW uOtkljucRok AS SELECT * FROM otkljucRok;
CREATE VIEW upGodSmjerZaZav AS SELECT * FROM upGodSmjer;
CREATE VIEW upisGodineZaZav AS SELECT * FROM upisGodine;
CREATE VIEW uPonudaMentorSmjer AS SELECT * FROM ponudaMentorSmjer;
CREATE VIEW upPredZaZav AS SELECT * FROM upPred;
CREATE VIEW uPredAkGod AS SELECT * FROM predAkGod;
CREATE VIEW uPredAkGodZaZav AS SELECT * FROM predAkGod;
CREATE VIEW uRok AS SELECT * FROM rok;
CREATE VIEW uRokObavijest AS SELECT * FROM rokObavijest;
CREATE VIEW uRokObavijestZaPDS AS SELECT * FROM rokObavijest;
CREATE VIEW uRokObavijestZaZav AS SELECT * FROM rokObavijest;
CREATE VIEW uRokZaPDS AS SELECT * FROM rok;
CREATE VIEW uRokZaZav AS SELECT * FROM rok;
CREATE VIEW uStatusNaOdslusanStud AS SELECT * FROM statusNaOdslusanStud;
CREATE VIEW uStudDrzav AS SELECT * FROM studDrzav;
CREATE VIEW uStudOdslPred AS SELECT * FROM studOdslPred;
CREATE VIEW uStudOdslPredZaZav AS SELECT * FROM studOdslPred;
CREATE VIEW uStudPDS AS SELECT * FROM studPDS;
CREATE VIEW uStudRaspUsmeni AS SELECT * FROM studRaspUsmeni;
CREATE VIEW uUpPred AS SELECT * FROM upPred;
CREATE VIEW uUpPredZaPDS AS SELECT * FROM upPred;
CREATE VIEW vdrzava AS SELECT * FROM drzava;
CREATE VIEW vDuznost AS SELECT * FROM duznost;
CREATE VIEW vIzbGrupa AS SELECT * FROM izbGrupa;
CREATE VIEW vMjesto AS SELECT * FROM mjesto;
CREATE VIEW vNastavnikPub AS SELECT * FROM osoba;
CREATE VIEW vNastavnikUstPub AS SELECT * FROM osobaUst;
CREATE VIEW vOcjena AS SELECT * FROM ocjena;
CREATE VIEW vOrgJed AS SELECT * FROM orgJed;
CREATE VIEW vOsobaPub AS SELECT * FROM osoba;
CREATE VIEW vOsobaUstPub AS SELECT * FROM osobaUst;
CREATE VIEW vPraviloPrijenosUk AS SELECT * FROM praviloPrijenosUk;
CREATE VIEW vPred AS SELECT * FROM pred;
CREATE VIEW vPredZaZav AS SELECT * FROM pred;
CREATE VIEW vProgramLL AS SELECT * FROM programLL;
CREATE VIEW vRazStudij AS SELECT razStudij.*, (SELECT n.nazRazStudij FROM nazRazStudij n
	WHERE n.sifRazStudij = razStudij.sifRazStudij AND n.oznJezik = 'hr' AND n.oznPadez = 'no') AS nazRazStudij FROM razStudij;
CREATE VIEW vsmjer AS SELECT * FROM smjer;
CREATE VIEW vSmjerVU AS SELECT * FROM smjer;
CREATE VIEW vStudOpciPodaci AS SELECT * FROM upisGodine;
CREATE VIEW vVrNagradaVU AS SELECT * FROM vrNagradaVU;
CREATE VIEW vVrProgramLL AS SELECT * FROM vrProgramLL;
CREATE VIEW vVrStudij AS SELECT * FROM vrStudij;
CREATE VIEW yNazMjesto AS SELECT * FROM nazMjesto;

-- Nastavni program ustanove u godini: elementi strukture (nasProgSmjer) ustanove; zaključavanje
-- nastavnog programa piše oznaku zaključan u njih.
CREATE VIEW nasProgSmjerVU AS SELECT * FROM nasProgSmjer;
-- Zaključanost nastavnog programa ustanove za akademsku godinu: zaključan (D) kad su zaključani svi
-- elementi nastavnog programa. Izmjena (i zaključavanje retka prije izmjene) ide u nasProgSmjer.
CREATE VIEW zakljucanNP AS SELECT sifVU, akGodina, max(zakljucan)::char(1) AS zakljucan FROM nasProgSmjer
	WHERE sifVU IS NOT NULL AND akGodina IS NOT NULL GROUP BY sifVU, akGodina;
CREATE RULE zakljucanNPIzmjena AS ON UPDATE TO zakljucanNP DO INSTEAD
	UPDATE nasProgSmjer SET zakljucan = NEW.zakljucan WHERE sifVU = OLD.sifVU AND akGodina = OLD.akGodina;


-- ---- Nastavni program: ekrani predmeta, preduvjeta, ekvivalencija i parametara ----
-- Predmeti u semestru u akademskoj godini: komponente izvedbe predmeta u semestru (kompIzvPredAkGod, opterećenje
-- čita omotač); glava su semestri (elementi ustroja nastave unutar godine) godina u kojima visoko učilište ima
-- predmete (predAkGod).
CREATE VIEW kompIzvPredAkGod2 AS SELECT * FROM kompIzvPredAkGod;
CREATE VIEW kompIzvPredAkGodGlava AS SELECT DISTINCT p.sifVU, e.oznElUstNast, a.akGodina, r.rbr AS rbrElUstNast
	FROM pred p, predAkGod a, elUstNast e, rbrElUstNast r
	WHERE a.sifPred = p.sifPred AND r.oznElUstNast = e.oznElUstNast AND r.rbr <= e.brojElAkGod;
-- Predmeti u semestru za element strukture studija: predmeti nastavnog programa (nasProgPred; opterećenje i
-- trajanje izvedbe čita omotač).
CREATE VIEW nasProgPredOpt AS SELECT * FROM nasProgPred;
-- Predavanje izbornih predmeta u akademskoj godini: izvedbe predmeta od semestra (pocIzvPredAkGod; izvedeni
-- podaci čita omotač); glava su semestri kao za predmete u semestru.
CREATE VIEW pocIzvPredAkGodOpt AS SELECT * FROM pocIzvPredAkGod;
CREATE VIEW pocIzvPredAGGlava AS SELECT sifVU, oznElUstNast, akGodina, rbrElUstNast AS pocRbrElUstNast FROM kompIzvPredAkGodGlava;


-- ---- Nastavni program: katalozi ----
-- Vrste nastave za čitanje (izvještaji): šifarnik vrNast.
CREATE VIEW vvrnast AS SELECT * FROM vrNast;


-- ---- Nastavni plan, Ispit, Student: ekrani ----
-- Glave dozvola djelatnicima: predmeti visokog učilišta (dozvole za predmet) i osobe u ustanovi
-- (dozvole djelatniku nad predmetima i za rad s podacima mentora); dozvole su u djelatDozvPred i
-- djelatDozvMentor.
CREATE VIEW djelatDozvPred2Glava AS SELECT sifVU, sifPred FROM pred;
CREATE VIEW dozvDjelatPredGlava AS SELECT sifUstanova AS sifVU, oznOsoba FROM osobaUst;
CREATE VIEW dozvDjelatPred2Glava AS SELECT sifUstanova AS sifVU, oznOsoba FROM osobaUst;

-- Glave popisa studenata po grupama: komponente izvedbe predmeta i vrste nastave koje su studenti
-- upisali u semestru akademske godine. Glava se samo čita; izmjena (zaključavanje glave prije
-- izmjene liste) ne mijenja ništa.
CREATE VIEW studGrZaNastGl AS
	SELECT DISTINCT g.akGodina, u.rbrElUstNastSlusa AS rbrElUstNast, u.rbrIzvedba, u.rbrKompIzvPred, u.sifPred, g.sifVU,
		r.nazRbrElUstNast::char(240) AS opisRbrSemestar, o.oznVrNast
	FROM upisGodine g
	JOIN upPred u ON u.sifUpGod = g.sifUpGod
	JOIN optKompIzvPred o ON o.sifPred = u.sifPred AND o.rbrIzvedba = u.rbrIzvedba AND o.rbrKompIzvPred = u.rbrKompIzvPred
	LEFT JOIN rbrElUstNast r ON r.oznElUstNast = 'S' AND r.rbr = u.rbrElUstNastSlusa;
CREATE RULE studGrZaNastGlIzmjena AS ON UPDATE TO studGrZaNastGl DO INSTEAD NOTHING;
