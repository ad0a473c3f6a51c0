/*
 * Describes the element table: an integer key sifElement, three LONGVARCHAR text columns and three
 * numeric code columns, registered in that order by the constructor.
 */
package isvu.db.table.anketa;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>element</b>.
 */
public class ElementTable extends DbTable {

  public ElementTable() {
    setName("element");
    addDbField(new DbField(Types.INTEGER, "sifElement", false, 6, "#####0", false));
    // LONGVARCHAR columns use the four-argument constructor with length 0, which takes no pattern
    // and no trailing flag.
    addDbField(new DbField(Types.LONGVARCHAR, "nazElement", true, 0));
    addDbField(new DbField(Types.LONGVARCHAR, "opisElementPoslije", true, 0));
    addDbField(new DbField(Types.LONGVARCHAR, "opisElementPrije", true, 0));
    addDbField(new DbField(Types.SMALLINT, "sifObjektProcjena", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "tipElement", true, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifOrgJed", true, 6, "#####0", false));
    addPrimKey("sifElement");
  }
}
