/*
 * Describes AAIParamVUVrPovezanost, keyed by the pair sifVrPovezanost and sifVU. It wires four
 * foreign keys: to AAIVrstaPovezanost, twice to AAIAlgoritam, and to orgJed. For each key, the
 * constructor builds a ForeignKey, adds its column pair and only then registers it with addForKey,
 * reusing the single fk variable.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>AAIParamVUVrPovezanost</b>.
 */
public class AAIParamVUVrPovezanostTable extends DbTable {

  public AAIParamVUVrPovezanostTable() {
    setName("AAIParamVUVrPovezanost");
    addDbField(new DbField(Types.INTEGER, "sifVrPovezanost", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "autoKreiranjeEI", true, 1, 0, true));
    addDbField(new DbField(Types.CHAR, "autoBrisanjeEI", true, 1, 0, true));
    addDbField(new DbField(Types.SMALLINT, "autoBrisanjeNakonBrDana", true, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "poddomenaMail", true, 40, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifAAIAlgoritamMail", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifAAIAlgoritamUID", true, 6, "#####0", false));
    addPrimKey("sifVrPovezanost");
    addPrimKey("sifVU");
    ForeignKey fk;
    // sifVrPovezanost is both part of the primary key and the link to AAIVrstaPovezanost, so each
    // row's kind must exist there.
    fk = new ForeignKey("fkAAIParamVUVrPovezanostAAIVrstaPovezanost", "AAIParamVUVrPovezanost", "AAIVrstaPovezanost", "AAIVrstaPovezanost");
    fk.addKeyPair(new KeyPair("sifVrPovezanost", "sifVrPovezanost"));
    addForKey(fk);
    // This key and the next both target AAIAlgoritam with the same third argument. Only their
    // names and fourth arguments (AAIAlgoritamMail and AAIAlgoritamUID) differ, so the two
    // algorithm columns get separate links to one table.
    fk = new ForeignKey("fkAAIParamVUVrPovezanostAAIAlgoritamMail", "AAIParamVUVrPovezanost", "AAIAlgoritam", "AAIAlgoritamMail");
    fk.addKeyPair(new KeyPair("sifAAIAlgoritamMail", "sifAAIAlgoritam"));
    addForKey(fk);
    fk = new ForeignKey("fkAAIParamVUVrPovezanostAAIAlgoritamUID", "AAIParamVUVrPovezanost", "AAIAlgoritam", "AAIAlgoritamUID");
    fk.addKeyPair(new KeyPair("sifAAIAlgoritamUID", "sifAAIAlgoritam"));
    addForKey(fk);
    // The local sifVU is paired with sifOrgJed in orgJed, the same mapping that clientVU and
    // AAIPovezanostGlava use.
    fk = new ForeignKey("fkAAIParamVUVrPovezanostOrgJed", "AAIParamVUVrPovezanost", "orgJed", "orgJed");
    fk.addKeyPair(new KeyPair("sifVU", "sifOrgJed"));
    addForKey(fk);
  }
}
