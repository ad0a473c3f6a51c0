/*
 * Extends the basic UpisGodineWrapper with many read-only computed columns and, under the "pds"
 * model, a step that runs before insert. The computed fields are created only when dbModel is
 * "studentska" or "pds", and two more only for "pds"; under any other model they stay null. Most
 * of them read the student's studStudijVU row by JMBAG, sifVU and paralelniStudij, or call
 * database functions such as saldoStudenta and osvojioECTSUkupno. For "pds", insert first makes
 * sure the studStudijVU and studStudijVUPDS rows exist and then defers to the inherited insert.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import java.sql.Connection;
import java.sql.SQLException;

public class UpisGodineWrapper extends isvu.db.wrapper.basic.UpisGodineWrapper
{

    public UpisGodineWrapper(String pParamName,
                             RowWrapper pChildWrapper,
                             DatabaseToolkit pDbToolkit,
                             Connection pConnection,
                             RowWrapperExpandConstraint pExpandConstraint)
    {
        super(pParamName, pChildWrapper, pDbToolkit, pConnection, pExpandConstraint);
        setChildWrapper(pChildWrapper);

        // POZOR: fakultet -> db model specific
	    if (dbModel.equals("studentska") || dbModel.equals("pds"))
        {
            // A plain field with no SQL expression set here; it is only added to the field list.
            akGodina2 = new SmallintField(this,"akGodina2","","","###0",1,
                                          false, true);
            addWrapperField(akGodina2);

            opisRazlogNeRacuna =  new CharField(this, "opisRazlogNeRacuna","","",40, 0, true, false);
            // Only rows with sifIndUpis = 3 get a text. It is the reason joined from
            // rjesNeRacunaPon to razlogNeRacunaPon by sifRazlogNeRacuna, for the same JMBAG, sifVU
            // and akGodina. Any other sifIndUpis gives NULL.
            String opisRazlogNeRacunaSql = "CASE WHEN "+
                                            " --table--.sifIndUpis = 3" +
                                           " THEN " +
                                           " (SELECT razlogNeRacunaPon.opisRazlogNeRacuna " +
                                           " FROM razlogNeRacunaPon, rjesNeRacunaPon " +
                                           " WHERE razlogNeRacunaPon.sifRazlogNeRacuna = rjesNeRacunaPon.sifRazlogNeRacuna " +
                                           "  AND rjesNeRacunaPon.JMBAG = --table--.JMBAG AND rjesNeRacunaPon.sifVU = --table--.sifVU " +
                                           "AND rjesNeRacunaPon.akGodina = --table--.akGodina" +
                                           ") ELSE NULL END ";
            opisRazlogNeRacuna.setSqlExpressionSubquery(opisRazlogNeRacunaSql);
            addWrapperField(opisRazlogNeRacuna);
	
	        datPravaDo = new DateField(this, "datPravaDo","","","dd.MM.yyyy",true);
            // This subquery and the three after it each read one column of the studStudijVU row
            // matching JMBAG, sifVU and paralelniStudij. Each gives NULL when no such row exists.
            String datPravaDoSql = "(SELECT studStudijVU.datPravaDo  FROM studStudijVU " +
                " WHERE studStudijVU.JMBAG = --table--.JMBAG AND studStudijVU.sifVU = --table--.sifVU"+
                " AND studStudijVU.paralelniStudij = --table--.paralelniStudij)";
            datPravaDo.setSqlExpressionSubquery(datPravaDoSql);
            addWrapperField(datPravaDo);
        
        
            sifPosStat = new SmallintField(this, "sifPosStat","","","#0",2, false, true);
                String sSifPosStat = "(SELECT studStudijVU.sifPosStat " +
                " FROM studStudijVU " +
                " WHERE studStudijVU.JMBAG = --table--.JMBAG AND studStudijVU.sifVU = --table--.sifVU" +
                " AND studStudijVU.paralelniStudij = --table--.paralelniStudij)";
            sifPosStat.setSqlExpressionSubquery(sSifPosStat);
	        addWrapperField(sifPosStat);

            nazPosStat = new CharField(this, "nazPosStat", "", "",  1, 0, true, true);
                // Uses the same studStudijVU row, joined to posStat through sifPosStat, to return
                // the status name instead of its code.
                String sPosStat =
                "(SELECT posStat.nazPosStat  FROM studStudijVU, posStat " +
                " WHERE posStat.sifPosStat = studStudijVU.sifPosStat" +
                " AND studStudijVU.JMBAG = --table--.JMBAG AND studStudijVU.sifVU = --table--.sifVU" +
                " AND studStudijVU.paralelniStudij = --table--.paralelniStudij)";
            nazPosStat.setSqlExpressionSubquery(sPosStat);
            addWrapperField(nazPosStat);
	
	        koristiPosStat = new CharField(this, "koristiPosStat","","",1,1, true, true);
            String koristiPosStatSql = "(SELECT studStudijVU.koristiPosStat  FROM studStudijVU " +
                " WHERE studStudijVU.JMBAG = --table--.JMBAG AND studStudijVU.sifVU = --table--.sifVU " +
                "AND studStudijVU.paralelniStudij = --table--.paralelniStudij)";
            koristiPosStat.setSqlExpressionSubquery(koristiPosStatSql);
            addWrapperField(koristiPosStat);
        
        
            oznTipIndeks = new CharField(this,"oznTipIndeks","","",2,1, false, false);
            String oznTipIndeksSql =
                "(SELECT studStudijVU.oznTipIndeks  FROM studStudijVU  " +
                "WHERE studStudijVU.JMBAG = --table--.JMBAG AND studStudijVU.sifVU = --table--.sifVU " +
                "AND studStudijVU.paralelniStudij = --table--.paralelniStudij)";
                oznTipIndeks.setSqlExpressionSubquery(oznTipIndeksSql);
            addWrapperField(oznTipIndeks);
        
        
            promjenaSmjera = new SmallintField(this,"promjenaSmjera","","","###0",1, false, true);
            // NVL turns a missing rjesPrelazSm row into 0, and the cast keeps the type SMALLINT.
            // So no row for this sifUpgod gives 0, while a matching row gives its razlogPrelaza.
            String promjenaSmjeraSql = "NVL((SELECT rjesPrelazSm.razlogPrelaza  FROM rjesPrelazSm "+
           " WHERE rjesPrelazSm.sifUpgod = --table--.sifUpgod), 0)::SMALLINT";
            promjenaSmjera.setSqlExpressionSubquery(promjenaSmjeraSql);
            addWrapperField(promjenaSmjera);
        
        
            uPrekidu = new CharField(this, "uPrekidu","","",1,1, false, false);
            // Filled by a procedure call, unlike the subquery fields around it. It passes the
            // row's JMBAG, sifVU, paralelniStudij and akGodina plus the constant 1.
            String uPrekiduSql = " chkPostojiPrekidUSemestru(--table--.JMBAG, --table--.sifVU, " +
                "--table--.paralelniStudij, --table--.akGodina, 1)";
            uPrekidu.setSqlExpressionProcedure(uPrekiduSql);
            addWrapperField(uPrekidu);

	    saldo = new DecimalField(this,"saldo", "","", "######0.00", 10, 2, true, true); 
	    // A function call registered as a subquery expression, with the row's sifVU, JMBAG,
	    // akGodina, nastGodina and paralelniStudij as arguments.
	    String saldoSql = "saldoStudenta(--table--.sifVU, --table--.JMBAG, " +
				"--table--.akGodina, " +
				"--table--.nastGodina, " +
				"--table--.paralelniStudij)";
	    saldo.setSqlExpressionSubquery(saldoSql);
            addWrapperField(saldo);
        
	
	    
	    saldoNaDan = new DecimalField(this,"saldoNaDan", "","", "######0.00", 10, 2, true, true); 
	    // Takes the same arguments as saldo plus TODAY, so the value depends on the date the query
	    // runs.
	    String saldoNaDanSql = "saldoStudentaNaDan(--table--.sifVU, --table--.JMBAG, " +
				"--table--.akGodina, " +
				"--table--.nastGodina, " +
				"--table--.paralelniStudij, " +
				"TODAY)";
	    saldoNaDan.setSqlExpressionSubquery(saldoNaDanSql);
            addWrapperField(saldoNaDan);	
        
            ECTSBodUkupno = new DecimalField(this, "ECTSBodUkupno","","","##0.0", 4, 1, false, true);
            // Takes no akGodina. ECTSBodUAkGodina below adds akGodina as a fourth argument.
            String ECTSBodUkupnoSql = "osvojioECTSUkupno(--table--.sifVU, " +
                "--table--.JMBAG, " +
                "--table--.paralelniStudij)";
            ECTSBodUkupno.setSqlExpressionSubquery(ECTSBodUkupnoSql);
            addWrapperField(ECTSBodUkupno);
        
            ECTSBodUAkGodina = new DecimalField(this,"ECTSBodUAkGodina","","","##0.0", 4, 1, false, true);
            String ECTSBodUAkGodinaSql = "osvojioECTSUAkGodina(--table--.sifVU, " +
                "--table--.JMBAG, " +
                "--table--.paralelniStudij, " +
                "--table--.akGodina)";
            ECTSBodUAkGodina.setSqlExpressionSubquery(ECTSBodUAkGodinaSql);
            addWrapperField(ECTSBodUAkGodina);
        
        
            naRazmjeni = new CharField(this, "naRazmjeni", "","",1, 1, true, false);
            // 'D' when at least one studPeriodBoravakIzvanMatVU row exists for the same sifVU,
            // JMBAG, paralelniStudij and akGodina, otherwise 'N'.
            String naRazmjeniSql = "CASE WHEN EXISTS (SELECT 1 FROM studPeriodBoravakIzvanMatVU "+
                "WHERE studPeriodBoravakIzvanMatVU.sifVU = --table--.sifVU "+
                "AND studPeriodBoravakIzvanMatVU.JMBAG = --table--.JMBAG "+
                "AND studPeriodBoravakIzvanMatVU.paralelniStudij = --table--.paralelniStudij "+
                "AND studPeriodBoravakIzvanMatVU.akGodina = --table--.akGodina"+
                ") THEN 'D' ELSE 'N' END";
                naRazmjeni.setSqlExpressionSubquery(naRazmjeniSql);
            addWrapperField(naRazmjeni);
        
        
            stranac = new CharField(this, "stranac", "","",1, 1, true, true);
            // The result is inverted. An open-ended 'HR' citizenship (datDrzavljDo IS NULL) gives
            // 'N', and its absence gives 'D'. A citizenship that has an end date does not count.
            String stranacSql = "CASE WHEN EXISTS "+
    	                        "(SELECT 1  FROM studDrzav "+
    	                        " WHERE studDrzav.datDrzavljDo IS NULL "+
    		                "AND studDrzav.oznDrzavlj = 'HR' "+
    		                "AND studDrzav.JMBAG = --table--.JMBAG"+
    		                ") THEN 'N' ELSE 'D' END";
    	        stranac.setSqlExpressionSubquery(stranacSql);
            addWrapperField(stranac);
        
        
            stranacIzEU = new CharField(this, "stranacIzEU", "","",1, 1, true, true);
            // 'D' only when both conditions hold: no open 'HR' citizenship, and at least one open
            // citizenship whose drzava row has clanEU = 'D'. A student with open HR and open EU
            // citizenships gets 'N'. One whose HR citizenship has an end date but who holds an
            // open EU one gets 'D'.
            String stranacIzEUSql = "CASE WHEN "+
                "(NOT EXISTS "+
                    "(SELECT 1  FROM studDrzav "+
                        " WHERE studDrzav.datDrzavljDo IS NULL AND studDrzav.oznDrzavlj = 'HR' "+
                        "AND studDrzav.JMBAG = --table--.JMBAG"+
                    ") "+
                "AND EXISTS "+
                    "(SELECT 1  FROM studDrzav, drzava "+
                        " WHERE studDrzav.oznDrzavlj = drzava.oznDrzava "+
                        " AND studDrzav.datDrzavljDo IS NULL "+
                        "AND drzava.clanEU = 'D' "+
                        "AND studDrzav.JMBAG = --table--.JMBAG"+
                    ")"+
               ") THEN 'D' ELSE 'N' END";
            stranacIzEU.setSqlExpressionSubquery(stranacIzEUSql);
            addWrapperField(stranacIzEU);
        
            // Nested inside the outer check, so these two fields exist only under the "pds" model.
            if (dbModel.equals("pds"))
            {
            rbrElUstNastZima = new SmallintField(
                this,
                "rbrElUstNastZima","","","#0",2, false, true);
            // Reads rbrElUstNastUpis from the upisGodineRbrElUstNastPDS row for this sifUpgod with
            // rbrElUstNast = 1. The Ljeto field below uses 2.
            String rbrElUstNastZimaSQL =  "(SELECT upisGodineRbrElUstNastPDS.rbrElUstNastUpis "+
                "FROM upisGodineRbrElUstNastPDS "+
                " WHERE upisGodineRbrElUstNastPDS.sifUpgod = --table--.sifUpgod AND upisGodineRbrElUstNastPDS.rbrElUstNast = 1"+
                ")";
            rbrElUstNastZima.setSqlExpressionSubquery(rbrElUstNastZimaSQL);
            addWrapperField(rbrElUstNastZima);
            
            rbrElUstNastLjeto = new SmallintField(
                this,
                "rbrElUstNastLjeto","","","#0",2, false, true);
            String rbrElUstNastLjetoSQL =  "(SELECT upisGodineRbrElUstNastPDS.rbrElUstNastUpis "+
                "FROM upisGodineRbrElUstNastPDS "+
                " WHERE upisGodineRbrElUstNastPDS.sifUpgod = --table--.sifUpgod AND upisGodineRbrElUstNastPDS.rbrElUstNast = 2"+
                ")";
            rbrElUstNastLjeto.setSqlExpressionSubquery(rbrElUstNastLjetoSQL);
            addWrapperField(rbrElUstNastLjeto);
            }
        }
        // Runs under every model, after any conditional fields, so references and ordering include
        // whatever was added.
        setReferences();
        setDefaultOrderBy();
    }

    public UpisGodineWrapper(String pParamName)
    {
        this(pParamName, null, null, null, null);
    }

    public UpisGodineWrapper(RowWrapperExpandConstraint pExpandConstraint)
    {
        this("upisGodine", null, null, null, pExpandConstraint);
    }

    public UpisGodineWrapper()
    {
        this("upisGodine", null, null, null, null);
    }

    public UpisGodineWrapper(DatabaseToolkit pDbToolkit, Connection pConnection)
    {
        this("upisGodine", null, pDbToolkit, pConnection, null);
    }

    public UpisGodineWrapper(DatabaseToolkit pDbToolkit, Connection pConnection,
                       RowWrapperExpandConstraint pExpandConstraint)
    {
        this("upisGodine", null, pDbToolkit, pConnection, pExpandConstraint);
    }
    
    /**
     * Assigned only in the constructor when dbModel is "studentska" or "pds". These fields are
     * null under other models, so check before use.
     */
    public DateField datPravaDo;
    public SmallintField sifPosStat;
    public CharField nazPosStat;
	public CharField koristiPosStat;
    public CharField oznTipIndeks;

    public SmallintField promjenaSmjera;
    public CharField uPrekidu;
    public CharField opisRazlogNeRacuna;
    public DecimalField saldo;
    public DecimalField saldoNaDan;
    public DecimalField ECTSBodUkupno;
    public DecimalField ECTSBodUAkGodina;
    public CharField naRazmjeni;
    public CharField stranac;
    public CharField stranacIzEU;
    /**
     * This field and rbrElUstNastLjeto are created only under the "pds" model.
     */
    public SmallintField rbrElUstNastZima;
    public SmallintField rbrElUstNastLjeto;

    
    /**
     * Insert PDS upisa sa automatskim dodavanjem zapisa po
     * novoj shemi
     *
     * @throws SQLException
     */
    @Override
    public void insert() throws SQLException
    {
        // Models other than "pds" skip straight to the inherited insert.
        if( dbModel.equals("pds") )
        {
            // The key values are inlined as quoted literals. The count shows whether the student
            // already has a studStudijVU row for this sifVU and paralelniStudij.
            String stmt = "SELECT COUNT(*) FROM studStudijVU WHERE " +
                "sifVU = " + sifVU.getQuotedFormatted() + " AND " +
                "JMBAG = " + JMBAG.getQuotedFormatted() + " AND " +
                "paralelniStudij = " + paralelniStudij.getQuotedFormatted();
            
            SmallintField cnt = new SmallintField();
            DbStatement.executeSelectIntoAndRelease(stmt,
                new WrapperField[]{cnt});
            
            // Both extra rows are created only when the count is 0, so this path does not insert
            // the same studStudijVU row a second time.
            if( cnt.getIntValue() == 0 )
            {
                // dodaj zapis u studStudijVU i studStudijVUPDS
                stmt =
                    "EXECUTE PROCEDURE insertStudStudijVU( " +
                    JMBAG.getQuotedFormatted() + ", " +
                    sifVU.getQuotedFormatted() + ", " +
                    paralelniStudij.getQuotedFormatted() +
                    ", '01.01.1900'" +
                    ", NULL " +
                    ", NULL " +
                    ", NULL " +
                    ", NULL " +
                    ", NULL " +
                    ", NULL " +
                    " );";

                // insertStudStudijVU gets the three keys, the fixed date literal '01.01.1900' and
                // NULL for the six remaining arguments.
                DbStatement.executeUpdateAndRelease(stmt);
                 
                // A second insert for the same three keys, with izvanStudija fixed to 'N'.
                stmt =
                    "INSERT INTO studStudijVUPDS "+
                    "(JMBAG,sifVU,paralelniStudij, izvanStudija)"+
                    " VALUES ( " +
                    JMBAG.getQuotedFormatted() + ", " +
                    sifVU.getQuotedFormatted() + ", " +
                    paralelniStudij.getQuotedFormatted() + ", " +
                    "'N')";
                
                DbStatement.executeUpdateAndRelease(stmt);
            }
        }
        
        // Runs under every model. For "pds" it comes after the studStudijVU rows have been
        // ensured, so the inherited insert runs with those rows in place.
        super.insert();
    }
}
