/*
 * Describes the table kalendarAnketa, which gives each survey (sifAnketa) an optional date range
 * (datumOd to datumDo) per organisational unit, academic year and teaching element. Its three
 * foreign keys check the unit, the survey, and the pair of element mark and number.
 */
package isvu.db.table.basic;

import java.sql.Types;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

public class KalendarAnketaTable extends DbTable
{
    public KalendarAnketaTable()
    {
        setName("kalendarAnketa");

        // Reads go through kalendarAnketa, and inserts, updates and deletes go through
        // uKalendarAnketa.
        setSelectName("kalendarAnketa");
        setUpdateName("uKalendarAnketa");
        setDeleteName("uKalendarAnketa");
        setInsertName("uKalendarAnketa");

        addDbField(new DbField(Types.INTEGER, "sifOrgJed", false, 6, "#####0", false));
        addDbField(new DbField(Types.INTEGER, "sifAnketa", false, 6, "#####0", false));
        addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
        addDbField(new DbField(Types.CHAR, "oznElustNast", false, 1, 1, true));
        addDbField(new DbField(Types.SMALLINT, "rbrElUstNast", false, 1, "0", false));
        // The DATE columns use the shorter constructor, with no size or pattern.
        addDbField(new DbField(Types.DATE, "datumOd", true));
        addDbField(new DbField(Types.DATE, "datumDo", true));

        addPrimKey("sifOrgJed");
        addPrimKey("sifAnketa");
        addPrimKey("akGodina");
        // All five non-date columns form the key, so a unit can hold at most one date range per
        // survey, year and element.
        addPrimKey("oznElustNast");
        addPrimKey("rbrElUstNast");

        // prikljuci ForeignKey na OrgJed
        ForeignKey fk = new ForeignKey("fkKalendarAnketaOrgJed", "kalendarAnketa", "orgJed", "orgJed");
        fk.addKeyPair(new KeyPair("sifOrgJed", "sifOrgJed"));
        addForKey(fk);

        // prikljuci ForeignKey na Anketa
        fk = new ForeignKey("fkKalendarAnketaAnketa", "kalendarAnketa", "anketa", "anketa");
        fk.addKeyPair(new KeyPair("sifAnketa", "sifAnketa"));
        addForKey(fk);

        // prikljuci ForeignKey na RbrElUstNastV
        fk = new ForeignKey("fkKalendarAnketaRbrElUstNast", "kalendarAnketa", "rbrElUstNast", "rbrElUstNastV");
        // The local names differ from the referenced ones: oznElustNast goes to oznElUstNast and
        // rbrElUstNast goes to rbr. These strings must stay exactly as written.
        fk.addKeyPair(new KeyPair("oznElustNast", "oznElUstNast"));
        fk.addKeyPair(new KeyPair("rbrElUstNast", "rbr"));
        addForKey(fk);
    }
}
