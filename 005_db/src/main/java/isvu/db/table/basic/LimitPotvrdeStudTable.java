/*
 * Describes the table limitPotvrdeStud, which stores for each student, institution (sifVU),
 * certificate and certificate purpose a number dozvBroj. Two composite foreign keys check the
 * student-institution pair and the certificate-purpose-institution triple.
 */
package isvu.db.table.basic;

import java.sql.Types;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

public class LimitPotvrdeStudTable extends DbTable
{
    public LimitPotvrdeStudTable()
    {
        setName("limitPotvrdeStud");

        addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, false));
        addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
        addDbField(new DbField(Types.INTEGER, "sifPotvrda", false, 3, "##0", false));
        addDbField(new DbField(Types.INTEGER, "sifSvrhaPotvrde", false, 4, "###0", false));
        addDbField(new DbField(Types.INTEGER, "dozvBroj", false, 3, "##0", false));

        // dozvBroj is the only column outside the key, so each student, institution, certificate
        // and purpose has at most one limit value.
        addPrimKey("JMBAG");
        addPrimKey("sifVU");
        addPrimKey("sifPotvrda");
        addPrimKey("sifSvrhaPotvrde");

        // prikljuci ForeignKey na StudVU
        ForeignKey fk = new ForeignKey("fkLimitPotvrdeStudStudVU", "limitPotvrdeStud", "studVU", "studVU");
        // JMBAG is checked with sifVU, so the student must be enrolled at that specific
        // institution, not merely exist.
        fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
        fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
        addForKey(fk);

        // prikljuci ForeignKey na SvrhaPotvrdeVU
        fk = new ForeignKey("fkLimitPotvrdeStudSvrhaPotvrdeVU", "limitPotvrdeStud", "svrhaPotvrdeVU", "svrhaPotvrdeVU");
        // sifVU also appears in this key, so the purpose must be defined for the same institution
        // as the student. Both foreign keys share that single column.
        fk.addKeyPair(new KeyPair("sifPotvrda", "sifPotvrda"));
        fk.addKeyPair(new KeyPair("sifSvrhaPotvrde", "sifSvrhaPotvrde"));
        fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
        addForKey(fk);
    }
}
