/*
 * Maps the elementPitanje table. The constructor names it, sets a lock procedure property, adds
 * eighteen columns keyed by sifElement alone, and links the table to orgJed, objektProcjena and
 * tipOdgovorAnketa. The ForeignKey variable is reused, so each key gets its pair and is registered
 * before the next one is built.
 */
package isvu.db.table.anketa;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class ElementPitanjeTable
    extends DbTable
{
  public ElementPitanjeTable() {
    setName("elementPitanje");
    // The lock procedure name is stored through the generic table property setter under the string
    // key lock procedure name, with the value passed as it stands.
    setTableProperty("lock procedure name", "_3element");
    // The key column uses DbField.SERIAL instead of a java.sql.Types constant, and it is the only
    // column here that does so.
    addDbField(new DbField(DbField.SERIAL, "sifElement", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "tipElement", false, 2, "#0", false));
    // The four LONGVARCHAR columns pass 0 in the length position, where the other columns pass a
    // width such as 1, 2 or 6.
    addDbField(new DbField(Types.LONGVARCHAR, "nazElement", false, 0));
    addDbField(new DbField(Types.LONGVARCHAR, "opisElementPrije", true, 0));
    addDbField(new DbField(Types.LONGVARCHAR, "opisElementPoslije", true, 0));
    addDbField(new DbField(Types.LONGVARCHAR, "komentarElement", true, 0));
    addDbField(new DbField(Types.SMALLINT, "sifObjektProcjena", false, 2, "#0", false));
    addDbField(new DbField(Types.INTEGER, "sifOrgJed", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifNadElement", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrElement", false, 2, "#0", false));
    addDbField(new DbField(Types.CHAR, "prefiks", false, 1, 1, true));
    addDbField(new DbField(Types.SMALLINT, "sifTipOdgovor", false, 2, "#0", false));
    addDbField(new DbField(Types.CHAR, "odgovorObavezan", false, 1, 1, true));
    addDbField(new DbField(Types.SMALLINT, "pozicijaOdgovor", false, 1, "0", false));
    addDbField(new DbField(Types.SMALLINT, "poredakOdgovor", true, 1, "0", false));
    addDbField(new DbField(Types.SMALLINT, "pozicijaTekstOdgovor", false, 1, "0", false));
    addDbField(new DbField(Types.SMALLINT, "dozvBrOdgovor", true, 2, "#0", false));
    addDbField(new DbField(Types.CHAR, "vidljivo", false, 1, 1, true));
    addPrimKey("sifElement");
    // Each of the three foreign keys pairs one column with the column of the same name in the
    // referenced table.
    ForeignKey lForKey = new ForeignKey("fkElementPitanjeOrgJed",
                                        "elementPitanje", "orgJed", "orgJed");
    lForKey.addKeyPair(new KeyPair("sifOrgJed", "sifOrgJed"));
    addForKey(lForKey);
    lForKey = new ForeignKey("fkElementPitanjeObjektProcjena",
                             "elementPitanje", "objektProcjena", "objektProcjena");
    lForKey.addKeyPair(new KeyPair("sifObjektProcjena", "sifObjektProcjena"));
    addForKey(lForKey);
    lForKey = new ForeignKey("fkElementPitanjeTipOdgovorAnketa",
                             "elementPitanje", "tipOdgovorAnketa", "tipOdgovorAnketa");
    lForKey.addKeyPair(new KeyPair("sifTipOdgovor", "sifTipOdgovor"));
    addForKey(lForKey);
  }
}
