/*
 * Extends VrNagradaVUWrapper with one computed text column per language read from the jezik table.
 * Each column holds the row's opisVrNagrada in that language, taken from nazVrNagradaVU.
 * setMLFields builds these columns once, guarded by mlFieldsAreSet. It is called both from the
 * constructor and from the overridden setReferences, so whichever call comes first creates the
 * columns and the later one returns at once. Language codes go into keysML and the fields into
 * wfieldsML in the same order, so a given index in both refers to the same language.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.NazVrNagradaVUWrapper;
import isvu.db.wrapper.basic.VrNagradaVUWrapper;

import java.sql.Connection;
import java.sql.SQLException;

public class VrNagradaVUMLWrapper extends VrNagradaVUWrapper
{
    public CharField nazML_0;

    public VrNagradaVUMLWrapper(String pParamName,
                                RowWrapper pChildWrapper,
                                DatabaseToolkit pDbToolkit,
                                Connection pConnection,
                                RowWrapperExpandConstraint pExpandConstraint)
    {
        super(pParamName, pChildWrapper, pDbToolkit, pConnection, pExpandConstraint);
        setChildWrapper(pChildWrapper);
        setMLFields();
        setReferences();
        setDefaultOrderBy();
    }

    @Override
    public void setReferences()
    {
        // Makes sure the language fields exist before the inherited reference setup runs.
        setMLFields();
        super.setReferences();
    }
    private void setMLFields()
    {
        // check if ML fields are already set
        if(mlFieldsAreSet)
            return;
        prefixList.add("nazML");
        setDefaultLanguageFields(new WrapperField[]{opisVrNagrada});
        setLanguageWrapper(
            new NazVrNagradaVUWrapper(getLanguageWrapperExpandConstraint()));
        DbCursor languagesCursor = new DbCursor();
        WrapperField oznJezik = new CharField();
        WrapperField nazJezik = new CharField();
        int languageRow = 0;
        CharField cf;
        try
        {
            // When only default-language fields are wanted, just the jezik rows with defJezik =
            // 'D' are read. Otherwise every language is read, ordered by defJezik and then rbr.
            if(isOnlyDefaultLanguageFields())
            languagesCursor.openAndRelease(
              "SELECT oznJezik, nazJezik " +
              " FROM jezik " +
              " WHERE defJezik = 'D'",
              new WrapperField[]{oznJezik, nazJezik});
            else
            languagesCursor.openAndRelease(
              "SELECT oznJezik, nazJezik, rbr, defJezik " +
              " FROM jezik " +
              " ORDER BY defJezik, rbr",
               new WrapperField[]{oznJezik, nazJezik});
            while(languagesCursor.fetchNext())
            {
              keysML.add(oznJezik.getString());

              // Each name is the first prefix plus "_" and the row index, e.g. nazML_0 for the
              // first fetched language and nazML_1 for the second. The seventh argument is false
              // only for the first one.
              cf = new CharField(this,
                                prefixList.get(0) + "_" + languageRow,
                                "", "", 240, 0, languageRow != 0, true);
              // The language code is inlined as a quoted literal, so each field selects the text
              // for exactly one oznJezik. A missing translation yields NULL.
              cf.setSqlExpressionSubquery(
                "(SELECT opisVrNagrada " +
                  "FROM nazVrNagradaVU "+
                  "WHERE nazVrNagradaVU.sifVU = --table--.sifVU " +
                  "AND nazVrNagradaVU.sifVrNagrada = --table--.sifVrNagrada " +
		  "AND nazVrNagradaVU.oznJezik = '" + oznJezik.getFormatted() + "'" +
		" ) ");

              addWrapperField(cf);
              wfieldsML.add(cf);
              cf.setLongName(nazJezik.getString());
              languageRow++;
            }
        }
        catch (SQLException e)
        {
            // Passed on unchecked: the wrapper is not built, so it never stays without its
            // language fields with mlFieldsAreSet set.
            throw new RuntimeException(e);
        }
        // The number of languages fetched. It is 0 when jezik returns no rows, and then no
        // language fields are added.
        numberOfLanguages = languageRow;
        mlFieldsAreSet = true;
    }

    public VrNagradaVUMLWrapper(String pParamName)
    {
        this(pParamName, null, null, null, null);
    }

    public VrNagradaVUMLWrapper(RowWrapperExpandConstraint pExpandConstraint)
    {
        this("vrNagradaVU", null, null, null, pExpandConstraint);
    }

    public VrNagradaVUMLWrapper()
    {
        this("vrNagradaVU", null, null, null, null);
    }

    public VrNagradaVUMLWrapper(DatabaseToolkit pDbToolkit, Connection pConnection)
    {
        this("vrNagradaVU", null, pDbToolkit, pConnection, null);
    }

    public VrNagradaVUMLWrapper(DatabaseToolkit pDbToolkit, Connection pConnection,
                       RowWrapperExpandConstraint pExpandConstraint)
    {
        this("vrNagradaVU", null, pDbToolkit, pConnection, pExpandConstraint);
    }
}
