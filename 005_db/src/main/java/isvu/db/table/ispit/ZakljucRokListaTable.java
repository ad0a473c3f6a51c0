/*
 * Describes zakljucRokLista, the per-student rows under a zakljucRokGlava entry. It has thirteen
 * columns keyed by JMBAG, sifPred and datumRok, with its own select, insert, update and delete
 * names and its own lock procedure. Six foreign keys link it to studVU, twice each to ocjena and
 * osobaUst, and to the header table.
 */
package isvu.db.table.ispit;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class ZakljucRokListaTable extends DbTable {

  /** Creates new ZakljucRokListaTable */
  public ZakljucRokListaTable() {
    setName("zakljucRokLista");
    // Selects use ispit, while insert, update and delete all use uIspit.
    setSelectName("ispit");
    setInsertName("uIspit");
    setUpdateName("uIspit");
    setDeleteName("uIspit");
    setTableProperty("lock procedure name","_3ispit");

    addDbField(new DbField(Types.CHAR,"JMBAG",false,10,0,true));
    addDbField(new DbField(Types.INTEGER,"sifPred",false,6,"#####0",false));
    addDbField(new DbField(Types.DATE,"datumRok",false));
    addDbField(new DbField(Types.CHAR,"oznVrstaRok",false,1,1,false));
    addDbField(new DbField(Types.INTEGER,"sifVU",false,6,"#####0",false));
    addDbField(new DbField(Types.CHAR,"oznDjelPismeni",true,5,1,true));
    addDbField(new DbField(Types.SMALLINT,"sifOcjenaPismeni",true,2,"#0",false));
    addDbField(new DbField(Types.CHAR,"oznReklam",true,1,1,true));
    addDbField(new DbField(Types.SMALLINT,"sifOcjenaUsmeni",true,2,"#0",false));
    addDbField(new DbField(Types.DATE,"datumIspit",true));
    addDbField(new DbField(Types.CHAR,"oznDjelUsmeni",true,5,1,true));
    addDbField(new DbField(Types.CHAR,"ispitVazi",false,1,1,true));
    addDbField(new DbField(Types.SMALLINT,"rbrIzlaz",false,3,"##0",false));

    // oznVrstaRok is outside this key even though the header key includes it, so a student has one
    // row per subject and date whatever its oznVrstaRok.
    addPrimKey("JMBAG");
    addPrimKey("sifPred");
    addPrimKey("datumRok");
        
    // Each foreign key here passes ispit, the select name, as its second argument rather than
    // zakljucRokLista.
    ForeignKey fk = new ForeignKey("fkIspitStudVU","ispit","studVU","studVU");
    fk.addKeyPair(new KeyPair("JMBAG","JMBAG"));
    fk.addKeyPair(new KeyPair("sifVU","sifVU"));
    addForKey(fk);

    // ocjena is referenced twice, so the fourth argument differs (ocjenaP here, ocjenaU below) to
    // keep the sifOcjenaPismeni and sifOcjenaUsmeni links apart.
    fk = new ForeignKey("fkIspitOcjenaPismeni","ispit","ocjena","ocjenaP");
    fk.addKeyPair(new KeyPair("sifOcjenaPismeni","sifOcjena"));
    addForKey(fk);

    fk = new ForeignKey("fkIspitOcjenaUsmeni","ispit","ocjena","ocjenaU");
    fk.addKeyPair(new KeyPair("sifOcjenaUsmeni","sifOcjena"));
    addForKey(fk);

    // Staff links pair the person column with sifVU as sifUstanova, so the one sifVU column serves
    // the studVU link and both osobaUst links.
    fk = new ForeignKey("fkIspitDjelatPismeni","ispit","osobaUst","osobaUstP");
    fk.addKeyPair(new KeyPair("oznDjelPismeni","oznOsoba"));
    fk.addKeyPair(new KeyPair("sifVU","sifUstanova"));
    addForKey(fk);

    fk = new ForeignKey("fkIspitDjelatUsmeni","ispit","osobaUst","osobaUstU");
    fk.addKeyPair(new KeyPair("oznDjelUsmeni","oznOsoba"));
    fk.addKeyPair(new KeyPair("sifVU","sifUstanova"));
    addForKey(fk);

    // The header link pairs all three zakljucRokGlava key columns, which is why oznVrstaRok must
    // be stored here even though it is not in this table's key.
    fk = new ForeignKey("fkIspitRok","ispit","zakljucRokGlava","zakljucRokGlava");
    fk.addKeyPair(new KeyPair("sifPred","sifPred"));
    fk.addKeyPair(new KeyPair("datumRok","datumRok"));
    fk.addKeyPair(new KeyPair("oznVrstaRok","oznVrstaRok"));
    addForKey(fk);
 
  }

}
