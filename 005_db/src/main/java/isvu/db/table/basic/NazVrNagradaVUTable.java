/*
 * Describes the table nazVrNagradaVU, which holds a text description of each award kind of an
 * institution in each language. The (sifVrNagrada, sifVU) pair must exist in vrNagradaVU, and
 * oznJezik must exist in jezik.
 */
package isvu.db.table.basic;

import java.sql.Types;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

public class NazVrNagradaVUTable extends DbTable
{
    public NazVrNagradaVUTable()
    {
        setName("nazVrNagradaVU");

        addDbField(new DbField(Types.SMALLINT, "sifVrNagrada", false, 4, "###0", false));
        addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
        addDbField(new DbField(Types.CHAR, "oznJezik", false, 2, -1, true));
        addDbField(new DbField(Types.VARCHAR, "opisVrNagrada", false, 255, 0, false));

        addPrimKey("sifVrNagrada");
        addPrimKey("sifVU");
        // The three-column key allows one description per award kind, institution and language.
        addPrimKey("oznJezik");

        // prikljuci ForeignKey na VrNagradaVU
        ForeignKey fk = new ForeignKey("fkNazVrNagradaVUvnVU", "nazVrNagradaVU", "vrNagradaVU", "vrNagradaVU");
        // The award kind is checked together with sifVU, matching the two-column reference that
        // nagradaStudVU also uses for vrNagradaVU.
        fk.addKeyPair(new KeyPair("sifVrNagrada", "sifVrNagrada"));
        fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
        addForKey(fk);

        // prikljuci ForeignKeyu na Jezik
        fk = new ForeignKey("fkNazVrNagradaVUJezik", "nazVrNagradaVU", "jezik", "jezik");
        fk.addKeyPair(new KeyPair("oznJezik", "oznJezik"));
        addForKey(fk);
    }
}
