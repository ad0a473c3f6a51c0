/*
 * Starts and configures the desktop client for postgraduate studies and builds its main window and
 * menus. main picks the application ID from a system property and hands it to isvuPDSMain, which
 * sets up logging, properties, GUI version, development mode, node configuration, transaction,
 * update and FOP services, and only then creates the frame. initMain installs the database toolkit
 * and queues the rest of start-up on the event dispatch thread: a Java version check, connect,
 * component update, choice of base institution, the PDS flag, news, then enabling the menus.
 * createCustomMenus switches a set of static wrapper models to "pds" and declares the task menus
 * from the NAME/TITLE/MENU/CLASS constant groups. State shared across these steps lives in static
 * settings and in Globals, which executeOnReconnect rebinds to a new connection.
 */
package isvu.app.standalone.gui;

import hr.fer.zpm.app.standalone.AppPropertyManager;
import hr.fer.zpm.app.standalone.ApplicationContext;
import hr.fer.zpm.app.standalone.LoggingContext;
import hr.fer.zpm.app.standalone.UserPropertyManager;
import hr.fer.zpm.app.standalone.db.NodeConfigManager;
import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.calendar.CalendarDialog;
import hr.fer.zpm.app.standalone.gui.frame.ApplicationFrame;
import hr.fer.zpm.app.standalone.gui.misc.GUIErrorWriter;
import hr.fer.zpm.app.standalone.gui.misc.GUITransactionHandler;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.app.standalone.update.UpdateComponentManager;
import hr.fer.zpm.app.standalone.update.gui.GUIMessageHandler;
import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.common.PropertyManager;
import hr.fer.zpm.db.app.standalone.ConnectionManager;
import hr.fer.zpm.db.app.standalone.TransactionManager;
import hr.fer.zpm.db.provider.informix.standalone.StandaloneInformixConnectionManager;
import hr.fer.zpm.db.provider.informix.standalone.StandaloneInformixDatabaseProvider;
import hr.fer.zpm.db.provider.informix.standalone.StandaloneInformixExceptionInterpreter;
import hr.fer.zpm.db.util.DatabaseProvider;
import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.util.SQLExceptionInterpreter;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.dev.DevApplication;
import hr.fer.zpm.xml.fop.FOPServices;

import isvu.app.standalone.gui.frame.ispit.ZakljucRokMDFrame;
import isvu.app.standalone.gui.util.Globals;
import isvu.app.standalone.gui.util.IsvuCalendarProvider;
import isvu.app.standalone.gui.util.IsvuFunctions;
import isvu.app.standalone.gui.util.LoadUplataSkolarinaFromXML;
import isvu.app.standalone.gui.util.TemUstanovaTreeDialog;
import isvu.db.wrapper.basic.OsobaUstWrapper;
import isvu.db.wrapper.basic.OsobaWrapper;
import isvu.db.wrapper.basic.RokWrapper;
import isvu.db.wrapper.basic.SkolarinaVUWrapper;
import isvu.db.wrapper.basic.StudVUWrapper;
import isvu.db.wrapper.basic.StudWrapper;
import isvu.db.wrapper.basic.UpisGodineWrapper;
import isvu.db.wrapper.ispit.IspitWrapper;
import isvu.db.wrapper.ispit.OtkljucRokIspitWrapper;
import isvu.db.wrapper.nasplan.Rok2Wrapper;
import isvu.db.wrapper.stud.UpGodSmjerWrapper;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * Programska apstrakcija aplikacije ISVU/POSLIJEDIPLOMSKI STUDIJI.
 */
public class IsvuPDS extends ApplicationFrame {
	/**
	 * Jedinstveni symbolic-ni naziv (ID) ove aplikacije.
	 */
	public static String APP_NAME = "isvupds";

	/**
	 * Each tool is described by four constants, NAME, TITLE, MENU and CLASS. createCustomMenus
	 * places them in a task_menu_item row in the order MENU, NAME, TITLE, CLASS, so MENU is the
	 * text shown in the menu and TITLE is passed separately. This group appears in the Zajednički
	 * katalozi branch, in the block after the first separator.
	 */
	public static final String AKSTUP_NAME = "akstup";
	public static final String AKSTUP_TITLE = "Akademski stupanj";
	public static final String AKSTUP_MENU = "Akademski stupanj";
	/**
	 * CLASS values are plain strings holding fully qualified frame class names, and the compiler
	 * does not check them. Moving or renaming a frame class must therefore be mirrored by hand in
	 * the matching CLASS constant, or the menu row points at a name that no longer exists.
	 */
	public static final String AKSTUP_CLASS = "isvu.app.standalone.gui.frame.basic.AkStupFrame";

	/**
	 * Third row of the Nastavni program branch, after the two element-of-structure entries and
	 * directly before the first separator of that branch.
	 */
	public static final String IZVODJAC_STUDIJA_NAME = "izvodjacStudija";
	public static final String IZVODJAC_STUDIJA_TITLE = "Izvođač studija";
	public static final String IZVODJAC_STUDIJA_MENU = "Izvođač studija";
	public static final String IZVODJAC_STUDIJA_CLASS = "isvu.app.standalone.gui.frame.nasprog.IzvodjacStudijaMDFrame";

	/**
	 * Appears as the last row of the Katalozi submenu of the Nastavni program branch, after its
	 * own separator. KATEGORIJAOBVEZE below sits in the main part of the same branch.
	 */
	public static final String TIPKATEGORIJAOBVEZE_NAME = "tipKategorijaObveze";
	public static final String TIPKATEGORIJAOBVEZE_TITLE = "Tip kategorija obveze";
	public static final String TIPKATEGORIJAOBVEZE_MENU = "Tip kategorija obveze";
	public static final String TIPKATEGORIJAOBVEZE_CLASS = "isvu.app.standalone.gui.frame.katalog.TipKategorijaObvezeFrame";

	/**
	 * The three obligation-category groups starting here form a block in the Nastavni program
	 * branch after the PARAMSMJERAKGOD entry. Unlike most rows, their rows carry no trailing
	 * character after CLASS.
	 */
	public static final String KATEGORIJAOBVEZE_NAME = "kategorijaObveze";
	public static final String KATEGORIJAOBVEZE_TITLE = "Kategorija obveze";
	public static final String KATEGORIJAOBVEZE_MENU = "Kategorija obveze";
	public static final String KATEGORIJAOBVEZE_CLASS = "isvu.app.standalone.gui.frame.nasprog.KategorijaObvezeFrame";

	/**
	 * Placed between KATEGORIJAOBVEZE and KATEGORIJAOBVEZEPRED in the menu. Its frame class sits
	 * in the nasprog package, like those of the neighbouring groups.
	 */
	public static final String PRAVILOKATEGORIJAOBVEZESTUDIJ_NAME = "praviloKategorijaObvezeStudij";
	public static final String PRAVILOKATEGORIJAOBVEZESTUDIJ_TITLE = "Kategorije obveza za studij";
	public static final String PRAVILOKATEGORIJAOBVEZESTUDIJ_MENU = "Kategorije obveza za studij";
	public static final String PRAVILOKATEGORIJAOBVEZESTUDIJ_CLASS = "isvu.app.standalone.gui.frame.nasprog.PraviloKategorijaObvezeStudijMDFrame";

	/**
	 * Last row of the obligation-category block in the Nastavni program branch, followed by a
	 * separator and the first submenu.
	 */
	public static final String KATEGORIJAOBVEZEPRED_NAME = "kategorijaObvezePred";
	public static final String KATEGORIJAOBVEZEPRED_TITLE = "Predmet za kategoriju obveze";
	public static final String KATEGORIJAOBVEZEPRED_MENU = "Predmet za kategoriju obveze";
	public static final String KATEGORIJAOBVEZEPRED_CLASS = "isvu.app.standalone.gui.frame.nasprog.KategorijaObvezePredMDFrame";

	/**
	 * Listed in the Student branch between separators, after the two student-data entries and
	 * before the role entry. TITLE and MENU hold the same long text, so the row passes it twice.
	 */
	public static final String KATEGORIJAOBVEZESTUDENTA_NAME = "kategorijaObvezeStudenta";
	public static final String KATEGORIJAOBVEZESTUDENTA_TITLE = "Aktivnosti studenta na poslijediplomskom studiju";
	public static final String KATEGORIJAOBVEZESTUDENTA_MENU = "Aktivnosti studenta na poslijediplomskom studiju";
	public static final String KATEGORIJAOBVEZESTUDENTA_CLASS = "isvu.app.standalone.gui.frame.stud.KategorijaObvezeStudentaMDFrame";

	/**
	 * Opens the part of the Nastavni program branch after the first separator. NAME values are
	 * passed to the rows exactly as written, and this one starts with a capital letter, unlike
	 * most of its neighbours.
	 */
	public static final String PRED_NAME = "Predmet";
	public static final String PRED_TITLE = "Predmet";
	public static final String PRED_MENU = "Predmet";
	public static final String PRED_CLASS = "isvu.app.standalone.gui.frame.nasprog.PredMLFrame";

	/**
	 * Follows PRED directly in the Nastavni program branch; both frame classes sit in the nasprog
	 * package.
	 */
	public static final String OPISPRED_NAME = "opispred";
	public static final String OPISPRED_TITLE = "Predmet u akademskoj godini";
	public static final String OPISPRED_MENU = "Predmet u akademskoj godini";
	public static final String OPISPRED_CLASS = "isvu.app.standalone.gui.frame.nasprog.PredAkGodMLFrame";

	/**
	 * In the menu this row comes after IZBGRUPA, although IZBGRUPA is declared later; the branch
	 * order is set by the rows in createCustomMenus, not by the order of these constants.
	 */
	public static final String KOMPIZVPREDAKGOD_NAME = "kompizvpredakgod";
	public static final String KOMPIZVPREDAKGOD_TITLE = "Predmeti u semestru u akademskoj godini";
	public static final String KOMPIZVPREDAKGOD_MENU = "Predmeti u semestru u akademskoj godini";
	public static final String KOMPIZVPREDAKGOD_CLASS = "isvu.app.standalone.gui.frame.nasprog.KompIzvPredAkGodMDFrame";

	/**
	 * Placed after KOMPIZVPREDAKGOD and before POCIZVPRED in the Nastavni program branch.
	 */
	public static final String NASPROGRAM_NAME = "nasprogram";
	public static final String NASPROGRAM_TITLE = "Predmeti u semestru za element strukture studija";
	public static final String NASPROGRAM_MENU = "Predmeti u semestru za element strukture studija";
	public static final String NASPROGRAM_CLASS = "isvu.app.standalone.gui.frame.nasprog.NasProgSmjerMDFrame";

	/**
	 * Listed directly after OPISPRED in the Nastavni program branch, ahead of KOMPIZVPREDAKGOD.
	 */
	public static final String IZBGRUPA_NAME = "izbgrupa";
	public static final String IZBGRUPA_TITLE = "Grupe izbornih predmeta";
	public static final String IZBGRUPA_MENU = "Grupe izbornih predmeta";
	public static final String IZBGRUPA_CLASS = "isvu.app.standalone.gui.frame.nasprog.IzbGrupaMDFrame";

	/**
	 * Row follows NASPROGRAM in the Nastavni program branch; PREDGRUPAIZBGRUPA comes next.
	 */
	public static final String POCIZVPRED_NAME = "pocizvpred";
	public static final String POCIZVPRED_TITLE = "Predavanje izbornih predmeta u akademskoj godini";
	public static final String POCIZVPRED_MENU = "Predavanje izbornih predmeta u akademskoj godini";
	public static final String POCIZVPRED_CLASS = "isvu.app.standalone.gui.frame.nasprog.PocIzvPredAkGodMDFrame";

	/**
	 * Listed before UVJETPRED in the Nastavni program branch.
	 */
	public static final String PREDGRUPAIZBGRUPA_NAME = "predgrupaizbgrupa";
	public static final String PREDGRUPAIZBGRUPA_TITLE = "Izborni predmeti - kvota za više izbornih grupa";
	public static final String PREDGRUPAIZBGRUPA_MENU = "Izborni predmeti - kvota za više izbornih grupa";
	public static final String PREDGRUPAIZBGRUPA_CLASS = "isvu.app.standalone.gui.frame.nasprog.PredGrupaIzbGrupaMDFrame";

	/**
	 * MENU differs from TITLE here: the menu text names teaching load while the tool title is the
	 * teacher label, so editing one leaves the other unchanged.
	 */
	public static final String NASTAVNIK_NAME = "nastavnik";
	public static final String NASTAVNIK_TITLE = "Nastavnik";
	public static final String NASTAVNIK_MENU = "Opterećenje u nastavi";
	public static final String NASTAVNIK_CLASS = "isvu.app.standalone.gui.frame.basic.NastavnikFrame";

	/**
	 * First row of the Nastavni program branch; SMJER_PADEZ below follows it directly in the same
	 * branch.
	 */
	public static final String SMJER_NAME = "smjer";
	public static final String SMJER_TITLE = "Element strukture poslijediplomskih studija";
	public static final String SMJER_MENU = "Element strukture poslijediplomskih studija";
	public static final String SMJER_CLASS = "isvu.app.standalone.gui.frame.nasprog.SmjerMLFrame";

	/**
	 * Second row of the Nastavni program branch. Its frame class is in the basic package, while
	 * SMJER_CLASS points into nasprog.
	 */
	public static final String SMJER_PADEZ_NAME = "smjerPadez";
	public static final String SMJER_PADEZ_TITLE = "Naziv elementa strukture poslijediplomskih studija - u padežu";
	public static final String SMJER_PADEZ_MENU = "Naziv elementa strukture poslijediplomskih studija - u padežu";
	public static final String SMJER_PADEZ_CLASS = "isvu.app.standalone.gui.frame.basic.SmjerPadezMDFrame";

	/**
	 * Sits in the Katalozi submenu of the Nastavni program branch, before the separator, with its
	 * PADEZ companion directly after it. The base frame is in the katalog package and the
	 * companion in basic.
	 */
	public static final String TIPSMJER_NAME = "tipSmjer";
	public static final String TIPSMJER_TITLE = "Tip elementa strukture studija";
	public static final String TIPSMJER_MENU = "Tip elementa strukture studija";
	public static final String TIPSMJER_CLASS = "isvu.app.standalone.gui.frame.katalog.TipSmjerMLFrame";

	/**
	 * Last row before the separator in the Nastavni program Katalozi submenu.
	 */
	public static final String TIPSMJER_PADEZ_NAME = "tipSmjerPadez";
	public static final String TIPSMJER_PADEZ_TITLE = "Naziv tipa elementa strukture studija - u padežu";
	public static final String TIPSMJER_PADEZ_MENU = "Naziv tipa elementa strukture studija - u padežu";
	public static final String TIPSMJER_PADEZ_CLASS = "isvu.app.standalone.gui.frame.basic.TipSmjerPadezMDFrame";

	/**
	 * Reached only through the Samo DEV branch, which createCustomMenus builds only when
	 * development mode is on. Its row there carries no trailing character.
	 */
	public static final String STUDIJPROGRAM_NAME = "studijProgram";
	public static final String STUDIJPROGRAM_TITLE = "Studijski program";
	public static final String STUDIJPROGRAM_MENU = "Studijski program";
	public static final String STUDIJPROGRAM_CLASS = "isvu.app.standalone.gui.frame.basic.StudijProgramFrame";

	/**
	 * VRSTUDIJ, RAZSTUDIJ and their PADEZ companions sit after the separator in the Nastavni
	 * program Katalozi submenu, and none of their four rows carries a trailing character.
	 */
	public static final String VRSTUDIJ_NAME = "vrStudij";
	public static final String VRSTUDIJ_TITLE = "Vrsta studija";
	public static final String VRSTUDIJ_MENU = "Vrsta studija";
	public static final String VRSTUDIJ_CLASS = "isvu.app.standalone.gui.frame.katalog.VrStudijMLFrame";

	/**
	 * Follows VRSTUDIJ directly in the Katalozi submenu; its class is in basic, the base frame's
	 * in katalog.
	 */
	public static final String VRSTUDIJ_PADEZ_NAME = "vrStudijPadez";
	public static final String VRSTUDIJ_PADEZ_TITLE = "Naziv vrste studija - u padežu";
	public static final String VRSTUDIJ_PADEZ_MENU = "Naziv vrste studija - u padežu";
	public static final String VRSTUDIJ_PADEZ_CLASS = "isvu.app.standalone.gui.frame.basic.VrStudijPadezMDFrame";

	/**
	 * Listed after VRSTUDIJ_PADEZ in the Nastavni program Katalozi submenu.
	 */
	public static final String RAZSTUDIJ_NAME = "razStudij";
	public static final String RAZSTUDIJ_TITLE = "Razina studija";
	public static final String RAZSTUDIJ_MENU = "Razina studija";
	public static final String RAZSTUDIJ_CLASS = "isvu.app.standalone.gui.frame.katalog.RazStudijMLFrame";

	/**
	 * Followed in the submenu by GRUPASTUDIJ, the last row before the next separator.
	 */
	public static final String RAZSTUDIJ_PADEZ_NAME = "razStudijPadez";
	public static final String RAZSTUDIJ_PADEZ_TITLE = "Naziv razine studija - u padežu";
	public static final String RAZSTUDIJ_PADEZ_MENU = "Naziv razine studija - u padežu";
	public static final String RAZSTUDIJ_PADEZ_CLASS = "isvu.app.standalone.gui.frame.basic.RazStudijPadezMDFrame";

	/**
	 * In the Katalozi submenu, VRNASTORG is listed before this entry, so the catalogue order in
	 * the menu is not the declaration order used here.
	 */
	public static final String VRNAST_NAME = "vrNast";
	public static final String VRNAST_TITLE = "Vrsta nastave";
	public static final String VRNAST_MENU = "Vrsta nastave";
	public static final String VRNAST_CLASS = "isvu.app.standalone.gui.frame.nasprog.VrNastMLFrame";

	/**
	 * NACIZVSTUDIJ and its PADEZ companion follow VRNAST in the Nastavni program Katalozi submenu.
	 */
	public static final String NACIZVSTUDIJ_NAME = "nacIzvStudij";
	public static final String NACIZVSTUDIJ_TITLE = "Način izvođenja studija";
	public static final String NACIZVSTUDIJ_MENU = "Način izvođenja studija";
	public static final String NACIZVSTUDIJ_CLASS = "isvu.app.standalone.gui.frame.nasprog.NacIzvStudijMLFrame";

	/**
	 * Its row comes directly after NACIZVSTUDIJ; the frame class lives in basic.
	 */
	public static final String NACIZVSTUDIJ_PADEZ_NAME = "nacIzvStudijPadez";
	public static final String NACIZVSTUDIJ_PADEZ_TITLE = "Način izvođenja studija - u padežu";
	public static final String NACIZVSTUDIJ_PADEZ_MENU = "Način izvođenja studija - u padežu";
	public static final String NACIZVSTUDIJ_PADEZ_CLASS = "isvu.app.standalone.gui.frame.basic.NacIzvStudijPadezMDFrame";

	/**
	 * First row of the Nastavni program Katalozi submenu, ahead of VRNAST.
	 */
	public static final String VRNASTORG_NAME = "vrNastOrg";
	public static final String VRNASTORG_TITLE = "Vrsta nastave na visokom učilištu";
	public static final String VRNASTORG_MENU = "Vrsta nastave na visokom učilištu";
	public static final String VRNASTORG_CLASS = "isvu.app.standalone.gui.frame.nasprog.VrNastVUFrame";

	/**
	 * Listed near the end of the Katalozi submenu of the Upis godine branch, not next to the study
	 * groups it is declared among.
	 */
	public static final String VRPLACANJE_NAME = "vrPlacanje";
	public static final String VRPLACANJE_TITLE = "Način plaćanja";
	public static final String VRPLACANJE_MENU = "Način plaćanja";
	public static final String VRPLACANJE_CLASS = "isvu.app.standalone.gui.frame.basic.VrPlacanjeFrame";

	/**
	 * ELUSTNAST and RBRELUSTNAST are adjacent rows of the Nastavni program Katalozi submenu,
	 * placed after the execution-mode entries.
	 */
	public static final String ELUSTNAST_NAME = "elUstNast";
	public static final String ELUSTNAST_TITLE = "Element ustroja nastave";
	public static final String ELUSTNAST_MENU = "Element ustroja nastave";
	public static final String ELUSTNAST_CLASS = "isvu.app.standalone.gui.frame.basic.ElUstNastFrame";

	/**
	 * Directly after ELUSTNAST in the submenu; the frame class is in katalog.
	 */
	public static final String RBRELUSTNAST_NAME = "rbrElUstNast";
	public static final String RBRELUSTNAST_TITLE = "Rbr. elementa ustroja nastave";
	public static final String RBRELUSTNAST_MENU = "Rbr. elementa ustroja nastave";
	public static final String RBRELUSTNAST_CLASS = "isvu.app.standalone.gui.frame.katalog.RbrElUstNastMLFrame";

	public static final String NASPROG_NAME = "nasProg";
	public static final String NASPROG_TITLE = "Nastavni program za element strukture studija";
	public static final String NASPROG_MENU = "Nastavni program za element strukture studija";
	public static final String NASPROG_CLASS = "isvu.app.standalone.gui.frame.basic.NasProgFrame";

	public static final String JEDMJENASPROG_NAME = "jedMjeNasProg";
	public static final String JEDMJENASPROG_TITLE = "Jedinica mjere nastavnog programa";
	public static final String JEDMJENASPROG_MENU = "Jedinica mjere nastavnog programa";
	public static final String JEDMJENASPROG_CLASS = "isvu.app.standalone.gui.frame.basic.JedMjeNasProgFrame";

	/**
	 * NAME starts with a capital letter, as in several other groups; the row passes the value
	 * unchanged.
	 */
	public static final String GRUPASTUDIJ_NAME = "GrupaStudij";
	public static final String GRUPASTUDIJ_TITLE = "Grupacija studija";
	public static final String GRUPASTUDIJ_MENU = "Grupacija studija";
	public static final String GRUPASTUDIJ_CLASS = "isvu.app.standalone.gui.frame.basic.GrupaStudijFrame";

	/**
	 * Placed after a separator in the Nastavni program Katalozi submenu, followed by TIPINDEKS.
	 */
	public static final String VRPRAVILOIZBPRED_NAME = "vrPraviloIzbPred";
	public static final String VRPRAVILOIZBPRED_TITLE = "Vrsta pravila za upis izbornih predmeta";
	public static final String VRPRAVILOIZBPRED_MENU = "Vrsta pravila za upis izbornih predmeta";
	public static final String VRPRAVILOIZBPRED_CLASS = "isvu.app.standalone.gui.frame.nasprog.VrPraviloIzbPredMLFrame";

	/**
	 * UVJETPRED, EKVIVPRED and EKVIVIZBGRUPA follow each other in the Nastavni program branch,
	 * just before ZAKLJUCANNP.
	 */
	public static final String UVJETPRED_NAME = "uvjetPred";
	public static final String UVJETPRED_TITLE = "Preduvjeti za upis/polaganje predmeta";
	public static final String UVJETPRED_MENU = "Preduvjeti za upis/polaganje predmeta";
	public static final String UVJETPRED_CLASS = "isvu.app.standalone.gui.frame.nasprog.UvjetPredMDFrame";

	public static final String EKVIVPRED_NAME = "ekvivPred";
	public static final String EKVIVPRED_TITLE = "Ekvivalentni predmeti";
	public static final String EKVIVPRED_MENU = "Ekvivalentni predmeti";
	public static final String EKVIVPRED_CLASS = "isvu.app.standalone.gui.frame.nasprog.EkvivPredMDFrame";

	public static final String EKVIVIZBGRUPA_NAME = "ekvivIzbGrupa";
	public static final String EKVIVIZBGRUPA_TITLE = "Ekvivalentne izborne grupe";
	public static final String EKVIVIZBGRUPA_MENU = "Ekvivalentne izborne grupe";
	public static final String EKVIVIZBGRUPA_CLASS = "isvu.app.standalone.gui.frame.nasprog.EkvivIzbGrupaMDFrame";

	/**
	 * MENU is shorter than TITLE here: the menu shows only the short name, while the tool title
	 * keeps the Nastavni program prefix. This group is reachable only from the development branch.
	 */
	public static final String SLICANPRED_NAME = "slicanPred";
	public static final String SLICANPRED_TITLE = "Nastavni program - Slični predmeti";
	public static final String SLICANPRED_MENU = "Slični predmeti";
	public static final String SLICANPRED_CLASS = "isvu.app.standalone.gui.frame.nasprog.SlicanPredFrame";

	/**
	 * Last entry in the main part of the Nastavni program branch, just before the separator and
	 * the PARAMSMJERAKGOD entry.
	 */
	public static final String ZAKLJUCANNP_NAME = "zakljucanNP";
	public static final String ZAKLJUCANNP_TITLE = "Zaključavanje/otključavanje nastavnog programa";
	public static final String ZAKLJUCANNP_MENU = "Zaključavanje/otključavanje nastavnog programa";
	public static final String ZAKLJUCANNP_CLASS = "isvu.app.standalone.gui.frame.nasprog.ZakljucanNPFrame";

	/**
	 * AZVOPRED and AZVOOSOBA are the only two rows of the first submenu inside the Nastavni
	 * program branch.
	 */
	public static final String AZVOPRED_NAME = "azvoPred";
	public static final String AZVOPRED_TITLE = "Predmet iz Mozvaga";
	public static final String AZVOPRED_MENU = "Predmet iz Mozvaga";
	public static final String AZVOPRED_CLASS = "isvu.app.standalone.gui.frame.nasprog.AzvoPredMDFrame";

	public static final String AZVOOSOBA_NAME = "azvoOsoba";
	public static final String AZVOOSOBA_TITLE = "Osoba iz Mozvaga";
	public static final String AZVOOSOBA_MENU = "Osoba iz Mozvaga";
	public static final String AZVOOSOBA_CLASS = "isvu.app.standalone.gui.frame.nasprog.AzvoOsobaMDFrame";

	public static final String DAN_NAME = "dan";
	public static final String DAN_TITLE = "Kalendar";
	public static final String DAN_MENU = "Kalendar";
	public static final String DAN_CLASS = "isvu.app.standalone.gui.frame.basic.DanFrame";

	public static final String VRSTADANA_NAME = "VrstaDana";
	public static final String VRSTADANA_TITLE = "Vrste dana";
	public static final String VRSTADANA_MENU = "Vrste dana";
	public static final String VRSTADANA_CLASS = "isvu.app.standalone.gui.frame.basic.VrstaDanaFrame";

	/**
	 * Shown near the end of the Upis godine branch, together with NAGRADASTUDVU, between two
	 * separators.
	 */
	public static final String NAKNEVIDOCJENA_NAME = "NaknEvidOcjena";
	public static final String NAKNEVIDOCJENA_TITLE = "Naknadno evidentiranje ocjena";
	public static final String NAKNEVIDOCJENA_MENU = "Naknadno evidentiranje ocjena";
	public static final String NAKNEVIDOCJENA_CLASS = "isvu.app.standalone.gui.frame.stud.NaknEvidOcjenaMDFrame";

	public static final String PRIZNISPIT_NAME = "PriznIspit";
	public static final String PRIZNISPIT_TITLE = "Priznavanje ispita";
	public static final String PRIZNISPIT_MENU = "Priznavanje ispita";
	public static final String PRIZNISPIT_CLASS = "isvu.app.standalone.gui.frame.stud.PriznIspitMDFrame";

	/**
	 * OBAVLJADUZNOST and OBAVLJADUZNOSTSMJER share a block of the Nastavni plan branch, and both
	 * rows pass the same trailing character.
	 */
	public static final String OBAVLJADUZNOST_NAME = "ObavljaDuznost";
	public static final String OBAVLJADUZNOST_TITLE = "Obavljanje dužnosti";
	public static final String OBAVLJADUZNOST_MENU = "Obavljanje dužnosti";
	public static final String OBAVLJADUZNOST_CLASS = "isvu.app.standalone.gui.frame.basic.ObavljaDuznostFrame";

	/**
	 * Its frame class sits in the nasplan package, while OBAVLJADUZNOST_CLASS points into basic.
	 */
	public static final String OBAVLJADUZNOSTSMJER_NAME = "ObavljaDuznostSmjer";
	public static final String OBAVLJADUZNOSTSMJER_TITLE = "Obavljanje dužnosti na elementu strukture studija";
	public static final String OBAVLJADUZNOSTSMJER_MENU = "Obavljanje dužnosti na elementu strukture studija";
	public static final String OBAVLJADUZNOSTSMJER_CLASS = "isvu.app.standalone.gui.frame.nasplan.ObavljaDuznostSmjerFrame";

	/**
	 * ZVANJE, VRZVANJE, AKSTUP and DUZNOST form one block of the Zajednički katalozi branch,
	 * listed there in the order AKSTUP, DUZNOST, ZVANJE, VRZVANJE.
	 */
	public static final String ZVANJE_NAME = "zvanje";
	public static final String ZVANJE_TITLE = "Zvanje";
	public static final String ZVANJE_MENU = "Zvanje";
	public static final String ZVANJE_CLASS = "isvu.app.standalone.gui.frame.basic.ZvanjeFrame";

	public static final String VRZVANJE_NAME = "vrzvanje";
	public static final String VRZVANJE_TITLE = "Vrsta zvanja";
	public static final String VRZVANJE_MENU = "Vrsta zvanja";
	public static final String VRZVANJE_CLASS = "isvu.app.standalone.gui.frame.basic.VrZvanjeFrame";

	public static final String DUZNOSNIK_NAME = "duznosnik";
	public static final String DUZNOSNIK_TITLE = "Djelatnik na dužnosti";
	public static final String DUZNOSNIK_MENU = "Djelatnik na dužnosti";
	public static final String DUZNOSNIK_CLASS = "isvu.app.standalone.gui.frame.basic.DuznosnikFrame";

	/**
	 * Listed after AKSTUP in the Zajednički katalozi branch; its class is in katalog, unlike the
	 * other three in the block.
	 */
	public static final String DUZNOST_NAME = "duznost";
	public static final String DUZNOST_TITLE = "Dužnost";
	public static final String DUZNOST_MENU = "Dužnost";
	public static final String DUZNOST_CLASS = "isvu.app.standalone.gui.frame.katalog.DuznostMLFrame";

	/**
	 * Only row of the Katalozi submenu in the Ispit branch.
	 */
	public static final String VRSTAROK_NAME = "vrstaRok";
	public static final String VRSTAROK_TITLE = "Vrsta roka";
	public static final String VRSTAROK_MENU = "Vrsta roka";
	public static final String VRSTAROK_CLASS = "isvu.app.standalone.gui.frame.basic.VrstaRokFrame";

	/**
	 * ROK, OTKLJUCROK and ZAKLJUCROK open the Ispit branch in that order, and only the ROK row
	 * carries a trailing character.
	 */
	public static final String ROK_NAME = "rok";
	public static final String ROK_TITLE = "Ispitni rok";
	public static final String ROK_MENU = "Ispitni rok";
	public static final String ROK_CLASS = "isvu.app.standalone.gui.frame.nasplan.RokMDFrame";

	public static final String OTKLJUCROK_NAME = "otkljucRok";
	public static final String OTKLJUCROK_TITLE = "Otključavanje ispitnih rokova";
	public static final String OTKLJUCROK_MENU = "Otključavanje ispitnih rokova";
	public static final String OTKLJUCROK_CLASS = "isvu.app.standalone.gui.frame.ispit.OtkljucRokMDFrame";

	/**
	 * The frame class named here is also imported directly, because createCustomMenus calls its
	 * static setDbModel with "pds". The menu row still refers to it through this string.
	 */
	public static final String ZAKLJUCROK_NAME = "zakljucRok";
	public static final String ZAKLJUCROK_TITLE = "Pregled podataka o zaključanim rokovima";
	public static final String ZAKLJUCROK_MENU = "Pregled podataka o zaključanim rokovima";
	public static final String ZAKLJUCROK_CLASS = "isvu.app.standalone.gui.frame.ispit.ZakljucRokMDFrame";

	/**
	 * Listed alone between two separators in the Ispit branch.
	 */
	public static final String TABISPIT_NAME = "tabIspit";
	public static final String TABISPIT_TITLE = "Pregled ispita";
	public static final String TABISPIT_MENU = "Pregled ispita";
	public static final String TABISPIT_CLASS = "isvu.app.standalone.gui.frame.ispit.IspitFrame";

	/**
	 * NAME carries a PDS suffix, as does STUDVU below; these two rows open the Student branch.
	 */
	public static final String STUDENT_NAME = "studentPDS";
	public static final String STUDENT_TITLE = "Matični podaci studenta poslijediplomskog studija";
	public static final String STUDENT_MENU = "Matični podaci studenta poslijediplomskog studija";
	public static final String STUDENT_CLASS = "isvu.app.standalone.gui.frame.stud.StudentPDSMDFrame";

	public static final String STUDVU_NAME = "studentVUPDS";
	public static final String STUDVU_TITLE = "Student poslijediplomskog studija na visokom učilištu";
	public static final String STUDVU_MENU = "Student poslijediplomskog studija na visokom učilištu";
	public static final String STUDVU_CLASS = "isvu.app.standalone.gui.frame.stud.StudentVUPDSMDFrame";

	/**
	 * Listed between separators in the Student branch, after the activity entry; the frame class
	 * is in the aai package.
	 */
	public static final String AAIPOVEZANOST_NAME = "aaiPovezanost";
	public static final String AAIPOVEZANOST_TITLE = "Uloga studenta";
	public static final String AAIPOVEZANOST_MENU = "Uloga studenta";
	public static final String AAIPOVEZANOST_CLASS = "isvu.app.standalone.gui.frame.aai.AAIPovezanostMDFrame";

	/**
	 * STRUKA, IZOBRAZBA, RAZLPRESTPRAVA and VRDODPODPRELAZVU make up the Katalozi submenu of the
	 * Student branch, in that order.
	 */
	public static final String STRUKA_NAME = "struka";
	public static final String STRUKA_TITLE = "Strukovno područje";
	public static final String STRUKA_MENU = "Strukovno područje";
	public static final String STRUKA_CLASS = "isvu.app.standalone.gui.frame.basic.StrukaFrame";

	public static final String IZOBRAZBA_NAME = "izobrazba";
	public static final String IZOBRAZBA_TITLE = "Program izobrazbe";
	public static final String IZOBRAZBA_MENU = "Program izobrazbe";
	public static final String IZOBRAZBA_CLASS = "isvu.app.standalone.gui.frame.basic.ProgIzobrazbeFrame";

	public static final String RAZLPRESTPRAVA_NAME = "razlPrestPrava";
	public static final String RAZLPRESTPRAVA_TITLE = "Razlog prestanka studentskih prava";
	public static final String RAZLPRESTPRAVA_MENU = "Razlog prestanka studentskih prava";
	public static final String RAZLPRESTPRAVA_CLASS = "isvu.app.standalone.gui.frame.basic.RazlPrestPravaFrame";

	/**
	 * First row of the Upis godine branch. The UPISGODINEP group later opens a different frame
	 * from inside the sustav prehrane submenu.
	 */
	public static final String UPISGOD_NAME = "upisgodine";
	public static final String UPISGOD_TITLE = "Upis godine na visokom učilištu";
	public static final String UPISGOD_MENU = "Upis godine na visokom učilištu";
	public static final String UPISGOD_CLASS = "isvu.app.standalone.gui.frame.stud.UpisGodineMDFrame";

	/**
	 * SKOLARINAVU and PREDLOZAKEVIDSKOLARINA sit in the Ustanova branch after its second
	 * separator.
	 */
	public static final String SKOLARINAVU_NAME = "skolarinaVU";
	public static final String SKOLARINAVU_TITLE = "Školarina na visokom učilištu";
	public static final String SKOLARINAVU_MENU = "Školarina na visokom učilištu";
	public static final String SKOLARINAVU_CLASS = "isvu.app.standalone.gui.frame.stud.SkolarinaVUMDFrame";

	/**
	 * Its row in the Ustanova branch is spread over several lines with inline notes on the MENU,
	 * TITLE and CLASS positions.
	 */
	public static final String PREDLOZAKEVIDSKOLARINA_NAME = "predlozakEvidSkolarina";
	public static final String PREDLOZAKEVIDSKOLARINA_TITLE = "Predložak za školarine";
	public static final String PREDLOZAKEVIDSKOLARINA_MENU = "Predložak za školarine";
	public static final String PREDLOZAKEVIDSKOLARINA_CLASS = "isvu.app.standalone.gui.frame.stud.PredlozakEvidSkolarinaMDFrame";

	public static final String SKOLARINALOADXML_MENU = "Učitavanje podataka o uplatama školarina iz XML-a";

	/**
	 * Second row of the Upis godine branch, followed by a separator and PREKID.
	 */
	public static final String STUDAKGOD_NAME = "studakgod";
	public static final String STUDAKGOD_TITLE = "Student u akademskoj godini";
	public static final String STUDAKGOD_MENU = "Student u akademskoj godini";
	public static final String STUDAKGOD_CLASS = "isvu.app.standalone.gui.frame.stud.StudAkGodFrame";

	/**
	 * Listed after PREKID in the Upis godine branch and followed directly by the decisions
	 * submenu.
	 */
	public static final String EVIDSKOLARINA_NAME = "evidSkolarina";
	public static final String EVIDSKOLARINA_TITLE = "Evidencija školarine";
	public static final String EVIDSKOLARINA_MENU = "Evidencija školarine";
	public static final String EVIDSKOLARINA_CLASS = "isvu.app.standalone.gui.frame.stud.EvidSkolarinaMDFrame";

	public static final String RJESPARALELSTUDIJ_NAME = "rjesParalelStudij";
	public static final String RJESPARALELSTUDIJ_TITLE = "Rješenje o paralelnom studiju";
	public static final String RJESPARALELSTUDIJ_MENU = "Rješenje o paralelnom studiju";
	public static final String RJESPARALELSTUDIJ_CLASS = "isvu.app.standalone.gui.frame.stud.RjesParalelStudijFrame";

	public static final String RJESPRELAZSM_NAME = "rjesPrelazSm";
	public static final String RJESPRELAZSM_TITLE = "Rješenje o prelasku s jednog elementa na drugi";
	public static final String RJESPRELAZSM_MENU = "Rješenje o prelasku s jednog elementa na drugi";
	public static final String RJESPRELAZSM_CLASS = "isvu.app.standalone.gui.frame.stud.RjesPrelazSmMDFrame";

	public static final String RJESGLAVNISTUDIJ_NAME = "rjesGlavniStudij";
	public static final String RJESGLAVNISTUDIJ_TITLE = "Rješenje o promjeni glavnog studija";
	public static final String RJESGLAVNISTUDIJ_MENU = "Rješenje o promjeni glavnog studija";
	public static final String RJESGLAVNISTUDIJ_CLASS = "isvu.app.standalone.gui.frame.stud.RjesGlavniStudijFrame";

	public static final String RJESPONUPPRED_NAME = "rjesPonUpPred";
	public static final String RJESPONUPPRED_TITLE = "Rješenje o ponovnom upisu predmeta";
	public static final String RJESPONUPPRED_MENU = "Rješenje o ponovnom upisu predmeta";
	public static final String RJESPONUPPRED_CLASS = "isvu.app.standalone.gui.frame.basic.RjesPonUpPredFrame";

	public static final String RJESBROJISPIT_NAME = "rjesBrojIspit";
	public static final String RJESBROJISPIT_TITLE = "Rješenje o broju izlazaka na ispit";
	public static final String RJESBROJISPIT_MENU = "Rješenje o broju izlazaka na ispit";
	public static final String RJESBROJISPIT_CLASS = "isvu.app.standalone.gui.frame.stud.RjesBrojIspitFrame";

	public static final String RJESCENTARVU_NAME = "rjesCentarVU";
	public static final String RJESCENTARVU_TITLE = "Rješenje o promjeni centra visokog učilišta";
	public static final String RJESCENTARVU_MENU = "Rješenje o promjeni centra visokog učilišta";
	public static final String RJESCENTARVU_CLASS = "isvu.app.standalone.gui.frame.stud.RjesCentarVUFrame";

	/**
	 * Appears twice in the menus: as the only row of the decisions submenu in Upis godine, and
	 * again at the top level of the development branch, both times with the same trailing
	 * character.
	 */
	public static final String RJESPOCELUSTNAST_NAME = "rjesPocElUstNast";
	public static final String RJESPOCELUSTNAST_TITLE = "Rješenje o početnom semestru na studentovom studiju";
	public static final String RJESPOCELUSTNAST_MENU = "Rješenje o početnom semestru na studentovom studiju";
	public static final String RJESPOCELUSTNAST_CLASS = "isvu.app.standalone.gui.frame.basic.RjesPocElUstNastFrame";

	/**
	 * Last row before the separator that precedes the Upis godine Katalozi submenu.
	 */
	public static final String NAGRADASTUDVU_NAME = "nagradaStudVU";
	public static final String NAGRADASTUDVU_TITLE = "Nagrade studentu";
	public static final String NAGRADASTUDVU_MENU = "Nagrade studentu";
	public static final String NAGRADASTUDVU_CLASS = "isvu.app.standalone.gui.frame.stud.NagradaStudVUMDFrame";

	public static final String STUDBORAVAKIZVANMATVU_NAME = "studBoravakIzvanMatVU";
	public static final String STUDBORAVAKIZVANMATVU_TITLE = "Boravak studenta izvan matičnog VU";
	public static final String STUDBORAVAKIZVANMATVU_MENU = "Boravak studenta izvan matičnog VU";
	public static final String STUDBORAVAKIZVANMATVU_CLASS = "isvu.app.standalone.gui.frame.basic.StudBoravakIzvanMatVUMDFrame";

	public static final String UPPREDZANPOBVEZU_NAME = "upPredZaNPObvezu";
	public static final String UPPREDZANPOBVEZU_TITLE = "Priznavanje ECTS bodova i predmeta";
	public static final String UPPREDZANPOBVEZU_MENU = "Priznavanje ECTS bodova i predmeta";
	public static final String UPPREDZANPOBVEZU_CLASS = "isvu.app.standalone.gui.frame.stud.UpPredZaNPObvezuMDFrame";

	/**
	 * Placed between two separators in the Upis godine branch.
	 */
	public static final String PREKID_NAME = "prekid";
	public static final String PREKID_TITLE = "Prekid studija";
	public static final String PREKID_MENU = "Prekid studija";
	public static final String PREKID_CLASS = "isvu.app.standalone.gui.frame.stud.PrekidMDFrame";

	/**
	 * Used in the Nastavni program branch between two separators, although it is declared among
	 * the student groups.
	 */
	public static final String PARAMSMJERAKGOD_NAME = "paramSmjerAkGod";
	public static final String PARAMSMJERAKGOD_TITLE = "Parametri studija u akademskoj godini";
	public static final String PARAMSMJERAKGOD_MENU = "Parametri studija u akademskoj godini";
	public static final String PARAMSMJERAKGOD_CLASS = "isvu.app.standalone.gui.frame.nasprog.ParamSmjerAkGodFrame";

	/**
	 * Listed in the Nastavni program Katalozi submenu after the rule-type entry and before the
	 * final separator.
	 */
	public static final String TIPINDEKS_NAME = "tipIndeks";
	public static final String TIPINDEKS_TITLE = "Tip indeksa";
	public static final String TIPINDEKS_MENU = "Tip indeksa";
	public static final String TIPINDEKS_CLASS = "isvu.app.standalone.gui.frame.basic.TipIndeksFrame";

	public static final String IZVJESTAJ_PRIJAVNILISTOVI_NAME = "izvjestajPrijavniListovi";
	public static final String IZVJESTAJ_PRIJAVNILISTOVI_TITLE = "Izvještaj o prijavnim listovima";
	public static final String IZVJESTAJ_PRIJAVNILISTOVI_MENU = "Izvještaj o prijavnim listovima";
	public static final String IZVJESTAJ_PRIJAVNILISTOVI_CLASS = "isvu.app.standalone.gui.frame.basic.IzvjestajPrijavniListoviFrame";

	public static final String POTVRDA_NAME = "potvrda";
	public static final String POTVRDA_TITLE = "Potvrda";
	public static final String POTVRDA_MENU = "Potvrda";
	public static final String POTVRDA_CLASS = "isvu.app.standalone.gui.frame.basic.PotvrdaFrame";

	public static final String SVRHAPOTVRDE_NAME = "svrhaPotvrde";
	public static final String SVRHAPOTVRDE_TITLE = "Svrha potvrde";
	public static final String SVRHAPOTVRDE_MENU = "Svrha potvrde";
	public static final String SVRHAPOTVRDE_CLASS = "isvu.app.standalone.gui.frame.basic.SvrhaPotvrdeFrame";

	public static final String SVRHAPOTVRDEJEZIK_NAME = "svrhaPotvrdeJezik";
	public static final String SVRHAPOTVRDEJEZIK_TITLE = "Svrha potvrde na raznim jezicima";
	public static final String SVRHAPOTVRDEJEZIK_MENU = "Svrha potvrde na raznim jezicima";
	public static final String SVRHAPOTVRDEJEZIK_CLASS = "isvu.app.standalone.gui.frame.basic.SvrhaPotvrdeJezikFrame";

	public static final String SVRHAPOTVRDEVU_NAME = "svrhaPotvrdeVU";
	public static final String SVRHAPOTVRDEVU_TITLE = "Svrha potvrde za VU";
	public static final String SVRHAPOTVRDEVU_MENU = "Svrha potvrde za VU";
	public static final String SVRHAPOTVRDEVU_CLASS = "isvu.app.standalone.gui.frame.basic.SvrhaPotvrdeVUFrame";

	public static final String POTVRDAJEZIK_NAME = "potvrdaJezik";
	public static final String POTVRDAJEZIK_TITLE = "Opis sadržaja i izgleda potvrde na raznim jezicima";
	public static final String POTVRDAJEZIK_MENU = "Opis sadržaja i izgleda potvrde na raznim jezicima";
	public static final String POTVRDAJEZIK_CLASS = "isvu.app.standalone.gui.frame.basic.PotvrdaJezikFrame";

	public static final String POTVRDAVU_NAME = "potvrdaJezik";
	public static final String POTVRDAVU_TITLE = "Potvrde za VU";
	public static final String POTVRDAVU_MENU = "Potvrde za VU";
	public static final String POTVRDAVU_CLASS = "isvu.app.standalone.gui.frame.basic.PotvrdaVUFrame";

	public static final String POTVRDAJEZIKVU_NAME = "potvrdaJezikVU";
	public static final String POTVRDAJEZIKVU_TITLE = "Opis sadržaja i izgleda potvrde na raznim jezicima za VU";
	public static final String POTVRDAJEZIKVU_MENU = "Opis sadržaja i izgleda potvrde na raznim jezicima za VU";
	public static final String POTVRDAJEZIKVU_CLASS = "isvu.app.standalone.gui.frame.basic.PotvrdaJezikVUFrame";

	public static final String LIMITPOTVRDASTUD_NAME = "limitPotvrdaStud";
	public static final String LIMITPOTVRDASTUD_TITLE = "Limit broja potvrda za studenta";
	public static final String LIMITPOTVRDASTUD_MENU = "Limit broja potvrda za studenta";
	public static final String LIMITPOTVRDASTUD_CLASS = "isvu.app.standalone.gui.frame.basic.LimitPotvrdeStudFrame";

	public static final String IZDANAPOTVRDA_NAME = "izdanaPotvrda";
	public static final String IZDANAPOTVRDA_TITLE = "Pregled izdanih potvrda";
	public static final String IZDANAPOTVRDA_MENU = "Pregled izdanih potvrda";
	public static final String IZDANAPOTVRDA_CLASS = "isvu.app.standalone.gui.frame.basic.IzdanaPotvrdaFrame";

	public static final String IZDANAPOTVRDA_TMP_NAME = "izdanaPotvrdaTMP";
	public static final String IZDANAPOTVRDA_TMP_TITLE = "Izdavanje potvrda studentu";
	public static final String IZDANAPOTVRDA_TMP_MENU = "Izdavanje potvrda studentu";
	public static final String IZDANAPOTVRDA_TMP_CLASS = "isvu.app.standalone.gui.frame.basic.IzdanaPotvrdaTMPFrame";

	public static final String PARAMPOTVRDA_NAME = "paramPotvrda";
	public static final String PARAMPOTVRDA_TITLE = "Parametri potvrde";
	public static final String PARAMPOTVRDA_MENU = "Parametri potvrde";
	public static final String PARAMPOTVRDA_CLASS = "isvu.app.standalone.gui.frame.basic.ParamPotvrdaFrame";

	/**
	 * Heads the Katalozi submenu of the Upis godine branch. Several catalogue groups declared from
	 * here down to POSTIGNUTOOBRAZOVANJE are listed in that submenu, in a different order.
	 */
	public static final String INDUPIS_NAME = "indupis";
	public static final String INDUPIS_TITLE = "Indikator upisa";
	public static final String INDUPIS_MENU = "Indikator upisa";
	public static final String INDUPIS_CLASS = "isvu.app.standalone.gui.frame.basic.IndUpisFrame";

	public static final String ZANIMANJE_NAME = "zanimanje";
	public static final String ZANIMANJE_TITLE = "Zanimanje";
	public static final String ZANIMANJE_MENU = "Zanimanje";
	public static final String ZANIMANJE_CLASS = "isvu.app.standalone.gui.frame.basic.ZanimanjeFrame";

	public static final String POLUZANIMANJU_NAME = "polUZanimanju";
	public static final String POLUZANIMANJU_TITLE = "Položaj u zanimanju";
	public static final String POLUZANIMANJU_MENU = "Položaj u zanimanju";
	public static final String POLUZANIMANJU_CLASS = "isvu.app.standalone.gui.frame.basic.PolUZanimanjuFrame";

	public static final String RAZLOGNERACUNA_NAME = "razlogNeracuna";
	public static final String RAZLOGNERACUNA_TITLE = "Razlog neračunanja ponavljanja";
	public static final String RAZLOGNERACUNA_MENU = "Razlog neračunanja ponavljanja";
	public static final String RAZLOGNERACUNA_CLASS = "isvu.app.standalone.gui.frame.basic.RazlogNeRacunaPonFrame";

	public static final String TEMELJFINSTUDIJ_NAME = "temeljFinStudij";
	public static final String TEMELJFINSTUDIJ_TITLE = "Temelj financiranja studija";
	public static final String TEMELJFINSTUDIJ_MENU = "Temelj financiranja studija";
	public static final String TEMELJFINSTUDIJ_CLASS = "isvu.app.standalone.gui.frame.basic.TemeljFinStudijFrame";

	/**
	 * Declared among the Upis godine catalogues but placed in the Ustanova branch, after PARAMVU.
	 */
	public static final String CENTARVU_NAME = "centarVU";
	public static final String CENTARVU_TITLE = "Centri visokog učilišta";
	public static final String CENTARVU_MENU = "Centri visokog učilišta";
	public static final String CENTARVU_CLASS = "isvu.app.standalone.gui.frame.basic.CentarVUFrame";

	public static final String STATUPPRED_NAME = "statUpPred";
	public static final String STATUPPRED_TITLE = "Status slušanja predmeta";
	public static final String STATUPPRED_MENU = "Status slušanja predmeta";
	public static final String STATUPPRED_CLASS = "isvu.app.standalone.gui.frame.basic.StatUpPredFrame";

	public static final String VRSTIPENDIJA_NAME = "vrStipendija";
	public static final String VRSTIPENDIJA_TITLE = "Vrsta stipendije";
	public static final String VRSTIPENDIJA_MENU = "Vrsta stipendije";
	public static final String VRSTIPENDIJA_CLASS = "isvu.app.standalone.gui.frame.basic.VrStipendijaFrame";

	public static final String VRPREL_NAME = "vrprel";
	public static final String VRPREL_TITLE = "Vrsta prelaska";
	public static final String VRPREL_MENU = "Vrsta prelaska";
	public static final String VRPREL_CLASS = "isvu.app.standalone.gui.frame.basic.VrPrelFrame";

	public static final String VRRJESPROMSKOLARINA_NAME = "vrRjesPromSkolarina";
	public static final String VRRJESPROMSKOLARINA_TITLE = "Razlog promjene školarine";
	public static final String VRRJESPROMSKOLARINA_MENU = "Razlog promjene školarine";
	public static final String VRRJESPROMSKOLARINA_CLASS = "isvu.app.standalone.gui.frame.basic.VrRjesPromSkolarinaFrame";

	public static final String VRPROGRAMLL_NAME = "vrProgramLL";
	public static final String VRPROGRAMLL_TITLE = "Vrsta programa cjeloživotnog učenja";
	public static final String VRPROGRAMLL_MENU = "Vrsta programa cjeloživotnog učenja";
	public static final String VRPROGRAMLL_CLASS = "isvu.app.standalone.gui.frame.stud.VrProgramLLMLFrame";

	/**
	 * PROGRAMLL and PROGRAMLLPADEZ follow VRPROGRAMLL as the last three rows of the Upis godine
	 * Katalozi submenu; their frames are in the stud package.
	 */
	public static final String PROGRAMLL_NAME = "programLL";
	public static final String PROGRAMLL_TITLE = "Program cjeloživotnog učenja";
	public static final String PROGRAMLL_MENU = "Program cjeloživotnog učenja";
	public static final String PROGRAMLL_CLASS = "isvu.app.standalone.gui.frame.stud.ProgramLLMLFrame";

	public static final String PROGRAMLLPADEZ_NAME = "programLLPadez";
	public static final String PROGRAMLLPADEZ_TITLE = "Program cjeloživotnog učenja - u padežu";
	public static final String PROGRAMLLPADEZ_MENU = "Program cjeloživotnog učenja - u padežu";
	public static final String PROGRAMLLPADEZ_CLASS = "isvu.app.standalone.gui.frame.stud.ProgramLLPadezMDFrame";

	public static final String VRPOSPRAVOPREH_NAME = "vrPosPravoPreh";
	public static final String VRPOSPRAVOPREH_TITLE = "Vrsta posebnog prava na prehranu";
	public static final String VRPOSPRAVOPREH_MENU = "Vrsta posebnog prava na prehranu";
	public static final String VRPOSPRAVOPREH_CLASS = "isvu.app.standalone.gui.frame.basic.VrPosPravoPrehFrame";

	/**
	 * Listed alone between two separators in the Zajednički katalozi branch. That row ends with a
	 * trailing comma inside its array initializer, which Java accepts.
	 */
	public static final String VRDOKUM_NAME = "vrdokum";
	public static final String VRDOKUM_TITLE = "Vrsta dokumenta";
	public static final String VRDOKUM_MENU = "Vrsta dokumenta";
	public static final String VRDOKUM_CLASS = "isvu.app.standalone.gui.frame.basic.VrDokumFrame";

	public static final String STATSTAN_NAME = "statStan";
	public static final String STATSTAN_TITLE = "Status stanovanja";
	public static final String STATSTAN_MENU = "Status stanovanja";
	public static final String STATSTAN_CLASS = "isvu.app.standalone.gui.frame.basic.StatStanFrame";

	public static final String UZDRZAVATELJ_NAME = "uzdrzavatelj";
	public static final String UZDRZAVATELJ_TITLE = "Uzdržavatelj";
	public static final String UZDRZAVATELJ_MENU = "Uzdržavatelj";
	public static final String UZDRZAVATELJ_CLASS = "isvu.app.standalone.gui.frame.basic.UzdrzavateljFrame";

	public static final String ZDRAVOSIG_NAME = "zdravOsig";
	public static final String ZDRAVOSIG_TITLE = "Zdravstveno osiguranje";
	public static final String ZDRAVOSIG_MENU = "Zdravstveno osiguranje";
	public static final String ZDRAVOSIG_CLASS = "isvu.app.standalone.gui.frame.basic.ZdravOsigFrame";

	public static final String MEDRZAVUGOVOR_NAME = "meDrzavUgovor";
	public static final String MEDRZAVUGOVOR_TITLE = "Međudržavni ugovor";
	public static final String MEDRZAVUGOVOR_MENU = "Međudržavni ugovor";
	public static final String MEDRZAVUGOVOR_CLASS = "isvu.app.standalone.gui.frame.basic.MeDrzavUgovorFrame";

	public static final String RAZLOGPREKID_NAME = "razlogPrekid";
	public static final String RAZLOGPREKID_TITLE = "Razlog prekida studija";
	public static final String RAZLOGPREKID_MENU = "Razlog prekida studija";
	public static final String RAZLOGPREKID_CLASS = "isvu.app.standalone.gui.frame.basic.RazlogPrekidFrame";

	/**
	 * Listed after ZDRAVOSIG in the Upis godine Katalozi submenu, and both rows pass the same
	 * trailing character.
	 */
	public static final String POSTIGNUTOOBRAZOVANJE_NAME = "postignutoObrazovanje";
	public static final String POSTIGNUTOOBRAZOVANJE_TITLE = "Postignuto obrazovanje";
	public static final String POSTIGNUTOOBRAZOVANJE_MENU = "Postignuto obrazovanje";
	public static final String POSTIGNUTOOBRAZOVANJE_CLASS = "isvu.app.standalone.gui.frame.basic.PostignutoObrazovanjeFrame";

	// PODACI IZ SUSTAVA PREHRANE
	public static final String UPISGODINEP_NAME = "upisGodineP";
	/**
	 * The groups from here to STATUSKARTICESTUD fill the sustav prehrane submenu of the Upis
	 * godine branch: UPISGODINEP, STATUSKARTICESTUD and SMJERK at its top level, and the rest in
	 * its nested Katalozi submenu.
	 */
	public static final String UPISGODINEP_TITLE = "Upis godine iz sustava prehrane";
	/**
	 * MENU drops the source-system wording that TITLE carries; the row sits inside a submenu whose
	 * header already names that system.
	 */
	public static final String UPISGODINEP_MENU = "Upis godine";
	public static final String UPISGODINEP_CLASS = "isvu.app.standalone.gui.frame.stud.UpisGodinePFrame";

	public static final String SMJERK_NAME = "smjerK";
	public static final String SMJERK_TITLE = "Konverzija smjera iz sustava prehrane";
	/**
	 * Same split as UPISGODINEP: a short MENU and a full TITLE naming the source system.
	 */
	public static final String SMJERK_MENU = "Konverzija smjera";
	public static final String SMJERK_CLASS = "isvu.app.standalone.gui.frame.basic.SmjerKFrame";

	/**
	 * SMJERP heads the nested Katalozi submenu under sustav prehrane, followed by the school-year,
	 * indicator, status and transfer-type groups in declaration order.
	 */
	public static final String SMJERP_NAME = "smjerP";
	public static final String SMJERP_TITLE = "Smjer iz sustava prehrane";
	public static final String SMJERP_MENU = "Smjer iz sustava prehrane";
	public static final String SMJERP_CLASS = "isvu.app.standalone.gui.frame.basic.SmjerPFrame";

	public static final String SKOLSKAGODINAP_NAME = "skolskaGodinaP";
	public static final String SKOLSKAGODINAP_TITLE = "Školska godina iz sustava prehrane";
	public static final String SKOLSKAGODINAP_MENU = "Školska godina iz sustava prehrane";
	public static final String SKOLSKAGODINAP_CLASS = "isvu.app.standalone.gui.frame.basic.SkolskaGodinaPFrame";

	public static final String INDUPISAGODINEP_NAME = "indUpisaGodineP";
	public static final String INDUPISAGODINEP_TITLE = "Indikator upisa godine iz sustava prehrane";
	public static final String INDUPISAGODINEP_MENU = "Indikator upisa godine iz sustava prehrane";
	public static final String INDUPISAGODINEP_CLASS = "isvu.app.standalone.gui.frame.basic.IndUpisaGodinePFrame";

	public static final String STATUSSTUDIJAP_NAME = "statusStudijaP";
	public static final String STATUSSTUDIJAP_TITLE = "Status studija iz sustava prehrane";
	public static final String STATUSSTUDIJAP_MENU = "Status studija iz sustava prehrane";
	public static final String STATUSSTUDIJAP_CLASS = "isvu.app.standalone.gui.frame.basic.StatusStudijaPFrame";

	public static final String TIPPRIJELAZAP_NAME = "tipPrijelazaP";
	public static final String TIPPRIJELAZAP_TITLE = "Tip prelaska iz sustava prehrane";
	public static final String TIPPRIJELAZAP_MENU = "Tip prelaska iz sustava prehrane";
	public static final String TIPPRIJELAZAP_CLASS = "isvu.app.standalone.gui.frame.basic.TipPrijelazaPFrame";

	/**
	 * NAME is a plain word unrelated to the constant prefix and is passed as written. The row sits
	 * between UPISGODINEP and SMJERK.
	 */
	public static final String STATUSKARTICESTUD_NAME = "kartica";
	public static final String STATUSKARTICESTUD_TITLE = "Status kartice iz sustava prehrane";
	public static final String STATUSKARTICESTUD_MENU = "Status kartice iz sustava prehrane";
	public static final String STATUSKARTICESTUD_CLASS = "isvu.app.standalone.gui.frame.stud.StatusKarticeStudFrame";

	/**
	 * PARAMVU, CENTARVU and MJESTORADA form the second block of the Ustanova branch, after
	 * ORGJED_PADEZ and a separator.
	 */
	public static final String PARAMVU_NAME = "paramVU";
	public static final String PARAMVU_TITLE = "Parametri ustanove";
	public static final String PARAMVU_MENU = "Parametri ustanove";
	public static final String PARAMVU_CLASS = "isvu.app.standalone.gui.frame.nasprog.ParamVUMDFrame";

	/**
	 * First row of the Ustanova branch, followed by a separator.
	 */
	public static final String ORGJED_PADEZ_NAME = "orgjedPadez";
	public static final String ORGJED_PADEZ_TITLE = "Ustrojstvena jedinica";
	public static final String ORGJED_PADEZ_MENU = "Ustrojstvena jedinica";
	public static final String ORGJED_PADEZ_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedPadezMDFrame";

	public static final String MJESTORADA_NAME = "mjestoRada";
	/**
	 * TITLE adds a parenthetical naming the other system, and the menu text leaves it out.
	 */
	public static final String MJESTORADA_TITLE = "Mjesto rada (u sustavu Studentske prehrane)";
	public static final String MJESTORADA_MENU = "Mjesto rada";
	public static final String MJESTORADA_CLASS = "isvu.app.standalone.gui.frame.katalog.MjestoRadaFrame";

	public static final String USTANOVA_NAME = "ustanova";
	public static final String USTANOVA_TITLE = "Ustanova";
	public static final String USTANOVA_MENU = "Ustanova";
	public static final String USTANOVA_CLASS = "isvu.app.standalone.gui.frame.basic.UstanovaFrame";

	/**
	 * Heads the Katalozi submenu of the Ustanova branch, followed by AAIALGORITAM and, after a
	 * separator, VRNAGRADAVU.
	 */
	public static final String VRORGJED_NAME = "vrorgjed";
	public static final String VRORGJED_TITLE = "Vrsta ustrojstvene jedinice";
	public static final String VRORGJED_MENU = "Vrsta ustrojstvene jedinice";
	public static final String VRORGJED_CLASS = "isvu.app.standalone.gui.frame.basic.VrOrgJedFrame";

	public static final String VRZAKLJUCAVANJE_NAME = "vrZakljucavanje";
	public static final String VRZAKLJUCAVANJE_TITLE = "Vrsta zaključavanja";
	public static final String VRZAKLJUCAVANJE_MENU = "Vrsta zaključavanja";
	public static final String VRZAKLJUCAVANJE_CLASS = "isvu.app.standalone.gui.frame.basic.VrZakljucavanjeFrame";

	/**
	 * NAME ends in Pub, unlike the usual pattern. The frame class is in the kadrovska package, and
	 * the row sits in the Nastavni plan branch after the mentor-permissions entry.
	 */
	public static final String OSOBA_NAME = "osobaPub";
	public static final String OSOBA_TITLE = "Osoba";
	public static final String OSOBA_MENU = "Osoba";
	public static final String OSOBA_CLASS = "isvu.app.standalone.gui.frame.kadrovska.OsobaMDFrame";

	// aai
	public static final String AAIALGORITAM_NAME = "AAIAlgoritam";
	/**
	 * Declared under the aai heading but listed in the Ustanova Katalozi submenu.
	 */
	public static final String AAIALGORITAM_TITLE = "Algoritam za AAI";
	public static final String AAIALGORITAM_MENU = "Algoritam za AAI";
	public static final String AAIALGORITAM_CLASS = "isvu.app.standalone.gui.frame.basic.AAIAlgoritamFrame";

	/**
	 * Listed after DJELATDOZVPRED and DOZVDJELATPRED in the Nastavni plan branch, with a separator
	 * in between.
	 */
	public static final String DJELATDOZVMENTOR_NAME = "djelatDozvMentor";
	public static final String DJELATDOZVMENTOR_TITLE = "Dozvole djelatnicima za rad s podacima mentora";
	public static final String DJELATDOZVMENTOR_MENU = "Dozvole djelatnicima za rad s podacima mentora";
	public static final String DJELATDOZVMENTOR_CLASS = "isvu.app.standalone.gui.frame.nasplan.DjelatDozvMentorMDFrame";

	/**
	 * DJELATDOZVPRED and DOZVDJELATPRED form a block of the Nastavni plan branch after the
	 * calendar entries and a separator.
	 */
	public static final String DJELATDOZVPRED_NAME = "djelatDozvPred";
	public static final String DJELATDOZVPRED_TITLE = "Dozvole djelatnicima za predmet";
	public static final String DJELATDOZVPRED_MENU = "Dozvole djelatnicima za predmet";
	public static final String DJELATDOZVPRED_CLASS = "isvu.app.standalone.gui.frame.nasplan.DjelatDozvPredMDFrame";

	public static final String DOZVDJELATPRED_NAME = "dozvDjelatPred";
	public static final String DOZVDJELATPRED_TITLE = "Dozvole djelatniku nad predmetima";
	public static final String DOZVDJELATPRED_MENU = "Dozvole djelatniku nad predmetima";
	public static final String DOZVDJELATPRED_CLASS = "isvu.app.standalone.gui.frame.nasplan.DozvDjelatPredMDFrame";

	/**
	 * TIPDVORANA, DOZVVRDAN, MJESEC and MJESEC_PADEZ make up the Katalozi submenu of the Nastavni
	 * plan branch, with separators after TIPDVORANA and after DOZVVRDAN.
	 */
	public static final String TIPDVORANA_NAME = "tipDvorana";
	public static final String TIPDVORANA_TITLE = "Tip dvorane";
	public static final String TIPDVORANA_MENU = "Tip dvorane";
	public static final String TIPDVORANA_CLASS = "isvu.app.standalone.gui.frame.basic.TipDvoranaFrame";

	public static final String MJESEC_NAME = "mjesec";
	public static final String MJESEC_TITLE = "Mjesec";
	public static final String MJESEC_MENU = "Mjesec";
	public static final String MJESEC_CLASS = "isvu.app.standalone.gui.frame.katalog.MjesecMLFrame";

	public static final String MJESEC_PADEZ_NAME = "mjesecPadez";
	public static final String MJESEC_PADEZ_TITLE = "Naziv mjeseca - u padežu";
	public static final String MJESEC_PADEZ_MENU = "Naziv mjeseca - u padežu";
	public static final String MJESEC_PADEZ_CLASS = "isvu.app.standalone.gui.frame.basic.MjesecPadezMDFrame";

	/**
	 * Listed alone between separators in the Nastavni plan branch, ahead of the teaching-group
	 * entries.
	 */
	public static final String DVORANA_NAME = "dvorana";
	public static final String DVORANA_TITLE = "Dvorana";
	public static final String DVORANA_MENU = "Dvorana";
	public static final String DVORANA_CLASS = "isvu.app.standalone.gui.frame.nasplan.DvoranaMDFrame";

	/**
	 * Last row of the Nastavni plan branch before the separator and its Katalozi submenu; the
	 * frame class is in the ispit package.
	 */
	public static final String PRAVILOISPITPOV_NAME = "praviloIspitPov";
	public static final String PRAVILOISPITPOV_TITLE = "Pravila za ispit pred ispitnim povjerenstvom";
	public static final String PRAVILOISPITPOV_MENU = "Pravila za ispit pred ispitnim povjerenstvom";
	public static final String PRAVILOISPITPOV_CLASS = "isvu.app.standalone.gui.frame.ispit.PraviloIspitPovMDFrame";

	/**
	 * TITLE and MENU repeat the text of VRSTADANA, so the two tools share a label while NAME and
	 * CLASS differ.
	 */
	public static final String DOZVVRDAN_NAME = "dozvVrDan";
	public static final String DOZVVRDAN_TITLE = "Vrsta dana";
	public static final String DOZVVRDAN_MENU = "Vrsta dana";
	public static final String DOZVVRDAN_CLASS = "isvu.app.standalone.gui.frame.nasplan.DozvVrDanMDFrame";

	/**
	 * DANGENERALNO and TJEDANNASTAVA open the Nastavni plan branch, followed by a separator.
	 */
	public static final String DANGENERALNO_NAME = "danGeneralno";
	public static final String DANGENERALNO_TITLE = "Akademski kalendar";
	public static final String DANGENERALNO_MENU = "Akademski kalendar";
	public static final String DANGENERALNO_CLASS = "isvu.app.standalone.gui.frame.nasplan.DanGeneralnoMDFrame";

	public static final String TJEDANNASTAVA_NAME = "tjedanNastava";
	public static final String TJEDANNASTAVA_TITLE = "Tjedni nastave";
	public static final String TJEDANNASTAVA_MENU = "Tjedni nastave";
	public static final String TJEDANNASTAVA_CLASS = "isvu.app.standalone.gui.frame.nasplan.TjedanNastavaMDFrame";

	/**
	 * The four group entries from here to STUDRASPOREDGRUPA follow the hall entry in Nastavni
	 * plan, in the order GRUPAZANASTPRED, RASPOREDSTUDGRUPA, STUDRASPOREDGRUPA, STUDGRUPAZANAST.
	 */
	public static final String GRUPAZANASTPRED_NAME = "grupaZaNastPred";
	public static final String GRUPAZANASTPRED_TITLE = "Nastavne grupe za predmet u semestru";
	public static final String GRUPAZANASTPRED_MENU = "Nastavne grupe za predmet u semestru";
	public static final String GRUPAZANASTPRED_CLASS = "isvu.app.standalone.gui.frame.nasprog.GrupaZaNastPredMDFrame";

	public static final String STUDGRUPAZANAST_NAME = "studGrupaZaNast";
	public static final String STUDGRUPAZANAST_TITLE = "Popis studenata po grupama";
	public static final String STUDGRUPAZANAST_MENU = "Popis studenata po grupama";
	public static final String STUDGRUPAZANAST_CLASS = "isvu.app.standalone.gui.frame.stud.StudGrupaZaNastMDFrame";

	public static final String RASPOREDSTUDGRUPA_NAME = "rasporedStudGrupa";
	public static final String RASPOREDSTUDGRUPA_TITLE = "Raspoređivanje studenata po grupama";
	public static final String RASPOREDSTUDGRUPA_MENU = "Rasporedivanje studenata po grupama";
	public static final String RASPOREDSTUDGRUPA_CLASS = "isvu.app.standalone.gui.frame.stud.RasporedStudGrupaMDFrame";

	public static final String STUDRASPOREDGRUPA_NAME = "studRasporedGrupa";
	public static final String STUDRASPOREDGRUPA_TITLE = "Raspoređivanje po grupama za studenta";
	public static final String STUDRASPOREDGRUPA_MENU = "Raspoređivanje po grupama za studenta";
	public static final String STUDRASPOREDGRUPA_CLASS = "isvu.app.standalone.gui.frame.stud.StudRasporedGrupaMDFrame";

	/**
	 * VRPDSZAVRAD and VRPDSZAVSTUDIJ are the two rows of the Katalozi submenu in the Završetak
	 * studija branch, listed in reverse order. Both MENU values drop the postgraduate wording that
	 * TITLE carries.
	 */
	public static final String VRPDSZAVRAD_NAME = "vrPdsZavrsniRad";
	public static final String VRPDSZAVRAD_TITLE = "Vrsta završnog rada za poslijediplomski studij";
	public static final String VRPDSZAVRAD_MENU = "Vrsta završnog rada";
	public static final String VRPDSZAVRAD_CLASS = "isvu.app.standalone.gui.frame.zavrsetakstudijpds.katalog.VrPdsZavrsniRadFrame";

	/**
	 * NAME ends in Form, unlike the other NAME values. CLASS points to a frame in a katalog
	 * package nested under the zavrsetakstudijpds frames.
	 */
	public static final String VRPDSZAVSTUDIJ_NAME = "vrPdsZavrsetakStudijForm";
	public static final String VRPDSZAVSTUDIJ_TITLE = "Vrsta završetka poslijediplomskog studija";
	public static final String VRPDSZAVSTUDIJ_MENU = "Vrsta završetka studija";
	public static final String VRPDSZAVSTUDIJ_CLASS = "isvu.app.standalone.gui.frame.zavrsetakstudijpds.katalog.VrPdsZavrsetakStudijFrame";

	/**
	 * The groups from here to PDSZAVRSETAKSTUDIJ fill the main part of the Završetak studija
	 * branch in declaration order, ending with a separator before its catalogues.
	 */
	public static final String VRRADNOTIJELOVU_NAME = "vrRadnoTijeloVU";
	public static final String VRRADNOTIJELOVU_TITLE = "Vrsta radnog tijela na visokom učilištu";
	public static final String VRRADNOTIJELOVU_MENU = "Vrsta radnog tijela na visokom učilištu";
	public static final String VRRADNOTIJELOVU_CLASS = "isvu.app.standalone.gui.frame.zavrsetakstudijpds.VrRadnoTijeloVUFrame";

	public static final String RADNOTIJELO_NAME = "radnoTijeloPds";
	public static final String RADNOTIJELO_TITLE = "Radno tijelo za poslijediplomske studije";
	public static final String RADNOTIJELO_MENU = "Radno tijelo za poslijediplomske studije";
	public static final String RADNOTIJELO_CLASS = "isvu.app.standalone.gui.frame.zavrsetakstudijpds.RadnoTijeloPdsMDFrame";

	public static final String STUDOBVEZAPOV_NAME = "studObvezaPov";
	public static final String STUDOBVEZAPOV_TITLE = "Obveza studenta pred povjerenstvom";
	public static final String STUDOBVEZAPOV_MENU = "Obveza studenta pred povjerenstvom";
	public static final String STUDOBVEZAPOV_CLASS = "isvu.app.standalone.gui.frame.zavrsetakstudijpds.StudObvezaPovMDFrame";

	public static final String OSOBAPDSSTUD_NAME = "osobaPdsStud";
	public static final String OSOBAPDSSTUD_TITLE = "Studentovi mentori/savjetnici";
	public static final String OSOBAPDSSTUD_MENU = "Studentovi mentori/savjetnici";
	public static final String OSOBAPDSSTUD_CLASS = "isvu.app.standalone.gui.frame.zavrsetakstudijpds.OsobaPdsStudMDFrame";

	public static final String PDSTEMA_NAME = "pdsTema";
	public static final String PDSTEMA_TITLE = "Tema završnog rada";
	public static final String PDSTEMA_MENU = "Tema završnog rada";
	public static final String PDSTEMA_CLASS = "isvu.app.standalone.gui.frame.zavrsetakstudijpds.PdsTemaMDFrame";

	public static final String PDSZAVRSETAKSTUDIJ_NAME = "pdsZavrsetakStudij";
	public static final String PDSZAVRSETAKSTUDIJ_TITLE = "Završetak studija";
	public static final String PDSZAVRSETAKSTUDIJ_MENU = "Završetak studija";
	public static final String PDSZAVRSETAKSTUDIJ_CLASS = "isvu.app.standalone.gui.frame.zavrsetakstudijpds.PdsZavrsetakStudijaMDFrame";

	/**
	 * Opens the Zajednički katalozi branch. The geography groups that follow are listed there in a
	 * different order, with the three DGU groups gathered at the end after a separator.
	 */
	public static final String DRZAVA_NAME = "drzava";
	public static final String DRZAVA_TITLE = "Država";
	public static final String DRZAVA_MENU = "Država";
	public static final String DRZAVA_CLASS = "isvu.app.standalone.gui.frame.basic.DrzavaFrame";

	public static final String MJESTO_NAME = "mjesto";
	public static final String MJESTO_TITLE = "Mjesto";
	public static final String MJESTO_MENU = "Mjesto";
	public static final String MJESTO_CLASS = "isvu.app.standalone.gui.frame.katalog.MjestoMLFrame";

	public static final String MJESTO_PADEZ_NAME = "mjestoPadez";
	public static final String MJESTO_PADEZ_TITLE = "Naziv mjesta - u padežu";
	public static final String MJESTO_PADEZ_MENU = "Naziv mjesta - u padežu";
	public static final String MJESTO_PADEZ_CLASS = "isvu.app.standalone.gui.frame.basic.MjestoPadezMDFrame";

	/**
	 * MJESTO_NEDOMIC and MJESTO_PADEZ rows in Zajednički katalozi pass the same trailing
	 * character; the nedomicilno frame is in katalog.
	 */
	public static final String MJESTO_NEDOMIC_NAME = "mjestoNedomic";
	public static final String MJESTO_NEDOMIC_TITLE = "Mjesto - nedomicilno";
	public static final String MJESTO_NEDOMIC_MENU = "Mjesto - nedomicilno";
	public static final String MJESTO_NEDOMIC_CLASS = "isvu.app.standalone.gui.frame.katalog.MjestoNedomicMDFrame";

	public static final String NASELJEDGU_NAME = "naseljeDGU";
	public static final String NASELJEDGU_TITLE = "Naselje - DGU";
	public static final String NASELJEDGU_MENU = "Naselje - DGU";
	public static final String NASELJEDGU_CLASS = "isvu.app.standalone.gui.frame.basic.NaseljeDGUFrame";

	/**
	 * ZUPAN and OPCINA follow the place entries in Zajednički katalozi; their DGU counterparts are
	 * listed separately at the end of the branch.
	 */
	public static final String ZUPAN_NAME = "zupan";
	public static final String ZUPAN_TITLE = "Županija";
	public static final String ZUPAN_MENU = "Županija";
	public static final String ZUPAN_CLASS = "isvu.app.standalone.gui.frame.basic.ZupanijaFrame";

	public static final String ZUPANIJADGU_NAME = "zupanijaDGU";
	public static final String ZUPANIJADGU_TITLE = "Županija - DGU";
	public static final String ZUPANIJADGU_MENU = "Županija - DGU";
	public static final String ZUPANIJADGU_CLASS = "isvu.app.standalone.gui.frame.basic.ZupanijaDGUFrame";

	public static final String OPCINA_NAME = "opcina";
	public static final String OPCINA_TITLE = "Općina";
	public static final String OPCINA_MENU = "Općina";
	public static final String OPCINA_CLASS = "isvu.app.standalone.gui.frame.basic.OpcinaFrame";

	public static final String GRADOPCINADGU_NAME = "gradOpcinaDGU";
	public static final String GRADOPCINADGU_TITLE = "Grad/općina - DGU";
	public static final String GRADOPCINADGU_MENU = "Grad/općina - DGU";
	public static final String GRADOPCINADGU_CLASS = "isvu.app.standalone.gui.frame.basic.GradOpcinaDGUFrame";

	/**
	 * NAROD, SKOLA, STRSPREMA and STRUCNINAZIV close the first block of Zajednički katalozi,
	 * before the separator.
	 */
	public static final String NAROD_NAME = "narod";
	public static final String NAROD_TITLE = "Nacionalnost";
	public static final String NAROD_MENU = "Nacionalnost";
	public static final String NAROD_CLASS = "isvu.app.standalone.gui.frame.basic.NarodFrame";

	public static final String SKOLA_NAME = "skola";
	public static final String SKOLA_TITLE = "Škola";
	public static final String SKOLA_MENU = "Škola";
	public static final String SKOLA_CLASS = "isvu.app.standalone.gui.frame.basic.SkolaFrame";

	public static final String STRSPREMA_NAME = "strsprema";
	public static final String STRSPREMA_TITLE = "Stručna sprema";
	public static final String STRSPREMA_MENU = "Stručna sprema";
	public static final String STRSPREMA_CLASS = "isvu.app.standalone.gui.frame.basic.StrSpremaFrame";

	public static final String STRUCNINAZIV_NAME = "strnaziv";
	public static final String STRUCNINAZIV_TITLE = "Stručni naziv";
	public static final String STRUCNINAZIV_MENU = "Stručni naziv";
	public static final String STRUCNINAZIV_CLASS = "isvu.app.standalone.gui.frame.katalog.StrucniNazivMLFrame";

	public static final String JEZIK_NAME = "jezik";
	public static final String JEZIK_TITLE = "Jezik";
	public static final String JEZIK_MENU = "Jezik";
	public static final String JEZIK_CLASS = "isvu.app.standalone.gui.frame.basic.JezikFrame";

	/**
	 * JEZIK, PADEZ and PADEZJEZIK form one block of the Zajednički katalozi branch, between
	 * separators.
	 */
	public static final String PADEZ_NAME = "padez";
	public static final String PADEZ_TITLE = "Padež";
	public static final String PADEZ_MENU = "Padež";
	public static final String PADEZ_CLASS = "isvu.app.standalone.gui.frame.basic.PadezFrame";

	public static final String PADEZJEZIK_NAME = "padezJezik";
	public static final String PADEZJEZIK_TITLE = "Padeži za jezik";
	public static final String PADEZJEZIK_MENU = "Padeži za jezik";
	public static final String PADEZJEZIK_CLASS = "isvu.app.standalone.gui.frame.basic.PadezJezikFrame";

	public static final String VRZABRANAVS_NAME = "vrZabranaVS";
	public static final String VRZABRANAVS_TITLE = "Vrsta zabrane";
	public static final String VRZABRANAVS_MENU = "Vrsta zabrane";
	public static final String VRZABRANAVS_CLASS = "isvu.app.standalone.gui.frame.basic.VrZabranaVSFrame";

	public static final String VRZABRANAVSVU_NAME = "vrZabranaVSVU";
	public static final String VRZABRANAVSVU_TITLE = "Vrsta zabrane na visokom učilištu";
	public static final String VRZABRANAVSVU_MENU = "Vrsta zabrane na visokom učilištu";
	public static final String VRZABRANAVSVU_CLASS = "isvu.app.standalone.gui.frame.basic.VrZabranaVSVUFrame";

	/**
	 * Listed after a separator as the last row of the Ustanova Katalozi submenu, although its
	 * frame is in the stud package.
	 */
	public static final String VRNAGRADAVU_NAME = "vrNagradaVU";
	public static final String VRNAGRADAVU_TITLE = "Vrsta nagrade studenta na visokom učilištu";
	public static final String VRNAGRADAVU_MENU = "Vrsta nagrade studenta na visokom učilištu";
	public static final String VRNAGRADAVU_CLASS = "isvu.app.standalone.gui.frame.stud.VrNagradaVUMLFrame";

	/**
	 * Last row of the Student Katalozi submenu, followed by a trailing comma inside the array,
	 * which Java accepts.
	 */
	public static final String VRDODPODPRELAZVU_NAME = "vrDodPodPrelazVU";
	public static final String VRDODPODPRELAZVU_TITLE = "Vrsta dodatnih podataka vezanih uz prelaz na VU";
	public static final String VRDODPODPRELAZVU_MENU = "Vrsta dodatnih podataka vezanih uz prelaz na VU";
	public static final String VRDODPODPRELAZVU_CLASS = "isvu.app.standalone.gui.frame.stud.VrDodPodPrelazVUMLFrame";

	public static final String ZABRANAVS_NAME = "ZabranaVS";
	public static final String ZABRANAVS_TITLE = "Zabrana upisa godine";
	public static final String ZABRANAVS_MENU = "Zabrana upisa godine";
	public static final String ZABRANAVS_CLASS = "isvu.app.standalone.gui.frame.basic.ZabranaVSFrame";

	// ANKETE
	public static final String KALENDARANKETA_NAME = "kalendarAnketa";
	/**
	 * The survey groups from here to STRUKTURAIZVJESTAJAANKETEMD point into the anketa frame
	 * package, except ZAHTJEVOBRADAANKETE, whose class is in basic.
	 */
	public static final String KALENDARANKETA_TITLE = "Izvođenje ankete";
	public static final String KALENDARANKETA_MENU = "Izvođenje ankete";
	public static final String KALENDARANKETA_CLASS = "isvu.app.standalone.gui.frame.anketa.KalendarAnketaMDFrame";

	public static final String IZVEDBAANKETA_NAME = "vvlasnikAnketa";
	public static final String IZVEDBAANKETA_TITLE = "Anketa za sveučilište";
	public static final String IZVEDBAANKETA_MENU = "Anketa za sveučilište";
	public static final String IZVEDBAANKETA_CLASS = "isvu.app.standalone.gui.frame.anketa.VlasnikAnketaMDFrame";

	public static final String ANKETANASTAVNIK_NAME = "anketaNastavnik";
	public static final String ANKETANASTAVNIK_TITLE = "Anketa za nastavnika";
	public static final String ANKETANASTAVNIK_MENU = "Anketa za nastavnika";
	public static final String ANKETANASTAVNIK_CLASS = "isvu.app.standalone.gui.frame.anketa.AnketaNastavnikFrame";

	public static final String ANKETAVU_NAME = "anketaVU";
	public static final String ANKETAVU_TITLE = "Anketa za VU";
	public static final String ANKETAVU_MENU = "Anketa za VU";
	public static final String ANKETAVU_CLASS = "isvu.app.standalone.gui.frame.anketa.AnketaVUFrame";

	public static final String ANKETAXSL_NAME = "anketaXsl";
	public static final String ANKETAXSL_TITLE = "Anketa XSL";
	public static final String ANKETAXSL_MENU = "Anketa XSL";
	public static final String ANKETAXSL_CLASS = "isvu.app.standalone.gui.frame.anketa.AnketaXslFrame";

	public static final String DEFAULTANKETAXSL_NAME = "defaultAnketaXsl";
	public static final String DEFAULTANKETAXSL_TITLE = "Pretpostavljeni XSL za izvjestaj za nastavnika";
	public static final String DEFAULTANKETAXSL_MENU = "Pretpostavljeni XSL za izvjestaj za nastavnika";
	public static final String DEFAULTANKETAXSL_CLASS = "isvu.app.standalone.gui.frame.anketa.DefaultAnketaXslFrame";

	public static final String ZAHTJEVOBRADAANKETE_NAME = "zahtjevOA";
	public static final String ZAHTJEVOBRADAANKETE_TITLE = "Zahtjevi za obradu ankete";
	public static final String ZAHTJEVOBRADAANKETE_MENU = "Zahtjevi za obradu ankete";
	public static final String ZAHTJEVOBRADAANKETE_CLASS = "isvu.app.standalone.gui.frame.basic.ZahtjevObradaAnketeMDFrame";

	public static final String OBRAZACANKETA_NAME = "obrazacAnketa";
	public static final String OBRAZACANKETA_TITLE = "Anketni obrazac";
	public static final String OBRAZACANKETA_MENU = "Anketni obrazac";
	public static final String OBRAZACANKETA_CLASS = "isvu.app.standalone.gui.frame.anketa.AnketniObrazacMDFrame";

	public static final String TIPELEMENTIZVJESTAJAANKETE_NAME = "tipElementIzvjestajaAnkete";
	public static final String TIPELEMENTIZVJESTAJAANKETE_TITLE = "Tip elementa izvještaja ankete";
	public static final String TIPELEMENTIZVJESTAJAANKETE_MENU = "Tip elementa izvještaja ankete";
	public static final String TIPELEMENTIZVJESTAJAANKETE_CLASS = "isvu.app.standalone.gui.frame.anketa.TipElementIzvjestajaAnketeFrame";

	public static final String STRUKTURAIZVJESTAJAANKETEMD_NAME = "strukturaIzvjestajaAnketeMD";
	public static final String STRUKTURAIZVJESTAJAANKETEMD_TITLE = "Struktura izvještaja za nastavnike";
	public static final String STRUKTURAIZVJESTAJAANKETEMD_MENU = "Struktura izvještaja za nastavnike";
	public static final String STRUKTURAIZVJESTAJAANKETEMD_CLASS = "isvu.app.standalone.gui.frame.anketa.StrukturaIzvjestajaAnketeMDFrame";

	/**
	 * Ulazna točka aplikacije; određuje ID aplikacije i pokreće je.
	 *
	 * @param args
	 *            Argumenti naredbenog retka (ne koriste se).
	 */
	public static void main(String[] args) {
		// getSystemProperty reads isProba; only the exact text "true" changes the application ID.
		String probaVersion = PropertyManager.getSystemProperty("isProba");
		if (probaVersion.equals("true")) {
			// APP_NAME is a non-final static, so after this assignment every reader of
			// IsvuPDS.APP_NAME sees the test ID as well, not just this call.
			APP_NAME = "isvupds_proba";
		}
		// The ID is passed as an argument, so isvuPDSMain can also start the application under
		// another ID when called directly.
		isvuPDSMain(APP_NAME);
	}

	/**
	 * Runs start-up in a fixed order: logging, then application name and display name, then user
	 * properties and the error writer, then GUI version, development flag, node configuration,
	 * calendar, transaction, update and FOP services, and only then the frame. The constructor
	 * reads the display name for the window title, so setApplicationDisplayName must stay ahead of
	 * new IsvuPDS.
	 */
	protected static void isvuPDSMain(String appName) {
		LoggingContext.init();
		ApplicationContext.setApplicationName(appName);
		// This value later becomes part of the window title in the main constructor and of the
		// news menu label in addHelpMenu.
		ApplicationContext.setApplicationDisplayName("Poslijediplomski studiji");
		UserPropertyManager.init();
		GUIErrorWriter.initGUIWriter();
		// gui.version selects the GUI generation: only "1" gives version 1, and an absent property
		// or any other value gives version 2. addHelpMenu later chooses icon files from this
		// setting.
		String guiVersion = PropertyManager.getSystemProperty("gui.version");
		if (guiVersion != null && guiVersion.equals("1")) {
			GUIApplicationContext.setGuiVersion(1);
		} else {
			GUIApplicationContext.setGuiVersion(2);
		}
		// development
		String devVersion = PropertyManager.getSystemProperty("isDev");
		if (devVersion.equals("true")) {
			DevApplication.setDevApp(true);
		} else if (devVersion.equals("false")) {
			DevApplication.setDevApp(false);
		} else {
			DevApplication.setDevApp(null);
		}
		// A CustomException from NodeConfigManager.init is fatal: it is logged to the
		// unhandled-exception logger and the process exits with status -1, so no frame is created.
		try {
			NodeConfigManager.init();
		} catch (CustomException e) {
			unhLogger.fatal(e);
			System.exit(-1);
		}
		// The calendar provider is installed before the frame is created.
		CalendarDialog.setProvider(new IsvuCalendarProvider());
		// The transaction manager is a shared instance; the GUI handler and the reconnect flag are
		// set on it before the frame and its start-up steps exist.
		TransactionManager.getInstance().setTransactionHandler(new GUITransactionHandler());
		TransactionManager.getInstance().setReconnecting(true);
		// The message handler is registered before init so that it is in place while
		// UpdateComponentManager initialises; initMain later calls updateApplicationComponents on
		// the same manager.
		UpdateComponentManager.setMessageHandler(new GUIMessageHandler());
		UpdateComponentManager.init();
		// FOP is configured from fopUserconfig.xml, whose location AppPropertyManager resolves
		// against the application path.
		FOPServices.init(AppPropertyManager.getApplicationPath("fopUserconfig.xml"));
		GUIApplicationContext.initGUI();
		// The frame is created for its side effects: the constructor shows the window and starts
		// initialisation, so no reference is kept.
		new IsvuPDS(appName);
	}

	/**
	 * Konstruira aplikaciju.
	 *
	 * @param appName
	 *            Jedinstveni symbolic-ni naziv (ID) ove aplikacije.
	 */
	public IsvuPDS(String appName) {
		// The title joins fixed product text, a run of spaces and the display name set in
		// isvuPDSMain; without that earlier call it carries whatever display name
		// ApplicationContext holds.
		super(appName,
				"ISVU - Informacijski sustav visokih učilišta           " + ApplicationContext.getApplicationDisplayName());
		setTerminateNotConnected(true);
		// pack sizes the window to its components before it is shown, and startInit is called only
		// after setVisible, so start-up begins with a visible frame.
		pack();
		setVisible(true);
		startInit();
	}

	/**
	 * Konstruira testnu aplikaciju.
	 *
	 * @param conn
	 *            Aktivna konekcija na bazu podataka.
	 * @param toolkit
	 *            Informacije o referentnoj bazi podataka.
	 */
	public IsvuPDS(Connection conn, DatabaseToolkit toolkit) {
		// Used by tests with an open connection. Unlike the main constructor it never calls
		// startInit, so none of initMain's steps run, and the caller's connection is installed
		// directly below.
		super("Test ISVU - Informacijski sustav visokih učilišta", ApplicationContext.getApplicationDisplayName());

		setTerminateNotConnected(true);

		pack();
		setVisible(true);

		// The caller's connection and toolkit become the defaults, and a connection manager built
		// on the same toolkit is registered for that connection, so DbManager and
		// ConnectionManager refer to the same session.
		DbManager.setDefaultConnection(conn);
		DbManager.setDefaultToolkit(toolkit);
		ConnectionManager.addConnectionManager(conn, new StandaloneInformixConnectionManager(toolkit));

		setStatus("Spojeno");

		// TESTING_ENVIRONMENT is an inherited field that only this constructor sets to true; the
		// main constructor leaves it alone.
		TESTING_ENVIRONMENT = true;

		// These wrapper models are static settings. Here most are set to "studentska" and
		// UpisGodineWrapper to "pds", while createCustomMenus sets StudVUWrapper,
		// UpisGodineWrapper and IspitWrapper to "pds", so the value in force depends on which ran
		// last.
		StudWrapper.setDbModel("studentska");
		StudVUWrapper.setDbModel("studentska");
		UpisGodineWrapper.setDbModel("pds");
		OsobaWrapper.setDbModel("studentska");
		OsobaUstWrapper.setDbModel("studentska");
		IspitWrapper.setDbModel("studentska");
	}

	/**
	 * Inicijalizira pristup bazi, spaja se na bazu i priprema glavni prozor aplikacije.
	 */
	public void initMain() {
		// Builds the database toolkit from the standalone provider and exception interpreter; the
		// same toolkit object is given to DbManager and to the default connection manager.
		DatabaseProvider provider = new StandaloneInformixDatabaseProvider();
		SQLExceptionInterpreter interpreter = new StandaloneInformixExceptionInterpreter();
		DatabaseToolkit toolkit = new DatabaseToolkit(provider, interpreter);
		DbManager.setDefaultToolkit(toolkit);
		setDefaultConnectionManager(new StandaloneInformixConnectionManager(toolkit));
		// AAI login is switched on before connect runs inside the queued task below.
		setUseAAILogin(true);
		// The rest of start-up is queued with invokeLater, so it runs on the event dispatch thread
		// after events already pending; the first debug line logs whether that thread is in use.
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				unhLogger.debug("-----------------ETD: " + EventQueue.isDispatchThread());
				// Five matches the five setStatusAndUpdateProgress calls below: connect, update
				// check, base institution, news and the final empty status. The VM-check status
				// uses setStatus and is not counted, so adding or removing a progress step needs
				// this number changed with it.
				setInitSteps(5);

				setStatus("Provjera verzije Java Virtual Machine-a ...");
				// isSufficientVMVersion compares the running JVM with this text. If the check
				// fails, the dialog shows the running java.version next to the required one and
				// the application exits with status 0 before any connection is attempted.
				String required = "1.8.0";
				boolean sufficientVm = ApplicationContext.isSufficientVMVersion(required);
				if (!sufficientVm) {
					MessageDialog.error(GUIApplicationContext.getDefaultFrame(),
							"Nije moguće raditi s aplikacijom jer na računalu nije\n"
									+ "instalirana odgovarajuća verzija Java Virtual Machine-a.\n\n"
									+ "Postojeća verzija: " + System.getProperty("java.version") + "\n" + "Potrebna verzija : "
									+ required
									+ "\n\nKontaktirajte administratora Vašeg računala ili ISVU koordinatora.",
							"Provjera verzije Java Virtual Machine-a");
					System.exit(0);
				}
				unhLogger.debug("------------------ Gotova provjera VM");

				// Priključiti se na bazu i autorizirati korisnika
				setStatusAndUpdateProgress("Spajanje na bazu i autorizacija....");
				// All later steps, including the update check, the base-institution dialog and the
				// PDS flag, run only after connect returns.
				connect();
				unhLogger.debug("------------------ Gotov connect");

				// provjera nove verzije,itd

				setStatusAndUpdateProgress("Provjera nove verzije....");
				// Component update, version in the title and the temp-directory check run in that
				// order, all before the base institution is chosen.
				UpdateComponentManager.updateApplicationComponents();
				addVersionToTitle();
				checkTempDirEmpty();// checks if there are any files in temp
				// dir
				unhLogger.debug("------------------ Gotova provjera verzije");

				setStatusAndUpdateProgress("Temeljna ustanova...");
				// The base-institution dialog is opened before setOznPdsPds and before
				// displayTemUstanova, which reads Globals.temUstanova to build the status text.
				openTemUstanova();
				unhLogger.debug("------------------ Tem ustanova");

				// If setting the PDS flag raises SQLException, setOznPdsPds shows a permission
				// error and exits, so the steps below never run.
				setOznPdsPds();// postavlja oznaku PDS u Globals
				setStatusAndUpdateProgress("Provjera svježih novosti...");
				checkNews();
				unhLogger.debug("------------------ Novosti");
				// The empty status is the fifth counted progress step, after which resetProgress
				// is called.
				setStatusAndUpdateProgress("");
				resetProgress();
				// Menus are enabled here, after every earlier step has completed; a step that
				// exits the process ends start-up before this point.
				setEnabledMenus(true);
				// displayTemUstanova runs after the last progress update, so the status bar ends
				// showing the institution instead of a progress message.
				displayTemUstanova();
				setInitialFocus();
				unhLogger.debug("------------------ Gotovo");
			}
		});
	}

	/**
	 * Dizajnira izbornik ove aplikacije i stvara akcije glavnog izbornika.
	 */
	protected void createCustomMenus() {
		@SuppressWarnings("unused")
		ActionListener loadUplataSkolarinaXMLListener = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (isTaskCompleted()) {
					clearDesktop();
					closeOldTask();
					try {
						LoadUplataSkolarinaFromXML.load(IsvuPDS.this);
					} catch (CustomException customEx) {

					} catch (SQLException sqlEx) {

					}
				}
			}
		};

		// postaviti sve modele na pds
		StudVUWrapper.setDbModel("pds");
		// Together with the StudVUWrapper call above, these switch static data models to "pds"
		// before the menus are declared; being static, the settings apply to every later use of
		// these classes in the process.
		UpisGodineWrapper.setDbModel("pds");
		UpGodSmjerWrapper.setDbModel("pds");
		// The fully qualified name is needed because a different class with the same simple name,
		// isvu.db.wrapper.stud.UpGodSmjerWrapper, is imported; both are switched to "pds".
		isvu.db.wrapper.basic.UpGodSmjerWrapper.setDbModel("pds");
		SkolarinaVUWrapper.setDbModel("pds");
		RokWrapper.setDbModel("pds");
		Rok2Wrapper.setDbModel("pds");
		IspitWrapper.setDbModel("pds");
		OtkljucRokIspitWrapper.setDbModel("pds");
		// Here the model is set on a frame class directly, not on a wrapper.
		ZakljucRokMDFrame.setDbModel("pds");

		// Each addMenuBranch call takes a header array of label and character and an array of
		// rows. A task_menu_item row lists type, MENU, NAME, TITLE, CLASS and an optional trailing
		// character; separator rows hold only their type; submenu rows hold a header array and
		// nested rows. This branch has two submenus, the second a large catalogue list.
		addMenuBranch(new Object[] { "Nastavni program", 'N' }, new Object[][] {
				{ "task_menu_item", SMJER_MENU, SMJER_NAME, SMJER_TITLE, SMJER_CLASS, 'E' },
				{ "task_menu_item", SMJER_PADEZ_MENU, SMJER_PADEZ_NAME, SMJER_PADEZ_TITLE, SMJER_PADEZ_CLASS,
						'N' },
				{ "task_menu_item", IZVODJAC_STUDIJA_MENU, IZVODJAC_STUDIJA_NAME, IZVODJAC_STUDIJA_TITLE,
						IZVODJAC_STUDIJA_CLASS, 'o' }, { "separator" },
				{ "task_menu_item", PRED_MENU, PRED_NAME, PRED_TITLE, PRED_CLASS, 'P' },
				{ "task_menu_item", OPISPRED_MENU, OPISPRED_NAME, OPISPRED_TITLE, OPISPRED_CLASS, 'a' },
				{ "task_menu_item", IZBGRUPA_MENU, IZBGRUPA_NAME, IZBGRUPA_TITLE, IZBGRUPA_CLASS, 'G' },
				{ "task_menu_item", KOMPIZVPREDAKGOD_MENU, KOMPIZVPREDAKGOD_NAME, KOMPIZVPREDAKGOD_TITLE,
						KOMPIZVPREDAKGOD_CLASS, 'r' },
				{ "task_menu_item", NASPROGRAM_MENU, NASPROGRAM_NAME, NASPROGRAM_TITLE, NASPROGRAM_CLASS,
						's' },
				{ "task_menu_item", POCIZVPRED_MENU, POCIZVPRED_NAME, POCIZVPRED_TITLE, POCIZVPRED_CLASS, 'i' },
				{ "task_menu_item", PREDGRUPAIZBGRUPA_MENU, PREDGRUPAIZBGRUPA_NAME, PREDGRUPAIZBGRUPA_TITLE,
						PREDGRUPAIZBGRUPA_CLASS, 'k' },
				{ "task_menu_item", UVJETPRED_MENU, UVJETPRED_NAME, UVJETPRED_TITLE, UVJETPRED_CLASS, 'U' },
				{ "task_menu_item", EKVIVPRED_MENU, EKVIVPRED_NAME, EKVIVPRED_TITLE, EKVIVPRED_CLASS, 'v' },
				{ "task_menu_item", EKVIVIZBGRUPA_MENU, EKVIVIZBGRUPA_NAME, EKVIVIZBGRUPA_TITLE, EKVIVIZBGRUPA_CLASS,
						'k' },
				{ "task_menu_item", ZAKLJUCANNP_MENU, ZAKLJUCANNP_NAME, ZAKLJUCANNP_TITLE, ZAKLJUCANNP_CLASS,
						'Z' },
				{ "separator" }, { "task_menu_item", PARAMSMJERAKGOD_MENU, PARAMSMJERAKGOD_NAME, PARAMSMJERAKGOD_TITLE,
						PARAMSMJERAKGOD_CLASS, 'c' },
				{ "separator" }, { "task_menu_item", KATEGORIJAOBVEZE_MENU, KATEGORIJAOBVEZE_NAME, KATEGORIJAOBVEZE_TITLE,
						KATEGORIJAOBVEZE_CLASS },
				{ "task_menu_item", PRAVILOKATEGORIJAOBVEZESTUDIJ_MENU, PRAVILOKATEGORIJAOBVEZESTUDIJ_NAME,
						PRAVILOKATEGORIJAOBVEZESTUDIJ_TITLE, PRAVILOKATEGORIJAOBVEZESTUDIJ_CLASS },
				{ "task_menu_item", KATEGORIJAOBVEZEPRED_MENU, KATEGORIJAOBVEZEPRED_NAME, KATEGORIJAOBVEZEPRED_TITLE,
						KATEGORIJAOBVEZEPRED_CLASS },
				{ "separator" }, { "submenu", new Object[] { "Podaci iz Mozvaga", 'r' }, new Object[][] {
						{ "task_menu_item", AZVOPRED_MENU, AZVOPRED_NAME, AZVOPRED_TITLE, AZVOPRED_CLASS, 'e' },
						{ "task_menu_item", AZVOOSOBA_MENU, AZVOOSOBA_NAME, AZVOOSOBA_TITLE, AZVOOSOBA_CLASS,
								'o' }, } }, { "separator" }, { "submenu", new Object[] { "Katalozi",
										'K' }, new Object[][] {
												{ "task_menu_item", VRNASTORG_MENU, VRNASTORG_NAME, VRNASTORG_TITLE,
														VRNASTORG_CLASS, 'V' },
												{ "task_menu_item", VRNAST_MENU, VRNAST_NAME, VRNAST_TITLE, VRNAST_CLASS,
														'n' },
												{ "task_menu_item", NACIZVSTUDIJ_MENU, NACIZVSTUDIJ_NAME, NACIZVSTUDIJ_TITLE,
														NACIZVSTUDIJ_CLASS, 'i' },
												{ "task_menu_item", NACIZVSTUDIJ_PADEZ_MENU, NACIZVSTUDIJ_PADEZ_NAME,
														NACIZVSTUDIJ_PADEZ_TITLE, NACIZVSTUDIJ_PADEZ_CLASS,
														'a' },
												{ "task_menu_item", ELUSTNAST_MENU, ELUSTNAST_NAME, ELUSTNAST_TITLE,
														ELUSTNAST_CLASS, 'E' },
												{ "task_menu_item", RBRELUSTNAST_MENU, RBRELUSTNAST_NAME, RBRELUSTNAST_TITLE,
														RBRELUSTNAST_CLASS, 'R' },
												{ "task_menu_item", TIPSMJER_MENU, TIPSMJER_NAME, TIPSMJER_TITLE,
														TIPSMJER_CLASS, 'T' },
												{ "task_menu_item", TIPSMJER_PADEZ_MENU, TIPSMJER_PADEZ_NAME,
														TIPSMJER_PADEZ_TITLE, TIPSMJER_PADEZ_CLASS, 'p' },
												{ "separator" },
												{ "task_menu_item", VRSTUDIJ_MENU, VRSTUDIJ_NAME, VRSTUDIJ_TITLE,
														VRSTUDIJ_CLASS },
												{ "task_menu_item", VRSTUDIJ_PADEZ_MENU, VRSTUDIJ_PADEZ_NAME,
														VRSTUDIJ_PADEZ_TITLE, VRSTUDIJ_PADEZ_CLASS },
												{ "task_menu_item", RAZSTUDIJ_MENU, RAZSTUDIJ_NAME, RAZSTUDIJ_TITLE,
														RAZSTUDIJ_CLASS },
												{ "task_menu_item", RAZSTUDIJ_PADEZ_MENU, RAZSTUDIJ_PADEZ_NAME,
														RAZSTUDIJ_PADEZ_TITLE, RAZSTUDIJ_PADEZ_CLASS },
												{ "task_menu_item", GRUPASTUDIJ_MENU, GRUPASTUDIJ_NAME, GRUPASTUDIJ_TITLE,
														GRUPASTUDIJ_CLASS, 'G' }, { "separator" },
												{ "task_menu_item", VRPRAVILOIZBPRED_MENU, VRPRAVILOIZBPRED_NAME,
														VRPRAVILOIZBPRED_TITLE, VRPRAVILOIZBPRED_CLASS,
														's' },
												{ "task_menu_item", TIPINDEKS_MENU, TIPINDEKS_NAME, TIPINDEKS_TITLE,
														TIPINDEKS_CLASS, 'k' }, { "separator" },
												{ "task_menu_item", TIPKATEGORIJAOBVEZE_MENU, TIPKATEGORIJAOBVEZE_NAME,
														TIPKATEGORIJAOBVEZE_TITLE, TIPKATEGORIJAOBVEZE_CLASS,
														'o' } } } });

		// Nastavni plan branch: calendar, permissions, persons, duties, halls, teaching groups and
		// exam-committee rules, then a four-row Katalozi submenu.
		addMenuBranch(new Object[] { "Nastavni plan", 'l' }, new Object[][] {
				{ "task_menu_item", DANGENERALNO_MENU, DANGENERALNO_NAME, DANGENERALNO_TITLE, DANGENERALNO_CLASS,
						'A' },
				{ "task_menu_item", TJEDANNASTAVA_MENU, TJEDANNASTAVA_NAME, TJEDANNASTAVA_TITLE, TJEDANNASTAVA_CLASS,
						'T' }, { "separator" },
				{ "task_menu_item", DJELATDOZVPRED_MENU, DJELATDOZVPRED_NAME, DJELATDOZVPRED_TITLE, DJELATDOZVPRED_CLASS,
						'D' },
				{ "task_menu_item", DOZVDJELATPRED_MENU, DOZVDJELATPRED_NAME, DOZVDJELATPRED_TITLE, DOZVDJELATPRED_CLASS,
						'M' }, { "separator" },
				{ "task_menu_item", DJELATDOZVMENTOR_MENU, DJELATDOZVMENTOR_NAME, DJELATDOZVMENTOR_TITLE,
						DJELATDOZVMENTOR_CLASS, 'm' },
				{ "task_menu_item", OSOBA_MENU, OSOBA_NAME, OSOBA_TITLE, OSOBA_CLASS, 'o' }, { "separator" },
				{ "task_menu_item", OBAVLJADUZNOST_MENU, OBAVLJADUZNOST_NAME, OBAVLJADUZNOST_TITLE, OBAVLJADUZNOST_CLASS,
						'O' },
				{ "task_menu_item", OBAVLJADUZNOSTSMJER_MENU, OBAVLJADUZNOSTSMJER_NAME, OBAVLJADUZNOSTSMJER_TITLE,
						OBAVLJADUZNOSTSMJER_CLASS, 'O' }, { "separator" },
				{ "task_menu_item", DVORANA_MENU, DVORANA_NAME, DVORANA_TITLE, DVORANA_CLASS, 'v' },
				{ "separator" },
				{ "task_menu_item", GRUPAZANASTPRED_MENU, GRUPAZANASTPRED_NAME, GRUPAZANASTPRED_TITLE, GRUPAZANASTPRED_CLASS,
						'g' },
				{ "task_menu_item", RASPOREDSTUDGRUPA_MENU, RASPOREDSTUDGRUPA_NAME, RASPOREDSTUDGRUPA_TITLE,
						RASPOREDSTUDGRUPA_CLASS, 'r' },
				{ "task_menu_item", STUDRASPOREDGRUPA_MENU, STUDRASPOREDGRUPA_NAME, STUDRASPOREDGRUPA_TITLE,
						STUDRASPOREDGRUPA_CLASS, 'S' },
				{ "task_menu_item", STUDGRUPAZANAST_MENU, STUDGRUPAZANAST_NAME, STUDGRUPAZANAST_TITLE, STUDGRUPAZANAST_CLASS,
						'P' }, { "separator" },
				{ "task_menu_item", PRAVILOISPITPOV_MENU, PRAVILOISPITPOV_NAME, PRAVILOISPITPOV_TITLE, PRAVILOISPITPOV_CLASS,
						'L' }, { "separator" },
				{ "submenu", new Object[] { "Katalozi", 'K' }, new Object[][] {
						{ "task_menu_item", TIPDVORANA_MENU, TIPDVORANA_NAME, TIPDVORANA_TITLE, TIPDVORANA_CLASS,
								'T' },
						{ "separator" },
						{ "task_menu_item", DOZVVRDAN_MENU, DOZVVRDAN_NAME, DOZVVRDAN_TITLE, DOZVVRDAN_CLASS,
								'd' },
						{ "separator" },
						{ "task_menu_item", MJESEC_MENU, MJESEC_NAME, MJESEC_TITLE, MJESEC_CLASS, 'm' },
						{ "task_menu_item", MJESEC_PADEZ_MENU, MJESEC_PADEZ_NAME, MJESEC_PADEZ_TITLE, MJESEC_PADEZ_CLASS,
								'j' } } } });

		// Ispit branch: the OTKLJUCROK, ZAKLJUCROK and TABISPIT rows carry no trailing character,
		// and the Katalozi submenu holds a single row.
		addMenuBranch(new Object[] { "Ispit", 'I' }, new Object[][] {
				{ "task_menu_item", ROK_MENU, ROK_NAME, ROK_TITLE, ROK_CLASS, 'R' },
				{ "task_menu_item", OTKLJUCROK_MENU, OTKLJUCROK_NAME, OTKLJUCROK_TITLE, OTKLJUCROK_CLASS },
				{ "task_menu_item", ZAKLJUCROK_MENU, ZAKLJUCROK_NAME, ZAKLJUCROK_TITLE, ZAKLJUCROK_CLASS },
				{ "separator" },
				{ "task_menu_item", TABISPIT_MENU, TABISPIT_NAME, TABISPIT_TITLE, TABISPIT_CLASS },
				{ "separator" },
				{ "submenu", new Object[] { "Katalozi", 'K' }, new Object[][] {
						{ "task_menu_item", VRSTAROK_MENU, VRSTAROK_NAME, VRSTAROK_TITLE, VRSTAROK_CLASS,
								'V' }
				} } });

		// Student branch: two student-data rows, then activity and role entries between
		// separators, then a four-row Katalozi submenu.
		addMenuBranch(new Object[] { "Student", 'S' },
				new Object[][] {
						{ "task_menu_item", STUDENT_MENU, STUDENT_NAME, STUDENT_TITLE, STUDENT_CLASS, 'm' },
						{ "task_menu_item", STUDVU_MENU, STUDVU_NAME, STUDVU_TITLE, STUDVU_CLASS, 'v' },
						{ "separator" },
						{ "task_menu_item", KATEGORIJAOBVEZESTUDENTA_MENU, KATEGORIJAOBVEZESTUDENTA_NAME,
								KATEGORIJAOBVEZESTUDENTA_TITLE, KATEGORIJAOBVEZESTUDENTA_CLASS, 'g' },
						{ "separator" },
						{ "task_menu_item", AAIPOVEZANOST_MENU, AAIPOVEZANOST_NAME, AAIPOVEZANOST_TITLE, AAIPOVEZANOST_CLASS,
								'u' },
						{ "separator" },
						{ "submenu", new Object[] { "Katalozi", 'K' }, new Object[][] {
								{ "task_menu_item", STRUKA_MENU, STRUKA_NAME, STRUKA_TITLE, STRUKA_CLASS,
										'S' },
								{ "task_menu_item", IZOBRAZBA_MENU, IZOBRAZBA_NAME, IZOBRAZBA_TITLE, IZOBRAZBA_CLASS,
										'I' },
								{ "task_menu_item", RAZLPRESTPRAVA_MENU, RAZLPRESTPRAVA_NAME, RAZLPRESTPRAVA_TITLE,
										RAZLPRESTPRAVA_CLASS, 'R' },
								{ "task_menu_item", VRDODPODPRELAZVU_MENU, VRDODPODPRELAZVU_NAME, VRDODPODPRELAZVU_TITLE,
										VRDODPODPRELAZVU_CLASS, 'u' },

						} } });

		// Upis godine branch, the deepest one: its sustav prehrane submenu contains a nested
		// Katalozi submenu, giving three levels below the branch header.
		addMenuBranch(new Object[] { "Upis godine", 'g' },
				new Object[][] {
						{ "task_menu_item", UPISGOD_MENU, UPISGOD_NAME, UPISGOD_TITLE, UPISGOD_CLASS, 'U' },
						{ "task_menu_item", STUDAKGOD_MENU, STUDAKGOD_NAME, STUDAKGOD_TITLE, STUDAKGOD_CLASS,
								'g' }, { "separator" },
						{ "task_menu_item", PREKID_MENU, PREKID_NAME, PREKID_TITLE, PREKID_CLASS, 'i' },
						{ "separator" },
						{ "task_menu_item", EVIDSKOLARINA_MENU, EVIDSKOLARINA_NAME, EVIDSKOLARINA_TITLE, EVIDSKOLARINA_CLASS,
								'E' },
						{ "submenu", new Object[] { "Rješenja vezana uz upis godine", 'N' },
								new Object[][] { { "task_menu_item", RJESPOCELUSTNAST_MENU, RJESPOCELUSTNAST_NAME,
										RJESPOCELUSTNAST_TITLE, RJESPOCELUSTNAST_CLASS, 's' } } },
						{ "separator" }, { "submenu", new Object[] { "Podaci iz sustava prehrane", 'P' },
								new Object[][] {
										{ "task_menu_item", UPISGODINEP_MENU, UPISGODINEP_NAME, UPISGODINEP_TITLE,
												UPISGODINEP_CLASS, 'U' },
										{ "task_menu_item", STATUSKARTICESTUD_MENU, STATUSKARTICESTUD_NAME,
												STATUSKARTICESTUD_TITLE, STATUSKARTICESTUD_CLASS, 'c' },
										{ "task_menu_item", SMJERK_MENU, SMJERK_NAME, SMJERK_TITLE, SMJERK_CLASS,
												'S' }, { "separator" },
										{ "submenu", new Object[] { "Katalozi", 'K' }, new Object[][] {
												{ "task_menu_item", SMJERP_MENU, SMJERP_NAME, SMJERP_TITLE, SMJERP_CLASS,
														'S' },
												{ "task_menu_item", SKOLSKAGODINAP_MENU, SKOLSKAGODINAP_NAME,
														SKOLSKAGODINAP_TITLE, SKOLSKAGODINAP_CLASS,
														'G' },
												{ "task_menu_item", INDUPISAGODINEP_MENU, INDUPISAGODINEP_NAME,
														INDUPISAGODINEP_TITLE, INDUPISAGODINEP_CLASS,
														'I' },
												{ "task_menu_item", STATUSSTUDIJAP_MENU, STATUSSTUDIJAP_NAME,
														STATUSSTUDIJAP_TITLE, STATUSSTUDIJAP_CLASS,
														'T' },
												{ "task_menu_item", TIPPRIJELAZAP_MENU, TIPPRIJELAZAP_NAME, TIPPRIJELAZAP_TITLE,
														TIPPRIJELAZAP_CLASS, 'P' }

										} } } },
						{ "separator" },
						{ "task_menu_item", NAKNEVIDOCJENA_MENU, NAKNEVIDOCJENA_NAME, NAKNEVIDOCJENA_TITLE,
								NAKNEVIDOCJENA_CLASS, 'e' },
						{ "task_menu_item", NAGRADASTUDVU_MENU, NAGRADASTUDVU_NAME, NAGRADASTUDVU_TITLE, NAGRADASTUDVU_CLASS,
								'p' },

						{ "separator" },
						{ "submenu", new Object[] { "Katalozi", 'K' }, new Object[][] {
								{ "task_menu_item", INDUPIS_MENU, INDUPIS_NAME, INDUPIS_TITLE, INDUPIS_CLASS,
										'I' },
								{ "task_menu_item", ZANIMANJE_MENU, ZANIMANJE_NAME, ZANIMANJE_TITLE, ZANIMANJE_CLASS,
										'Z' },
								{ "task_menu_item", POLUZANIMANJU_MENU, POLUZANIMANJU_NAME, POLUZANIMANJU_TITLE,
										POLUZANIMANJU_CLASS, 'P' },
								{ "task_menu_item", RAZLOGNERACUNA_MENU, RAZLOGNERACUNA_NAME, RAZLOGNERACUNA_TITLE,
										RAZLOGNERACUNA_CLASS, 'R' },
								{ "task_menu_item", TEMELJFINSTUDIJ_MENU, TEMELJFINSTUDIJ_NAME, TEMELJFINSTUDIJ_TITLE,
										TEMELJFINSTUDIJ_CLASS, 'T' },
								{ "task_menu_item", STATUPPRED_MENU, STATUPPRED_NAME, STATUPPRED_TITLE, STATUPPRED_CLASS,
										'u' },
								{ "task_menu_item", VRSTIPENDIJA_MENU, VRSTIPENDIJA_NAME, VRSTIPENDIJA_TITLE,
										VRSTIPENDIJA_CLASS, 's' },
								{ "task_menu_item", VRPOSPRAVOPREH_MENU, VRPOSPRAVOPREH_NAME, VRPOSPRAVOPREH_TITLE,
										VRPOSPRAVOPREH_CLASS, 'V' },
								{ "task_menu_item", STATSTAN_MENU, STATSTAN_NAME, STATSTAN_TITLE, STATSTAN_CLASS,
										't' }, { "task_menu_item", UZDRZAVATELJ_MENU, UZDRZAVATELJ_NAME,
												UZDRZAVATELJ_TITLE, UZDRZAVATELJ_CLASS, 'U' },
								{ "task_menu_item", ZDRAVOSIG_MENU, ZDRAVOSIG_NAME, ZDRAVOSIG_TITLE, ZDRAVOSIG_CLASS,
										'd' },
								{ "task_menu_item", POSTIGNUTOOBRAZOVANJE_MENU, POSTIGNUTOOBRAZOVANJE_NAME,
										POSTIGNUTOOBRAZOVANJE_TITLE, POSTIGNUTOOBRAZOVANJE_CLASS, 'd' },
								{ "task_menu_item", MEDRZAVUGOVOR_MENU, MEDRZAVUGOVOR_NAME, MEDRZAVUGOVOR_TITLE,
										MEDRZAVUGOVOR_CLASS, 'M' },
								{ "task_menu_item", RAZLOGPREKID_MENU, RAZLOGPREKID_NAME, RAZLOGPREKID_TITLE,
										RAZLOGPREKID_CLASS, 'k' },
								{ "task_menu_item", VRPLACANJE_MENU, VRPLACANJE_NAME, VRPLACANJE_TITLE, VRPLACANJE_CLASS,
										'l' },
								{ "task_menu_item", VRRJESPROMSKOLARINA_MENU, VRRJESPROMSKOLARINA_NAME,
										VRRJESPROMSKOLARINA_TITLE, VRRJESPROMSKOLARINA_CLASS, 'S' },

								{ "task_menu_item", VRPROGRAMLL_MENU, VRPROGRAMLL_NAME, VRPROGRAMLL_TITLE, VRPROGRAMLL_CLASS,
										'w' },
								{ "task_menu_item", PROGRAMLL_MENU, PROGRAMLL_NAME, PROGRAMLL_TITLE, PROGRAMLL_CLASS,
										'q' },
								{ "task_menu_item", PROGRAMLLPADEZ_MENU, PROGRAMLLPADEZ_NAME, PROGRAMLLPADEZ_TITLE,
										PROGRAMLLPADEZ_CLASS, 'y' }

						} } });

		// Ustanova branch: organisational unit, institution parameters and tuition entries, then a
		// Katalozi submenu of three rows.
		addMenuBranch(new Object[] { "Ustanova", 'U' },
				new Object[][] { { "task_menu_item", ORGJED_PADEZ_MENU, ORGJED_PADEZ_NAME, ORGJED_PADEZ_TITLE,
						ORGJED_PADEZ_CLASS, 'u' }, { "separator" },
						{ "task_menu_item", PARAMVU_MENU, PARAMVU_NAME, PARAMVU_TITLE, PARAMVU_CLASS, 'P' },
						{ "task_menu_item", CENTARVU_MENU, CENTARVU_NAME, CENTARVU_TITLE, CENTARVU_CLASS, 'C' },
						{ "task_menu_item", MJESTORADA_MENU, MJESTORADA_NAME, MJESTORADA_TITLE, MJESTORADA_CLASS,
								'M' }, { "separator" },
						{ "task_menu_item", SKOLARINAVU_MENU, SKOLARINAVU_NAME, SKOLARINAVU_TITLE, SKOLARINAVU_CLASS,
								'Š' },
						{ "task_menu_item", PREDLOZAKEVIDSKOLARINA_MENU, // naslov u izborniku
								PREDLOZAKEVIDSKOLARINA_NAME,
								PREDLOZAKEVIDSKOLARINA_TITLE, // naslov alata
								PREDLOZAKEVIDSKOLARINA_CLASS, // klasa akcije
								'e' },
						{ "separator" }, { "submenu", new Object[] { "Katalozi", 'K' }, new Object[][] {
								{ "task_menu_item", VRORGJED_MENU, VRORGJED_NAME, VRORGJED_TITLE, VRORGJED_CLASS,
										'V' },

								{ "task_menu_item", AAIALGORITAM_MENU, AAIALGORITAM_NAME, AAIALGORITAM_TITLE,
										AAIALGORITAM_CLASS, 'D' },

								{ "separator" },
								{ "task_menu_item", VRNAGRADAVU_MENU, VRNAGRADAVU_NAME, VRNAGRADAVU_TITLE, VRNAGRADAVU_CLASS,
										'w' } } } });

		// Završetak studija branch: six task rows, then a two-row Katalozi submenu.
		addMenuBranch(new Object[] { "Završetak studija", 'R' },
				new Object[][] { { "task_menu_item", VRRADNOTIJELOVU_MENU, VRRADNOTIJELOVU_NAME, VRRADNOTIJELOVU_TITLE,
						VRRADNOTIJELOVU_CLASS, 'V' },
						{ "task_menu_item", RADNOTIJELO_MENU, RADNOTIJELO_NAME, RADNOTIJELO_TITLE, RADNOTIJELO_CLASS,
								'R' },
						{ "task_menu_item", STUDOBVEZAPOV_MENU, STUDOBVEZAPOV_NAME, STUDOBVEZAPOV_TITLE, STUDOBVEZAPOV_CLASS,
								'O' },
						{ "task_menu_item", OSOBAPDSSTUD_MENU, OSOBAPDSSTUD_NAME, OSOBAPDSSTUD_TITLE, OSOBAPDSSTUD_CLASS,
								'S' },
						{ "task_menu_item", PDSTEMA_MENU, PDSTEMA_NAME, PDSTEMA_TITLE, PDSTEMA_CLASS,
								'T' },
						{ "task_menu_item", PDSZAVRSETAKSTUDIJ_MENU, PDSZAVRSETAKSTUDIJ_NAME, PDSZAVRSETAKSTUDIJ_TITLE,
								PDSZAVRSETAKSTUDIJ_CLASS, 'Z' }, { "separator" },
						{ "submenu", new Object[] { "Katalozi", 'K' }, new Object[][] {
								{ "task_menu_item", VRPDSZAVSTUDIJ_MENU, VRPDSZAVSTUDIJ_NAME, VRPDSZAVSTUDIJ_TITLE,
										VRPDSZAVSTUDIJ_CLASS, 's' },
								{ "task_menu_item", VRPDSZAVRAD_MENU, VRPDSZAVRAD_NAME, VRPDSZAVRAD_TITLE, VRPDSZAVRAD_CLASS,
										'r' } } }
		});

		// Zajednički katalozi branch: a flat list with no submenu, grouped only by separators.
		addMenuBranch(new Object[] { "Zajednički katalozi", 'Z' },
				new Object[][] { { "task_menu_item", DRZAVA_MENU, DRZAVA_NAME, DRZAVA_TITLE, DRZAVA_CLASS, 'D' },
						{ "task_menu_item", MJESTO_MENU, MJESTO_NAME, MJESTO_TITLE, MJESTO_CLASS, 'M' },
						{ "task_menu_item", MJESTO_PADEZ_MENU, MJESTO_PADEZ_NAME, MJESTO_PADEZ_TITLE, MJESTO_PADEZ_CLASS,
								'C' },
						{ "task_menu_item", MJESTO_NEDOMIC_MENU, MJESTO_NEDOMIC_NAME, MJESTO_NEDOMIC_TITLE,
								MJESTO_NEDOMIC_CLASS, 'C' },
						{ "task_menu_item", ZUPAN_MENU, ZUPAN_NAME, ZUPAN_TITLE, ZUPAN_CLASS, 'P' },
						{ "task_menu_item", OPCINA_MENU, OPCINA_NAME, OPCINA_TITLE, OPCINA_CLASS, 'O' },
						{ "task_menu_item", NAROD_MENU, NAROD_NAME, NAROD_TITLE, NAROD_CLASS, 'R' },
						{ "task_menu_item", SKOLA_MENU, SKOLA_NAME, SKOLA_TITLE, SKOLA_CLASS, 'L' },
						{ "task_menu_item", STRSPREMA_MENU, STRSPREMA_NAME, STRSPREMA_TITLE, STRSPREMA_CLASS,
								'S' },
						{ "task_menu_item", STRUCNINAZIV_MENU, STRUCNINAZIV_NAME, STRUCNINAZIV_TITLE, STRUCNINAZIV_CLASS,
								'N' }, { "separator" },
						{ "task_menu_item", AKSTUP_MENU, AKSTUP_NAME, AKSTUP_TITLE, AKSTUP_CLASS, 'A' },
						{ "task_menu_item", DUZNOST_MENU, DUZNOST_NAME, DUZNOST_TITLE, DUZNOST_CLASS, 'U' },
						{ "task_menu_item", ZVANJE_MENU, ZVANJE_NAME, ZVANJE_TITLE, ZVANJE_CLASS, 'Z' },
						{ "task_menu_item", VRZVANJE_MENU, VRZVANJE_NAME, VRZVANJE_TITLE, VRZVANJE_CLASS,
								'V' }, { "separator" },
						{ "task_menu_item", VRDOKUM_MENU, VRDOKUM_NAME, VRDOKUM_TITLE, VRDOKUM_CLASS, 'V', },
						{ "separator" }, { "task_menu_item", JEZIK_MENU, JEZIK_NAME, JEZIK_TITLE, JEZIK_CLASS,
								'J' },
						{ "task_menu_item", PADEZ_MENU, PADEZ_NAME, PADEZ_TITLE, PADEZ_CLASS, 'P' },
						{ "task_menu_item", PADEZJEZIK_MENU, PADEZJEZIK_NAME, PADEZJEZIK_TITLE, PADEZJEZIK_CLASS,
								'p' }, { "separator" },
						{ "task_menu_item", NASELJEDGU_MENU, NASELJEDGU_NAME, NASELJEDGU_TITLE, NASELJEDGU_CLASS,
								'E' },
						{ "task_menu_item", GRADOPCINADGU_MENU, GRADOPCINADGU_NAME, GRADOPCINADGU_TITLE, GRADOPCINADGU_CLASS,
								'G' },
						{ "task_menu_item", ZUPANIJADGU_MENU, ZUPANIJADGU_NAME, ZUPANIJADGU_TITLE, ZUPANIJADGU_CLASS,
								'Z' } });

		// The development branch is added only when DevApplication.isDevApp() is true at
		// menu-creation time; RJESPOCELUSTNAST appears here a second time, at top level, besides
		// its Upis godine entry.
		if (DevApplication.isDevApp()) {
			addMenuBranch(new Object[] { "Samo DEV", 'N' }, new Object[][] {
					{ "submenu", new Object[] { "D Nastavni program", 'r' }, new Object[][] {
							{ "task_menu_item", SLICANPRED_MENU, SLICANPRED_NAME, SLICANPRED_TITLE, SLICANPRED_CLASS,
									'l' },

							{ "separator" }, { "submenu", new Object[] { "Katalozi", 'r' }, new Object[][] {
									{ "task_menu_item", STUDIJPROGRAM_MENU, STUDIJPROGRAM_NAME, STUDIJPROGRAM_TITLE,
											STUDIJPROGRAM_CLASS },
							} }, } },
					{ "task_menu_item", RJESPOCELUSTNAST_MENU, RJESPOCELUSTNAST_NAME, RJESPOCELUSTNAST_TITLE,
							RJESPOCELUSTNAST_CLASS, 's' },
			});
		}
	}

	/**
	 * Dodaje opcijski izbornik.
	 */
	@Override
	protected void addOptionMenu() {
		// The listener acts only when isTaskCompleted reports true: it clears the desktop, closes
		// the old task, reopens the base-institution dialog and refreshes the status text. An
		// unfinished task only gets a warning, shown against the selected child window.
		ActionListener temUstanovaListener = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (isTaskCompleted()) {
					clearDesktop();
					closeOldTask();
					openTemUstanova();
					displayTemUstanova();
				} else {
					MessageDialog.warning(getSelectedChild(), "Niste završili započetu akciju!");
				}
			}
		};
		// Option rows use menu_item with a listener instead of a task class name.
		addMenuBranch(new Object[] { "Opcije", 'O' },
				new Object[][] { { "menu_item", "Promjena temeljne ustanove", temUstanovaListener, 'T' }, });
		// Password change is turned off, and this application's Opcije branch is added, before the
		// superclass adds its own option items.
		setChangePasswordEnabled(false);
		super.addOptionMenu();
	}

	/**
	 * Otvara temeljnu ustanovu na kojoj korisnik radi.
	 */
	private void openTemUstanova() {
		// The dialog is constructed with this frame as owner and no reference is kept;
		// displayTemUstanova, called after it at both call sites, reads the result from
		// Globals.temUstanova.
		new TemUstanovaTreeDialog(this);
	}

	/**
	 * Postavlja oznaku PDS; ako to nije dopušteno, aplikacija se gasi.
	 */
	private void setOznPdsPds() {
		// Globals.setOznPds("D") serves as the check: any SQLException is treated as missing
		// permission, shown as an error on the default frame, and the process exits with status
		// -1.
		try {
			Globals.setOznPds("D");
		} catch (SQLException e) {
			MessageDialog.error(GUIApplicationContext.getDefaultFrame(), "Nemate dozvolu za rad s aplikacijom!");
			System.exit(-1);
		}
	}

	/**
	 * Nakon ponovnog spajanja na bazu obnavlja veze globalnih objekata i autorizaciju korisnika.
	 */
	public void executeOnReconnect() {
		// Each global data object is rebound to the current default connection, so later reads and
		// writes through them use the new session.
		try {
			Globals.temUstanova.setConnection(DbManager.getDefaultConnection());
			Globals.drzava.setConnection(DbManager.getDefaultConnection());
			Globals.jezik.setConnection(DbManager.getDefaultConnection());
			Globals.rtOrgJed.setConnection(DbManager.getDefaultConnection());
			// The stored procedure runs only when the current user differs from the login name
			// held in Globals.rtOrgJed; the login is embedded in the statement text in the quoted
			// form from getQuotedFormatted.
			if (!IsvuFunctions.getUser().equals(Globals.rtOrgJed.login_name.getString())) {
				DbStatement.executeUpdateAndRelease(
						"EXECUTE PROCEDURE setAuthorizationAndRole(" + Globals.rtOrgJed.login_name.getQuotedFormatted() + ")");
			}

			// The PDS flag is set again on the new connection, as during start-up.
			Globals.setOznPds("D");
		} catch (SQLException e) {
			// Any SQLException is turned into a message by DbManager.interpret and shown with this
			// frame as owner, after which the application exits with status -1.
			MessageDialog.error(this, DbManager.interpret(e), "Pogreška");
			System.exit(-1);
		}
	}

	/**
	 * Prikazuje temeljnu ustanovu na kojoj korisnik radi.
	 */
	private void displayTemUstanova() {
		// Builds the status text from the base institution: with an empty parent name only the
		// institution's own name is shown; otherwise the text is "parent - own", so parent "A" and
		// own "B" give "A - B".
		String infoTekst;
		if (Globals.temUstanova.genOrgJed.nazOrgJed.getString().equals("")) {
			infoTekst = Globals.temUstanova.nazOrgJed.getString();
		} else {
			infoTekst = Globals.temUstanova.genOrgJed.nazOrgJed.getString() + " - "
					+ Globals.temUstanova.nazOrgJed.getString();
		}
		// In development mode the login name and role are appended: login "u1" and role "r1" give
		// " (u1 / r1)". If getRole throws, the role part is skipped and the text still closes as "
		// (u1)".
		if (DevApplication.isDevApp()) {
			infoTekst += " (" + Globals.rtOrgJed.login_name.getString();
			try {
				infoTekst += " / " + IsvuFunctions.getRole();
			} catch (Exception exc) {
			}
			infoTekst += ")";
		}
		setStatus(infoTekst);
	}

	/**
	 * Stvara akcije izbornika pomoći za ovu aplikaciju.
	 */
	@Override
	protected void addHelpMenu() {
		// The help branch uses three listeners: the inherited mainHelpListener for general help
		// and two local ones that call showProjectWeb and showNews.
		ActionListener webListener = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				showProjectWeb();
			}
		};

		ActionListener newsListener = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				showNews();
			}
		};

		// ALL_HELP is both the item label and the argument later passed to getMenuItem, so the two
		// uses must stay the same string.
		final String ALL_HELP = "ISVU pomoć";
		final String APP_WEB = "Internet stranica projekta ISVU";
		// The news label embeds the display name set in isvuPDSMain.
		final String APP_NEWS = "Novosti o aplikaciji '" + ApplicationContext.getApplicationDisplayName() + "'";

		// Icons depend on the GUI version: version 1 uses the .gif icons, and any other version
		// uses the tango PNG icons.
		addMenuBranch(new Object[] { "Pomoć", 'P' }, new Object[][] {
				{ "menu_item", ALL_HELP, mainHelpListener, 'I',
						GUIApplicationContext.getGuiVersion() == 1
								? GUIApplicationContext.getSystemIcon("help16.gif")
								: GUIApplicationContext.getSystemIcon("tango/apps/help-browser.png"), },
				{ "separator" },
				{ "menu_item", APP_WEB, webListener, 'p',
						GUIApplicationContext.getGuiVersion() == 1
								? GUIApplicationContext.getSystemIcon("home16.gif")
								: GUIApplicationContext.getSystemIcon("tango/apps/internet-web-browser.png") },
				{ "menu_item", APP_NEWS, newsListener, 'N' }, { "separator" },

		});

		// The default help button is set only after the branch exists, with getMenuItem given the
		// ALL_HELP label; super.addHelpMenu then adds the superclass items.
		setDefaultHelpButton(getMenuItem(ALL_HELP));
		super.addHelpMenu();

	}

	/**
	 * Named log4j logger for unhandled exceptions, shared by the static start-up code and the
	 * instance methods. Although declared last, it is initialised when the class loads, before
	 * main runs.
	 */
	private static Logger unhLogger = Logger.getLogger("UNHANDEXC_LOGGER");
}
