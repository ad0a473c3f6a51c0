/*
 * Shows people from the AAI directory in a record form, one person per record, with rows built
 * from the service's answer rather than from SQL. A query turns the filled-in form fields into a
 * query-by-example object graph, and dohvati fetches one page of at most stackSize people into an
 * in-memory DbCursor. Record moves within a page go through the superclass, and page moves go
 * through executeAction, which re-queries the service with the saved criteria. Which fields an
 * operator may see or edit depends on a per-attribute permission table and a cached administrator
 * check, so the permission table and the wrapper must exist before the fields are built.
 */
package isvu.app.standalone.gui.form.aai;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.ControlButton;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.MultiValueFormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FocusMovingException;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.AaiCounter;
import isvu.app.standalone.gui.util.Globals;
import isvu.util.aai.model.AAIOrganizacijskaJedinica;
import isvu.util.aai.model.Osoba;
import isvu.util.aai.model.VirtualID;
import isvu.util.aai.service.AAIException;
import isvu.util.aai.service.AAIManager;
import isvu.util.aai.service.DohvatOdgovor;
import isvu.util.aai.wrapper.AAIConnectionProperties;
import isvu.util.aai.wrapper.AAIUserChecker;
import isvu.util.aai.wrapper.VirtualIDWrapper;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

public class VirtualIDForm extends FreeForm {

	/**
	 * Wrapper whose fields back the form; setDefaultFormFields binds every form field to one of
	 * its fields by attribute name.
	 */
	protected VirtualIDWrapper virtualIdWrapper;
	
	/**
	 * Query-by-example person from the last query, kept so page moves can repeat the same search
	 * with a different offset.
	 */
	private Osoba qbeOsoba;
	
	/**
	 * One entry per name in attribNames, filled by createPermissions and looked up by name in the
	 * canAdmin/canUser checks.
	 */
	private AttributePermissions[] permissions;
	
	/**
	 * Order matters: setWrapperFieldValues and confirmUpdate map attribNames[i] to column i + 2 of
	 * a cursor row, so reordering this array changes which column each attribute reads and writes.
	 */
	private final String[] attribNames = {"ime", "prezime", "userPassword", "JMBG", "JMBAG", "MBZ", "passportNo", "localNo",
			"hrEduPersonUniqueID", "o", "ou", "postalAddress", "postalCode", "l", "street", "roomNumber", "telephoneNumber", 
			"hrEduPersonExtensionNumber", "facsimileTelephoneNumber", "mobile", "mail", "homePostalAddress", "homeTelephoneNumber",
			"labeledURI", "hrEduPersonGender", "hrEduPersonDateOfBirth", "hrEduPersonProfessionalStatus", "hrEduPersonAcademicStatus",
			"hrEduPersonScienceArea", "hrEduPersonTitle", "hrEduPersonAffiliation", "hrEduPersonPrimaryAffiliation",
			"hrEduPersonExpireDate", "hrEduPersonStaffCategory", "hrEduPersonRole", "hrEduPersonGroupMember", "hrEduPersonCommURI",
			"hrEduPersonPrivacy", "cn", "hrEduPersonStudentCategory", "hrEduPersonHomeOrg"};
	
	/**
	 * Institution code with any trailing ".hr" removed, preset into the dc field before insert and
	 * query.
	 */
	private String aaidc;
	
	/**
	 * Page size for service fetches; also the divisor for every page-count calculation.
	 */
	private int stackSize = 100;
	
	/**
	 * Zero-based index of the page now loaded; set by dohvati only after a successful fetch.
	 */
	private int currStack;
	
	/**
	 * Total number of matches reported by the service, refreshed only when page 0 is fetched, so
	 * later pages keep the count from the first fetch.
	 */
	private int totalRows;

	/**
	 * Previous-page button, placed in the status line only by the version 1 layout.
	 */
	private ControlButton leftStackButton;

	/**
	 * Next-page button, enabled by dohvati on page 0 when there are more matches than one page
	 * holds.
	 */
	private ControlButton rightStackButton;
	
	/**
	 * Page scroll bar, created only by the layout for GUI versions other than 1; it stays null
	 * otherwise.
	 */
	private JScrollBar stackNavigationBar;

	/**
	 * Action command strings shared by the page buttons and the page scroll bar, both routed
	 * through executeAction.
	 */
	private static final String ACTION_PREVSTACK = "ACTION_PREVSTACK";

	private static final String ACTION_NEXTSTACK = "ACTION_NEXTSTACK";

	/**
	 * Cached result of the administrator check; null means it has not run yet.
	 */
	private Boolean isAdminFlag = null;
	
	/** mapa za pohranu informacija o znanstvenom podrucju */
	private Map mapScienceArea = new HashMap();
	
	/**
	 * Konstruktor, poziva super metodu i povezuje formu sa FormFrame-om.
	 * 
	 * @param frame FormFrame objekt sa kojim je VirtualIDForm povezan.
	 */
	public VirtualIDForm(FormFrame frame) {
		// The cursor is replaced by one whose absolute fetch only moves the position inside the
		// rows already held in memory, without reading anything; fetchCurrent then copies the
		// current row into the wrapper. A position outside 1..rowCount returns false, so with 100
		// rows loaded, position 101 is refused.
		super(frame);
		this.dbcursor = new DbCursor() {
			public boolean fetchAbsolute(int position,
					WrapperField[] fetchValues) throws SQLException {
				if (position < 1 || position > this.getRowCount())
					return false;
				this.setCurrentPosition(position);
				return true;
			}
		};
		// createPermissions must run before setDefaultFormFields, because adjustFFPerms looks up
		// the permission table while fields are added; setDefaultWrapper must also come first so
		// the fields have wrapper fields to bind to.
		createPermissions();
		setDefaultWrapper();
		setDefaultFormFields();
		getAaiDc();
		// Both page buttons start disabled; dohvati and enableNavigationButtons switch them on
		// once a query has loaded rows.
		this.leftStackButton = new ControlButton(ACTION_PREVSTACK,
				GUIApplicationContext.getSystemIcon("leftgroup.gif"));
		this.rightStackButton = new ControlButton(ACTION_NEXTSTACK,
				GUIApplicationContext.getSystemIcon("rightgroup.gif"));
		// One listener serves both page buttons and hands their action command to executeAction.
		this.navigationButtonListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				VirtualIDForm.this.executeAction(e.getActionCommand());
			}
		};
		this.rightStackButton.addActionListener(navigationButtonListener);
		this.leftStackButton.addActionListener(navigationButtonListener);
		this.rightStackButton.setEnabled(false);
		this.leftStackButton.setEnabled(false);
		// The counter is an AaiCounter, so other methods can cast it to read and set the
		// page-aware totals.
		this.counter = new AaiCounter();
		this.counter.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		this.counter.setPreferredSize(new Dimension(120, 50));
		this.addToForm();
		
	}

	/**
	 * Metoda <code>addStatusLine</code> dodaje u statusnu liniju gumbove za
	 * upotrebu.
	 */
	public void addStatusLine() {
		// GUI version 1 puts the page buttons around the record buttons and bar in a panel with
		// absolute positions. Every other version builds a page scroll bar instead and adds no
		// page buttons.
		if (GUIApplicationContext.getGuiVersion() == 1) {
			this.statusPanel.add(this.state);
			this.statusPanel.add(Box.createRigidArea(this.gap));
			this.statusPanel.add(Box.createHorizontalGlue());
			this.statusPanel.add(Box.createRigidArea(this.gap));
			this.statusPanel.add(this.counter);
			this.statusPanel.add(Box.createRigidArea(this.gap));
			JPanel p = new JPanel();
			p.setLayout(null);
			p.add(this.leftStackButton);
			p.add(this.leftButton);
			p.add(this.rightButton);
			p.add(this.rightStackButton);
			p.add(this.navigationBar);
			// Fixed pixel bounds: the page buttons sit at the outer edges, the record buttons
			// inside them and the record bar between them, all within a 176 by 21 panel.
			this.leftStackButton.setBounds(0, 2, 16, 17);
			this.leftButton.setBounds(16, 2, 16, 17);
			this.rightButton.setBounds(141, 2, 16, 17);
			this.rightStackButton.setBounds(157, 2, 16, 17);
			this.navigationBar.setBounds(17, 2, 140, 17);
			Dimension d = new Dimension(176, 21);
			p.setPreferredSize(d);
			p.setSize(d);
			p.setMaximumSize(d);
			this.statusPanel.add(p);
		} else {
			// The scroll bar starts with range 1..1 and hidden; confirmQuery sets its maximum, and
			// refreshButtons shows it whenever the record bar is visible.
			this.stackNavigationBar = new JScrollBar(JScrollBar.HORIZONTAL);
			stackNavigationBar.setMinimum(1);
			stackNavigationBar.setMaximum(1);
			stackNavigationBar.setVisible(false);
			stackNavigationBar
					.setToolTipText("<html>Pomjeranje po grupama dohvaćenih zapisa:<br>lijevi smjer - prethodna grupa<br>desni smjer - sljedeća grupa");
			this.stackNavigationBar.addAdjustmentListener(new AdjustmentListener() {
				public void adjustmentValueChanged(AdjustmentEvent e) {
					handleStackNavigationBar(e);
				}
			});
			Dimension filler = new Dimension(5, 5);
			this.statusPanel.add(new Box.Filler(filler, filler, filler));
			this.statusPanel.add(statusLineButtonPanel);
			this.statusPanel.add(new Box.Filler(filler, filler, filler));
			this.statusPanel.add(this.state);
			this.statusPanel.add(this.message);
			this.statusPanel.add(Box.createRigidArea(this.gap));
			this.statusPanel.add(Box.createHorizontalGlue());
			this.statusPanel.add(Box.createRigidArea(this.gap));
			this.statusPanel.add(this.counter);
			this.statusPanel.add(Box.createRigidArea(this.gap));
			// Absolute layout: the record bar takes 140 pixels and the page bar the 50 pixels to
			// its right, inside a 193 by 21 panel.
			JPanel p = new JPanel();
			p.setLayout(null);
			p.add(this.stackNavigationBar);
			p.add(this.navigationBar);
			this.navigationBar.setBounds(1, 2, 140, 17);
			this.stackNavigationBar.setBounds(142, 2, 50, 17);
			Dimension d = new Dimension(193, 21);
			p.setPreferredSize(d);
			p.setSize(d);
			p.setMaximumSize(d);
			this.statusPanel.add(p);
		}
	}
	
	/**
	 * Metoda <code>handleStackNavigationBar</code> radi pomicanje i akciju
	 * vodoravnog scroll bara za navigaciju.
	 * 
	 * @param e
	 *            adjustement event koji je potrebno obraditi
	 */
	public void handleStackNavigationBar(AdjustmentEvent e) {
		// Events are ignored while setNavigProg is set. Otherwise only a finished adjustment
		// counts, and it triggers a single page move in the direction of the new value relative to
		// currStack, however far the bar was moved.
		if (!setNavigProg) {
			int navValue = e.getValue();
			JScrollBar b = (JScrollBar) e.getSource();
			if (!b.getValueIsAdjusting()) {
				if (navValue < currStack) {
					executeAction(ACTION_PREVSTACK);
				}
				if (navValue > currStack) {
					executeAction(ACTION_NEXTSTACK);
				}
			}
		}
	}
	
	/**
	 * Metoda <code>refreshButtons</code> osposobljuje gumbove za navigaciju.
	 */
	public void refreshButtons() {
		// In GUI version 2 the page bar follows the record bar's visibility; the null check covers
		// the case where addStatusLine has not built it yet.
		super.refreshButtons();
		if (GUIApplicationContext.getGuiVersion() == 2) {
			if (this.stackNavigationBar != null) {
				this.stackNavigationBar
						.setVisible(this.navigationBar.isVisible());
			}
		}
	}
	
	/**
	 * Metoda <code>excuteAction</code> uzima akciju od korisnika u ovisnosti
	 * na stanje u kojem se nalazi sustav.
	 * 
	 * @param action akcija koju je sustav dobio od korisnika
	 */
	public void executeAction(String action) {
		// Page moves clamp the index to 0..(totalRows - 1) / stackSize and then refetch, even when the
		// index did not change. They show the first record of the page and limit record navigation
		// to the rows of that page.
		if (action.equals(ACTION_PREVSTACK)) {
			if(this.currStack > 0) {
				this.currStack--;
			}
			dohvati(this.qbeOsoba, this.currStack);
			moveToFirst();
			setNavigation(1, ((AaiCounter)this.counter).getSuccInStack());
			enableNavigationButtons();
		} else if (action.equals(ACTION_NEXTSTACK)) {
			// For example, 250 matches give (250 - 1) / 100 = 2, so pages 0 to 2; exactly 200 give
			// 1, so pages 0 and 1. With no matches, -1 / 100 truncates to 0, so the index stays at
			// 0.
			int ukupnoStack = (totalRows - 1) / stackSize;
			if( this.currStack < ukupnoStack) {
				this.currStack++;
			}
			dohvati(this.qbeOsoba, this.currStack);
			moveToFirst();
			setNavigation(1, ((AaiCounter)this.counter).getSuccInStack());
			enableNavigationButtons();
		} else {
			// Every other action goes to the superclass, and the buttons are then re-enabled to
			// match the state it leaves.
			super.executeAction(action);
			enableNavigationButtons();
		}
	}
	
	/**
	 * Metoda <code>enableNavigationButtons</code> postavlja navigacijske gumbove da budu
	 * omogucene ili onemogucene ovisno u kojem jesmo stanju.
	 */
	private void enableNavigationButtons() {
		// Buttons are enabled only in a stable data state. The page buttons follow the page
		// bounds, and the record buttons follow the counter position within 1..getSuccInStack(),
		// so record moves never cross a page edge.
		if (fsa.isDataState() && fsa.isStableState()) {
			if(this.currStack == 0) {
				this.leftStackButton.setEnabled(false);
			}
			else {
				this.leftStackButton.setEnabled(true);
			}
			int ukupnoStack = (totalRows - 1) / stackSize;
			if(this.currStack == ukupnoStack) {
				this.rightStackButton.setEnabled(false);	
			}
			else {
				this.rightStackButton.setEnabled(true);
			}
			if (this.counter.getPos() > 1) {
				this.leftButton.setEnabled(true);
			} else {
				this.leftButton.setEnabled(false);
			}
			if (this.counter.getPos() < ((AaiCounter)this.counter).getSuccInStack()) {
				this.rightButton.setEnabled(true);
			} else {
				this.rightButton.setEnabled(false);
			}
		} else 
		{
			// In any other state, such as editing or an empty form, all four navigation buttons
			// are disabled.
			this.leftStackButton.setEnabled(false);
			this.rightStackButton.setEnabled(false);
			this.leftButton.setEnabled(false);
			this.rightButton.setEnabled(false);
		}
	}
	
	/**
	 * Metoda <code>createPermissions</code> kreira dozvole za admina i
	 * korisnika na edit (izmjene ) te prikaz atributa
	 */
	private void createPermissions() {
		// Each entry pairs attribNames[i] with its flags. The constructor order is name, admin
		// view, user view, admin change, user change, so every entry here lets both roles view.
		// The last two flags decide editing: for example, postalCode gets true/true, ime gets
		// admin-only, and localNo gets neither.
		this.permissions = new VirtualIDForm.AttributePermissions[41];
		this.permissions[0] = new AttributePermissions(attribNames[0], true,
				true, true, false);
		this.permissions[1] = new AttributePermissions(attribNames[1], true,
				true, true, false);
		this.permissions[2] = new AttributePermissions(attribNames[2], true,
				true, true, false);
		this.permissions[3] = new AttributePermissions(attribNames[3], true,
				true, true, false);
		this.permissions[4] = new AttributePermissions(attribNames[4], true,
				true, true, false);
		this.permissions[5] = new AttributePermissions(attribNames[5], true,
				true, true, false);
		this.permissions[6] = new AttributePermissions(attribNames[6], true,
				true, true, false);
		this.permissions[7] = new AttributePermissions(attribNames[7], true,
				true, false, false);
		this.permissions[8] = new AttributePermissions(attribNames[8], true,
				true, false, false);
		this.permissions[9] = new AttributePermissions(attribNames[9], true,
				true, false, false);
		this.permissions[10] = new AttributePermissions(attribNames[10], true,
				true, false, false);
		this.permissions[11] = new AttributePermissions(attribNames[11], true,
				true, false, false);
		this.permissions[12] = new AttributePermissions(attribNames[12], true,
				true, true, true);
		this.permissions[13] = new AttributePermissions(attribNames[13], true,
				true, false, false);
		this.permissions[14] = new AttributePermissions(attribNames[14], true,
				true, true, true);
		this.permissions[15] = new AttributePermissions(attribNames[15], true,
				true, true, true);
		this.permissions[16] = new AttributePermissions(attribNames[16], true,
				true, true, true);
		this.permissions[17] = new AttributePermissions(attribNames[17], true,
				true, true, true);
		this.permissions[18] = new AttributePermissions(attribNames[18], true,
				true, true, true);
		this.permissions[19] = new AttributePermissions(attribNames[19], true,
				true, true, true);
		this.permissions[20] = new AttributePermissions(attribNames[20], true,
				true, false, false);
		this.permissions[21] = new AttributePermissions(attribNames[21], true,
				true, true, true);
		this.permissions[22] = new AttributePermissions(attribNames[22], true,
				true, true, true);
		this.permissions[23] = new AttributePermissions(attribNames[23], true,
				true, true, true);
		this.permissions[24] = new AttributePermissions(attribNames[24], true,
				true, false, false);
		this.permissions[25] = new AttributePermissions(attribNames[25], true,
				true, false, false);
		this.permissions[26] = new AttributePermissions(attribNames[26], true,
				true, false, false);
		this.permissions[27] = new AttributePermissions(attribNames[27], true,
				true, false, false);
		this.permissions[28] = new AttributePermissions(attribNames[28], true,
				true, true, false);
		this.permissions[29] = new AttributePermissions(attribNames[29], true,
				true, true, false);
		this.permissions[30] = new AttributePermissions(attribNames[30], true,
				true, false, false);
		this.permissions[31] = new AttributePermissions(attribNames[31], true,
				true, false, false);
		this.permissions[32] = new AttributePermissions(attribNames[32], true,
				true, false, false);
		this.permissions[33] = new AttributePermissions(attribNames[33], true,
				true, true, false);
		this.permissions[34] = new AttributePermissions(attribNames[34], true,
				true, true, false);
		this.permissions[35] = new AttributePermissions(attribNames[35], true,
				true, true, false);
		this.permissions[36] = new AttributePermissions(attribNames[36], true,
				true, true, true);
		this.permissions[37] = new AttributePermissions(attribNames[37], true,
				true, true, false);
		this.permissions[38] = new AttributePermissions(attribNames[38], true,
				true, false, false);
		this.permissions[39] = new AttributePermissions(attribNames[39], true,
				true, true, false);
		this.permissions[40] = new AttributePermissions(attribNames[40], true,
				true, false, false);

	}
	
	/**
	 * Metoda <code>setDefaultWrapper</code> - sets wrapper to default
	 * RowWrapper.
	 */
	public void setDefaultWrapper() {
		// The wrapper is assigned to virtualIdWrapper in the same call that installs it on the
		// form, so both refer to one object; dohvati later reads that object's aaiManager through
		// the form's wrapper field.
		this.setWrapper(virtualIdWrapper = new VirtualIDWrapper());
		virtualIdWrapper.setDefaultOrderBy();
	}

	/**
	 * Metoda <code>setDefaultFormFields</code> - kreira polja forme i
	 * povezuje ih s poljima wrappera.
	 */
	public void setDefaultFormFields() {
		// The institution field is query-only. beforeInsert and beforeQuery fill it with aaidc.
		FormField dcFF = new TextFormField("F.dc", "Identifikator ustanove",
				"(dc)", 10, this);
		this.addFormField(dcFF, virtualIdWrapper.dc);
		dcFF.setUpdateEnabled(false);
		dcFF.setInputEnabled(false);
		dcFF.setQueryEnabled(true);
		this.simpleLayoutAddNewline();
		FormField uidFF = new TextFormField("F.uid","Identifikator korisnika u ustanovi", "(uid)", 10, this);
		this.addFormField(uidFF, virtualIdWrapper.uid);
		// The user id stays editable on input and update only for administrators; isAdmin runs the
		// directory check here the first time it is called.
		if(!isAdmin()) {
			uidFF.setUpdateEnabled(false);
			uidFF.setInputEnabled(false);
		}
		this.simpleLayoutAddNewline();
		FormField imeFF = new TextFormField("F.ime", "Ime", "(givenName)", 10, this);
		this.addFormField(imeFF, virtualIdWrapper.ime);
		imeFF.setUpdateEnabled(false);
		imeFF.setInputEnabled(false);
		imeFF.setQueryEnabled(true);
		this.simpleLayoutAddNewline();
		FormField prezimeFF = new TextFormField("F.prezime", "Prezime", "(sn)", 10, this);
		this.addFormField(prezimeFF, virtualIdWrapper.prezime);
		prezimeFF.setUpdateEnabled(false);
		this.simpleLayoutAddNewline();
		prezimeFF.setInputEnabled(false);
		prezimeFF.setQueryEnabled(true);
		// For fields handled by adjustFFPerms, the enable calls that follow it win, so the
		// password, cn, o, ou, home-org, postal code, street and place fields end up read-only
		// whatever their permission entries say.
		FormField passwordFF = new TextFormField("F.userPassword", "Lozinka", "(userPassword)", 10, this);
		adjustFFPerms(passwordFF, "userPassword"); 
		passwordFF.setUpdateEnabled(false);
		passwordFF.setInputEnabled(false);
		passwordFF.setQueryEnabled(false);
		FormField cnFF = new MultiValueFormField("F.cn", "Ime i prezime", "(cn)", 20, this);
		adjustFFPerms(cnFF, "cn");
		cnFF.setQueryEnabled(false);
		cnFF.setInputEnabled(false);
		cnFF.setUpdateEnabled(false);
		// JMBG and JMBAG are added directly and skip the permission table, so they are always
		// visible and queryable, but not editable on update.
		FormField jmbgFF = new TextFormField("F.JMBG", "JMBG", "", 13, this);
		this.addFormField(jmbgFF, virtualIdWrapper.JMBG);
		jmbgFF.setUpdateEnabled(false);
		this.simpleLayoutAddNewline();
		FormField jmbagFF = new TextFormField("F.JMBAG", "JMBAG", "", 13, this);
		this.addFormField(jmbagFF, virtualIdWrapper.JMBAG);
		jmbagFF.setUpdateEnabled(false);
		this.simpleLayoutAddNewline();
		FormField mbzFF = new TextFormField("F.MBZ", "Matični broj znanstvenika", "", 10, this); 
		adjustFFPerms(mbzFF, "MBZ");
		FormField passportNoFF = new TextFormField("F.passportNo", "Broj putovnice", "", 10, this);
		adjustFFPerms(passportNoFF, "passportNo");
		FormField localNoFF = new TextFormField("F.localNo", "Local No", "", 10, this);
		adjustFFPerms(localNoFF, "localNo");
		FormField hrEduPersonUniqueIDFF = new TextFormField("F.hrEduPersonUniqueID", "Korisnička oznaka", "(hrEduPersonUniqueID)", 10, this);
		adjustFFPerms(hrEduPersonUniqueIDFF, "hrEduPersonUniqueID");
		FormField roomNumberFF = new MultiValueFormField("F.roomNumber", "Broj sobe", "(roomNumber)", 20, this);
		adjustFFPerms(roomNumberFF, "roomNumber");
		// Multi-value fields are shown and possibly edited, but never used as query criteria;
		// executeInterruptableQuery reads no multi-value field.
		roomNumberFF.setQueryEnabled(false);
		FormField telephoneNumberFF = new MultiValueFormField("F.telephoneNumber", "Telefonski broj", "(telephoneNumber)", 20, this);
		adjustFFPerms(telephoneNumberFF, "telephoneNumber");
		telephoneNumberFF.setQueryEnabled(false);
		FormField hrEduPersonExtensionNumberFF = new MultiValueFormField("F.hrEduPersonExtensionNumber", "Lokalni telefonski broj", "(hrEduPersonExtensionNumber)", 20, this);
		adjustFFPerms(hrEduPersonExtensionNumberFF, "hrEduPersonExtensionNumber");
		hrEduPersonExtensionNumberFF.setQueryEnabled(false);
		FormField facsimileTelephoneNumberFF = new MultiValueFormField("F.facsimileTelephoneNumber", "Fax broj", "(facsimileTelephoneNumber)", 20, this);
		adjustFFPerms(facsimileTelephoneNumberFF, "facsimileTelephoneNumber");
		facsimileTelephoneNumberFF.setQueryEnabled(false);
		FormField mobileFF = new MultiValueFormField("F.mobile", "Broj mobilnog telefona", "(mobile)", 20, this);
		adjustFFPerms(mobileFF, "mobile");
		mobileFF.setQueryEnabled(false);
		FormField mailFF = new MultiValueFormField("F.mail", "E-mail adresa", "(mail)", 20, this);
		adjustFFPerms(mailFF, "mail");
		mailFF.setQueryEnabled(false);
		FormField homePostalAddressFF = new MultiValueFormField("F.homePostalAddress", "Kućna poštanska adresa", "(homePostalAddress)", 20, this);
		adjustFFPerms(homePostalAddressFF, "homePostalAddress");
		homePostalAddressFF.setQueryEnabled(false);
		FormField homeTelephoneNumberFF = new MultiValueFormField("F.homeTelephoneNumber", "Kućni telefonski broj", "(homeTelephoneNumber)", 20, this);
		adjustFFPerms(homeTelephoneNumberFF, "homeTelephoneNumber");
		homeTelephoneNumberFF.setQueryEnabled(false);
		FormField labeledUriFF = new MultiValueFormField("F.labeledURI", "URI adresa", "(labeledURI)", 20, this);
		adjustFFPerms(labeledUriFF, "labeledURI");
		labeledUriFF.setQueryEnabled(false);
		
		DbCursor dbc = new DbCursor();
		CharField oznakaZnanstvenoPodrucje = new CharField();
		CharField nazivZnanstvenoPodrucje = new CharField();
		String[] znValues;
		String[] znDisplayValues;
		try {
			// Loads the science-area choices: the code as stored value and "code name" as display
			// text. The arrays are sized from getRowCount before fetching, so the loop fills them
			// exactly.
			dbc.openAndRelease(
					"SELECT oznZnanstvenoPodrucje, TRIM(oznZnanstvenoPodrucje) || ' ' || TRIM(nazZnanstvenoPodrucje) FROM znanstvenoPodrucje ORDER BY 1",
					new WrapperField[] { oznakaZnanstvenoPodrucje, nazivZnanstvenoPodrucje });
			znValues = new String[dbc.getRowCount()];
			znDisplayValues = new String[dbc.getRowCount()];
				int i = 0;
				while (dbc.fetchNext()) {
					znValues[i] = oznakaZnanstvenoPodrucje.getFormatted();
					znDisplayValues[i] = nazivZnanstvenoPodrucje.getFormatted();
					i++;
				}	
		} catch (SQLException e) {
			// If the lookup fails, the combo gets a single empty choice and the form still opens.
			znValues = new String[] { "" };
			znDisplayValues = new String[] { "" };
		}
		
		FormField hrEduPersonScienceAreaFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.hrEduPersonScienceArea", 
				"Znanstveno područje", "(hrEduPersonScienceArea)", 18, znValues, znDisplayValues, null, true, this);
		adjustFFPerms(hrEduPersonScienceAreaFF, "hrEduPersonScienceArea");
		hrEduPersonScienceAreaFF.setQueryEnabled(false);
		// Title and student-category combos use the same strings for stored and displayed values.
		String[] titleValues = {"rektor", "zamjenik pročelnika sveučilišnog odjela", "pročelnik odsjeka", "predstojnik zavoda", "voditelj laboratorija", "pročelnik katedre", "voditelj organizacijske jedinice", "voditelj odjela", "voditelj projekta", "prorektor", "dekan", "ravnatelj", "direktor", "prodekan", "zamjenik ravnatelja", "pomoćnik ravnatelja", "pročelnik sveučilišnog odjela"};
		FormField hrEduPersonTitleFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.hrEduPersonTitle", "Položaj", "(hrEduPersonTitle)", 18, titleValues, titleValues, null, true, this);
		adjustFFPerms(hrEduPersonTitleFF, "hrEduPersonTitle");
		hrEduPersonTitleFF.setQueryEnabled(false);
		String[] scValues = {"dodiplomac", "osnovnoškolac", "pauzira godinu", "postdiplomac", "preddiplomac", "prekid studija", "srednjoškolac", "student stručnog studija"};
		FormField hrEduPersonStudentCategoryFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.hrEduPersonStudentCategory", "Vrsta studenta", "(hrEduPersonStudentCategory)", 18, scValues, scValues, null, true, this);
		adjustFFPerms(hrEduPersonStudentCategoryFF, "hrEduPersonStudentCategory");
		hrEduPersonStudentCategoryFF.setQueryEnabled(false);
		FormField hrEduPersonStaffCategoryFF = new MultiValueFormField("F.hrEduPersonStaffCategory", "Vrste posla", "(hrEduPersonStaffCategory)", 20, this);
		adjustFFPerms(hrEduPersonStaffCategoryFF, "hrEduPersonStaffCategory");
		hrEduPersonStaffCategoryFF.setQueryEnabled(false);
		FormField hrEduPersonRoleFF = new MultiValueFormField("F.hrEduPersonRole", "Uloga u ustanovi", "(hrEduPersonRole)", 20, this);
		adjustFFPerms(hrEduPersonRoleFF, "hrEduPersonRole");
		hrEduPersonRoleFF.setQueryEnabled(false);
		FormField hrEduPersonGroupMemberFF = new MultiValueFormField("F.hrEduPersonGroupMember", "Pripadnost grupi", "(hrEduPersonGroupMember)", 20, this);
		adjustFFPerms(hrEduPersonGroupMemberFF, "hrEduPersonGroupMember");
		hrEduPersonGroupMemberFF.setQueryEnabled(false);
		FormField hrEduPersonCommUriFF = new MultiValueFormField("F.hrEduPersonCommURI", "Desktop uređaj", "(hrEduPersonCommURI)", 20, this);
		adjustFFPerms(hrEduPersonCommUriFF, "hrEduPersonCommURI");
		hrEduPersonCommUriFF.setQueryEnabled(false);
		// Gender is stored as a code and shown as text; both arrays are matched by index, so "1"
		// is displayed as the second label.
		String[] values = {"0", "1", "2", "9"};
		String[] displayValues = {"nepoznat", "muški", "ženski", "nije naveden"};
		FormField hrEduPersonGenderFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.hrEduPersonGender", "Spol", "(hrEduPersonGender)", 10, values, displayValues, "N", true, this);
		adjustFFPerms(hrEduPersonGenderFF, "hrEduPersonGender");
		FormField hrEduPersonDateOfBirthFF = new TextFormField("F.hrEduPersonDateOfBirth", "Datum rođenja", "(hrEduPersonDateOfBirth)", 10, this);
		adjustFFPerms(hrEduPersonDateOfBirthFF, "hrEduPersonDateOfBirth");
		hrEduPersonDateOfBirthFF.setQueryEnabled(false);
		FormField hrEduPersonProfessionalStatusFF = new TextFormField("F.hrEduPersonProfessionalStatus", "Stručni status", "(hrEduPersonProfessionalStatus)", 20, this);
		adjustFFPerms(hrEduPersonProfessionalStatusFF, "hrEduPersonProfessionalStatus");
		hrEduPersonProfessionalStatusFF.setQueryEnabled(false);
		FormField hrEduPersonAcademicStatusFF = new TextFormField("F.hrEduPersonAcademicStatus", "Zvanje", "(hrEduPersonAcademicStatus)", 20, this);
		adjustFFPerms(hrEduPersonAcademicStatusFF, "hrEduPersonAcademicStatus");
		hrEduPersonAcademicStatusFF.setQueryEnabled(false);
		FormField hrEduPersonAffiliationFF = new MultiValueFormField("F.hrEduPersonAffiliation", "Pripadnost ustanovi", "(hrEduPersonAffiliation)", 20, this);
		adjustFFPerms(hrEduPersonAffiliationFF, "hrEduPersonAffiliation");
		hrEduPersonAffiliationFF.setQueryEnabled(false);
		FormField hrEduPersonPrimaryAffiliationFF = new TextFormField("F.hrEduPersonPrimaryAffiliation", "Temeljna povezanost", "(hrEduPersonPrimaryAffiliation)", 20, this);
		adjustFFPerms(hrEduPersonPrimaryAffiliationFF, "hrEduPersonPrimaryAffiliation");
		hrEduPersonPrimaryAffiliationFF.setQueryEnabled(false);
		FormField hrEduPersonExpireDateFF = new TextFormField("F.hrEduPersonExpireDate", "Datum isteka", "(hrEduPersonExpireDate)", 20, this);
		adjustFFPerms(hrEduPersonExpireDateFF, "hrEduPersonExpireDate");
		hrEduPersonExpireDateFF.setQueryEnabled(false);
		FormField ouFF = new MultiValueFormField("F.ou", "Organizacijska jedinica", "(ou)", 20, this);
		ouFF.setQueryEnabled(false);
		ouFF.setInputEnabled(false);
		ouFF.setUpdateEnabled(false);
		adjustFFPerms(ouFF, "ou");
		FormField oFF = new MultiValueFormField("F.o", "Naziv matične ustanove", "(o)", 20, this);
		adjustFFPerms(oFF, "o");
		oFF.setQueryEnabled(false);
		oFF.setInputEnabled(false);
		oFF.setUpdateEnabled(false);
		FormField hrEduPersonHomeOrgFF = new TextFormField("F.hrEduPersonHomeOrg", "Oznaka matične ustanove", "(hrEduPersonHomeOrg)", 10, this);
		adjustFFPerms(hrEduPersonHomeOrgFF, "hrEduPersonHomeOrg");
		hrEduPersonHomeOrgFF.setQueryEnabled(false);
		hrEduPersonHomeOrgFF.setInputEnabled(false);
		hrEduPersonHomeOrgFF.setUpdateEnabled(false);
		FormField postalCodeFF = new TextFormField("F.postalCode", "Poštanski broj", "(postalCode)", 10, this);
		adjustFFPerms(postalCodeFF, "postalCode");
		postalCodeFF.setQueryEnabled(false);
		postalCodeFF.setInputEnabled(false);
		postalCodeFF.setUpdateEnabled(false);
		FormField streetFF = new TextFormField("F.street", "Ulica i kućni broj", "(street)", 10, this);
		adjustFFPerms(streetFF, "street");
		streetFF.setQueryEnabled(false);
		streetFF.setInputEnabled(false);
		streetFF.setUpdateEnabled(false);
		FormField mjestoFF = new TextFormField("F.l", "Mjesto", "(l)", 10, this);
		adjustFFPerms(mjestoFF, "l");
		mjestoFF.setQueryEnabled(false);
		mjestoFF.setInputEnabled(false);
		mjestoFF.setUpdateEnabled(false);
	}
	
	/**
	 * Adds the field and then a layout newline.
	 */
	private void adjustFFPerms(FormField ff, String attribName) {
		adjustFFPerms(ff, attribName, true);
	}
	
	/**
	 * Visibility and editability come from the permission table for the operator's role. An
	 * attribute missing from the table gets false for every check, so it would be hidden and
	 * read-only. The field is bound to the wrapper field with the same attribute name. Since
	 * isUser is the negation of isAdmin, exactly one role branch runs, and the starting value of
	 * visible is always replaced.
	 */
	private void adjustFFPerms(FormField ff, String attribName, boolean addNewLine) {
		boolean visible = true;
		if(isAdmin()) {
			visible = canAdminView(attribName);
		} else if (isUser()) {
			visible = canUserView(attribName);
		}
		this.addFormField(ff, virtualIdWrapper.getWrapperField(attribName), visible);
		if(addNewLine) {
			this.simpleLayoutAddNewline();
		}
		if(isAdmin()) {
			ff.setUpdateEnabled(canAdminChange(attribName));
			ff.setInputEnabled(canAdminChange(attribName));
		} else if (isUser()) {
			ff.setUpdateEnabled(canUserChange(attribName));
			ff.setInputEnabled(canUserChange(attribName));
		}
	}

	/**
	 * Metoda <code>getAaiDc</code> dohvaca sifru ustanove i smjesta je u
	 * varijablu <code>aaidc</code>
	 */
	private void getAaiDc() {
		// Trims a trailing ".hr", for example "abc.hr" becomes "abc". dohvati trims each record's
		// dc the same way, so preset and fetched values match.
		this.aaidc = Globals.temUstanova.AAIdc.getFormatted();
		if (this.aaidc.endsWith(".hr")) {
			this.aaidc = aaidc.substring(0, aaidc.length() - 3);
		}
	}
	
	protected void checkFieldInput_Integrities(FormField source,
			FormField target) throws FocusMovingException {
	}

	protected boolean isActionPermittedRoot(String action) {
		// Refuses the insert (F8) and delete (F3) actions by their labels; every other action is
		// decided by the superclass.
		if (action.equals("Unesi (F8)") || action.equals("Obriši (F3)")) {
			return false;
		}
		return super.isActionPermittedRoot(action);
	}

	/**
	 * The transaction hooks do nothing, and beginWork always reports success, so the superclass's
	 * edit flow never touches a database transaction for this form.
	 */
	public boolean beginWork() throws SQLException {
		return true;
	}

	public boolean beginWork(String description) throws SQLException {
		return true;
	}

	public void commitWork() throws SQLException {
	}

	public void rollbackWork() throws SQLException {
	}

	public boolean fetchCurrent() {
		// The custom cursor does not fill the fetch values, so after the superclass fetch the
		// current in-memory row is copied into the wrapper and the form here.
		boolean retVal = super.fetchCurrent();
		setWrapperFieldValues();
		return retVal;
	}

	protected void afterInsertPostCommit() {
	}

	public void confirmInsert(boolean byUser) {
		try {
			// If the wrapper insert fails, the error is shown, focus and the cursor return to
			// normal, and the failure handler runs; the cursor is not touched in that case.
			wrapper.insert();
		} catch (SQLException e) {
			setMessage(e);
			focusToFirstField();
			frame.setDefaultCursor();
			confirmInsert_InsertFailed();
			return;
		}

		// After a successful insert, the cursor is emptied and holds only the new record, built
		// from the wrapper's current field values.
		this.dbcursor.clear();
		try {
			this.dbcursor.addRow(wrapper.getWrapperFields().getList());
			this.dbcursor.dump();
		} catch (SQLException e) {
			setMessage(e);
			focusToFirstField();
			frame.setDefaultCursor();
			confirmInsert_InsertFailed();
			return;
		}
		// The form then switches to the data state and view mask before firing the post-insert
		// events, so listeners see a displayed record.
		fsa.setState(Fsa.PODACI);
		maskForView();
		refresh();
		frame.permitClosing();

		fireFormEvent(1, 1202, -2);
		focusToFirstField();
		defaultAfterInsertPostCommit();
		fireFormEvent(3, 3903);
		setMessage("Zapis je upisan u tablicu.");
	}

	public void confirmUpdate(boolean byUser) {
		// After the superclass update, each attribute value in the wrapper is copied back into
		// column i + 2 of the current cursor row, null as null. Moving away and back then shows
		// the edited values instead of the values fetched earlier.
		super.confirmUpdate(byUser);
		for (int i = 0; i < this.attribNames.length; i++) {
			Object obj = this.wrapper.getWrapperField(this.attribNames[i]).getValue();
			if (obj == null) {
				((WrapperField) dbcursor.getCurrentRow().get(i + 2)).setNull();
			} else {
				((WrapperField) dbcursor.getCurrentRow().get(i + 2)).setValue(obj);
			}
		}
	}

	public void confirmDelete(boolean byUser) {
		super.confirmDelete(byUser);
	}
  
	public void confirmQuery(boolean byUser) {
		super.confirmQuery(byUser);
		// The query result already sits in memory from executeInterruptableQuery; if any rows came
		// back, the current row is loaded into the form.
		this.dbcursor.dump();
		if (this.dbcursor.getRowCount() > 0) {
			setWrapperFieldValues();
		}
		((AaiCounter)this.counter).setTotal(totalRows);
		if (GUIApplicationContext.getGuiVersion() == 2)
		{
			// The page bar ranges from 1 to totalRows / stackSize, for example 1..2 for 250
			// matches. This relies on addStatusLine having created the bar for GUI version 2.
			int ukupnoStack = totalRows / stackSize;
			stackNavigationBar.setMinimum(1);
			stackNavigationBar.setMaximum(ukupnoStack);
		}
		counter.refresh();
	}

	/**
	 * Metoda <code>setWrapperFieldValues</code> postavlja vrijednosti svim
	 * poljima s forme.
	 */
	private void setWrapperFieldValues() {
		// Reads column i + 2 of the current cursor row for attribNames[i], setting null as null,
		// then pushes the wrapper into the form fields. It needs a current row, which is why
		// confirmQuery calls it only when rows exist.
		for (int i = 0; i < this.attribNames.length; i++) {
			Object obj = this.dbcursor.getCurrentRow().get(i + 2);
			if (obj == null) {
				this.wrapper.getWrapperField(attribNames[i]).setNull();
			} else {
				this.wrapper.getWrapperField(attribNames[i]).setValue(obj);
			}
		}
		wrapperToForm();
	}
	
	/**
	 * Converts a service value to what the wrapper field gets: null becomes a null field, a char
	 * array becomes a String, a Date becomes a dd.MM.yyyy string, a List is passed unchanged, and
	 * anything else becomes its String.valueOf text.
	 */
	private void setCorrectWrapperFieldValue(RowWrapper wrapper, String wrapperFieldName, Object value) {
		if(value == null) {
			wrapper.getWrapperField(wrapperFieldName).setNull();
		}
		else if(value instanceof char[]) {
			wrapper.getWrapperField(wrapperFieldName).setValue(String.valueOf((char[])value));
		}
		else if (value instanceof Date) {
			SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
			wrapper.getWrapperField(wrapperFieldName).setValue(sdf.format(value));
		}
		else if (value instanceof List) {
			wrapper.getWrapperField(wrapperFieldName).setValue(value);
		}
		else {
			wrapper.getWrapperField(wrapperFieldName).setValue(String.valueOf(value));
		}
	}
	
	/**
	 * Copies an array into a new list for a multi-value field. A null array gives a null list,
	 * which makes the field null rather than an empty list.
	 */
	private void setMultiValueWrapperFieldValue(RowWrapper wrapper, String wrapperFieldName, Object[] values) {
		List lst = new ArrayList();
		if(values == null) {
			lst = null;
		}
		else {
			for (int j = 0; j < values.length; j++) {
				lst.add(values[j]);
			}
		}
		setCorrectWrapperFieldValue(wrapper, wrapperFieldName, lst);
	}

	protected void beforeInsert() {
		super.beforeInsert();
		// Presets the institution code so a new record belongs to this institution; wrapperToForm
		// makes it visible.
		setValue(getFormField("F.dc"), this.aaidc);
		wrapperToForm();
	}

	/**
	 * Metoda <code>beforeQuery</code> priprema formu za query operaciju.
	 */
	protected void beforeQuery() {
		super.beforeQuery();
		// Presets the institution code as a default criterion and clears the four combos, so an
		// initial combo selection is not used as a filter.
		setValue(getFormField("F.dc"), this.aaidc);
		wrapperToForm();
		getFormField("F.hrEduPersonScienceArea").clear();
		getFormField("F.hrEduPersonStudentCategory").clear();
		getFormField("F.hrEduPersonTitle").clear();
		getFormField("F.hrEduPersonGender").clear();
	}

	protected void executeInterruptableQuery(String selectKeyFromQBE,
			Object[] intoObjects) throws SQLException {
		// Builds a fresh query-by-example graph of person, virtual id and organisational unit.
		// Only fields that are not clear set a criterion, and the ones backed by char arrays are
		// converted. The SQL key and target arguments are not used. The person is saved in
		// qbeOsoba for later page moves.
		qbeOsoba = Osoba.getInstanceQbeOsoba();
		VirtualID qbeVID = VirtualID.getInstanceQbeVirtualID();
		AAIOrganizacijskaJedinica qbeAAIOrgJed = AAIOrganizacijskaJedinica.getInstanceQbeAaiOrganizacijskaJedinica();
		
		if(!getFormField("F.dc").isClear()) {
			qbeAAIOrgJed.setDc(((String)getFormField("F.dc").getRawValue()));
		}
		if(!getFormField("F.uid").isClear()) {
			qbeVID.setUid(((String)getFormField("F.uid").getRawValue()));
		}
		if(!getFormField("F.ime").isClear()) {
			qbeOsoba.setIme(((String)getFormField("F.ime").getRawValue()));
		}
		if(!getFormField("F.prezime").isClear()) {
			qbeOsoba.setPrezime(((String)getFormField("F.prezime").getRawValue()));
		}
		if(!getFormField("F.JMBG").isClear()) {
			qbeOsoba.setJMBG(((String)getFormField("F.JMBG").getRawValue()).toCharArray());
		}
		if(!getFormField("F.JMBAG").isClear()) {
			qbeOsoba.setJMBAG(((String)getFormField("F.JMBAG").getRawValue()).toCharArray());
		}
		if(!getFormField("F.MBZ").isClear()) {
			qbeVID.setMBZ(((String)getFormField("F.MBZ").getRawValue()).toCharArray());
		}
		if(!getFormField("F.passportNo").isClear()) {
			qbeVID.setPassportNo(((String)getFormField("F.passportNo").getRawValue()).toCharArray());
		}
		if(!getFormField("F.localNo").isClear()) {
			qbeVID.setLocalNo(((String)getFormField("F.localNo").getRawValue()).toCharArray());
		}
		if(!getFormField("F.hrEduPersonUniqueID").isClear()) {
			qbeVID.setHrEduPersonUniqueID(((String)getFormField("F.hrEduPersonUniqueID").getRawValue()));
		}
		if(!getFormField("F.hrEduPersonGender").isClear()) {
			qbeOsoba.setSpol(((String)getFormField("F.hrEduPersonGender").getRawValue()));
		}
		
		qbeVID.setAAIOrganizacijskaJedinica(qbeAAIOrgJed);
		qbeOsoba.dodajVirtualID(qbeVID);

		// A new query always starts at page 0, which is also where totalRows is refreshed.
		dohvati(qbeOsoba,0);
	}

	/**
	 * Metoda <code>dohvati</code> dohvaća iz AAI@EduHr informacije o
	 * korisnicima pomoću Java klijent AAI@EduHr aplikacije.
	 * 
	 * @param qbeOsoba
	 * @param stranica ukoliko je veći od nula preuzima se sljedeća stranica s rezultatima.
	 */
	private void dohvati(Osoba qbeOsoba, int stranica) {
		// The cursor is emptied first, so a failed service call leaves the form with no rows.
		this.dbcursor.clear();
		List rows = new ArrayList();
		RowWrapper wrapper2 = new VirtualIDWrapper();
		AAIManager aaiManager = ((VirtualIDWrapper) wrapper).aaiManager;
		// Offset of the first person on the requested page, for example page 2 with stackSize 100
		// starts at 200.
		int pocetakStranice = stackSize * stranica;
		try {
			DohvatOdgovor dohvatOdgovor = aaiManager.dohvatiListu(qbeOsoba, pocetakStranice, stackSize);
			Osoba[] dohvaceneOsobe = dohvatOdgovor.getOsobe();
			// currStack changes only after the service answers; if dohvatiListu throws, the
			// previous page index and counters stay as they were.
			currStack = stranica;
			if (currStack == 0) {
				totalRows = dohvatOdgovor.getUkupanBrojOsobaKojeZadovoljavajuUvjete();
				if (totalRows > stackSize) {
					rightStackButton.setEnabled(true);
				}	
			}
			((AaiCounter)counter).setTotal(totalRows);
			((AaiCounter)counter).setStack(stackSize);
			((AaiCounter)counter).setCurrStack(currStack);
			((AaiCounter)counter).setSuccInStack(dohvaceneOsobe.length);
			// Each person gets its own wrapper. Missing name-like objects become empty strings,
			// and a missing affiliation block clears all affiliation-derived fields.
			for (int i = 0; i < dohvaceneOsobe.length; i++) {
				Osoba tmp = dohvaceneOsobe[i];
				wrapper2 = new VirtualIDWrapper();
				setCorrectWrapperFieldValue(wrapper2, "ime", tmp.getIme());
				setCorrectWrapperFieldValue(wrapper2, "prezime", tmp.getPrezime());
				setCorrectWrapperFieldValue(wrapper2, "JMBG", tmp.getJMBG() == null ? "" : String.valueOf(tmp.getJMBG()));
				setCorrectWrapperFieldValue(wrapper2, "JMBAG", tmp.getJMBAG() == null ? "" : String.valueOf(tmp.getJMBAG()));
				setCorrectWrapperFieldValue(wrapper2, "hrEduPersonGender", tmp.getSpol());
				setCorrectWrapperFieldValue(wrapper2, "hrEduPersonDateOfBirth", tmp.getDatumRodjenja());
				setCorrectWrapperFieldValue(wrapper2, "hrEduPersonProfessionalStatus", tmp.getStrucniStatus() == null ? "" : tmp.getStrucniStatus().getNaziv());
				setCorrectWrapperFieldValue(wrapper2, "hrEduPersonAcademicStatus", tmp.getZvanje() == null ? "" : tmp.getZvanje().getNaziv());
				setCorrectWrapperFieldValue(wrapper2, "hrEduPersonScienceArea", tmp.getZnanstvenoPodrucje() == null ? "" : tmp.getZnanstvenoPodrucje().getNaziv());
				// cn is always passed as a one-element array, so it becomes a one-item list even
				// when the name itself is null.
				setMultiValueWrapperFieldValue(wrapper2, "cn", new Object[] {tmp.getCn()});
				if (tmp.getPripadnost() == null) {
					setCorrectWrapperFieldValue(wrapper2, "hrEduPersonTitle", "");
					setMultiValueWrapperFieldValue(wrapper2, "hrEduPersonAffiliation", null);
					setCorrectWrapperFieldValue(wrapper2, "hrEduPersonPrimaryAffiliation", "");
					setCorrectWrapperFieldValue(wrapper2, "hrEduPersonExpireDate", "");
					setMultiValueWrapperFieldValue(wrapper2, "hrEduPersonStaffCategory", null);
					setMultiValueWrapperFieldValue(wrapper2, "hrEduPersonRole", null);
				} else {
					setCorrectWrapperFieldValue(wrapper2, "hrEduPersonTitle", tmp.getPripadnost().getPolozaj() == null ? "" : tmp.getPripadnost().getPolozaj().getNaziv());
					setMultiValueWrapperFieldValue(wrapper2, "hrEduPersonAffiliation",
							tmp.getPripadnost().getPovezanosti() == null ? null : tmp.getPripadnost().getPovezanosti().toArray());
					setCorrectWrapperFieldValue(wrapper2, "hrEduPersonPrimaryAffiliation", tmp.getPripadnost().getTemeljnaPovezanost() == null ? null : tmp.getPripadnost()
							.getTemeljnaPovezanost().getNaziv());
					setCorrectWrapperFieldValue(wrapper2, "hrEduPersonExpireDate", tmp.getPripadnost().getDatumIstekaTemPov() == null ? null : tmp.getPripadnost()
							.getDatumIstekaTemPov());
					setMultiValueWrapperFieldValue(wrapper2, "hrEduPersonStaffCategory",
							tmp.getPripadnost().getVrstePosla() == null ? null : tmp.getPripadnost().getVrstePosla().toArray());
					setMultiValueWrapperFieldValue(wrapper2, "hrEduPersonRole",
							tmp.getPripadnost().getUloge() == null ? null : tmp.getPripadnost().getUloge().toArray());
				}
				// Only the first virtual id the set's iterator returns is shown. A person without
				// virtual ids keeps the fields of a freshly created wrapper for dc, uid and the
				// directory attributes.
				Set vids = tmp.getVirtualIDs();
				Iterator iterator = vids.iterator();
				if(iterator.hasNext()) {
					VirtualID vid = (VirtualID)iterator.next();
					String dc = vid.getAAIOrganizacijskaJedinica().getDc();
					if(dc.endsWith(".hr")) {
						dc = dc.substring(0, dc.length() - 3);
					}
					setCorrectWrapperFieldValue(wrapper2, "localNo", vid.getLocalNo());
					setCorrectWrapperFieldValue(wrapper2, "hrEduPersonUniqueID", vid.getHrEduPersonUniqueID());
					setCorrectWrapperFieldValue(wrapper2, "userPassword", vid.getPassword());
					setCorrectWrapperFieldValue(wrapper2, "dc", dc);
					setCorrectWrapperFieldValue(wrapper2, "MBZ", vid.getMBZ());
					setCorrectWrapperFieldValue(wrapper2, "passportNo", vid.getPassportNo());
					setCorrectWrapperFieldValue(wrapper2, "uid", vid.getUid());
					setCorrectWrapperFieldValue(wrapper2, "hrEduPersonStudentCategory", vid.getSingleAttribute("hrEduPersonStudentCategory"));
					setCorrectWrapperFieldValue(wrapper2, "postalCode", vid.getSingleAttribute("postalCode"));
					setCorrectWrapperFieldValue(wrapper2, "street", vid.getSingleAttribute("street"));
					setMultiValueWrapperFieldValue(wrapper2, "roomNumber", vid.getAtribut("roomNumber"));
					setMultiValueWrapperFieldValue(wrapper2, "telephoneNumber", vid.getAtribut("telephoneNumber"));
					setMultiValueWrapperFieldValue(wrapper2, "hrEduPersonExtensionNumber", vid.getAtribut("hrEduPersonExtensionNumber"));
					setMultiValueWrapperFieldValue(wrapper2, "facsimileTelephoneNumber", vid.getAtribut("facsimileTelephoneNumber"));
					setMultiValueWrapperFieldValue(wrapper2, "mobile", vid.getAtribut("mobile"));
					setMultiValueWrapperFieldValue(wrapper2, "mail", vid.getAtribut("mail"));
					setMultiValueWrapperFieldValue(wrapper2, "homePostalAddress", vid.getAtribut("homePostalAddress"));
					setMultiValueWrapperFieldValue(wrapper2, "homeTelephoneNumber", vid.getAtribut("homeTelephoneNumber"));
					setMultiValueWrapperFieldValue(wrapper2, "labeledURI", vid.getAtribut("labeledURI"));
					setMultiValueWrapperFieldValue(wrapper2, "hrEduPersonGroupMember", vid.getAtribut("hrEduPersonGroupMember"));
					setMultiValueWrapperFieldValue(wrapper2, "hrEduPersonCommURI", vid.getAtribut("hrEduPersonCommURI"));
					setMultiValueWrapperFieldValue(wrapper2, "hrEduPersonPrivacy", vid.getAtribut("hrEduPersonPrivacy"));
					setCorrectWrapperFieldValue(wrapper2, "postalAddress", vid.getPostalAddress());
					setCorrectWrapperFieldValue(wrapper2, "l",vid.getAAIOrganizacijskaJedinica().getMjesto().getNaziv());
					setMultiValueWrapperFieldValue(wrapper2, "o", new Object[]{ vid.getAAIOrganizacijskaJedinica().getNaziv()});
					setCorrectWrapperFieldValue(wrapper2, "hrEduPersonHomeOrg", vid.getAAIOrganizacijskaJedinica().getDnsOznaka());
				}
				rows.add(wrapper2.getWrapperFields().getList());
			}
			// The column definitions come from the last wrapper built, or from the initial empty
			// wrapper when no person was returned. Any wrapper works because only the field
			// definitions are needed, not their values.
			this.dbcursor
					.setRows(rows, 
							 new WrapperField[] {
							  	wrapper2.getWrapperField("dc"),
								wrapper2.getWrapperField("uid"),
								wrapper2.getWrapperField("ime"),
								wrapper2.getWrapperField("prezime"),
								wrapper2.getWrapperField("userPassword"),
								wrapper2.getWrapperField("cn"),
								wrapper2.getWrapperField("JMBG"),
								wrapper2.getWrapperField("JMBAG"),
								wrapper2.getWrapperField("hrEduPersonGender"),
								wrapper2.getWrapperField("hrEduPersonDateOfBirth"),
								wrapper2.getWrapperField("hrEduPersonProfessionalStatus"),
								wrapper2.getWrapperField("hrEduPersonAcademicStatus"),
								wrapper2.getWrapperField("hrEduPersonScienceArea"),
								wrapper2.getWrapperField("hrEduPersonTitle"),
								wrapper2.getWrapperField("hrEduPersonAffiliation"),
								wrapper2.getWrapperField("hrEduPersonPrimaryAffiliation"),
								wrapper2.getWrapperField("hrEduPersonStudentCategory"),
								wrapper2.getWrapperField("hrEduPersonExpireDate"),
								wrapper2.getWrapperField("hrEduPersonStaffCategory"),
								wrapper2.getWrapperField("hrEduPersonRole"),
								wrapper2.getWrapperField("MBZ"),
								wrapper2.getWrapperField("passportNo"),
								wrapper2.getWrapperField("localNo"),
								wrapper2.getWrapperField("hrEduPersonUniqueID"),
								wrapper2.getWrapperField("postalCode"),
								wrapper2.getWrapperField("street"),
								wrapper2.getWrapperField("roomNumber"),
								wrapper2.getWrapperField("telephoneNumber"),
								wrapper2.getWrapperField("hrEduPersonExtensionNumber"),
								wrapper2.getWrapperField("facsimileTelephoneNumber"),
								wrapper2.getWrapperField("mobile"),
								wrapper2.getWrapperField("mail"),
								wrapper2.getWrapperField("homePostalAddress"),
								wrapper2.getWrapperField("homeTelephoneNumber"),
								wrapper2.getWrapperField("labeledURI"),
								wrapper2.getWrapperField("hrEduPersonGroupMember"),
								wrapper2.getWrapperField("hrEduPersonCommURI"),
								wrapper2.getWrapperField("hrEduPersonPrivacy"),
								wrapper2.getWrapperField("postalAddress"),
								wrapper2.getWrapperField("l"),
								wrapper2.getWrapperField("o"),
								wrapper2.getWrapperField("ou"),
								wrapper2.getWrapperField("hrEduPersonHomeOrg")});
		} catch (AAIException e) {
			// Service errors go to an error dialog. The cursor stays empty, and the exception does
			// not propagate to the caller.
			MessageDialog.error(e.getMessage());
		}
	}
	
	/**
	 * Metoda <code>checkUserIsAdmin</code> provjerava enrolaciju admninistratora.
	 */
	private void checkUserIsAdmin() {
		// Asks the directory whether the configured connection user administers this institution,
		// using the untrimmed dc and the organisational unit code. The answer is stored, so the
		// check runs only once per form instance.
		isAdminFlag = new Boolean(AAIUserChecker.isUserAdmin(AAIConnectionProperties.getUser(), 
																	AAIConnectionProperties.getPwd(),
																	Globals.temUstanova.AAIdc.getFormatted(),
																	Globals.temUstanova.sifOrgJed.getIntValue()));
		
	}
	
	/**
	 * Metoda <code>isAdmin</code> provjerava enrolaciju admninistratora.
	 * 
	 * @return boolean <code>true</code> ako je admin, <code>false</code> inace.
	 */
	private boolean isAdmin() {
		// Calls the directory on first use and returns the cached flag after that.
		if (isAdminFlag == null)
			checkUserIsAdmin();
		return isAdminFlag.booleanValue();
	}
	/**
	 * Always the negation of isAdmin, so the two roles never overlap and never both fail.
	 */
	private boolean isUser() {
		return !isAdmin();
	}
	
	/**
	 * Metoda <code>canAdminView</code> provjerava da admin može prikazati atribut.
	 * 
	 * @param attribName ime atributa za koji se provjerava ovlast
	 * @return boolean <code>true</code> ako admin može prikazati, <code>false</code> inace.
	 */
	private boolean canAdminView(String attribName) {
		// Linear search by exact name; the first matching entry wins, and an unknown name gives
		// false. The other three checks work the same way on a different flag.
		for(int i = 0; i < this.permissions.length; i++) {
			if(this.permissions[i].getName().equals(attribName)) {
				return this.permissions[i].isAdminCanView();
			}
		}
		return false;
	}
	private boolean canAdminChange(String attribName) {
		for(int i = 0; i < this.permissions.length; i++) {
			if(this.permissions[i].getName().equals(attribName)) {
				return this.permissions[i].isAdminCanChange();
			}
		}
		return false;
	}
	private boolean canUserView(String attribName) {
		for(int i = 0; i < this.permissions.length; i++) {
			if(this.permissions[i].getName().equals(attribName)) {
				return this.permissions[i].isUserCanView();
			}
		}
		return false;
	}
	private boolean canUserChange(String attribName) {
		for(int i = 0; i < this.permissions.length; i++) {
			if(this.permissions[i].getName().equals(attribName)) {
				return this.permissions[i].isUserCanChange();
			}
		}
		return false;
	}
	
	/**
	 * Pomocna klasa koja definira atribute za pomoć pri provjeravanju prava admina i korisnika
	 * u administraciji ove aplikacije.
	 * 
	 */
	private class AttributePermissions {
		
		private String name;
		private boolean adminCanView;
		private boolean adminCanChange;
		private boolean userCanView;
		private boolean userCanChange;

		
		/**
		 * Parameter order differs from field order: the two view flags come before the two change
		 * flags. Swapping arguments in createPermissions would silently swap who may view or
		 * change an attribute.
		 */
		public AttributePermissions(String name, boolean adminCanView, boolean userCanView, boolean adminCanChange, boolean userCanChange) {
			this.adminCanChange = adminCanChange;
			this.adminCanView = adminCanView;
			this.name = name;
			this.userCanChange = userCanChange;
			this.userCanView = userCanView;
		}
		
		public boolean isAdminCanChange() {
			return adminCanChange;
		}
		public void setAdminCanChange(boolean adminCanChange) {
			this.adminCanChange = adminCanChange;
		}
		public boolean isAdminCanView() {
			return adminCanView;
		}
		public void setAdminCanView(boolean adminCanView) {
			this.adminCanView = adminCanView;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		
		public boolean isUserCanChange() {
			return userCanChange;
		}
		public void setUserCanChange(boolean userCanChange) {
			this.userCanChange = userCanChange;
		}
		public boolean isUserCanView() {
			return userCanView;
		}
		public void setUserCanView(boolean userCanView) {
			this.userCanView = userCanView;
		}
	}
  
}
