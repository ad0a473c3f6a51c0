/*
 * Describes zabranaIzlPred as seven columns only: JMBAG, sifVU, sifPred, rbrIzvedba,
 * rbrKompIzvPred, akGodina and sifStatUpPred. Unlike the other tables here it registers no primary
 * key and no foreign key, and all seven fields pass true as the third argument.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

public class ZabranaIzlPredTable extends DbTable {

    public ZabranaIzlPredTable() {
        setName("zabranaIzlPred");

        addDbField(new DbField(java.sql.Types.CHAR, "JMBAG", true, 10, 0, false));
        addDbField(new DbField(java.sql.Types.INTEGER, "sifVU", true, 6, "#####0", false));
        addDbField(new DbField(java.sql.Types.INTEGER, "sifPred", true, 6, "#####0", false));
        addDbField(new DbField(java.sql.Types.SMALLINT, "rbrIzvedba", true, 2, "#0", false));
        addDbField(new DbField(java.sql.Types.SMALLINT, "rbrKompIzvPred", true, 2, "#0", false));
        addDbField(new DbField(java.sql.Types.SMALLINT, "akGodina", true, 4, "###0", false));
        addDbField(new DbField(java.sql.Types.SMALLINT, "sifStatUpPred", true, 2, "#0", false));
    }
}
