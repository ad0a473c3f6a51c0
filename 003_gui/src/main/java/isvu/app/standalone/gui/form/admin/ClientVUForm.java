/*
 * Edits the client computers of the current institution: IP address, status, description and
 * tunnel use, with the institution name taken from the attached orgJed node. Queries and inserts
 * are prefilled with the institution held in Globals.temUstanova, and new records start with
 * status "Z". Entering a new IP fills the client child from an existing record with that address,
 * and each IP that is entered is checked for a valid format. The insert hooks keep the _client
 * node out of the check area until commit and switch mod recording on only during an insert.
 */
package isvu.app.standalone.gui.form.admin;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.common.Utilities;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.admin.ClientVUWrapper;

import java.sql.SQLException;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ClientVUForm extends FreeForm {

	protected ClientVUWrapper clientVU;

	public ClientVUForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
	        RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Attaches the client and organisational unit nodes, so that the linked client data and
		// the institution name are fetched with each row.
		rwec.setAttachPattern("/clientVU/_client|/clientVU/orgJed");
		setWrapper( clientVU = new ClientVUWrapper(rwec));
		// Prints the wrapper tree to standard output.
		System.out.println(wrapper.getWrapperTree()) ;
		clientVU.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU",
				"Visoko učilište", "", 5, this);
		sifVUFF.setDefaultToolTip("Šifra visokog učilišta");
		addFormField(sifVUFF, clientVU.sifVU);
		FormField nazVUFF = new TextFormField("F.nazVU",
								"", "", 26, this);
		nazVUFF.setDefaultToolTip("Naziv visokog učilišta");
		addFormField(nazVUFF, clientVU.orgJed.nazOrgJed);
		simpleLayoutAddNewline();

		FormField IPFF = new TextFormField("F.IP", "IP adresa",
				"", 11, this);
		addFormField(IPFF, clientVU.IP);
		
		String []realValues = {"Z", "P", "O", "B"};
		String []displayValues = {"Zatraženo propuštanje", "Propuštena", "Odbijena", "Zatraženo brisanje"};
		// Status codes map to their labels by position; the field is read-only and is set only by
		// beforeInsert.
		FormField statusFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.status","Status", "", 11, realValues, displayValues, "Z", false, this);
		addFormField(statusFF, clientVU.status);
		statusFF.setInputEnabled(false);
		statusFF.setUpdateEnabled(false);
		simpleLayoutAddNewline();
		
		FormField opisFF = new TextFormField("F.opis", "Opis", "", 32, this);
		addFormField(opisFF, clientVU.opis);
		
		simpleLayoutAddNewline();
		String []values = {"D", "N"};
		String []dispValues = {"Da", "Ne"};
		FormField useTunnelFF;
		if(GUIApplicationContext.getGuiVersion() == 1)
			useTunnelFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.useTunnel", "Koristi tunnel", "", 3, values, dispValues, "D", false, this);
		else
		{	ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
			ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");
      		useTunnelFF  = ComboBoxFormFieldFactory.createComboBoxFormField("F.useTunnel", "Koristi tunnel", "" , 3, values, dispValues, new Icon[]{ yesIcon, noIcon }, "D", false, false, this);
		}
		// The tunnel flag is stored on the client child rather than on the clientVU row.
		addFormField(useTunnelFF, clientVU.client.useTunnel, false);
		
		
		
	}

    /**
     * The IP value captured when insertion into the IP field starts.
     */
    private CharField oldIP = new CharField();

	public boolean beforeInsertCheck() {
	        checkAreaTreeInit();
		disableCheckAreaNode("/clientVU/_client");
		clientVU.client.setModRecording(true);
		return true;
	}

	public void afterInsertPostCommit() {
		checkAreaTreeInit();
		enableCheckAreaNode("/clientVU/_client");
		clientVU.client.setModRecording(false);
	}

	public void beforeFieldInsert() {
        	if (isFocusedField("F.IP"))
			oldIP.setValue(getFormField("F.IP").getWrapperField().getValue());
	}

	public void afterFieldInsert() {
	        if (isFocusedField("F.IP")) {
                        WrapperField ipWF = focusedField.getWrapperField();
            		// Here the lookup key is the IP itself, copied as formatted text into the
            		// client's IP field before checking whether that client already exists.
            		if (!oldIP.getValue().equals(ipWF.getValue() ) && !ipWF.isNull()) {
            			try {
					clientVU.client.IP.setValue(clientVU.IP.getFormatted());
					if (clientVU.client.alreadyExists())	{
						clientVU.client.fetchRest();
						wrapperToForm();
					}
                		} catch (SQLException ex) {
                        		setMessage(ex);
				}
			}
		}
	}

	public void afterFieldInput() {
		if (isFocusedField("F.IP") && !clientVU.IP.isNull()) { 
			try {
	  			// An invalid address raises CustomException, which is shown as an alert while
	  			// focus returns to the IP field.
	  			Utilities.isIPAddressValid( clientVU.IP.getFormatted() );
			}
			catch (CustomException ce) {
				setMessage(ce.getMessage(), Message.ALERT);
				moveFocus(getFormField("F.IP"));
			}
		}

	}
	
	
	public void beforeQuery() {
		// Limits the query to the current institution by prefilling its code and name, then puts
		// the cursor on the IP field.
		setValue(getFormField("F.sifVU"),Globals.temUstanova.sifOrgJed);
		setValue(getFormField("F.nazVU"),Globals.temUstanova.nazOrgJed);
		wrapperToForm();
		moveFocus(getFormField("F.IP"));
	}
		
	public void beforeInsert() {
		// The orgJed check node is disabled only while beforeQuery fills in the institution, then
		// enabled again; every new record starts with status "Z".
		disableCheckAreaNode("/clientVU/orgJed"); 
		beforeQuery();
		setValue(getFormField("F.status"), "Z");
		enableCheckAreaNode("/clientVU/orgJed"); 
	}  

}
