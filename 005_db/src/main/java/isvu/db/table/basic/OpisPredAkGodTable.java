/*
 * Describes the table opisPredAkGod, which stores a long optional text describing a course for one
 * academic year in one language. The language must exist in jezik, and the course and year pair
 * must exist in predAkGod.
 */
package isvu.db.table.basic;

import java.sql.Types;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

public class OpisPredAkGodTable extends DbTable
{
    public OpisPredAkGodTable()
    {
        setName("opisPredAkGod");

        // Reads use opisPredAkGod, and inserts, updates and deletes use uOpisPredAkGod.
        setSelectName("opisPredAkGod");
        setInsertName("uOpisPredAkGod");
        setUpdateName("uOpisPredAkGod");
        setDeleteName("uOpisPredAkGod");

        addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
        addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
        addDbField(new DbField(Types.CHAR, "oznJezik", false, 2, -1, true));
        addDbField(new DbField(Types.LONGVARCHAR, "opisPred", true, 0));

        addPrimKey("sifPred");
        addPrimKey("akGodina");
        // The key makes the description unique per course, year and language, so translations are
        // separate rows that share sifPred and akGodina.
        addPrimKey("oznJezik");

        // prikljuci ForeignKey na Jezik
        ForeignKey fk = new ForeignKey("fkOpisPredAkJezik", "opisPredAkGod", "jezik", "jezik");
        fk.addKeyPair(new KeyPair("oznJezik", "oznJezik"));
        addForKey(fk);

        // prikljuci ForeignKey na PredAkGod
        fk = new ForeignKey("fkOpisPredAkGodPAG", "opisPredAkGod", "predAkGod", "predAkGod");
        // sifPred and akGodina are checked as a pair, so a description can exist only for a year
        // in which the course has a predAkGod row.
        fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
        fk.addKeyPair(new KeyPair("akGodina", "akGodina"));
        addForKey(fk);
    }
}
