/*
 * Describes zakljucRokGlava. The constructor sets separate names for select, insert, update and
 * delete, plus a lock procedure property. It then adds nine columns, a three-column key, and
 * foreign keys to vrstaRok and pred.
 */
package isvu.db.table.ispit;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class ZakljucRokGlavaTable extends DbTable {

  /** Creates new ZakljucRokGlavaTable */
  public ZakljucRokGlavaTable() {
    setName("zakljucRokGlava");
    // Only updates go through uRok; select, delete and insert all use rok.
    setSelectName("rok");
    setUpdateName("uRok");
    setDeleteName("rok");
    setInsertName("rok");
    setTableProperty("lock procedure name","_3rok");

    addDbField(new DbField(Types.INTEGER,"sifPred",false,6,"#####0",false));
    addDbField(new DbField(Types.DATE,"datumRok",false));
    addDbField(new DbField(Types.CHAR,"oznVrstaRok",false,1,1,true));
    addDbField(new DbField(Types.CHAR,"oznPismeni",false,1,1,true));
    // Both deadline columns use the pattern dd.MM.yyyy HH:mm, which holds minutes but no seconds.
    addDbField(new DbField(Types.TIMESTAMP,"vrijemePrijavaDo",false,"dd.MM.yyyy HH:mm",0,4));
    addDbField(new DbField(Types.TIMESTAMP,"vrijemeOdjavaDo",false,"dd.MM.yyyy HH:mm",0,4));
    addDbField(new DbField(Types.CHAR,"oznZakljuc",false,1,1,true));
    addDbField(new DbField(Types.CHAR,"objavRezultatPismeni",false,1,1,true));
    addDbField(new DbField(Types.CHAR,"opisRok",true,60,0,true));

    // oznVrstaRok is part of the key, so zakljucRokLista must pair all three columns to reference
    // a row here.
    addPrimKey("sifPred");
    addPrimKey("datumRok");
    addPrimKey("oznVrstaRok"); 

    ForeignKey fk = new ForeignKey("fkRokVrstaRok","zakljucRokGlava","vrstaRok","vrstaRok");
    fk.addKeyPair(new KeyPair("oznVrstaRok","oznVrstaRok"));
    addForKey(fk);
    
    fk = new ForeignKey("fkRokPred","zakljucRokGlava","pred","pred");
    fk.addKeyPair(new KeyPair("sifPred","sifPred"));
    addForKey(fk);
  }

}
