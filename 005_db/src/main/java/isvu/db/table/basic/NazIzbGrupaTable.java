/*
 * Describes the table nazIzbGrupa, which holds the name of each elective group in each language.
 * Its foreign keys check the group code against izbGrupa and the language code against jezik.
 */
package isvu.db.table.basic;

import java.sql.Types;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

public class NazIzbGrupaTable extends DbTable
{
    public NazIzbGrupaTable()
    {
        setName("nazIzbGrupa");

        addDbField(new DbField(Types.INTEGER, "sifIzbGrupa", false, 6, "#####0", false));
        addDbField(new DbField(Types.CHAR, "oznJezik", false, 2, 0, true));
        addDbField(new DbField(Types.CHAR, "nazIzbGrupa", false, 80, 0, true));

        addPrimKey("sifIzbGrupa");
        // With the language in the key, one group can have one name per language, for example one
        // row for each of two languages that share the same sifIzbGrupa.
        addPrimKey("oznJezik");

        // prikljuci ForeignKey na IzbGrupa
        ForeignKey fk = new ForeignKey("fkNazIzbGrupaIzbGrupa", "nazIzbGrupa", "izbGrupa", "izbGrupa");
        // The group is referenced by sifIzbGrupa alone, with no institution column.
        fk.addKeyPair(new KeyPair("sifIzbGrupa", "sifIzbGrupa"));
        addForKey(fk);

        // prikljuci ForeignKeyu na Jezik
        fk = new ForeignKey("fkNazIzbGrupaJezik", "nazIzbGrupa", "jezik", "jezik");
        fk.addKeyPair(new KeyPair("oznJezik", "oznJezik"));
        addForKey(fk);
    }
}
