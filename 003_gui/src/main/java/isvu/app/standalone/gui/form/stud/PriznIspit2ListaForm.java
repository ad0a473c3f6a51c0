/*
 * Handles entry of exams that are not yet recorded, listed under the long name "Neevidentirani
 * ispiti" on top of the NaknEvid2 list form. It adds the grader and date fields, all excluded from
 * querying. If a user property is switched on and exactly one person at the current institution
 * recognizes exams, the grader fields are prefilled before a row update and that person's
 * identifier is written into studOdslPredTemp. The row check first tests the user's right to
 * change the row, then requires the grade and date to be both set or both empty and runs
 * chkIspitInsUpd3. Before commit it runs izStudOdslPredTempP, and after commit the
 * PriznIspitMDFrame refetches all forms.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.ApplicationContext;
import hr.fer.zpm.app.standalone.UserPropertyManager;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.frame.stud.PriznIspitMDFrame;
import isvu.app.standalone.gui.util.Globals;

import java.sql.SQLException;

/**
 * Forma za unos priznatih ispita
 */
public class PriznIspit2ListaForm extends NaknEvid2ListaForm {
    
    // ime korisničke postavke koja uključuje nuđenje djelatnika
    public final static String NUDIDJELAT = 
        "priznavanjeIspita.nudiDjelatnika";

    /**
	 * Defaultni konstruktor.
	 *
	 */
    public PriznIspit2ListaForm(FormFrame frame) {
        // Delegates with a null title to the two-argument constructor.
        this(frame, null);
    }

    /**
	 * Konstruktor s naslovom.
	 *
	 */
    public PriznIspit2ListaForm(FormFrame frame, String title) {
        super(frame, title);
    }
    
    public void setDefaultWrapper() {
        super.setDefaultWrapper();
        // Only the long name differs from the inherited wrapper setup.
        naknEvid2.setLongName("Neevidentirani ispiti");
    }

    public void setDefaultFormFields() {
        // The inherited fields come first, including F.JMBAG, F.sifPred, F.sifVU and
        // F.sifOcjenaUsmeni, which later checks look up by name.
        super.setDefaultFormFields();

        FormField oznDjelUsmeniFF = new TextFormField("F.oznDjelUsmeni", "Ocjenio ispit", "", 6, this);
        addFormField(oznDjelUsmeniFF, naknEvid2.oznDjelUsmeni, true, true);
        // Each added field has querying switched off, so only the inherited fields can serve as
        // search criteria in this form.
        oznDjelUsmeniFF.setQueryEnabled(false);

        FormField imeDjelUsmeniFF = new TextFormField("F.imeDjelUsmeni", "Ime", "", 10, this);
        // The grader's details are read through allOsobaUstPub, not through the osobaUstU relation
        // used by the read-only list.
        addFormField(imeDjelUsmeniFF, naknEvid2.allOsobaUstPub.allOsobaPub
                        .imeOsoba);
        imeDjelUsmeniFF.setQueryEnabled(false);

        FormField prezDjelUsmeniFF = new TextFormField("F.prezDjelUsmeni", "Prezime", "", 10, this);
        addFormField(prezDjelUsmeniFF, naknEvid2.allOsobaUstPub.allOsobaPub
                        .prezOsoba);
        prezDjelUsmeniFF.setQueryEnabled(false);

        FormField osobaKratAkStupFF = new TextFormField("F.osobaKratAkStup", "Akademski stupanj", "", 2,
                        this);
        addFormField(osobaKratAkStupFF, naknEvid2.allOsobaUstPub.allOsobaPub.akStup.kratAkStup);
        osobaKratAkStupFF.setQueryEnabled(false);

        FormField osobaNazZvanjeFF = new TextFormField("F.osobaNazZvanje", "Zvanje", "", 2, this);
        addFormField(osobaNazZvanjeFF, naknEvid2.allOsobaUstPub.zvanje.nazZvanje);
        osobaNazZvanjeFF.setQueryEnabled(false);
        
        FormField datumIspitFF = new TextFormField("F.datumIspit", "Datum ispita", "", 4, this);
        addFormField(datumIspitFF, naknEvid2.datumIspit, true, true);
        datumIspitFF.setQueryEnabled(false);
    }
    
    /**
     * Prije potvrde izmjene poziva proceduru izStudOdslPredTempP.
     * @return true ako je procedura uspješno izvršena.
     */
    protected boolean afterUpdatePreCommit() {
        // The procedure takes no arguments. A SQLException is shown to the user and false is
        // returned, which reports that the procedure did not run successfully.
        String upit = "EXECUTE PROCEDURE izStudOdslPredTempP()";
        
        try {
            DbStatement.executeUpdateAndRelease(upit);
        }
        catch (SQLException e) {
            setMessage(e, true);
            return false;
        }
        return true;
    }
    /**
     * Nakon potvrde izmjene osvježava sve forme framea.
     */
    protected void afterUpdatePostCommit() {
        // promijeni u tablicama datum ispita
        ((PriznIspitMDFrame) frame).refetchAllForms();
    }
    
   /**
     * Metoda za provjeru validnosti polja nakon update metode pozvane iz
     * FRAME-a.
     *
     * @return True ako je polje prošlo sve provjere.
     */
    protected boolean afterUpdateRowCheck() {

    	// A failed inherited check rejects the row before any database query is made here.
    	if (!super.afterUpdateRowCheck())
    		return false;

        // Receives the number of rows that the permission query finds.
        SmallintField count = new SmallintField();
        // The leading space is needed because the name is appended directly after "FROM". For the
        // application isvuzav (matched ignoring case) the table becomes uStudOdslPredZaZav, and
        // the alias uStudOdslPred is kept in both cases, giving for example "SELECT COUNT(*) FROM
        // uStudOdslPredZaZav uStudOdslPred WHERE JMBAG = ...".
        String updateTabName = " uStudOdslPred";
        if(ApplicationContext.getApplicationName().
                equalsIgnoreCase("isvuzav"))
            updateTabName = " uStudOdslPredZaZav";
        // korisnik samo updatira vlastite podatke
        String upit1 = new StringBuilder("SELECT COUNT(*) FROM ")
                                .append(updateTabName)
                                .append(" uStudOdslPred ")
                                .append(" WHERE JMBAG = ")
                                .append(naknEvid2.JMBAG.getQuotedFormatted())
                                .append("   AND sifVU = ")
                                .append(naknEvid2.sifVU.getQuotedFormatted())
                                .append("   AND sifPred = ")
                                .append(naknEvid2.sifPred.getQuotedFormatted())
                                .toString();
        // provjera dozvole samo ako je unesena ocjena, datum ili oznaka djelatnika
        if ((!naknEvid2.kratOcjenaUsmeni.isNull()) ||
            (!naknEvid2.oznDjelUsmeni.isNull()) ||
            (!naknEvid2.datumIspit.isNull())) {
                try {                
                    // Runs only when a grade, a grader or a date has been entered. An empty row
                    // skips the permission test and goes straight to the grade and date rule.
                    DbStatement.executeSelectIntoAndRelease(upit1, new WrapperField[]{count});
                    if (count.getIntValue() == 0) {
                        // With no matching row the user is warned, and the grade, date, grader and
                        // grader details are cleared in the wrapper.
                        MessageDialog.warning("Nemate dozvolu za izmjenu ovog podatka!");
                        // resetiraj podatke
                        naknEvid2.datumIspit.setNull();
                        naknEvid2.oznDjelUsmeni.setNull();
                        naknEvid2.kratOcjenaUsmeni.setNull();
                        naknEvid2.allOsobaUstPub.allOsobaPub.imeOsoba.setNull();
                        naknEvid2.allOsobaUstPub.allOsobaPub.prezOsoba.setNull();
                        naknEvid2.allOsobaUstPub.allOsobaPub.akStup.kratAkStup.setNull();
                        naknEvid2.allOsobaUstPub.zvanje.nazZvanje.setNull();
                        // i prenesi ih u formu
                        wrapperToForm();
                        // Returns true, so the row passes the check with the cleared values
                        // instead of being rejected.
                        return true;    
                    }
                }
                catch(SQLException e) {
                    // A database error here only shows a message, and the code goes on to the
                    // grade and date rule as if permission had been granted.
                    setMessage(e);
                }
        }
        // ocjena i datum moraju biti oboje uneseni ili oboje prazni
        if (getFormField("F.sifOcjenaUsmeni").getWrapperField().isNull()
                && getFormField("F.datumIspit").getWrapperField()
                .isNull()
                || !(getFormField("F.sifOcjenaUsmeni").getWrapperField().isNull())
                && !(getFormField("F.datumIspit").getWrapperField()
                .isNull())) {
                // Arguments are passed in this fixed order: JMBAG, sifPred, a literal null, sifVU,
                // the literal 'P', the grade code, the grader identifier and the date, each taken
                // from the form field of that name. The grade used here is F.sifOcjenaUsmeni,
                // while the permission test above looks at kratOcjenaUsmeni.
                String upit2 = new StringBuilder("EXECUTE PROCEDURE chkIspitInsUpd3(")
                                .append(getFormField("F.JMBAG")
                                .getWrapperField().getQuotedFormatted())
                                .append(", ")
                                .append(getFormField("F.sifPred")
                                .getWrapperField().getQuotedFormatted())
                                .append(", null")
                                .append(", ")
                                .append(getFormField("F.sifVU")
                                .getWrapperField().getQuotedFormatted())
                                .append(", 'P'")
                                .append(", ")
                                .append(getFormField("F.sifOcjenaUsmeni").getWrapperField().getQuotedFormatted())
                                .append(", ")
                                .append(getFormField("F.oznDjelUsmeni").getWrapperField().getQuotedFormatted())
                                .append(", ")
                                .append(getFormField("F.datumIspit").getWrapperField().getQuotedFormatted())
                                .append(")")
                                .toString();
                
                // Grade and date are both set or both empty; the row is accepted if the check
                // procedure succeeds.
                try {
                    // The procedure's outcome decides the check. A SQLException is shown and false
                    // rejects the row.
                    DbStatement.executeUpdateAndRelease(upit2);
                }
                catch (SQLException e) {
                    setMessage(e, true);
                    return false;
                }
                return true;
        }
        else {
                // Reached when exactly one of grade and date is set. For example, a grade entered
                // with an empty date gives this warning and the row is rejected.
                MessageDialog.warning(
                    "Da bi priznali ispit morate unijeti\n"
                    + "    ocjenu i datum ispita!!");
                return false;
        }
    }
    
    /**
	 * Ako je korisnička postavka uključena i na odabranom visokom učilištu
	 * postoji točno jedna osoba koja priznaje ispite, popunjava podatke o toj
	 * osobi u formi i upisuje njenu oznaku u privremenu tablicu.
	 *
	 */
	protected void beforeUpdateRow()
	{
		// ako postavka ne postoji ili je prazna, nema aktivnosti
		String jcbString = UserPropertyManager.getUserProperty(
		NUDIDJELAT);
		
		// An empty property means the feature is not configured, so nothing is prefilled.
		if(jcbString.equals("")) return;
		else {
			
			// Boolean.valueOf is true only for "true" in any letter case, so any other value, such
			// as "yes" or "1", also ends here.
			if(!Boolean.valueOf(jcbString)) return;				
			// broj osoba koje priznaju ispite na trenutačnoj ustanovi
			String upit1 = new StringBuilder(
						"SELECT COUNT(*) ")
				.append(" FROM obavljaDuznost")
				.append(" WHERE sifVU = ")
				.append(Globals.temUstanova.sifOrgJed.getQuotedFormatted())
				.append("   AND priznavanjeIspita = 'D'")
				.append("   AND TODAY >= datumOd")
                .append("   AND (TODAY <= datumDo OR datumDo IS NULL)").toString();
				
			// Uses the same institution, priznavanjeIspita and date-range filters as the count
			// query, and joins the person, person-at-institution, title and degree tables to get
			// display data for that person.
			String upit2 = new StringBuilder(
					"SELECT allOsobaPub.oznOsoba, allOsobaPub.imeOsoba, allOsobaPub.prezOsoba, akStup.kratAkStup, zvanje.nazZvanje ")
					.append(" FROM obavljaDuznost, allOsobaPub, allOsobaUstPub, zvanje, akStup")
					.append(" WHERE sifVU = ")
					.append(Globals.temUstanova.sifOrgJed.getQuotedFormatted())
					.append("   AND allOsobaPub.oznOsoba = obavljaDuznost.oznOsoba")
					.append("   AND allOsobaPub.oznOsoba = allOsobaUstPub.oznOsoba")
                    .append("   AND allOsobaUstPub.sifUstanova = ")
                    .append(Globals.temUstanova.sifOrgJed.getQuotedFormatted())
					.append("   AND allOsobaUstPub.sifZvanje = zvanje.sifZvanje")
					.append("   AND allOsobaPub.sifAkStup = akStup.sifAkStup")
					.append("   AND priznavanjeIspita = 'D'")
					.append("   AND TODAY >= datumOd")
            		.append("   AND (TODAY <= datumDo OR datumDo IS NULL)").toString();
	
		// Completed later with the quoted grader identifier. The statement has no WHERE clause, so
		// it sets oznDjelUsmeni on every row of studOdslPredTemp.
		String upit3 = "UPDATE studOdslPredTemp "
			+ "  SET oznDjelUsmeni = ";
		try {
					// broj zapisa u obavljaDuznost tablici
					// samo oni koji imaju atribut priznavanjeIspita jednak D
					WrapperField wf = new IntegerField();
					// Counts the people at the current institution who recognize exams and whose
					// duty period includes today. A null datumDo counts as open-ended.
					DbStatement.executeSelectIntoAndRelease(upit1, new WrapperField[]{wf});
					int num = wf.getIntValue();
					// With nobody found, the method returns silently and the form is left
					// unchanged.
					if(num < 1) return;
					else if(num > 1) {
						// više od jednog djelatnika
						setMessage("Na odabranom visokom učilištu postoji više od jedne osobe " +
							"koja priznaje ispite!", Message.WARNING);
						// With two or more candidates, only a warning is shown and nothing is
						// prefilled, since there is no single person to choose.
						return;
					}
					else {
						// dohvati podatke o osobi ako postoji samo jedna:
				        DbStatement.executeSelectIntoAndRelease(
				        		upit2,
								new WrapperField[]{
									getFormField("F.oznDjelUsmeni").getWrapperField(),
									getFormField("F.imeDjelUsmeni").getWrapperField(),
									getFormField("F.prezDjelUsmeni").getWrapperField(),
									getFormField("F.osobaKratAkStup").getWrapperField(),
									getFormField("F.osobaNazZvanje").getWrapperField()
								});
						// upiši oznaku djelatnika u privremenu tablicu
						DbStatement.executeUpdateAndRelease(upit3 +
								getFormField("F.oznDjelUsmeni").getWrapperField().getQuotedFormatted()
								);
						// The select wrote straight into the wrapper fields of the five grader
						// form fields, so this call only puts those values on screen after the
						// temporary table update succeeds.
						wrapperToForm();
					}
		} catch (SQLException ex) {
			// An error from any of the three statements is shown. Values already selected into the
			// wrapper fields stay there, but they are not pushed to the form.
			setMessage(ex);
		}
		}
	}
}
