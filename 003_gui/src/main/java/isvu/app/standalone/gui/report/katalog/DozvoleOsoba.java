/*
 * Builds and previews a permissions report for each person at the current institution who has a
 * database login with a still-valid login at that institution. The constructor runs all of it
 * through dajOsobu. After a super-user check, a person cursor is opened; for each person, a
 * function cursor and a subject cursor are opened, a flag for all-subject access is read, and the
 * person header, function rows and subject rows are written to DozvoleOsobaReport. The report is
 * finished and previewed only after every person has been written.
 */
package isvu.app.standalone.gui.report.katalog;

import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.app.standalone.gui.util.IsvuFunctions;

import java.sql.SQLException;

import org.apache.log4j.Logger;

public class DozvoleOsoba{
	
	private static Logger logger = Logger.getLogger(DozvoleOsoba.class);

	public DozvoleOsoba() throws SQLException{
		dajOsobu();
	}
	
	public void dajOsobu() throws SQLException {
		
		boolean isSuperUser = false;
		try {
			// If the super-user check fails, no report is made and the error reaches the caller.
			isSuperUser = IsvuFunctions.isIsvuSuperUser();
		} catch (SQLException e) {
			logger.error("Super-user check failed", e);
			throw e;
		}
		String upitOsoba;
		if (isSuperUser) {
			// Persons qualify only if their login is in _sysuser, they belong to the current
			// institution, their default login is at that unit and its end date is empty or not
			// yet past; ORDER BY 1 sorts by person identifier.
			upitOsoba = "SELECT osoba.oznosoba, osoba.imeosoba, osoba.prezOsoba " +
					"FROM osoba, osobaUst, rtOrgJed where osoba.login_name IN " +
					"(SELECT _sysuser.login_name from _sysuser) AND osoba.oznosoba=osobaUst.oznosoba " +
					"AND osoba.oznOsoba = rtOrgJed.oznOsoba AND osoba.login_name = rtOrgJed.deflogin_name AND osobaUst.sifUstanova = rtOrgJed.sifOrgJed " +
					"AND osobaust.sifustanova= " + Globals.temUstanova.sifOrgJed.getFormatted() +
					"AND (rtOrgJed.datumLoginDo IS NULL OR rtOrgJed.datumLoginDo >= TODAY) " +
					"ORDER BY 1 ";
					
		}
		else {
			upitOsoba = "SELECT osoba.oznosoba, osoba.imeosoba, osoba.prezOsoba " +
					"FROM osoba, osobaUst, rtOrgJed where osoba.login_name IN " +
					"(SELECT _sysuser.login_name from _sysuser) AND osoba.oznosoba=osobaUst.oznosoba " +
					"AND osoba.oznOsoba = rtOrgJed.oznOsoba AND osoba.login_name = rtOrgJed.deflogin_name AND osobaUst.sifUstanova = rtOrgJed.sifOrgJed " +
					"AND osobaust.sifustanova= " + Globals.temUstanova.sifOrgJed.getFormatted() +
					"AND (rtOrgJed.datumLoginDo IS NULL OR rtOrgJed.datumLoginDo >= TODAY) " +
					"ORDER BY 1 ";
					
		}
		
		WrapperField oznOsoba = new CharField();
		WrapperField imeOsoba = new CharField();
		WrapperField prezOsoba = new CharField();
	
		
		WrapperField nazGrupa = new CharField();
		
		WrapperField nazPred = new CharField();
		WrapperField sifPred = new SmallintField();
		
		CharField sviPredmeti = new CharField();
		
		DozvoleOsobaReport dozvoleosobaReport = new DozvoleOsobaReport();
		
		// The loop reads these fields after each fetch, so the order of each array must match the
		// order of the selected columns.
		Object osobe[] = new Object [] {oznOsoba,imeOsoba, prezOsoba};
		Object funkcije[] = new Object [] {nazGrupa};	
		Object dozvole[] = new Object [] {sifPred, nazPred};
		
		DbCursor dbcOsoba = new DbCursor(); 
		DbCursor dbcFunk = new DbCursor(); 
		DbCursor dbcPred = new DbCursor(); 
		DbStatement dbsCountPred = new DbStatement();
		
		// This runs outside the try, so a failure opening the person query reaches the caller
		// instead of the message dialog.
		dbcOsoba.openAndRelease(upitOsoba, osobe);
		
		
		try {
	            	// Fetching is 1-based by absolute position, running from 1 to the row count
	            	// inclusive.
	            	for (int i = 1; i <= dbcOsoba.getRowCount(); i++) {

	            		dbcOsoba.fetchAbsolute(i);        		
						// Built after the fetch, so it uses the current person's oznOsoba; the
						// subject and function queries are rebuilt for each person.
						String upitPred = "SELECT djelatDozvPred.sifPred, nazpred.nazPred FROM djelatDozvPred, nazpred WHERE "
								+ "nazpred.sifpred=djelatDozvPred.sifpred AND nazpred.oznjezik= "
								+ Globals.jezik.oznJezik.getQuotedFormatted() + " AND djelatdozvpred.sifvu= "
								+ Globals.temUstanova.sifOrgJed.getFormatted() 
								+" AND djelatdozvpred.oznOsoba=" + oznOsoba.getQuotedFormatted();
						String upitFunk;
						
						if(isSuperUser) { 
						
							upitFunk = "SELECT CPFunkcijaUISVU.opisFunkcijaUISVU FROM CPOsobaUstFunkcija cPOsobaUstFunkcija, vOrgJed orgJed, CPFunkcijaUISVU WHERE " +
									"cPOsobaUstFunkcija.sifFunkcijaUISVU=CPFunkcijaUISVU.sifFunkcijaUISVU AND " +
									"cPOsobaUstFunkcija.sifOrgJed=orgJed.sifOrgJed AND UPPER(cPOsobaUstFunkcija.oznOsoba) = " + oznOsoba.getQuotedFormatted() + " " +
									"AND cPOsobaUstFunkcija.sifOrgJed = " + Globals.temUstanova.sifOrgJed.getFormatted() +
									"ORDER BY cPOsobaUstFunkcija.oznOsoba ASC " +
									", cPOsobaUstFunkcija.sifOrgJed ASC " +
									", cPOsobaUstFunkcija.sifFunkcijaUISVU ASC ";
						}
						else {
							upitFunk = "SELECT CPFunkcijaUISVU.opisFunkcijaUISVU FROM CPOsobaUstFunkcija cPOsobaUstFunkcija, vOrgJed orgJed, CPFunkcijaUISVU WHERE " +
									"cPOsobaUstFunkcija.sifFunkcijaUISVU=CPFunkcijaUISVU.sifFunkcijaUISVU AND " +
									"cPOsobaUstFunkcija.sifOrgJed=orgJed.sifOrgJed AND UPPER(cPOsobaUstFunkcija.oznOsoba) = " + oznOsoba.getQuotedFormatted() + " " +
									"AND cPOsobaUstFunkcija.sifOrgJed = " + Globals.temUstanova.sifOrgJed.getFormatted() +
									"ORDER BY cPOsobaUstFunkcija.oznOsoba ASC " +
									", cPOsobaUstFunkcija.sifOrgJed ASC " +
									", cPOsobaUstFunkcija.sifFunkcijaUISVU ASC ";
						}
			    		dbcFunk.openAndRelease(upitFunk, funkcije);
					  
						dbcPred.openAndRelease(upitPred, dozvole);
					   
					        // The person header is written before their functions and subjects so
					        // the rows that follow belong to that person.
					        dozvoleosobaReport.outputToReport(oznOsoba,imeOsoba,prezOsoba);
					        
					        
					        String upitPredSvi ="SELECT sviPredmeti FROM vOsobaUstPub WHERE oznOsoba = " + oznOsoba.getQuotedFormatted()+ 
	                                     " AND sifUstanova = " + Globals.temUstanova.sifOrgJed.getFormatted();
					        
					        // Reads the single all-subjects flag for the current person at this
					        // institution into sviPredmeti.
					        dbsCountPred.executeSelectInto(upitPredSvi, new WrapperField[] {sviPredmeti});
					        
					        for(int j = 1; j <= dbcFunk.getRowCount(); j++) {
					        	
					            dbcFunk.fetchAbsolute(j);
					        		
					            dozvoleosobaReport.outputToReport(nazGrupa, dbcFunk.getRowCount());
					        		
					            dbcFunk.fetchNext();
					        }
					        
					        if (sviPredmeti.getFormatted().equals("D")){
									dbcPred.openAndRelease("SELECT FIRST 1 0,'Svi predmeti-pregled' FROM vOsobaUstPub ", dozvole);
							}
							else if (sviPredmeti.getFormatted().equals("I")){
									dbcPred.openAndRelease("SELECT FIRST 1 0,'Svi predmeti-izmjena' FROM vOsobaUstPub ", dozvole);
							}
				
							
					        for(int k = 1; k <= dbcPred.getRowCount(); k++) {
					        	
					            dbcPred.fetchAbsolute(k);
					            dozvoleosobaReport.outputToReport(sifPred, nazPred, dbcPred.getRowCount());
					            dbcPred.fetchNext();
					        }
					        
					        dbcOsoba.fetchNext();
				  
			       }         
				// Reached only if every person was written without an SQL error; an error shows a
				// message dialog and no preview appears.
				dozvoleosobaReport.finishReport();
				dozvoleosobaReport.preview();
		} catch (SQLException e) {
			MessageDialog.error(DbManager.interpret(e));
		}
		
	
	}

}
