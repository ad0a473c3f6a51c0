/*
 * Describes the temporary report table izvjestajPrijavniListTemp to the DbTable framework. Its
 * columns, primary key and foreign keys are all registered in the constructor. Each row is keyed
 * by a generated pkey and ties one student (JMBAG) to an enrolment record, an academic year and an
 * organisational unit. Next to many codes the table also holds copies of their names, such as
 * sifSmjer1 with nazSmjer1 and sifNarod with nazNarod, so a report can read one row without joins.
 */
package isvu.db.table.basic;

import java.sql.Types;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

public class IzvjestajPrijavniListoviTempTable extends DbTable
{
    public IzvjestajPrijavniListoviTempTable()
    {
        // The string given to setName is the table name that the foreign keys below repeat as
        // their second argument, so a rename must change all of them together.
        setName("izvjestajPrijavniListTemp");

        // pkey uses the framework's DbField.SERIAL constant rather than a java.sql.Types value,
        // and it is the only column in the primary key, so JMBAG and akGodina may repeat across
        // rows.
        addDbField(new DbField(DbField.SERIAL, "pkey", false, 3, "##0", false));
        addDbField(new DbField(Types.INTEGER, "sifUpGod", false, 8, "#####0", false));
        addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
        addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
        addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
        addDbField(new DbField(Types.CHAR, "sifOpcinaDZSVU", true, 5, 0, true));
        addDbField(new DbField(Types.CHAR, "nazCentarVU", true, 30, 0, true));
        // The two study tracks are stored as code and name pairs (sifSmjer1/nazSmjer1,
        // sifSmjer2/nazSmjer2). No foreign key in this constructor checks these codes.
        addDbField(new DbField(Types.SMALLINT, "sifSmjer1", true, 6, "#####0", false));
        addDbField(new DbField(Types.CHAR, "nazSmjer1", true, 240, 0, true));
        addDbField(new DbField(Types.SMALLINT, "sifSmjer2", true, 6, "#####0", false));
        addDbField(new DbField(Types.CHAR, "nazSmjer2", true, 240, 0, true));
        addDbField(new DbField(Types.SMALLINT, "sifRazStudij", false, 1, "#0", false));
        addDbField(new DbField(Types.CHAR, "nazivRazinaStudija", false, 70, 0, true));
        addDbField(new DbField(Types.CHAR, "imePrezStud", false, 80, 0, true));
        addDbField(new DbField(Types.SMALLINT, "sifSpol", false, 1, "#0", false));
        addDbField(new DbField(Types.SMALLINT, "godRod", false, 4, "###0", false));
        addDbField(new DbField(Types.CHAR, "sifNaseljeDZSPreb", true, 6, 0, true));
        addDbField(new DbField(Types.CHAR, "nazivMjestoDZSPreb", true, 40, 0, true));
        addDbField(new DbField(Types.CHAR, "sifDrzavaDZSPreb", true, 4, 0, true));
        addDbField(new DbField(Types.CHAR, "nazDrzavaDZSPreb", true, 50, 0, true));
        addDbField(new DbField(Types.CHAR, "oznDrzavlj", false, 3, 1, true));
        addDbField(new DbField(Types.SMALLINT, "sifNarod", true, 4, "###0", false));
        addDbField(new DbField(Types.CHAR, "nazNarod", true, 35, 0, true));
        addDbField(new DbField(Types.SMALLINT, "sifStrukaZavSkola", true, 3, "##0", false));
        addDbField(new DbField(Types.CHAR, "nazStrukaZavSkola", true, 140, 0, true));
        addDbField(new DbField(Types.SMALLINT, "godZavSkola", true, 4, "###0", false));
        addDbField(new DbField(Types.CHAR, "sifDrzavaDZSSkola", true, 3, 1, true));
        addDbField(new DbField(Types.SMALLINT, "nacinStudiranja", false, 1, "#0", false));
        addDbField(new DbField(Types.SMALLINT, "ponovniUpis", false, 4, "#0", false));
        addDbField(new DbField(Types.SMALLINT, "godPrvogUpisa", true, 4, "###0", false));
        addDbField(new DbField(Types.SMALLINT, "paralelnoStudiranje", true, 1, "#0", false));
        addDbField(new DbField(Types.SMALLINT, "sifZanimanjeRod", true, 1, "#0", false));
        addDbField(new DbField(Types.SMALLINT, "sifZanimanjeStud", true, 1, "#0", false));
        addDbField(new DbField(Types.SMALLINT, "sifPolUZanRod", true, 1, "#0", false));
        addDbField(new DbField(Types.SMALLINT, "sifPolUZanStud", true, 1, "#0", false));
        addDbField(new DbField(Types.SMALLINT, "primaStipendiju", true, 1, "#0", false));
        addDbField(new DbField(Types.SMALLINT, "sifPostignutoObrazovanjeOtac", true, 2, "#0", false));
        addDbField(new DbField(Types.SMALLINT, "sifPostignutoObrazovanjeMajka", true, 2, "#0", false));
        addDbField(new DbField(Types.SMALLINT, "ECTSUkupno", false, 3, "##0", false));
        addDbField(new DbField(Types.SMALLINT, "ECTSPrethodnaGodina", false, 3, "##0", false));

        // Primary keys and foreign key pairs name columns by the same strings passed to
        // addDbField, so those strings must match exactly.
        addPrimKey("pkey");

        // prikljuci ForeignKey na OrgJed
        ForeignKey fk = new ForeignKey("fkIzvjestajPrijavniListTempOrgJed", "izvjestajPrijavniListTemp", "orgJed", "orgJed");
        // The local column sifVU points at sifOrgJed in orgJed, so a unit code stored here must
        // exist as an organisational unit.
        fk.addKeyPair(new KeyPair("sifVU", "sifOrgJed"));
        addForKey(fk);

        // prikljuci ForeignKey na Stud
        fk = new ForeignKey("fkIzvjestajPrijavniListTempStud", "izvjestajPrijavniListTemp", "stud", "stud");
        // JMBAG is checked twice: here against stud on its own, and below against studAkGod
        // together with akGodina.
        fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
        addForKey(fk);

        // prikljuci ForeignKey na UpisGodine
        fk = new ForeignKey("fkIzvjestajPrijavniListTempUpisGodine", "izvjestajPrijavniListTemp", "upisGodine", "upisGodine");
        fk.addKeyPair(new KeyPair("sifUpGod", "sifUpGod"));
        addForKey(fk);

        // prikljuci ForeignKey na StudAkGod
        fk = new ForeignKey("fkIzvjestajPrijavniListTempStudAkGod", "izvjestajPrijavniListTemp", "studAkGod", "studAkGod");
        // The pairs form one composite key, so the student must have a studAkGod row for that
        // exact year. Checking only JMBAG and akGodina separately would not ensure this.
        fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
        fk.addKeyPair(new KeyPair("akGodina", "akGodina"));
        addForKey(fk);
    }
}
