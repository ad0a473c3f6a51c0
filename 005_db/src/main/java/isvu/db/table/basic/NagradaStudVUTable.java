/*
 * Describes the table nagradaStudVU, which records an award of a given kind (sifVrNagrada) granted
 * to a student at an institution (sifVU) in an academic year, with its date. Optional columns hold
 * the study track and a parallel-study mark. Four foreign keys all share sifVU, so the award kind,
 * the student, the track and the study record must all belong to the same institution.
 */
package isvu.db.table.basic;

import java.sql.Types;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

public class NagradaStudVUTable extends DbTable
{
    public NagradaStudVUTable()
    {
        setName("nagradaStudVU");

        // Unlike most tables here, no select name is set. Only the write statements get the name
        // uNagradaStudVU.
        setInsertName("uNagradaStudVU");
        setUpdateName("uNagradaStudVU");
        setDeleteName("uNagradaStudVU");

        addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
        addDbField(new DbField(Types.SMALLINT, "sifVrNagrada", false, 4, "###0", false));
        addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
        addDbField(new DbField(Types.SMALLINT, "akGodinaNagrada", false, 4, "###0", false));
        addDbField(new DbField(Types.CHAR, "paralelniStudij", true, 1, 1, true));
        addDbField(new DbField(Types.SMALLINT, "sifSmjer", true, 4, "###0", false));
        addDbField(new DbField(Types.DATE, "datumDodjela", false));

        // The key allows a student one award of each kind per institution and year, but several
        // different kinds in the same year.
        addPrimKey("JMBAG");
        addPrimKey("sifVrNagrada");
        addPrimKey("sifVU");
        addPrimKey("akGodinaNagrada");

        // prikljuci ForeignKey na VrNagradaVU
        ForeignKey fk = new ForeignKey("fkNagradaStudVUNagradaVU", "nagradaStudVU", "vrNagradaVU", "vrNagradaVU");
        fk.addKeyPair(new KeyPair("sifVrNagrada", "sifVrNagrada"));
        fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
        addForKey(fk);

        // prikljuci ForeignKey na StudVU
        fk = new ForeignKey("fkNagradaStudVUStudVU", "nagradaStudVU", "studVU", "studVU");
        fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
        fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
        addForKey(fk);

        // prikljuci ForeignKey na Smjer
        fk = new ForeignKey("fkNagradaStudVUSmjer", "nagradaStudVU", "smjer", "smjer");
        // The track is checked as a (sifVU, sifSmjer) pair, so a track code is valid only within
        // its own institution.
        fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
        fk.addKeyPair(new KeyPair("sifSmjer", "sifSmjer"));
        addForKey(fk);

        // prikljuci ForeignKey na StudStudijVU
        fk = new ForeignKey("fkNagradaStudVUStudStudijVU", "nagradaStudVU", "studStudijVU", "studStudijVU");
        fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
        fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
        // paralelniStudij is part of this key, so its value selects which studStudijVU row of the
        // student at that institution the award refers to.
        fk.addKeyPair(new KeyPair("paralelniStudij", "paralelniStudij"));
        addForKey(fk);
    }
}
