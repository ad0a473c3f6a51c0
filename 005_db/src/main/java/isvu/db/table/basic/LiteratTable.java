/*
 * Describes the table literat, which holds numbered literature entries (rbrLiterat) for a course
 * in a given academic year. Each entry has free text and a one-character obavezno flag, and its
 * course and year pair must exist in predAkGod.
 */
package isvu.db.table.basic;

import java.sql.Types;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

public class LiteratTable extends DbTable
{
    public LiteratTable()
    {
        setName("literat");

        // Reads use the name literat, and all writes use uLiterat.
        setSelectName("literat");
        setInsertName("uLiterat");
        setUpdateName("uLiterat");
        setDeleteName("uLiterat");

        addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
        addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
        addDbField(new DbField(Types.SMALLINT, "rbrLiterat", false, 3, "##0", false));
        // LONGVARCHAR uses the short constructor with size 0, unlike the sized CHAR columns.
        addDbField(new DbField(Types.LONGVARCHAR, "opisLiterat", false, 0));
        addDbField(new DbField(Types.CHAR, "obavezno", false, 1, 1, true));

        addPrimKey("sifPred");
        addPrimKey("akGodina");
        // rbrLiterat completes the key, so one course-year can hold many entries, distinguished by
        // their sequence numbers.
        addPrimKey("rbrLiterat");

        // prikljuci ForeignKey na PredAkGod
        ForeignKey fk = new ForeignKey("fkLiteratPredAkGod", "literat", "predAkGod", "predAkGod");
        fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
        fk.addKeyPair(new KeyPair("akGodina", "akGodina"));
        addForKey(fk);
    }
}
