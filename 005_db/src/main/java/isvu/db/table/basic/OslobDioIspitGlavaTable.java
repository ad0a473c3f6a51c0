/*
 * Describes the oslobDioIspitGlava table: a composite primary key of sifPred and akGodina, plus a
 * foreign key from sifPred to pred. It sets no insert, update or delete names, but it stores a
 * lock procedure name as a table property.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class OslobDioIspitGlavaTable extends DbTable {

  public OslobDioIspitGlavaTable() {
    setName("oslobDioIspitGlava");
    // The value is kept under the property key "lock procedure name" for whatever reads table
    // properties.
    setTableProperty("lock procedure name", "lockOslobDioIspitGlava");
 
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
	
    addPrimKey("sifPred");
    addPrimKey("akGodina");

    ForeignKey fk;

    fk = new ForeignKey("fkOslobDioIspitGlavaPred", "oslobDioIspitGlava", "pred", "pred");
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    addForKey(fk);

  }
}
