/*
 * Shows the news entries for the current application in an internal frame, newest entry number
 * first. The list is loaded 20 rows at a time. init loads the first page and builds the list, a
 * hover-aware cell renderer and two buttons. It then calls a stored procedure with the application
 * name. The "Učitaj više" button appends the next page, using the number of the last loaded entry
 * as an exclusive upper bound. The renderer and its nested mouse adapter share one hover index,
 * and NovostItem turns each fetched row into display strings.
 */
package hr.fer.zpm.app.standalone.gui.frame;

import hr.fer.zpm.app.standalone.ApplicationContext;
import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbPreparedStatement;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.LongvarcharField;
import hr.fer.zpm.db.wrapper.TimestampField;
import hr.fer.zpm.db.wrapper.WrapperField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.MatteBorder;

import org.jdesktop.swingx.JXList;

public class AppNews extends BasicInternalFrame {
	private JXList list;
	
	/**
	 * Model shared by the list and both loaders. Items are only ever appended, so its last element
	 * is always the oldest-numbered entry loaded so far.
	 */
	DefaultListModel<NovostItem> defaultListModel; 

	/**
	 * Only the width is fixed. The height comes from pack() below.
	 */
	private static int WINDOW_WIDTH = 750;

	@Override
	protected void init() {

		getContentPane().setLayout(new BorderLayout());
		defaultListModel = new DefaultListModel<>();
		list = new JXList(defaultListModel);
		
		// A failed load only warns. The frame is still built with an empty list, and "Učitaj više"
		// then does nothing because getMoreNewsForApp returns early on an empty model.
		try {
			getNewsForApp();
		} catch (SQLException e) {			
			MessageDialog.warning(
				"Došlo je do pogreške prilikom dohvata obavijesti uz modul: \n" + 
				e.getMessage() + "\n\n" +
				"Možete nastaviti s radom.");
		}
		
		list.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION); //selekcija jednog intervala liste.
				
		// One renderer instance supplies both listeners, so the mouse adapters and painting read
		// and write the same indexHover.
		AppNewsListCellRenderer appNewsListCellRenderer = new AppNewsListCellRenderer();
		list.setCellRenderer(appNewsListCellRenderer);
		
		list.setRolloverEnabled(true);
		// Each getHoverMouseAdapter call creates a new adapter, so the mouse listener and the
		// motion listener are different objects that update the same hover field.
		list.addMouseListener(appNewsListCellRenderer.getHoverMouseAdapter(list));
		list.addMouseMotionListener(appNewsListCellRenderer.getHoverMouseAdapter(list));
		
		JScrollPane listScrollPane = new JScrollPane(
			list, 
			JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, 
			JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		
		listScrollPane.setBackground(list.getBackground());
		
		//south
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		
		JButton uReduButton =  new JButton("U redu");
		JButton ucitajVise = new JButton("Učitaj više");

		buttonPanel.add(uReduButton);
		buttonPanel.add(ucitajVise);
		
		uReduButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e){
				close();
			}
		});
		
		ucitajVise.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e){
				try {
					getMoreNewsForApp();
				} catch (SQLException e1) {
					MessageDialog.warning(
						"Došlo je do pogreške prilikom dohvata obavijesti uz modul: \n" + 
						e1.getMessage() + "\n\n" +
						"Možete nastaviti s radom.");
				}
			}
		});
		
		JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.add(listScrollPane, BorderLayout.CENTER);
		mainPanel.add(buttonPanel, BorderLayout.PAGE_END);
		
		
		getContentPane().add(mainPanel);
		
		// Preferred sizes are set before pack() so that pack derives the frame height from 500 +
		// 35 plus borders. setSize then widens the frame to 750.
		listScrollPane.setPreferredSize(new Dimension(650, 500));
		buttonPanel.setPreferredSize(new Dimension(650, 35));
		
		pack();
		
		setSize(WINDOW_WIDTH, getHeight());
		
		// Centering runs after the final size is set, so it uses the real width.
		setLocation(GUIApplicationContext.getCenteredOnScreen(this));
		
		
		// Runs once per opening, after the list is built, even when loading the news failed.
		azurNovostAppLoginCitanje();
	}
	
	private void getNewsForApp() throws SQLException {
		// An empty key means no upper bound, so this fetches the 20 highest-numbered entries.
		List<NovostItem> list = getNewsSQL(20, "");
		
		for(NovostItem n : list){
			defaultListModel.addElement(n);
		}
	}
	
	private void getMoreNewsForApp() throws SQLException {
		if (defaultListModel.isEmpty()) {
			return;
		}
		// The query orders by rbrNovost descending, so the last item has the smallest number. For
		// example, if it is 81, the next query adds "AND _novost.rbrNovost < 81" and returns up to
		// 20 entries below it, with no duplicates.
		NovostItem n = defaultListModel.get(defaultListModel.getSize()-1);
		String rbrNovosti = n.rbrNovost;
		
		List<NovostItem> list = getNewsSQL(20, rbrNovosti);
		for(NovostItem no : list){
			defaultListModel.addElement(no);
		}
	}
	
	/**
	 * first is the row limit placed after SELECT FIRST. rbrNovosti is either empty or a number
	 * string that is inserted as the exclusive upper bound.
	 */
	private List<NovostItem> getNewsSQL(int first, String rbrNovosti) throws SQLException {
		
		DbPreparedStatement prepStmt = null;
		String rbrNovostiString = rbrNovosti.isEmpty() ? "" : " AND _novost.rbrNovost < " + rbrNovosti;
		
		try {
			prepStmt = new DbPreparedStatement(DbManager.getDefaultToolkit(), DbManager.getDefaultConnection());
			
			// Keeps only entries linked to this application by name, with samostalno = 'D' and
			// vrstaNovost other than 'V'. Ties on the number are broken by date, newest first.
			prepStmt.prepareStatement(
					"SELECT FIRST " + first +     
					" _novost.rbrNovost, _novost.naslov, _novost.datVrijemeNovost, _novost.opis" +
					" FROM _novost, _novostApplication" +
					" WHERE _novost.rbrNovost = _novostApplication.rbrNovost" +
					rbrNovostiString +
					" AND _novost.samostalno = 'D'" +
					" AND _novost.vrstaNovost <> 'V'" +
					" AND _novostApplication.appName = '" + ApplicationContext.getApplicationName() + "'" +
					" ORDER BY _novost.rbrNovost DESC, _novost.datVrijemeNovost DESC"
					);
			
			DbCursor cursor = new DbCursor(DbManager.getDefaultToolkit(), DbManager.getDefaultConnection());
			
			IntegerField rbrNovost = new IntegerField(DbManager.getDefaultToolkit());
			CharField naslov = new CharField(DbManager.getDefaultToolkit());
			TimestampField datVrijemeNovost = new TimestampField(DbManager.getDefaultToolkit());
			LongvarcharField opis = new LongvarcharField(DbManager.getDefaultToolkit());
			
			// The field array must follow the SELECT column order. Each fetchNext overwrites these
			// same four field objects with the next row.
			cursor.open(prepStmt, new WrapperField[] {rbrNovost, naslov, datVrijemeNovost, opis});
			
			List<NovostItem> list = new ArrayList<NovostItem>();
			
			while (cursor.fetchNext()) {
				// NovostItem converts the current field values to strings right away, so later
				// fetches don't change earlier items.
				list.add(new NovostItem(rbrNovost, naslov, datVrijemeNovost, opis));
			}

			return list;
			
		} finally {
			// Exceptions from close are ignored so that they neither replace the returned list nor
			// hide an exception from the query.
			if (prepStmt != null) {
				try {
					prepStmt.close();
				} catch (SQLException e) {}
			}
		}
		
	}
	
	private void azurNovostAppLoginCitanje() {
		try {
			DbStatement.executeUpdateAndRelease(
				"EXECUTE PROCEDURE azurNovostAppLoginCitanje('" +
					ApplicationContext.getApplicationName() + "')"
			);
		} catch (SQLException e) {
			MessageDialog.warning(
				"Došlo je do pogreške prilikom ažuriranja pročitanih obavijesti: \n" + 
				e.getMessage() + "\n\n" +
				"Možete nastaviti s radom.");
		}
	}

	/**
	 * Builds a new panel for every NovostItem cell. Other values fall back to the default label.
	 */
	private class AppNewsListCellRenderer extends DefaultListCellRenderer {
		private MouseAdapter mouseAdapter;
		/**
		 * -1 means no cell is hovered.
		 */
		private int indexHover = -1;
		
		@Override
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			Component component = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			
			if (value instanceof NovostItem) {
				NovostItem nItem = (NovostItem) value;
				
				JPanel cellMainPanel = new JPanel();
				cellMainPanel.setLayout(new BoxLayout(cellMainPanel, BoxLayout.Y_AXIS));
				final JLabel naslovLabel = new JLabel(
						"<html><b>" +  
						nItem.naslov +  
						"</b></html>");
				
				final JLabel datVrijemeNovostLabel = new JLabel(
						nItem.datVrijemeNovost
						);
				// The date sits in the WEST slot of upperPanel, and the description below it is
				// indented by an 80-pixel rigid area, so the text lines up with the title column.
				datVrijemeNovostLabel.setSize(new Dimension(80,20));
				
				// The fixed 470px body width makes the HTML label wrap long descriptions instead
				// of growing the row sideways. Line breaks were already turned into <br>.
				final JLabel opisLabel = new JLabel(
						"<html><body style='width: 470px'>" +
						nItem.opis);

				
				JPanel opisPanel = new JPanel(new BorderLayout());
				opisPanel.add(opisLabel,BorderLayout.CENTER);
				opisPanel.setOpaque(false);
						
				final Color gainsboro = new Color(220, 220, 220);
				
				JPanel upperPanel = new JPanel();
				JPanel lowerPanel = new JPanel();
				
				upperPanel.setOpaque(false);
				lowerPanel.setOpaque(false);
				
				upperPanel.setLayout(new BorderLayout(10,10));
				lowerPanel.setLayout(new BorderLayout(10,10));
				
				//north, west, south, east, center
				upperPanel.add(datVrijemeNovostLabel, BorderLayout.WEST);
				upperPanel.add(naslovLabel, BorderLayout.CENTER);
				upperPanel.add(Box.createRigidArea(new Dimension(1, 10)), BorderLayout.NORTH);
				
				lowerPanel.add(Box.createRigidArea(new Dimension(80, 1)), BorderLayout.WEST);
				lowerPanel.add(opisPanel, BorderLayout.CENTER);
				lowerPanel.add(Box.createRigidArea(new Dimension(1, 10)), BorderLayout.SOUTH);
				
				cellMainPanel.add(upperPanel);
				cellMainPanel.add(lowerPanel);
				
				
				// No top edge is drawn, so each cell's bottom line serves as the next cell's top
				// and lines don't double up.
				cellMainPanel.setBorder(new MatteBorder(0, 1, 1, 1, gainsboro));
				
				// White is the default. Selection wins over hover, and hover is shown only on
				// unselected cells.
				cellMainPanel.setBackground(Color.white);
				if (isSelected) {
					cellMainPanel.setBackground(new Color(135, 206, 250));
				} else if (index == indexHover) {
					cellMainPanel.setBackground(new Color(240, 240, 240));
				}
				
				return cellMainPanel;
			}
			
			return component;
		}

		public MouseAdapter getHoverMouseAdapter(JList list) {
			mouseAdapter = new HoverMouseAdapter(list);
			return mouseAdapter;
		}

		class HoverMouseAdapter extends MouseAdapter {
			private final JList list;
			
			private HoverMouseAdapter(JList list) {
				this.list = list;
			}

			/**
			 * Repaints the whole list only when the hovered cell actually changes, not on every
			 * mouse move.
			 */
			private void setHoverIndex(int index) {
				if (indexHover == index) {
					return;
				}
				
				indexHover = index;
				list.repaint();
			}

			@Override
			public void mouseExited(MouseEvent e) {
				setHoverIndex(-1);
			}

			@Override
			public void mouseMoved(MouseEvent e) {
				// locationToIndex returns the nearest cell even when the pointer is below the last
				// row. The bounds check then clears the hover instead of highlighting that last
				// row. On an empty list it returns -1, and the method leaves the hover unchanged.
				int index = list.locationToIndex(e.getPoint());
				if (index == -1) return;
				
				if (list.getCellBounds(index, index).contains(e.getPoint())) {
					setHoverIndex(index);
				}
				else {
					setHoverIndex(-1); 
				}
			}
		}
	}
	
	/**
	 * Holds one row as display strings. rbrNovost is kept as text because it is pasted straight
	 * into the next page's query.
	 */
	private class NovostItem {
		String rbrNovost;
		String naslov;
		String datVrijemeNovost;
		String opis;
		
		public NovostItem(IntegerField rbrNovost, CharField naslov, TimestampField datVrijemeNovost, LongvarcharField opis) {
			this.rbrNovost = rbrNovost.getString();
			this.naslov = naslov.getString();
			Date tempDate = (Date)datVrijemeNovost.getValue();
			// Keeps only day.month.year, for example 05.03.2021. The time part of the timestamp is
			// dropped.
			this.datVrijemeNovost = new SimpleDateFormat("dd.MM.yyyy").format(tempDate);
			// The cell renders the description as HTML, where plain newlines would be collapsed,
			// so each one is replaced by <br>.
			this.opis = opis.getString().replace("\n", "<br>"); 
		}
		
	}

}
