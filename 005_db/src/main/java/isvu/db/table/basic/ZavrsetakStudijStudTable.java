/*
 * Describes zavrsetakStudijStud, keyed by JMBAG, sifVU and paralelniStudij, and links it to
 * studStudijVU, vrDokum and cumLaude. The constructor adds ten fields, then the three-column
 * primary key, then the three foreign keys.
 */
package isvu.db.table.basic;

import java.sql.Types;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

public class ZavrsetakStudijStudTable extends DbTable {

    public ZavrsetakStudijStudTable() {
        setName("zavrsetakStudijStud");
        addDbField(new DbField(java.sql.Types.CHAR, "JMBAG", false, 10, 0, false));
        addDbField(new DbField(java.sql.Types.INTEGER, "sifVU", false, 6, "#####0", false));
        addDbField(new DbField(Types.CHAR, "paralelniStudij", false, 1, 0, false));

        // Date fields use the shorter three-argument DbField constructor, with no size or pattern
        // arguments.
        addDbField(new DbField(Types.DATE, "datZavrsetakStudij", false));

        addDbField(new DbField(Types.DATE, "datPravaDo", false));

        addDbField(new DbField(java.sql.Types.SMALLINT, "sifVrDokum", false, 3, "##0", false));
        addDbField(new DbField(Types.VARCHAR, "brDokum", true, 50, 0, false));

        addDbField(new DbField(java.sql.Types.DATE, "datDokumZavStudij", false));

        // The decimal field takes 6 and 3 before its pattern; #0.000 is six characters long and
        // has three digits after the point.
        addDbField(new DbField(Types.DECIMAL, "ukOcjenaStudij", true, 6, 3, "#0.000", false));
        addDbField(new DbField(java.sql.Types.SMALLINT, "oznCumLaude", true, 2, "#0", false));

        addPrimKey("JMBAG");
        addPrimKey("sifVU");
        addPrimKey("paralelniStudij");

        // This foreign key reuses all three primary key columns, so each key value of this table
        // pairs with a studStudijVU row of the same JMBAG, sifVU and paralelniStudij.
        ForeignKey fk = new ForeignKey("fkZavrsetakStudijStudStudijVU", "zavrsetakStudijStud", "studStudijVU", "studStudijVU");
        fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
        fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
        fk.addKeyPair(new KeyPair("paralelniStudij", "paralelniStudij"));
        addForKey(fk);

        fk = new ForeignKey("fkZavrsetakStudijStudVrDokum", "zavrsetakStudijStud", "vrDokum", "vrDokum");
        fk.addKeyPair(new KeyPair("sifVrDokum", "sifVrDokum"));
        addForKey(fk);

        fk = new ForeignKey("fkZavrsetakStudijStudCumLaude", "zavrsetakStudijStud", "cumLaude", "cumLaude");
        fk.addKeyPair(new KeyPair("oznCumLaude", "oznCumLaude"));
        addForKey(fk);
    }
}
