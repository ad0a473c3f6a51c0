/*
 * Describes the table izvodjacGrupaZaNast, which assigns a teaching person (oznOsoba) to one group
 * of one kind of teaching in a course run, along with a decimal share postoObavNast. The
 * constructor sets the table name and the names used for select and write statements, registers
 * the columns and an eight-column primary key, then adds two composite foreign keys: one to
 * izvodjac and one to grupaZaNastPred. The row is valid only if both referenced rows exist.
 */
package isvu.db.table.basic;

import java.sql.Types;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

public class IzvodjacGrupaZaNastTable extends DbTable
{
    public IzvodjacGrupaZaNastTable()
    {
        setName("izvodjacGrupaZaNast");

        // Selects use the table name itself. Insert, update and delete all use the separate name
        // uIzvodjacGrupaZaNast.
        setSelectName("izvodjacGrupaZaNast");
        setInsertName("uIzvodjacGrupaZaNast");
        setUpdateName("uIzvodjacGrupaZaNast");
        setDeleteName("uIzvodjacGrupaZaNast");

        addDbField(new DbField(Types.CHAR, "oznOsoba", false, 5, 1, true));
        addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
        addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
        addDbField(new DbField(Types.SMALLINT, "rbrIzvedba", false, 2, "#0", false));
        addDbField(new DbField(Types.SMALLINT, "rbrKompIzvPred", false, 2, "#0", false));
        addDbField(new DbField(Types.SMALLINT, "akGodinaPoc", false, 4, "###0", false));
        addDbField(new DbField(Types.SMALLINT, "rbrElUstNast", false, 1, "0", false));
        addDbField(new DbField(Types.SMALLINT, "akGodinaIzvKom", false, 4, "###0", false));
        addDbField(new DbField(Types.CHAR, "oznVrNast", false, 3, 1, true));
        addDbField(new DbField(Types.CHAR, "oznGrupa", false, 20, 1, true));
        // Only the DECIMAL column passes an extra argument (5, 2) with a two-decimal pattern. The
        // other numeric columns here pass one size and an integer-only pattern.
        addDbField(new DbField(Types.DECIMAL, "postoObavNast", false, 5, 2, "##0.00", false));

        // The key leaves out sifVU and akGodinaPoc. Two rows that differ only in those columns
        // would clash.
        addPrimKey("sifPred");
        addPrimKey("oznOsoba");
        addPrimKey("rbrIzvedba");
        addPrimKey("rbrKompIzvPred");
        addPrimKey("akGodinaIzvKom");
        addPrimKey("rbrElUstNast");
        addPrimKey("oznVrNast");
        addPrimKey("oznGrupa");

        // prikljuci ForeignKey na Izvodjaca PK (sifPred, rbrIzvedba, rbrKompIzvPred, akGodina, rbrElUstNast, oznVrNast, oznOsoba)
        ForeignKey fk = new ForeignKey("fkIzvodjacGZNIzvodjacPK", "izvodjacGrupaZaNast", "izvodjac", "izvodjac");
        // Each KeyPair maps a local column to the referenced column. This key checks the person
        // against an izvodjac row using seven columns.
        fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
        fk.addKeyPair(new KeyPair("rbrIzvedba", "rbrIzvedba"));
        fk.addKeyPair(new KeyPair("rbrKompIzvPred", "rbrKompIzvPred"));
        // akGodinaPoc is compared with izvodjac.akGodina, while the second key compares
        // akGodinaIzvKom with grupaZaNastPred.akGodina. The two year columns therefore may hold
        // different years for the teacher and for the group.
        fk.addKeyPair(new KeyPair("akGodinaPoc", "akGodina"));
        fk.addKeyPair(new KeyPair("rbrElUstNast", "rbrElUstNast"));
        fk.addKeyPair(new KeyPair("oznVrNast", "oznVrNast"));
        fk.addKeyPair(new KeyPair("oznOsoba", "oznOsoba"));
        addForKey(fk);

        // prikljuci ForeignKey na GrupaZaNastPred PK (sifVU,sifPred, rbrIzvedba, rbrKompIzvPred, akGodinaIzvKom, rbrElUstNast, oznVrNast, oznGrupa)
        fk = new ForeignKey("fkIzvodjacGZNGrupaZaNastPred", "izvodjacGrupaZaNast", "grupaZaNastPred", "grupaZaNastPred");
        // sifVU takes part only in this key, which spans eight columns.
        fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
        fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
        fk.addKeyPair(new KeyPair("rbrIzvedba", "rbrIzvedba"));
        fk.addKeyPair(new KeyPair("rbrKompIzvPred", "rbrKompIzvPred"));
        fk.addKeyPair(new KeyPair("akGodinaIzvKom", "akGodina"));
        fk.addKeyPair(new KeyPair("rbrElUstNast", "rbrElUstNast"));
        fk.addKeyPair(new KeyPair("oznVrNast", "oznVrNast"));
        fk.addKeyPair(new KeyPair("oznGrupa", "oznGrupa"));
        addForKey(fk);
    }
}
