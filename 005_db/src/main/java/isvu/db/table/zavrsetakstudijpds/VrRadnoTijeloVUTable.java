/*
 * Describes vrRadnoTijeloVU, predefined committee compositions per organisational unit. The rows
 * are keyed by sifVU and sifVrRadnoTijelo, carry a name and a one-character type, and may carry a
 * duty category. The constructor registers the name, the columns and the two-column key. It then
 * adds two foreign keys, to orgJed and to kategorijaObveze.
 */
package isvu.db.table.zavrsetakstudijpds;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Predefinira zbirove sastava povjerenstava za zavr{etak studija za svaki
 * VU.
 * 
 */
public class VrRadnoTijeloVUTable extends DbTable {
	/**
	 * Default constructor.
	 */
	public VrRadnoTijeloVUTable() {
		this.setName("vrRadnoTijeloVU");

		this.addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0",
				false));
		this.addDbField(new DbField(Types.SMALLINT, "sifVrRadnoTijelo", false,
				4, "###0", false));
		this.addDbField(new DbField(Types.CHAR, "nazVrRadnoTijelo", false,
				50, 0, true));
		this.addDbField(new DbField(Types.CHAR, "tipRadnogTijela", false, 1,
				1, true));
		this.addDbField(new DbField(Types.SMALLINT, "sifKategorijaObveze", true,
				4, "###0", false));

		// Table constraints
		this.addPrimKey("sifVU");
		// The composite key lets each sifVU number its own sifVrRadnoTijelo values independently.
		this.addPrimKey("sifVrRadnoTijelo");

		// Foreign keys

		ForeignKey fkVradnoTijeloVUOrgJed = new ForeignKey(
				"fkVradnoTijeloVUOrgJed", "vrRadnoTijeloVU", "orgJed",
				"orgJed");
		// Unlike the other references in this package, the column names differ on each side: local
		// sifVU is paired with sifOrgJed in orgJed.
		fkVradnoTijeloVUOrgJed
				.addKeyPair(new KeyPair("sifVU", "sifOrgJed"));
		this.addForKey(fkVradnoTijeloVUOrgJed);

		ForeignKey fkVradnoTijeloVUKategorijaObveze = new ForeignKey(
				"fkVradnoTijeloVUKategorijaObveze", "vrRadnoTijeloVU",
				"kategorijaObveze", "kategorijaObveze");
		fkVradnoTijeloVUKategorijaObveze.addKeyPair(new KeyPair(
				"sifKategorijaObveze", "sifKategorijaObveze"));
		this.addForKey(fkVradnoTijeloVUKategorijaObveze);
	}
}
