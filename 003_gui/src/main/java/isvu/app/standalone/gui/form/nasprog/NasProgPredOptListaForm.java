/*
 * Lists and edits the course entries attached to a study programme, one row per course component,
 * showing each row together with its component, course and programme data. The constructor builds
 * the wrapper first, then binds form fields to that wrapper's fields, then lays them out. Inserts
 * and deletes go through stored procedures instead of the wrapper's own statements. When a key
 * field is typed in, afterFieldInput looks up derived values. Before a delete,
 * beforeDeleteRowCheck asks the database for the affected components and either asks the user to
 * confirm or refuses. isActionPermittedMD blocks changes once the programme's zakljucan flag is
 * "D".
 */
package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.nasprog.NasProgPredOptWrapper;

import java.sql.SQLException;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class NasProgPredOptListaForm extends GridForm {
	
	/**
	 * The same wrapper instance is bound to the grid and read by every method below, so it must be
	 * assigned before any form field refers to it.
	 */
	protected NasProgPredOptWrapper nasProgPredOpt;
	
	public NasProgPredOptListaForm(FormFrame frame){
		super(frame);
		// The order matters: setDefaultFormFields dereferences nasProgPredOpt, which is still null
		// until setDefaultWrapper has run.
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}
	
	public void setDefaultWrapper(){
		
		RowWrapperExpandConstraint rwec =new RowWrapperExpandConstraint();
		rwec.setDetachPattern("//nasProgSmjer/*|/nasProgPred/kompIzvPred/izvPred/pred/orgJed");
		// The anonymous subclass keeps the wrapper's fields and fetching but sends insert and
		// delete to stored procedures.
		NasProgPredOptWrapper nasProgPredOpt2=new NasProgPredOptWrapper(rwec){
			@Override
			public void insert() throws SQLException{
				DbStatement dbStatement=new DbStatement(getDatabaseToolkit(),getConnection());
				try{
					// The five arguments are positional, so their order must match the procedure's
					// parameter list.
					dbStatement.executeUpdate("EXECUTE PROCEDURE insPredUNP ("
						+sifNasProgSmjer.getQuotedFormattedForInsert()+", "
						+sifPred.getQuotedFormattedForInsert()+", "
						+rbrIzvedba.getQuotedFormattedForInsert()+", "
						+rbrKompIzvPred.getQuotedFormattedForInsert()+", "
						+rbrIspis.getQuotedFormattedForInsert()+") ");
				}finally{
					// Closing in finally releases the statement even when executeUpdate throws.
					dbStatement.close();
				}
			}
			
			@Override
			public int delete() throws SQLException{
				DbStatement dbStatement=new DbStatement(getDatabaseToolkit(),getConnection());
				int rez;
				try{
					// The row is identified only by the programme's four key fields plus sifPred;
					// rbrIzvedba and rbrKompIzvPred are not passed. The returned count is whatever
					// executeUpdate reports.
					rez=dbStatement.executeUpdate("EXECUTE PROCEDURE delPredIzNP ( "
						+this.nasProgSmjer.sifVU.getQuotedFormatted()+", "
						+this.nasProgSmjer.sifSmjer.getQuotedFormatted()+", "
						+this.nasProgSmjer.akGodina.getQuotedFormatted()+", "
						+ this.nasProgSmjer.rbrElUstNastUpis.getQuotedFormatted()+", "
						+this.sifPred.getQuotedFormatted()+")");
				}finally{
					dbStatement.close();
				}
				return rez;
			}
		};
		this.nasProgPredOpt=nasProgPredOpt2;
		this.setWrapper(nasProgPredOpt);
		// Rows sort by rbrIspis, and rows with the same rbrIspis sort by course name.
		this.wrapper.setOrderBy(new WrapperField[]{nasProgPredOpt.rbrIspis,nasProgPredOpt.kompIzvPred.izvPred.pred.nazPred});
		// These are the wrapper and the related rows that are read with it, so the joined columns
		// bound below have values.
		this.setFetchFields(new Object[]{
				nasProgPredOpt,
				nasProgPredOpt.kompIzvPred,
				nasProgPredOpt.kompIzvPred.izvPred,
				nasProgPredOpt.kompIzvPred.izvPred.pred,
				nasProgPredOpt.nasProgSmjer});
	}
	
	public void setDefaultFormFields(){
		FormField sifNasProgSmjerFF=new TextFormField("F.sifNasProgSmjer","","",4,this);
		addFormField(sifNasProgSmjerFF, nasProgPredOpt.sifNasProgSmjer,false,true);
		FormField sifPredFF=new TextFormField("F.sifPred","Predmet","",4,this);
		this.addFormField(sifPredFF, nasProgPredOpt.sifPred,true,true);
		FormField kratPredFF=new TextFormField("F.kratPred","Kratica predmeta","",8,this);
		this.addFormField(kratPredFF, nasProgPredOpt.kompIzvPred.izvPred.pred.kratPred,true,true);
		FormField nazPredFF=new TextFormField("F.nazPred","Naziv predmeta","",15,this);
		this.addFormField(nazPredFF, nasProgPredOpt.kompIzvPred.izvPred.pred.nazPred);
		// GUI version 1 shows the two D/N flags as plain text fields. Any other version shows
		// combo boxes with icons.
		if(GUIApplicationContext.getGuiVersion()==1){
			FormField polazePredmetFF=new TextFormField("F.polazeSe","Polaže se","",2,this);
			this.addFormField(polazePredmetFF, nasProgPredOpt.kompIzvPred.izvPred.pred.polazeSe);
			
			FormField prosjekPredmetFF=new TextFormField("F.ulaziProsjek","U prosjek","",2,this);
			this.addFormField(prosjekPredmetFF, nasProgPredOpt.kompIzvPred.izvPred.pred.ulaziProsjek,false,false);
		}else{
		  // values and displayValues pair by index, so "D" shows as "Da" and "N" shows as "Ne",
		  // and the icons follow the same order.
		  String[] values={"D","N"};
		  String[] displayValues={"Da","Ne"};
	      ImageIcon yesIcon=GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
	      ImageIcon noIcon=GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");
	      FormField polazePredmetFF=ComboBoxFormFieldFactory.createComboBoxFormField("F.polazeSe","Polaže se","",3,values,displayValues,new Icon[]{yesIcon,noIcon},null,false,false,this);
          this.addFormField(polazePredmetFF, nasProgPredOpt.kompIzvPred.izvPred.pred.polazeSe);
          FormField prosjekPredmetFF=ComboBoxFormFieldFactory.createComboBoxFormField("F.ulaziProsjek","U prosjek","",3,values,displayValues,new Icon[]{yesIcon,noIcon},null,false,false,this);
          this.addFormField(prosjekPredmetFF, nasProgPredOpt.kompIzvPred.izvPred.pred.ulaziProsjek,false,false);
		}
		
		FormField rbrIzvedbaFF=new TextFormField("F.rbrIzvedba","Izvedba","",2,this);
		this.addFormField(rbrIzvedbaFF, nasProgPredOpt.rbrIzvedba,true,true);
		// The component keys can be entered but not changed on update. rbrKompIzvPred cannot be
		// typed at all, so it gets its value from afterFieldInput.
		rbrIzvedbaFF.setUpdateEnabled(false);
		FormField trajeElUstNastFF=new TextFormField("F.trajeElUstNast","Trajanje izvedbe","",2,this);
		this.addFormField(trajeElUstNastFF, nasProgPredOpt.trajeElUstNast);
		trajeElUstNastFF.setUserDefinedReportLongName("Trajanje izvedbe");
		FormField rbrKompIzvPredFF=new TextFormField("F.rbrKompIzvPred","Rbr komponente","",2,this);
		this.addFormField(rbrKompIzvPredFF, nasProgPredOpt.rbrKompIzvPred,true,true);
		rbrKompIzvPredFF.setUpdateEnabled(false);
		rbrKompIzvPredFF.setInputEnabled(false);
		FormField opterecenjeFF=new TextFormField("F.opterecenje","Opterećenje komponente","",6,this);
		this.addFormField(opterecenjeFF, nasProgPredOpt.opterecenje,true,false);
		opterecenjeFF.setUserDefinedReportLongName("Opterećenje komponente");
		FormField ECTSBodFF=new TextFormField("F.ECTSBod","ECTS bodovi","",4,this);
		this.addFormField(ECTSBodFF, nasProgPredOpt.kompIzvPred.ECTSBod);
		FormField rbrIspisFF=new TextFormField("F.rbrIspis","Rbr. ispisa","",2,this);
		this.addFormField(rbrIspisFF, nasProgPredOpt.rbrIspis);
	}
	
	/**
	 * Runs only when focus is on one of the three key fields. With no sifPred it clears the course
	 * name. Otherwise it fetches the name and then fills the derived values.
	 */
	public void afterFieldInput(){
		if(this.isFocusedField("F.sifPred") || this.isFocusedField("F.rbrIzvedba") ||
				this.isFocusedField("F.rbrKompIzvPred") ){
			if(!nasProgPredOpt.sifPred.isNull()){
				try {
					// On failure the error is shown and focus goes back to sifPred. The rbrIzvedba
					// step below still runs.
					DbStatement.executeSelectIntoAndRelease("SELECT nazPred FROM vPred WHERE vPred.sifPred = "+this.nasProgPredOpt.sifPred.getQuotedFormatted(),
						new WrapperField[]{this.nasProgPredOpt.kompIzvPred.izvPred.pred.nazPred});
					this.wrapperToForm();
				} catch (SQLException e) {
					this.setMessage(e);
					this.moveFocus(getFormField("F.sifPred"));
				}
				
				if(!nasProgPredOpt.rbrIzvedba.isNull()){
					try{
						// The number of component rows for this course and izvedba is stored into
						// trajeElUstNast. For example, three matching kompIzvPred rows give 3.
						DbStatement.executeSelectIntoAndRelease("SELECT COUNT(*) FROM kompIzvPred WHERE kompIzvPred.sifPred = "+this.nasProgPredOpt.sifPred.getQuotedFormatted()
							+" AND kompIzvPred.rbrIzvedba = "+this.nasProgPredOpt.rbrIzvedba.getQuotedFormatted(),
							new WrapperField[]{this.nasProgPredOpt.trajeElUstNast});	
						
						if(!nasProgPredOpt.rbrKompIzvPred.isNull()){
							// The load comes from a procedure keyed by the current institution's
							// org unit and the three keys. Without a component number the load is
							// cleared rather than left stale.
							DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE optKompIzvPredStr("+
									Globals.temUstanova.sifOrgJed.getQuotedFormatted()+", "+
									this.nasProgPredOpt.sifPred.getQuotedFormatted()+", "+
									this.nasProgPredOpt.rbrIzvedba.getQuotedFormatted()+", "+
									this.nasProgPredOpt.rbrKompIzvPred.getQuotedFormatted()+")",
									new WrapperField[]{this.nasProgPredOpt.opterecenje});
						}else
							this.nasProgPredOpt.opterecenje.setNull();
						this.wrapperToForm();
					}catch(SQLException e){
						this.setMessage(e);
						this.moveFocus(getFormField("F.sifPred"));
					}
				}
				else{
					// With a course but no izvedba, both izvedba and component default to 1.
					this.setValue(getFormField("F.rbrIzvedba"), 1);
					this.setValue(getFormField("F.rbrKompIzvPred"), 1);
				}
			}else
				this.setNullValue(getFormField("F.nazPred"));
		}
	}

	@Override
	protected boolean beforeDeleteRowCheck() {
		if(!nasProgPredOpt.sifPred.isNull() && !nasProgPredOpt.rbrIzvedba.isNull() && !nasProgPredOpt.rbrKompIzvPred.isNull()){
			String stmt="EXECUTE PROCEDURE sveKIPUNP ("+nasProgPredOpt.nasProgSmjer.sifVU.getQuotedFormatted()+", "
					+nasProgPredOpt.nasProgSmjer.sifSmjer.getQuotedFormatted()+", "+nasProgPredOpt.nasProgSmjer.akGodina.getQuotedFormatted()+", "
					+nasProgPredOpt.nasProgSmjer.rbrElUstNastUpis.getQuotedFormatted()+", "+nasProgPredOpt.sifPred.getQuotedFormatted()+")";
			SmallintField akGodina=new SmallintField();
			SmallintField rbrElUstNastUpis=new SmallintField();
			SmallintField rbrKompIzvPred=new SmallintField();
			CharField zakljucan=new CharField();
			WrapperField[] wfields={akGodina,rbrElUstNastUpis,rbrKompIzvPred,zakljucan};
			DbCursor cursor=new DbCursor();
			int index=0;
			boolean imaZakljucanih=false;
			String tekstPoruke="";
			try{
				// Each row becomes one message line: year Y is shown as "Y/Y+1", then semester,
				// then component, then Da or Ne for zakljucan = "D" or not. index counts the rows.
				cursor.openAndRelease(stmt, wfields);
				while(cursor.fetchNext()){
					tekstPoruke=tekstPoruke+akGodina.getFormatted()+"/"+(akGodina.getIntValue()+1)+"   "+
						rbrElUstNastUpis.getFormatted()+"                "+rbrKompIzvPred.getFormatted();
					if(zakljucan.getFormatted().equals("D"))
						tekstPoruke=tekstPoruke+"              Da\n";
					else
						tekstPoruke=tekstPoruke+"              Ne\n";
					if(zakljucan.getFormatted().equals("D"))
						imaZakljucanih=true;
					index++;
				}
			}catch(SQLException e){
				this.setMessage(e);
				return false;
			}
			// Zero or one returned row needs no prompt. With two or more rows, any locked row
			// refuses the delete with the list; otherwise the user must confirm.
			if(index>1){
				if(!imaZakljucanih){
					if(MessageDialog.askConfirm(this, "Predmet: "+nasProgPredOpt.kompIzvPred.izvPred.pred.nazPred.getFormatted()+
						"\nIzbrisat će se sve navedene komponente izvedbe predmeta? \n Ak.godina   semestar  komponenta   NP zaključan\n"+
						tekstPoruke+
						"Jeste li sigurni da želite izbrisati zapise?","Potvrda brisanja")){
						return true;
					}else{
						return false;
					}
					
				}else{
					this.setMessage("Predmet: "+nasProgPredOpt.kompIzvPred.izvPred.pred.nazPred.getFormatted()+
							"\nBrisanje nije dozvoljeno zato što je zaključan nastavni program za neku od\n"+
							"akademskih godina u kojima se pojavljuju komponente izvedbe predmeta!\n"+
							" Ak.godina   semestar  komponenta   NP zaključan\n"+
							tekstPoruke);
					return false;
					
				}
			}
			return true;
		}else
			return true;
	}

	@Override
	protected boolean isActionPermittedMD(String action) {
		// Actions are matched by their label text, including the key hint, so a renamed label
		// would no longer be blocked. All other actions fall through to the parent check.
		if((action.equals("Obriši (F3)") || 
			action.equals("Unesi (F8)") || action.equals("Izmijeni (F9)")) && 
			nasProgPredOpt.nasProgSmjer.zakljucan.getString().equals("D")){

			return false;
		}else
			return super.isActionPermittedMD(action);
	}

}
