/*
 * Describes the ispisTituleParam table to the DbTable framework from one constructor. It sets the
 * table name and registers each column with its SQL type, a nullability flag and a size. It then
 * names a three-column primary key and adds one foreign key to orgJed. The columns are registered
 * in the order of the calls, and each primary-key column is added as a field before addPrimKey
 * names it.
 */
package isvu.db.table.koordinator;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 *
 * TABLE NAME
 * ispisTituleParam
 *
 */
public class IspisTituleParamTable extends DbTable {

    public IspisTituleParamTable() {

        /*** TABLE PROPERTIES ***/

        setName("ispisTituleParam");

        /*** TABLE FIELDS ***/

        /* PK */
        addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));

        /* PK */
        addDbField(new DbField(Types.SMALLINT, "svrha", false, 2, "#0", false));

        /* PK */
        addDbField(new DbField(Types.CHAR, "inicijali", false, 1, 1, false));

        // pozZvanje, pozAkStup and pozStrucniNaziv are required SMALLINT columns; further down,
        // only the neIspis columns and pozZvanjeOstalo pass true as the nullability flag.
        addDbField(new DbField(Types.SMALLINT, "pozZvanje", false, 1, "#0", false));

        addDbField(new DbField(Types.SMALLINT, "pozAkStup", false, 1, "#0", false));

        addDbField(new DbField(Types.SMALLINT, "pozStrucniNaziv", false, 1, "#0", false));

        // From here down to razmak, every single-character CHAR column is registered as non-null
        // with length 1.
        addDbField(new DbField(Types.CHAR, "zarezZvanje", false, 1, 1, false));
        addDbField(new DbField(Types.CHAR, "zarezAkStup", false, 1, 1, false));
        addDbField(new DbField(Types.CHAR, "zarezStrucniNaziv", false, 1, 1, false));
        addDbField(new DbField(Types.CHAR, "zarezImePrez", false, 1, 1, false));
        addDbField(new DbField(Types.CHAR, "pocVelikoSlovo", false, 1, 1, false));
        /* nijedno od tri polja nije null! */
        addDbField(new DbField(Types.CHAR, "jeKratZvanje", false, 1, 1, false));
        addDbField(new DbField(Types.CHAR, "jeKratAkStup", false, 1, 1, false));
        addDbField(new DbField(Types.CHAR, "jeKratStrucniNaziv", false, 1, 1, false));

        addDbField(new DbField(Types.CHAR, "razmak", false, 1, 1, false));

        /* nullable */
        addDbField(new DbField(Types.SMALLINT, "neIspisZvanje", true, 1, "#0", false));

        addDbField(new DbField(Types.SMALLINT, "neIspisAkStup", true, 1, "#0", false));

        addDbField(new DbField(Types.SMALLINT, "neIspisStrucniNaziv", true, 1, "#0", false));

        addDbField(new DbField(Types.SMALLINT, "pozZvanjeOstalo", true, 1, "#0", false));

        /*** PRIMARY KEYS ***/

        addPrimKey("sifVU");
        addPrimKey("svrha");
        // The key is the triple sifVU, svrha, inicijali, so there is one row per combination of
        // those three values.
        addPrimKey("inicijali");

        /*** FOREGN KEYS ***/

        ForeignKey fKey = new ForeignKey("fkIspisTituleParamOrgJed", "ispisTituleParam", "orgJed", "orgJed");
        // sifVU is matched against sifOrgJed in orgJed, so any sifVU stored here must already
        // exist there as sifOrgJed.
        fKey.addKeyPair(new KeyPair("sifVU", "sifOrgJed"));
        addForKey(fKey);

    }

}
