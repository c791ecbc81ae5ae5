import java.awt.Button;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Enumeration;

/**
 * This class builds the menu system for the pipe viewer.  It holds the
 * listener for each menu item along with the dialog boxes for all the
 * operations that are associated with the menu items.
 */
public class PipeControls {

  /**
   * file and display settings
   */
  public PipeConfig config;

  /**
   * frame that holds the pipe window
   */
  public javax.swing.JInternalFrame pf;

  /**
   * viewer that owns this window
   */
  public ScrollPipeViewer spv;

  /**
   * width of window
   */
  public int width;

  /**
   * height of window
   */
  public int length;

  /**
   * listener for the menu items and dialog buttons
   */
  private MyListener menuListener;

  /**
   * Pipe Window that is controled.
   */
  public PipeWindow pw;

  /**
   * dialog frame that is shown for the current menu option
   */
  private javax.swing.JDialog ReorderFrame;

  /**
   * dialog frame that is shown while searching or hiding resources
   */
  javax.swing.JDialog SearchFrame;

  /**
   * dialog frame the shows up when you push the help button
   */
  private javax.swing.JDialog HelpFrame;
  /**
   * tracking flag of the pipe window saved here while searching takes place
   */
  boolean saveTrack;
  /**
   * thread to run a search and thread that shows a dialog
   */
  private SwingWorker worker, worker2;

  /**
   * thread to show that search frame
   */
  SwingWorker worker3;
  /**
   * hold the dialog information for support of modal behave while thread running
   */
  javax.swing.JDialog holdThis, holdThis2;
  // Main gui setup
  /**
   * main panel holder
   */
  public javax.swing.JPanel ToolAll = new javax.swing.JPanel();

  /**
   * menu hold the menu system for the window
   */
  public javax.swing.JMenuBar pipeMenuBar;

  /**
   * file options
   */
  private javax.swing.JMenu jmFile;

  /**
   * what the user can do to the view
   */
  private javax.swing.JMenu jmView;

  /**
   * options for scroll mode
   */
  private javax.swing.JMenu jmScroll;

  /**
   * things that have to do with resource ids
   */
  private javax.swing.JMenu jmResource;

  /**
   * things that have to do with your finite state machines
   */
  private javax.swing.JMenu jmState;

  /**
   * listener of the main program for the shared menu items
   */
  private java.awt.event.ActionListener mainListener;

  /**
   * list of menu items that belong to this window
   */
  private javax.swing.JMenuItem[] menuItems;

  /**
   * menu item to tie the cycle controls
   */
  public javax.swing.JMenuItem Tie;

  /**
   * menu item to clear the cycle controls
   */
  public javax.swing.JMenuItem unTie;

  /**
   * count of number of menus
   */
  private int menuCNT;

  /**
   * turns color of the main pipe display on and off
   */
  public javax.swing.JCheckBoxMenuItem enableColors;

  /**
   * turns the slider lines of the pipe view on and off
   */
  javax.swing.JCheckBoxMenuItem enableSlider;

  /**
   * show cycle labels on the top of the pipe window
   */
  private javax.swing.JCheckBoxMenuItem showCycles;

  /**
   * show the dots in the pipe window
   */
  private javax.swing.JCheckBoxMenuItem showDots;

  /**
   * what file we will print to
   */
  public javax.swing.JTextField fileName;

  /**
   * change the printing of side bars
   */
  public javax.swing.JCheckBox printSideBars;

  /**
   * change the overwriting option
   */
  public javax.swing.JCheckBox overWriteFile;

  /**
   * change the option to multi print
   */
  public javax.swing.JCheckBox showMultiChars;

  /**
   * prints information about what printing does
   */
  public javax.swing.JTextArea printInfo;

  /**
   * search fields
   */
  javax.swing.JTextField searchField;

  /**
   * search up
   */
  javax.swing.JRadioButton searchUp;

  /**
   * search down
   */
  javax.swing.JRadioButton searchDown;

  /**
   * only one direction can be chosen
   */
  private javax.swing.ButtonGroup searchGroup;

  /**
   * TRUE if you search the main pipe
   */
  javax.swing.JCheckBox searchMainPipe;

  /**
   * true if those fields are loaded
   */
  public boolean loadedSearch = false;

  /**
   * Be able to cancel a mainpipe search
   */
  private Button cancelSearch;

  /**
   * help button that shows you help info about search
   */
  private javax.swing.JButton help;

  /**
   * contains the help text
   */
  private javax.swing.JTextArea helpArea;

  /**
   * shows no events
   */
  private javax.swing.JCheckBox showNone;

  private javax.swing.JButton switchTT;

  private javax.swing.JComboBox showTT;

  /**
   * minimum value for color
   */
  private javax.swing.JTextField cpiMin;

  /**
   * maximum value for color
   */
  private javax.swing.JTextField cpiMax;

  /**
   * use default colors
   */
  public javax.swing.JRadioButton defaultColor;

  /*
   * user defines there own colors
   */
  public javax.swing.JRadioButton userDefined;

  /*
   * use the life of the instruction for the colors
   */
  public javax.swing.JRadioButton cpiBased;


  /*
   * each particular tag type is the colors
   */
  public javax.swing.JRadioButton ttBased;


  /**
   * event types shown in the dialogs
   */
  private EventType[] eTypes;

  /**
   * tag types shown in the display type dialog
   */
  private TagType[] tTypes;

  /**
   * check boxes for the event or tag types that you want to display
   */
  private javax.swing.JCheckBox[] echeckboxes;

  /**
   * resource ids ordered by their default position
   */
  private ResourceId[] ids;

  /**
   * text fields for positions
   */
  private javax.swing.JTextField[] tfields;

  /**
   * tag types shown in the dialogs
   */
  private TagType[] types;

  /**
   * check boxes for selecting types or side bars
   */
  javax.swing.JCheckBox[] tcheckboxes;

  /**
   * hold the bar info types
   */
  InfoType[] info_types;

  /**
   * combo boxes for the color selection
   */
  private javax.swing.JComboBox[] ejcombobox;

  /**
   * track the symbol the user types down
   */
  public javax.swing.JTextField trackon;

  /**
   * offset from the far left hand side
   */
  public javax.swing.JTextField offset;

  /**
   * true so that you follow the symbol across the screen
   */
  public javax.swing.JCheckBox tracking;

  /**
   * shows you how to set tracking up
   */
  public javax.swing.JTextArea trackInfo;

  /**
   * true if to highlight
   */
  public javax.swing.JCheckBox enableHighlight;

  /**
   * characters to highlight
   */
  public javax.swing.JTextField highlightChars;

  /**
   * tag type to highlight
   */
  public javax.swing.JTextField highType;

  /**
   * tag value to highlight
   */
  public javax.swing.JTextField highId;

  /**
   * enable the character on top
   */
  public javax.swing.JCheckBox enableOnTop;

  /**
   * character that will be shown on top
   */
  public javax.swing.JTextField onTopChar;

  /**
   * tag value to show on top
   */
  public javax.swing.JTextField onTopId;

  /**
   * tag type to show on top
   */
  public javax.swing.JTextField onTopType;

  /**
   * shows how to use highlighting
   */
  public javax.swing.JTextArea highInfo;

  /**
   * shows how to set the on top char up
   */
  public javax.swing.JTextArea topInfo;


  /**
   * use the same order
   */
  private javax.swing.JRadioButton originalOrder;

  /**
   * creates a new order based on the behavior of a tag
   */
  private javax.swing.JRadioButton newOrder;

  /**
   * or a user created order
   */
  private javax.swing.JRadioButton userDefOrder;

  /**
   * tag type for the new order
   */
  private javax.swing.JTextField tag_typeReorder;

  /**
   * tag value for the new order
   */
  private javax.swing.JTextField tag_valueReorder;

  /**
   * click to import the tag information from the pipe
   */
  private javax.swing.JButton importReorder;

  /**
   * reorder button
   */
  private javax.swing.JButton reorderGo;

  /**
   * cancel button
   */
  private javax.swing.JButton reorderCancel;

  /**
   * this puts them all together
   */
  private javax.swing.ButtonGroup reorderGroup;

  /**
   * true if the next click on the pipe imports its information
   */
  public boolean importNext;

  /**
   * ok button
   */
  public javax.swing.JButton showOk;

  /**
   * show all types
   */
  private javax.swing.JCheckBox showAll;


  /**
   * hides the resources not visited
   */
  private javax.swing.JCheckBox hideRIs;


  /**
   * assigns free positions to resources left blank
   */
  private javax.swing.JRadioButton randomRIs;


  /**
   * hides resources left blank
   */
  private javax.swing.JRadioButton hideRI;


  /**
   * TRUE raise a flag to halt the search
   */
  boolean haltSearch = false;

  private javax.swing.JButton hide_resources;

  /**
   * set the windows and listener this controls work with
   *
   * @param pw  pipe window that is controlled
   * @param spv  scroll part of main program
   * @param mainListener  listener for the shared menu items
   */
  public void setPipeWindow(
      PipeWindow pw,
      ScrollPipeViewer spv,

      ActionListener mainListener) {

    // setPipeWindow must run before ToolbarSetup, which wires the shared menu items to
    // mainListener and reads pw. importNext starts false, so no click is taken as an import.
    this.spv = spv;
    this.pw = pw;this.mainListener = mainListener;
    importNext = false;
  } // end of SetPipeWindow


  /**
   * Setup the menus
   */
  public void ToolbarSetup() {

    // config, pw and mainListener must already be set. The color item reads config.colorOn and
    // pw.canvas, and the shared items are wired to mainListener. config.mode picks the extra menu:
    // 0 adds Scroll Mode, 1 adds Resource Mode and 2 adds State Machine Mode.
    menuListener = new MyListener();
    menuItems = new javax.swing.JMenuItem[40];
    menuCNT = 0;
    jmFile = new javax.swing.JMenu("File", false);
    jmView = new javax.swing.JMenu("View", false);
    jmScroll = new javax.swing.JMenu("Scroll Mode", false);
    jmResource = new javax.swing.JMenu("Resource Mode", false);
    jmState = new javax.swing.JMenu("State Machine Mode", false);
    pipeMenuBar = new javax.swing.JMenuBar();

    javax.swing.JMenuItem close = new javax.swing.JMenuItem("Close File");
    // Close, Reload, Switch Modes, Tie and Clear go to the main program's listener. The other
    // items go to menuListener.
    close.addActionListener(this.mainListener);
    jmFile.add(close);
    addMenu(close);

    javax.swing.JMenuItem reloadFile = new javax.swing.JMenuItem("Reload File");
    reloadFile.addActionListener(this.mainListener);
    jmFile.add(reloadFile);
    addMenu(reloadFile);

    // printing panel
    javax.swing.JMenuItem print = new javax.swing.JMenuItem(
        "Print Window to File");
    print.addActionListener(menuListener);
    jmFile.add(print);
    addMenu(print);

    // search panel
    javax.swing.JMenuItem search = new javax.swing.JMenuItem("Search");
    search.setEnabled(false);
    search.addActionListener(menuListener);
    jmFile.add(search);
    addMenu(search);

    // switch modes
    javax.swing.JMenuItem switchFile = new javax.swing.JMenuItem(
        "Switch Modes");
    switchFile.addActionListener(this.mainListener);
    jmFile.add(switchFile);
    addMenu(switchFile);

    Tie = new javax.swing.JMenuItem("Tie Cycle Controls");
    Tie.addActionListener(this.mainListener);
    jmFile.add(Tie);
    addMenu(Tie);

    unTie = new javax.swing.JMenuItem("Clear Cycle Controls");
    unTie.addActionListener(this.mainListener);
    unTie.setEnabled(false);
    jmFile.add(unTie);
    addMenu(unTie);

    // colors control
    enableColors = new javax.swing.JCheckBoxMenuItem("Enable Colors", config.colorOn);
    // The canvas starts with the same color setting that the check box shows.
    pw.canvas.colorOn = config.colorOn;
    enableColors.addActionListener(menuListener);
    jmView.add(enableColors);
    addMenu(enableColors);

    // cycle control
    showCycles = new javax.swing.JCheckBoxMenuItem("Show Cycles", true);
    showCycles.addActionListener(menuListener);
    jmView.add(showCycles);
    addMenu(showCycles);

    // dot control
    showDots = new javax.swing.JCheckBoxMenuItem("Show Dots", true);
    showDots.addActionListener(menuListener);
    jmView.add(showDots);
    addMenu(showDots);
    jmView.addSeparator();

    // zoom control
    javax.swing.JMenu zoom = new javax.swing.JMenu("Zoom");
    javax.swing.JMenuItem zoomIn = new javax.swing.JMenuItem("In");
    zoomIn.addActionListener(menuListener);
    zoom.add(zoomIn);
    addMenu(zoomIn);
    javax.swing.JMenuItem zoomOut = new javax.swing.JMenuItem("Out");
    zoomOut.addActionListener(menuListener);
    zoom.add(zoomOut);
    jmView.add(zoom);
    addMenu(zoomOut);

    // Slider control
    javax.swing.JMenu slid = new javax.swing.JMenu("Sliders");

    enableSlider = new javax.swing.JCheckBoxMenuItem("Enable Sliders", true);
    enableSlider.addActionListener(menuListener);
    slid.add(enableSlider);
    addMenu(enableSlider);

    // clear the view bars
    javax.swing.JMenuItem clearSlid = new javax.swing.JMenuItem("Clear Sliders");
    clearSlid.addActionListener(menuListener);
    slid.add(clearSlid);
    addMenu(clearSlid);

    // set the different possible colors
    slid.addSeparator();
    // The three slider colors share one group, so one is selected at a time, and Red starts
    // selected. The listener maps Red, Blue and Green to sliders 0, 1 and 2.
    javax.swing.ButtonGroup slidColor = new javax.swing.ButtonGroup();

    // red time
    javax.swing.JRadioButtonMenuItem red = new javax.swing.JRadioButtonMenuItem("Red", true);
    red.addActionListener(menuListener);
    slid.add(red);
    addMenu(red);
    slidColor.add(red);

    // blue time
    javax.swing.JRadioButtonMenuItem blue = new javax.swing.JRadioButtonMenuItem("Blue", false);
    blue.addActionListener(menuListener);
    slid.add(blue);
    addMenu(blue);
    slidColor.add(blue);

    // green time
    javax.swing.JRadioButtonMenuItem green = new javax.swing.JRadioButtonMenuItem("Green", false);
    green.addActionListener(menuListener);
    slid.add(green);
    addMenu(green);
    jmView.add(slid);
    slidColor.add(green);

    // color management
    javax.swing.JMenuItem colors = new javax.swing.JMenuItem("Manage Colors");
    colors.addActionListener(menuListener);
    jmView.add(colors);
    addMenu(colors);

    // add the menus to the bar
    pipeMenuBar.add(jmFile);
    pipeMenuBar.add(jmView);

    if (config.mode == 0) {
      // The tracking controls are made here rather than with the tracking dialog, so their values
      // survive between openings.
      this.tracking = new javax.swing.JCheckBox("Track on", false);
      this.trackon = new javax.swing.JTextField();
      this.offset = new javax.swing.JTextField();

      // setup tracking
      javax.swing.JMenuItem track = new javax.swing.JMenuItem("Symbol Tracking");
      track.addActionListener(menuListener);
      jmScroll.add(track);
      addMenu(track);

      // setup a new side bar arrangement
      javax.swing.JMenuItem sidebars = new javax.swing.JMenuItem(
          "Manage Side Bars");
      sidebars.addActionListener(menuListener);
      jmScroll.add(sidebars);
      addMenu(sidebars);

      // hide and show those events you want
      javax.swing.JMenuItem showhide = new javax.swing.JMenuItem(
          "Hide/Show Events");
      showhide.addActionListener(menuListener);
      jmScroll.add(showhide);
      addMenu(showhide);

      // Display switching types for display
      javax.swing.JMenuItem switchtt = new javax.swing.JMenuItem(
          "Switch Display Type");
      switchtt.addActionListener(menuListener);
      jmScroll.add(switchtt);
      addMenu(switchtt);
      pipeMenuBar.add(jmScroll);
    } else if (config.mode == 1) {
      // highlight user
      this.enableHighlight = new javax.swing.JCheckBox("Highlight these characters,", false);
      // The highlight and on-top fields are made here for the same reason. The Reorder branch also
      // fills them in.
      this.highlightChars = new javax.swing.JTextField(1);
      this.highType = new javax.swing.JTextField(1);
      this.highId = new javax.swing.JTextField(1);
      this.highlightChars.setToolTipText("Example: a,B,t,Y,U");

      // ontop user
      this.enableOnTop = new javax.swing.JCheckBox(
          "Show this character on top:",
          false);
      this.onTopChar = new javax.swing.JTextField(1);
      this.onTopId = new javax.swing.JTextField(1);
      this.onTopType = new javax.swing.JTextField(1);

      // highlight the parts you want to
      javax.swing.JMenuItem highlightChars = new javax.swing.JMenuItem("Highlight Characters");
      highlightChars.addActionListener(menuListener);
      jmResource.add(highlightChars);
      addMenu(highlightChars);

      // bring characters to the top
      javax.swing.JMenuItem showChar = new javax.swing.JMenuItem("Show Characters on Top");
      showChar.addActionListener(menuListener);
      jmResource.add(showChar);
      addMenu(showChar);

      // get the resources in order
      javax.swing.JMenuItem reorder = new javax.swing.JMenuItem("Reorder Resources");
      reorder.addActionListener(menuListener);
      jmResource.add(reorder);
      addMenu(reorder);

      // show and hide event types
      javax.swing.JMenuItem showhide = new javax.swing.JMenuItem(
          "Show/Hide Event Types");
      showhide.addActionListener(menuListener);
      jmResource.add(showhide);
      addMenu(showhide);

      // hide resources that are never visited
      javax.swing.JMenuItem hideUnvisited = new javax.swing.JMenuItem("Hide Unvisited Resources");
      hideUnvisited.addActionListener(menuListener);
      jmResource.add(hideUnvisited);
      addMenu(hideUnvisited);

      // add the menu
      pipeMenuBar.add(jmResource);
    } else if (config.mode == 2) {
      // change display types
      javax.swing.JMenuItem showhide = new javax.swing.JMenuItem("Switch Display Type");
      showhide.addActionListener(menuListener);
      jmState.add(showhide);
      addMenu(showhide);

      // add the menu
      pipeMenuBar.add(jmState);
    }
  } // end of Toolbar setup


  /**
   *  this class runs the user defined actions
   */
  class MyListener implements ActionListener {

    /**
     * Every menu item and dialog button of this window lands here, and they are told apart by
     * their action command. For the menu items and for buttons such as Find Next, Help and the
     * import button, the command is the label text. Renaming one of these labels therefore breaks
     * its branch unless setActionCommand keeps the old string. Buttons that share a label, such as
     * the several OK and Reorder buttons, get distinct commands for this reason. All Cancel
     * buttons and the popUpMSG OK button share "Reorder Cancel", which only closes the current
     * dialog.
     */
    public void actionPerformed(ActionEvent event) {

      String buttonString = event.getActionCommand();

      // characters to highlight
      char[] highChars = new char[30];

      // ReorderFrame holds the one dialog that is open at a time. While it is set, a menu item
      // that would build a dialog in it brings the open one to the front instead. Every branch
      // that closes a dialog stops worker2 and clears ReorderFrame.
      if (buttonString.compareTo("Print Window to File") == 0) { // print
                                                                 // setup
        // make sure not looking at histogram
        if (pw.config.view_mode == 1) {
          // Printing works only in the regular view, so view_mode 1 is rejected before the dialog
          // is built.
          popUpMSG("Print not supported in Ultra Zoomed Out mode.", "ERROR");
          return;
        } // end of if

        // not made this frame yet
        if (ReorderFrame == null) {

          // setup frame settings
          ReorderFrame = new javax.swing.JDialog(ScrollPipeViewer.ViewFrame, "Print Window", true);
          // The window's close button does nothing. The dialog only goes away through its own
          // buttons, which stop worker2 and clear ReorderFrame; the same holds for every dialog
          // built here.
          ReorderFrame.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

          // setup dialog info
          java.awt.Container cp = ReorderFrame.getContentPane();
          showOk = new javax.swing.JButton("OK");
          showOk.addActionListener(menuListener);
          // This command keeps this OK apart from the other OK buttons handled in this listener.
          showOk.setActionCommand("ok print window");

          // user cancel
          reorderCancel = new javax.swing.JButton("Cancel");
          reorderCancel.setActionCommand("Reorder Cancel");
          reorderCancel.addActionListener(menuListener);

          // setup grid bag layout for pannel
          java.awt.GridBagLayout gbl = new java.awt.GridBagLayout();
          java.awt.GridBagConstraints gbc = new java.awt.GridBagConstraints();
          javax.swing.JPanel contents = new javax.swing.JPanel();
          contents.setLayout(gbl);//
          gbc.ipadx = 3;
          gbc.ipady = 3;
          gbc.insets = new java.awt.Insets(3, 3, 3, 3);
          gbc.fill = java.awt.GridBagConstraints.BOTH;
          gbc.weightx = 100;
          gbc.weighty = 100;

          // input panel information
          if (fileName == null) {
            // The print fields are made once and kept, so the name and options typed last time
            // appear again.
            fileName = new javax.swing.JTextField("Type file name here");
            printSideBars = new javax.swing.JCheckBox("Print side bars", true);
            overWriteFile = new javax.swing.JCheckBox(
                "Overwrite file if it exists",
                false);
            showMultiChars = new javax.swing.JCheckBox(
                "Show all events in each cycle",
                false);
            printInfo = new javax.swing.JTextArea();
            printInfo.setEditable(false);
            printInfo.setLineWrap(true);
            printInfo.setWrapStyleWord(true);
            printInfo.setText("To print the visible window "
                + "enter a filename relative to "
                + System.getProperty("user.dir")
                + " and choose options.  Then press OK.  "
                + "Use the zoom option to increase/decrease area printed.");

          } // end of if

          // add everything to the panel
          add(printInfo, gbl, gbc, 0, 0, 8, 1, contents);
          add(new javax.swing.JLabel("Filename"), gbl, gbc, 0, 1, 1, 1, contents);
          add(fileName, gbl, gbc, 2, 1, 7, 1, contents);
          add(printSideBars, gbl, gbc, 0, 2, 8, 1, contents);
          add(overWriteFile, gbl, gbc, 0, 3, 8, 1, contents);
          add(showMultiChars, gbl, gbc, 0, 4, 8, 1, contents);
          gbc.fill = java.awt.GridBagConstraints.NONE;
          add(showOk, gbl, gbc, 1, 5, 2, 1, contents);
          add(reorderCancel, gbl, gbc, 4, 5, 2, 1, contents);

          // display everything and allow user input for display
          cp.add(contents);

          // ensure correct positioning
          ReorderFrame.setLocation(ScrollPipeViewer.ViewFrame.getLocationOnScreen().x
                  + (width / 2)
                  - (345 / 2),
              ScrollPipeViewer.ViewFrame.getLocationOnScreen().y + (length / 2) - (270 / 2));
          // The dialog is centered on the view frame using the window's width and length. x is the
          // frame's left edge plus width/2 minus half the dialog width. Example: with width 800,
          // the print dialog starts 400 - 172 = 228 pixels right of the frame's edge.
          ReorderFrame.setSize(345, 270);
          showModal(ReorderFrame);
        } else { // already made -- bring it to the front
          ReorderFrame.toFront();
        } // end of if-eles
      } else if (buttonString.compareTo("Search") == 0) {
        if (config.mode == 2) {
          popUpMSG("ERROR - Cannot search in State Mode", "ERROR");
        } // end of if

        // not made this frame yet so display it with user control
        if (ReorderFrame == null) {

          // main pipe search
          if (config.mode == 0) {
            // setup frame settings
            ReorderFrame = new javax.swing.JDialog(ScrollPipeViewer.ViewFrame,
                "Search - " + config.pipe.getName(), true);
            ReorderFrame.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

            // separate contents
            java.awt.Container cp = ReorderFrame.getContentPane();

            // separate panels for easier alignment
            javax.swing.JPanel contents = new javax.swing.JPanel();
            javax.swing.JPanel directionPanel = new javax.swing.JPanel();

            // rows of the header panel
            javax.swing.JPanel allRows = new javax.swing.JPanel();
            javax.swing.JPanel inputRow = new javax.swing.JPanel();
            javax.swing.JPanel choiceRow = new javax.swing.JPanel();
            javax.swing.JPanel labelRow = new javax.swing.JPanel();
            javax.swing.JPanel buttonRow = new javax.swing.JPanel();

            // number of side bar columns that can be searched
            int sideBars = config.getScrollColumnSize();

            // quit and find button panel
            inputRow.setLayout(new java.awt.GridLayout(1, 3, 1, 1));
            choiceRow.setLayout(new java.awt.FlowLayout(
                java.awt.FlowLayout.CENTER));
            allRows.setLayout(new java.awt.GridLayout(3, 1, 1, 1));
            buttonRow.setLayout(new java.awt.FlowLayout(
                java.awt.FlowLayout.CENTER));

            // up and down button panel
            directionPanel.setLayout(new java.awt.GridLayout(2, 1, 1, 1));

            // only do this once every session
            if (loadedSearch == false) {
              // display info for search buttons
              info_types = new InfoType[sideBars];
              tcheckboxes = new javax.swing.JCheckBox[sideBars];
              // loadedSearch guards this block and the check box block below. The search text,
              // direction and column choices are created only on the first opening and keep their
              // state after that.
              searchField = new javax.swing.JTextField();
              searchUp = new javax.swing.JRadioButton("Up");
              searchDown = new javax.swing.JRadioButton("Down", true);
              searchGroup = new javax.swing.ButtonGroup();
              searchGroup.add(searchUp);
              searchGroup.add(searchDown);
            }

            // ok and cancel buttons
            showOk = new javax.swing.JButton("Find Next");
            reorderCancel = new javax.swing.JButton("Close");

            showOk.addActionListener(menuListener);
            reorderCancel.setActionCommand("Reorder Cancel");
            reorderCancel.addActionListener(menuListener);
            buttonRow.add(reorderCancel);
            buttonRow.add(showOk);

            // how to use and info
            help = new javax.swing.JButton("Help");
            help.addActionListener(menuListener);
            buttonRow.add(help);

            // setup grid bag layout for panel
            java.awt.GridBagLayout gbl = new java.awt.GridBagLayout();
            java.awt.GridBagConstraints gbc = new java.awt.GridBagConstraints();
            contents.setLayout(gbl);//
            gbc.ipadx = 3;
            gbc.ipady = 3;
            gbc.insets = new java.awt.Insets(2, 2, 2, 2);

            gbc.fill = java.awt.GridBagConstraints.NONE;
            gbc.fill = java.awt.GridBagConstraints.HORIZONTAL;
            gbc.weightx = 100;
            gbc.weighty = 100;

            // loops
            int leftCol = 0, gridy = 0, num = 0;

            // quick look up for the enumeration
            java.util.Enumeration instFeatures = config.info_type_num_to_all.elements();
            while (instFeatures.hasMoreElements()) {
              InfoType inst = (InfoType) instFeatures.nextElement();
              if (inst.scroll_column == true) {
                // info_types is refilled on every opening and holds only the columns marked as
                // scroll columns, num of them. It was sized by getScrollColumnSize, which must be
                // at least that many.
                info_types[num] = inst;
                num++;
              } // end of if
            } // end of while


            // user can select any of the fields
            if (loadedSearch == false) {
              loadedSearch = true;
              searchMainPipe = new javax.swing.JCheckBox("Main Pipe", true);
              for (int z = 0; z < num; z++) {

                InfoType inst = info_types[z];
                tcheckboxes[z] = new javax.swing.JCheckBox(inst.description);
                // disable the check box if the column is not shown
                if (inst.show == false) {
                  // A column that is not shown is still listed, but it cannot be ticked.
                  tcheckboxes[z].setEnabled(false);
                }
              }
            }


            // data panel information
            javax.swing.JLabel label = new javax.swing.JLabel(
                "Data location to search in:",
                javax.swing.JLabel.LEFT);
            label.setForeground(java.awt.Color.black);
            label.setVerticalAlignment(javax.swing.JLabel.CENTER);
            gbc.anchor = java.awt.GridBagConstraints.WEST;
            add(label, gbl, gbc, leftCol, gridy++, 8, 1, contents);//

            // add the checkbox for main pipe
            gbc.anchor = java.awt.GridBagConstraints.WEST;
            add(searchMainPipe, gbl, gbc, leftCol, gridy++, 8, 1, contents);//
            for (int z = 0; z < num; z++) {
              // display the information
              add(tcheckboxes[z], gbl, gbc, leftCol, gridy++, 8, 1, contents);//
            } // end of for

            // search string input
            javax.swing.JLabel searchLabel = new javax.swing.JLabel(
                "Search String",
                javax.swing.JLabel.CENTER);
            searchLabel.setForeground(java.awt.Color.black);
            searchLabel.setVerticalAlignment(javax.swing.JLabel.CENTER);
            inputRow.add(searchLabel);
            inputRow.add(searchField);

            // direction of the search
            javax.swing.JLabel directionLabel = new javax.swing.JLabel(
                "Search Direction:",
                javax.swing.JLabel.LEFT);
            directionLabel.setForeground(java.awt.Color.black);
            directionLabel.setVerticalAlignment(javax.swing.JLabel.TOP);
            labelRow.add(directionLabel);
            directionPanel.add(searchUp);
            directionPanel.add(searchDown);

            // add to the directional panel
            // add to the input fields panel
            choiceRow.add(labelRow);
            choiceRow.add(directionPanel);
            allRows.add(inputRow);
            allRows.add(choiceRow);
            allRows.add(buttonRow);

            // add a look and feel to make it look nicer
            allRows.setBackground(java.awt.Color.white);
            buttonRow.setBackground(java.awt.Color.white);
            inputRow.setBackground(java.awt.Color.white);
            choiceRow.setBackground(java.awt.Color.white);
            labelRow.setBackground(java.awt.Color.white);
            directionPanel.setBackground(java.awt.Color.white);
            allRows.setBackground(java.awt.Color.white);
            searchUp.setBackground(java.awt.Color.white);
            searchDown.setBackground(java.awt.Color.white);
            inputRow.setBorder(javax.swing.BorderFactory.createEmptyBorder(
                15,
                5,
                15,
                5));

            // set up the information for the scroll pane for user picked
            // settings
            javax.swing.JScrollPane scrollP = new javax.swing.JScrollPane(
                contents);
            javax.swing.JViewport hold = new javax.swing.JViewport();
            hold.setView(allRows);
            // The input rows sit in the column header, so they stay in view while the list of
            // columns scrolls.
            scrollP.setColumnHeader(hold);
            cp.add(scrollP, java.awt.BorderLayout.CENTER);
            // The dialog grows by 30 pixels per row above a 200 pixel base and stops at 500.
            // Example: five side bars give 7 rows and 200+210 = 410. Ten give 12 rows and 560,
            // which is cut to 500.
            int newLen = (4 * 50) + (gridy * 30);
            if (newLen > 500) {
              newLen = 500;
            }

            // ensure correct positioning
            ReorderFrame.setLocation(ScrollPipeViewer.ViewFrame.getLocationOnScreen().x
                    + (width / 2)
                    - (350 / 2),
                ScrollPipeViewer.ViewFrame.getLocationOnScreen().y + (length / 2) - (newLen / 2));
            ReorderFrame.setSize(350, newLen);
          } else if (config.mode == 1) { // resource name search
            // setup frame settings
            ReorderFrame = new javax.swing.JDialog(ScrollPipeViewer.ViewFrame,
                "Search Resource Name - " + config.pipe.getName(),
                true);
            ReorderFrame.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

            // separate contents
            java.awt.Container cp = ReorderFrame.getContentPane();

            // separate panels for easier alignment
            javax.swing.JPanel contents = new javax.swing.JPanel();

            // choices
            javax.swing.JPanel inputRow = new javax.swing.JPanel();
            javax.swing.JPanel buttonRow = new javax.swing.JPanel();
            javax.swing.JPanel choiceRow = new javax.swing.JPanel();
            javax.swing.JPanel labelRow = new javax.swing.JPanel();
            javax.swing.JPanel directionPanel = new javax.swing.JPanel();

            // quit and find button panel
            inputRow.setLayout(new java.awt.GridLayout(1, 3, 1, 1));
            choiceRow.setLayout(new java.awt.FlowLayout(
                java.awt.FlowLayout.CENTER));
            contents.setLayout(new java.awt.GridLayout(3, 1, 1, 1));
            buttonRow.setLayout(new java.awt.FlowLayout(
                java.awt.FlowLayout.CENTER));

            // up and down button panel
            directionPanel.setLayout(new java.awt.GridLayout(2, 1, 1, 1));

            // only do this once
            if (loadedSearch == false) {
              // Mode 1 needs only the text field and the direction buttons, which are made once,
              // as in mode 0.
              loadedSearch = true;
              searchField = new javax.swing.JTextField();
              searchUp = new javax.swing.JRadioButton("Up");
              searchDown = new javax.swing.JRadioButton("Down", true);
              searchGroup = new javax.swing.ButtonGroup();
              searchGroup.add(searchUp);
              searchGroup.add(searchDown);
            }

            // ok and cancel options
            showOk = new javax.swing.JButton("Find Next");
            reorderCancel = new javax.swing.JButton("Close");
            showOk.addActionListener(menuListener);
            reorderCancel.setActionCommand("Reorder Cancel");
            reorderCancel.addActionListener(menuListener);
            buttonRow.add(reorderCancel);
            buttonRow.add(showOk);

            // resource name input
            javax.swing.JLabel label = new javax.swing.JLabel(
                "Resource Name",
                javax.swing.JLabel.CENTER);
            label.setForeground(java.awt.Color.black);
            label.setVerticalAlignment(javax.swing.JLabel.CENTER);
            inputRow.add(label);
            inputRow.add(searchField);

            // show the static direction information for selection
            label = new javax.swing.JLabel("Search Direction:",
                javax.swing.JLabel.LEFT);
            label.setForeground(java.awt.Color.black);
            label.setVerticalAlignment(javax.swing.JLabel.TOP);
            labelRow.add(label);
            directionPanel.add(searchUp);
            directionPanel.add(searchDown);
            choiceRow.add(labelRow);
            choiceRow.add(directionPanel);

            // add to the input fields panel
            contents.add(inputRow);
            contents.add(choiceRow);
            contents.add(buttonRow);

            // add a look and feel to make it look nicer
            contents.setBackground(java.awt.Color.white);
            buttonRow.setBackground(java.awt.Color.white);
            inputRow.setBackground(java.awt.Color.white);
            choiceRow.setBackground(java.awt.Color.white);
            labelRow.setBackground(java.awt.Color.white);
            directionPanel.setBackground(java.awt.Color.white);
            contents.setBackground(java.awt.Color.white);
            searchUp.setBackground(java.awt.Color.white);
            searchDown.setBackground(java.awt.Color.white);
            inputRow.setBorder(javax.swing.BorderFactory.createEmptyBorder(
                15,
                5,
                15,
                5));

            cp.add(contents);
            // display everything
            int halfX = width / 2;
            int halfY = length / 2;

            // ensure correct positioning
            ReorderFrame.setLocation(ScrollPipeViewer.ViewFrame.getLocationOnScreen().x
                    + (halfX)
                    - 100,
                ScrollPipeViewer.ViewFrame.getLocationOnScreen().y
                    + (halfY)
                    - (200 / 2));
            ReorderFrame.setSize(350, 200);
          } // end of resource id search
          showModal(ReorderFrame);
        } else {
          ReorderFrame.toFront();
        } // end of if
      } else if (buttonString.compareTo("Reorder Resources") == 0) { // reorder
                                                                     // resource
                                                                     // ids
        if (ReorderFrame == null) {
          // setup frame settings
          ReorderFrame = new javax.swing.JDialog(ScrollPipeViewer.ViewFrame, "Reorder Resource Ids", true);
          ReorderFrame.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

          // setup dialog information
          java.awt.Container cp = ReorderFrame.getContentPane();

          // setup grid bag layout for pannel
          java.awt.GridBagLayout gbl = new java.awt.GridBagLayout();
          java.awt.GridBagConstraints gbc = new java.awt.GridBagConstraints();
          javax.swing.JPanel contents = new javax.swing.JPanel();
          contents.setLayout(gbl);//
          gbc.ipadx = 3;
          gbc.ipady = 3;
          gbc.insets = new java.awt.Insets(3, 3, 3, 3);
          gbc.fill = java.awt.GridBagConstraints.BOTH;
          gbc.weightx = 100;
          gbc.weighty = 100;

          // information panel text fields
          originalOrder = new javax.swing.JRadioButton("Original Order");
          newOrder = new javax.swing.JRadioButton(
              "New Order Based on the behavior of:");

          // user defined order is disabled here
          userDefOrder = new javax.swing.JRadioButton("User Defined Order");
          userDefOrder.setEnabled(false);
          tag_typeReorder = new javax.swing.JTextField();
          tag_valueReorder = new javax.swing.JTextField();
          importReorder = new javax.swing.JButton(
              "Click here to import above info from pipe");
          importReorder.addActionListener(menuListener);
          reorderGo = new javax.swing.JButton("Reorder");
          reorderGo.addActionListener(menuListener);
          reorderCancel = new javax.swing.JButton("Cancel");
          reorderCancel.setActionCommand("Reorder Cancel");
          reorderCancel.addActionListener(menuListener);

          // group all buttons together
          reorderGroup = new javax.swing.ButtonGroup();
          reorderGroup.add(originalOrder);
          reorderGroup.add(newOrder);
          reorderGroup.add(userDefOrder);

          // hide all unvisited resources
          hideRIs = new javax.swing.JCheckBox("Hide Resources not visited");

          // add everything to the panel
          add(originalOrder, gbl, gbc, 0, 0, 8, 1, contents);
          add(newOrder, gbl, gbc, 0, 1, 8, 1, contents);
          add(new javax.swing.JLabel("    Type = "), gbl, gbc, 0, 2, 4, 1, contents);
          add(tag_typeReorder, gbl, gbc, 4, 2, 4, 1, contents);
          add(new javax.swing.JLabel("    Value = "), gbl, gbc, 0, 3, 4, 1, contents);
          add(tag_valueReorder, gbl, gbc, 4, 3, 4, 1, contents);
          gbc.fill = java.awt.GridBagConstraints.NONE;
          gbc.anchor = java.awt.GridBagConstraints.EAST;
          add(hideRIs, gbl, gbc, 0, 4, 8, 1, contents);
          gbc.anchor = java.awt.GridBagConstraints.CENTER;
          gbc.fill = java.awt.GridBagConstraints.BOTH;
          add(importReorder, gbl, gbc, 0, 5, 8, 1, contents);
          add(userDefOrder, gbl, gbc, 0, 6, 8, 1, contents);
          gbc.fill = java.awt.GridBagConstraints.NONE;
          add(reorderGo, gbl, gbc, 1, 7, 2, 1, contents);
          add(reorderCancel, gbl, gbc, 4, 7, 2, 1, contents);

          // display everything
          cp.add(contents);

          // ensure correct positioning
          ReorderFrame.setLocation(ScrollPipeViewer.ViewFrame.getLocationOnScreen().x
                  + (width / 2)
                  - (400 / 2),
              ScrollPipeViewer.ViewFrame.getLocationOnScreen().y + (length / 2) - (220 / 2));
          ReorderFrame.setSize(400, 220);
          showModal(ReorderFrame);
        } else {
          ReorderFrame.toFront();
        }
      } else if (buttonString.compareTo("Click here to import above info from pipe") == 0) {
        // worker2 is stopped, but ReorderFrame is kept. The same dialog, with its fields and
        // choices, is what importThis fills and shows again after importNext has been used.
        worker2.stop();
        javax.swing.JOptionPane.showMessageDialog(
            ScrollPipeViewer.ViewFrame,
            "Click on the symbol of the item to import its information.",
            "To import information",
            javax.swing.JOptionPane.INFORMATION_MESSAGE);
        importNext = true;
        pw.reDraw();
      } else if (buttonString.compareTo("Reorder") == 0) { // reorder the
                                                            // resources as
                                                            // the user would
                                                            // like
        if (originalOrder.isSelected() == true) {
          // Original order restores the full length, since an earlier reorder or hide may have
          // shortened it.
          pw.resetResourceIds();
          worker2.stop();
          ReorderFrame = null;
          pw.fs.length = pw.fs.full_length;
          pw.maxScrollLen(pw.fs.length);
          pw.reFillDM();
          pw.reDraw();
          return;
        } else if (newOrder.isSelected() == true) {
          try {
            // Both fields must parse. If either does not, the dialog stays open and nothing is
            // changed.
            int type = Integer.valueOf(tag_typeReorder.getText()).intValue();
            long id = Long.valueOf(tag_valueReorder.getText()).longValue();
            boolean hide = hideRIs.isSelected();
            pw.reOrderResourceIds(type, id, hide);


            // get it set to on top
            pw.FileI.onTopType = type;
            // The reorder tag also becomes the on-top tag and the highlighted tag. The matching
            // dialog fields and boxes are filled in so those dialogs show the same setting.
            pw.FileI.onTopId = id;
            onTopChar.setText(String.valueOf(pw.FileI.onTop));
            pw.FileI.enableOnTop = true;
            pw.reFillDM();

            // get it set to highlight
            highlightChars.setText(String.valueOf(pw.FileI.onTop));
            pw.FileI.resetHighlight();
            pw.FileI.onTop = pw.FileI.addToHighlight(type, id);
            highType.setText(Integer.toString(type));
            highId.setText(Long.toString(id));
            enableHighlight.setSelected(true);
            pw.canvas.highlight = true;
            enableOnTop.setSelected(true);
          } catch (NumberFormatException nfe) {
            return;
          } // end of try-catch
          worker2.stop();
          ReorderFrame = null;
          // The new order covers only the ids in the position map, so the map's size becomes the
          // scroll length.
          pw.fs.length = config.resource_id_posistion_to_all.size();
          pw.maxScrollLen(pw.fs.length);
          pw.reFillDM();
          pw.reDraw();
          return;
        } else if (userDefOrder.isSelected() == true) {
          // The first reorder dialog is replaced by a second one, which lists every id with a
          // position field.
          worker2.stop();
          // setup frame settings
          ReorderFrame = new javax.swing.JDialog(ScrollPipeViewer.ViewFrame,
              "Reorder Resource Ids",
              true);
          ReorderFrame.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

          // setup dialog information
          java.awt.Container cp = ReorderFrame.getContentPane();

          // separate panels for easier alignment
          javax.swing.JPanel contents = new javax.swing.JPanel();

          // quit and find button panel
          javax.swing.JPanel buttonRow = new javax.swing.JPanel();

          // choices
          javax.swing.JPanel choiceRow = new javax.swing.JPanel();

          // resize to fit everything that is added
          int vars = config.resource_id_num_to_all.size();
          contents.setSize(400, 30 * vars);

          // quit and find button panel
          buttonRow.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER));
          choiceRow.setLayout(new java.awt.GridLayout(4, 1, 1, 1));

          // resource ids and their position fields
          ids = new ResourceId[vars];
          tfields = new javax.swing.JTextField[vars];

          // reorder and cancel buttons
          reorderGo = new javax.swing.JButton("Reorder");
          reorderGo.addActionListener(menuListener);
          // This command keeps the button apart from the first dialog's Reorder button, which has
          // the same label. Without it, the press would land back in the Reorder branch.
          reorderGo.setActionCommand("Reorder UserDef");
          reorderCancel = new javax.swing.JButton("Cancel");
          reorderCancel.setActionCommand("Reorder Cancel");
          reorderCancel.addActionListener(menuListener);
          buttonRow.add(reorderCancel);//
          buttonRow.add(reorderGo);//

          javax.swing.JLabel label = new javax.swing.JLabel(
              "Input positions for Resource IDs beginning with 0.",
              javax.swing.JLabel.CENTER);
          label.setForeground(java.awt.Color.black);
          choiceRow.add(label);//

          // configure the information on the users ordering
          reorderGroup = new javax.swing.ButtonGroup();
          hideRI = new javax.swing.JRadioButton("Don't show Resource IDs left blank.");
          randomRIs = new javax.swing.JRadioButton(
              "Randomly assign positions to Resource IDs left Blank.");
          reorderGroup.add(randomRIs);
          reorderGroup.add(hideRI);
          hideRI.setBackground(java.awt.Color.white);
          randomRIs.setBackground(java.awt.Color.white);
          choiceRow.add(randomRIs);//
          choiceRow.add(hideRI);//
          choiceRow.add(buttonRow);//
          buttonRow.setBackground(java.awt.Color.white);
          choiceRow.setBackground(java.awt.Color.white);

          // setup grid bag layout for pannel
          java.awt.GridBagLayout gbl = new java.awt.GridBagLayout();
          java.awt.GridBagConstraints gbc = new java.awt.GridBagConstraints();
          contents.setLayout(gbl);//
          gbc.ipadx = 3;
          gbc.ipady = 3;
          gbc.insets = new java.awt.Insets(2, 2, 2, 2);

          gbc.fill = java.awt.GridBagConstraints.BOTH;
          gbc.weightx = 100;
          gbc.weighty = 100;

          // loops
          int leftCol = 0, gridy = 0;

          // order the resource ids by their default position
          ResourceId res, temp;
          java.util.Enumeration rids = config.resource_id_num_to_all.elements();
          while (rids.hasMoreElements()) {
            res = (ResourceId) rids.nextElement();
            // ids is indexed by default position, which assumes the default positions run exactly
            // from 0 to vars-1. The rows built below and the Reorder UserDef branch both rely on
            // ids[i] belonging with tfields[i].
            ids[res.default_posistion.intValue()] = res;
          } // end of while

          // column titles
          label = new javax.swing.JLabel(
              "Resource Ids",
              javax.swing.JLabel.LEFT);
          label.setForeground(java.awt.Color.black);
          add(label, gbl, gbc, leftCol, gridy, 4, 1, contents);//

          label = new javax.swing.JLabel("Position", javax.swing.JLabel.RIGHT);
          label.setForeground(java.awt.Color.black);

          // display the information
          add(label, gbl, gbc, 4, gridy++, 2, 1, contents);

          // one row per resource id
          leftCol = 0;
          for (int j = 0; j < vars; j++) {
            tfields[j] = new javax.swing.JTextField();
            temp = ids[j];

            // resource name
            add(
                new javax.swing.JLabel(temp.unit, javax.swing.JLabel.LEFT),
                gbl,
                gbc,
                leftCol,
                gridy,
                4,
                1,
                contents);

            // position field
            add(tfields[j], gbl, gbc, 4, gridy++, 4, 1, contents);
            leftCol = 0;
          } // end of for

          // make the scroll pane
          javax.swing.JScrollPane scrollP = new javax.swing.JScrollPane(contents);

          // header with the buttons
          javax.swing.JViewport hold = new javax.swing.JViewport();

          // put them together
          hold.setView(choiceRow);

          // As in the search dialog, the instructions and buttons stay fixed above the scrolling
          // rows.
          scrollP.setColumnHeader(hold);

          // setup proportions
          cp.add(scrollP, java.awt.BorderLayout.CENTER);

          // ensure correct positioning
          ReorderFrame.setLocation(ScrollPipeViewer.ViewFrame.getLocationOnScreen().x
                  + (width / 2)
                  - (450 / 2),
              ScrollPipeViewer.ViewFrame.getLocationOnScreen().y + (length / 2) - (800 / 2));
          ReorderFrame.setSize(450, 800);
          showModal(ReorderFrame);
        } else {
          ReorderFrame.toFront();
        } // end of if-else

      } else if (buttonString.compareTo("Reorder Cancel") == 0) { // cancel
                                                                   // the
                                                                   // dialog
        worker2.stop();
        // Cancel only closes the dialog. Nothing typed into it is applied, and clearing
        // ReorderFrame lets the next menu choice build a fresh dialog.
        ReorderFrame = null;
        pw.reDraw();
        return;
      } else if (buttonString.compareTo("Reorder UserDef") == 0) { // user
                                                                    // defined
                                                                    // reordereing
        // No Show
        if (hideRI.isSelected() == true) {
          // The position map is rebuilt from scratch and every id is first set to -1. An id with
          // no valid typed position therefore ends up unplaced rather than keeping its old slot.
          config.resource_id_posistion_to_all.clear();

          // initalize all ids to have a new posistion of -1
          Enumeration rids = config.resource_id_num_to_all.elements();
          while (rids.hasMoreElements()) {
            ResourceId id = (ResourceId) rids.nextElement();
            id.posistion = new Long(-1);
          } // end of while loop

          // go thru list of text fields go put any ids where wanted them to
          // be
          for (int i = 0; i < config.resource_id_num_to_all.size(); i++) {
            // find it and pull out the text field
            ResourceId id = ids[i];
            String s = tfields[i].getText();
            // Blank fields are skipped. A number already claimed by an earlier row, or text that
            // is not a number, leaves the id at -1. With this option such ids stay out of the
            // position map.
            if (s.compareTo("") != 0) {
              try {
                id.posistion = Long.valueOf(tfields[i].getText());
                if (config.resource_id_posistion_to_all.containsKey(id.posistion)) {
                  id.posistion = new Long(-1);
                } else {
                  config.resource_id_posistion_to_all.put(id.posistion, id);
                } // end of else-if
              } // end of try-catch
              catch (NumberFormatException nfe) {
                id.posistion = new Long(-1);
                continue;
              } // end of try-catch
            } // end of if
          } // end of for

          // turn off the threads and redraw the window
          worker2.stop();
          ReorderFrame = null;
          // Only ids that received a position are in the map, so the scroll length becomes the
          // number of placed ids. Example: ten ids with four valid positions give a length of 4.
          pw.fs.length = config.resource_id_posistion_to_all.size();
          pw.maxScrollLen(pw.fs.length);
          pw.reFillDM();
          pw.reDraw();
          return;
        } else if (randomRIs.isSelected() == true) { // Random Show
          // initalize all ids to have a new posistion of -1
          config.resource_id_posistion_to_all.clear();
          Enumeration rids = config.resource_id_num_to_all.elements();

          while (rids.hasMoreElements()) {
            ResourceId id = (ResourceId) rids.nextElement();
            id.posistion = new Long(-1);
          } // end of while loop

          // get information from the fields
          for (int i = 0; i < config.resource_id_num_to_all.size(); i++) {
            String s = null;

            // get the location
            ResourceId id = ids[i];
            s = tfields[i].getText();
            /*
             * if the field has any information in it, use it as the
             * position
             */
            if (s.compareTo("") != 0) {
              try {
                id.posistion = Long.valueOf(tfields[i].getText());
                // The first row to claim a position keeps it. A later duplicate falls back to -1
                // and is placed by the loop below.
                if (config.resource_id_posistion_to_all.containsKey(id.posistion)) {
                  id.posistion = new Long(-1);
                } else {
                  config.resource_id_posistion_to_all.put(id.posistion, id);
                } // end of else-if
              } catch (NumberFormatException nfe) {
                id.posistion = new Long(-1);
                continue;
              } // end of try-catch
            } // end of if
          } // end of for

          // give the remaining ids the free positions
          int z = 0;
          // Unplaced ids take the lowest positions nobody typed, in enumeration order, so every id
          // ends up in the map. Example: with typed positions 0 and 2, three blank ids get 1, 3
          // and 4.
          rids = config.resource_id_num_to_all.elements();
          while (rids.hasMoreElements()) {
            ResourceId id = (ResourceId) rids.nextElement();
            if (id.posistion.longValue() == -1) {
              while (config.resource_id_posistion_to_all.containsKey(new Long(z))) {
                z++;
              } // end of while
              id.posistion = new Long(z);
              z++;
              config.resource_id_posistion_to_all.put(id.posistion, id);
            } // end of if
          } // end of while

          // turn off the threads and redraw the window
          worker2.stop();
          ReorderFrame = null;
          // Every id now has a position, so the length is the full id count.
          pw.fs.length = config.resource_id_posistion_to_all.size();
          pw.maxScrollLen(pw.fs.length);
          pw.reFillDM();
          pw.reDraw();
          return;
        } // end of if-else
      } else if (buttonString.compareTo("In") == 0) { // zoom in font
                                                       // regular zoom mode
        if (config.view_mode == 0 && pw.canvas.pipeFont.getSize() < 16) {
          // In the regular view the font grows one point per step. 16 is the largest size reached
          // from here.
          spv.changeFont(
              (pw.canvas.pipeFont.getSize() + 1),
              false,
              event.getSource(),
              -1);
        } else if (config.mode == 0 && config.view_mode == 1) { // Ultra
                                                                 // zoom out
                                                                 // mode
          if (pw.statsCanvas.size < 3) {
            // In the histogram view the size counts up one step at a time while it is below 3.
            // From 3 on, the next step In goes to the call with size 10 and its flag set.
            spv.changeViewMode(
                (pw.statsCanvas.size + 1),
                false,
                event.getSource(),
                false,
                -1);
          } else {
            spv.changeViewMode(10, false, event.getSource(), true, -1);

          } // end of if-else

        } // end of if
      } else if (buttonString.compareTo("Out") == 0) { // zoom out font
                                                        // regular zoom mode
        if (config.view_mode == 0 && pw.canvas.pipeFont.getSize() > 10) {
          // The font shrinks one point per step down to 10. One more step Out in mode 0 leads to
          // the histogram offer below.
          spv.changeFont(
              (pw.canvas.pipeFont.getSize() - 1),
              true,
              event.getSource(),
              -1);
        } else if (config.mode == 0) { // histogram view mode
          if (pw.statsCanvas != null
              && pw.statsCanvas.size > 1
              && config.view_mode == 1) {
            spv.changeViewMode(
                (pw.statsCanvas.size - 1),
                true,
                event.getSource(),
                false,
                -1);
          } else { // switch to the histogram mode
            // The user is asked before the regular view is left, and the histogram view is entered
            // at size 3. In the histogram view at size 1, Out does nothing.
            if (pw.statsCanvas == null || config.view_mode == 0) {
              if (javax.swing.JOptionPane.showConfirmDialog(
                  ScrollPipeViewer.ViewFrame,
                  "Switch to Ultra Zoomed Out Mode?",
                  "Switching to Ultra Zoomed Out Mode",
                  javax.swing.JOptionPane.YES_NO_OPTION) == javax.swing.JOptionPane.YES_OPTION) {
                spv.changeViewMode(
                    3,
                    true,
                    event.getSource(),
                    false,
                    -1);
              } // end of if
            } // end of if
          } // end of if-else

        } // end of if
      } else if (buttonString.compareTo("Show/Hide Event Types") == 0) {
        // make sure a new frame does not pop up
        if (ReorderFrame == null) {
          // setup frame settings
          ReorderFrame = new javax.swing.JDialog(ScrollPipeViewer.ViewFrame, "Show/Hide Event Types", true);
          ReorderFrame.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

          // separate contents
          java.awt.Container cp = ReorderFrame.getContentPane();

          // separate panels for easier alignment
          javax.swing.JPanel contents = new javax.swing.JPanel();

          // ok and cancel button panel
          javax.swing.JPanel buttonRow = new javax.swing.JPanel();

          // choices
          javax.swing.JPanel choiceRow = new javax.swing.JPanel();

          // resize to fit everything that is added
          int vars = config.tag_type_num_to_all.size();

          buttonRow.setLayout(new java.awt.FlowLayout(
              java.awt.FlowLayout.CENTER));
          choiceRow.setLayout(new java.awt.GridLayout(3, 1, 1, 1));

          // initialize the type lists
          types = new TagType[vars];
          tcheckboxes = new javax.swing.JCheckBox[vars];

          // display info for ok and cancel buttons
          showOk = new javax.swing.JButton("OK");

          showOk.addActionListener(menuListener);
          showOk.setActionCommand("set Show/Hide");
          reorderCancel = new javax.swing.JButton("Cancel");
          reorderCancel.setActionCommand("Reorder Cancel");
          reorderCancel.addActionListener(menuListener);
          showAll = new javax.swing.JCheckBox();
          buttonRow.add(reorderCancel);
          buttonRow.add(showOk);

          javax.swing.JLabel label = new javax.swing.JLabel(
              "Choose which event types to show by checking the boxes.",
              javax.swing.JLabel.CENTER);
          label.setForeground(java.awt.Color.black);
          label.setVerticalAlignment(javax.swing.JLabel.CENTER);
          choiceRow.add(label);
          choiceRow.add(buttonRow);

          buttonRow.setBackground(java.awt.Color.white);
          choiceRow.setBackground(java.awt.Color.white);

          // setup grid bag layout for pannel
          java.awt.GridBagLayout gbl = new java.awt.GridBagLayout();
          java.awt.GridBagConstraints gbc = new java.awt.GridBagConstraints();
          contents.setLayout(gbl);//
          gbc.ipadx = 3;
          gbc.ipady = 3;
          gbc.insets = new java.awt.Insets(2, 2, 2, 2);
          gbc.fill = java.awt.GridBagConstraints.NONE;
          gbc.weightx = 100;
          gbc.weighty = 100;

          // loops
          int leftCol = 0, gridy = 0;
          TagType type;

          // order the types by their id
          java.util.Enumeration events = config.tag_type_num_to_all.elements();
          while (events.hasMoreElements()) {
            type = (TagType) events.nextElement();
            // types is indexed by tag type id, which assumes the ids run from 0 to vars-1. The set
            // Show/Hide branch reads types[z] together with tcheckboxes[z].
            types[type.id.intValue()] = type;
          } // end of while

          // column titles
          label = new javax.swing.JLabel("Event Types", javax.swing.JLabel.LEFT);
          label.setForeground(java.awt.Color.black);
          gbc.anchor = java.awt.GridBagConstraints.WEST;
          add(label, gbl, gbc, leftCol, gridy, 8, 1, contents);

          label = new javax.swing.JLabel("Show", javax.swing.JLabel.RIGHT);
          label.setForeground(java.awt.Color.black);
          gbc.anchor = java.awt.GridBagConstraints.EAST;
          add(label, gbl, gbc, 8, gridy++, 1, 1, contents);

          leftCol = 0;
          gbc.anchor = java.awt.GridBagConstraints.WEST;
          add(
              new javax.swing.JLabel("Show All", javax.swing.JLabel.LEFT),
              gbl,
              gbc,
              leftCol,
              gridy,
              8,
              1,
              contents);
          gbc.anchor = java.awt.GridBagConstraints.EAST;
          add(showAll, gbl, gbc, 8, gridy++, 1, 1, contents);

          // one row per type
          leftCol = 0;
          for (int j = 0; j < vars; j++) {
            tcheckboxes[j] = new javax.swing.JCheckBox();
            type = types[j];

            // description and id
            gbc.anchor = java.awt.GridBagConstraints.WEST;
            add(
                new javax.swing.JLabel(
                    type.description + ", Type = " + type.id,
                    javax.swing.JLabel.LEFT),
                gbl,
                gbc,
                leftCol,
                gridy,
                8,
                1,
                contents);

            // checkbox
            gbc.anchor = java.awt.GridBagConstraints.EAST;
            add(tcheckboxes[j], gbl, gbc, 8, gridy++, 1, 1, contents);
            leftCol = 0;
          } // end of for

          // make the scroll pane
          javax.swing.JScrollPane scrollP = new javax.swing.JScrollPane(
              contents);

          // header with the buttons
          javax.swing.JViewport hold = new javax.swing.JViewport();

          // put them together
          hold.setView(choiceRow);

          // display everything
          scrollP.setColumnHeader(hold);
          cp.add(scrollP, java.awt.BorderLayout.CENTER);
          ReorderFrame.setLocation(ScrollPipeViewer.ViewFrame.getLocationOnScreen().x
                  + (width / 2)
                  - (450 / 2),
              ScrollPipeViewer.ViewFrame.getLocationOnScreen().y + (length / 2) - (800 / 2));
          ReorderFrame.setSize(450, 800);
          showModal(ReorderFrame);
          return;
        } else {
          ReorderFrame.toFront();
        } // end of if-else
      } else if (buttonString.compareTo("set Show/Hide") == 0) { // set
                                                                  // shown
                                                                  // tag types
        int vars = config.tag_type_num_to_all.size();
        // Show All wins over the individual boxes. The boxes start unticked when the dialog opens,
        // so OK with nothing ticked hides every tag type.
        if (showAll.isSelected()) {
          for (int z = 0; z < vars; z++) {
            types[z].show = true;
          } // end of for
        } else {
          for (int z = 0; z < vars; z++) {
            if (tcheckboxes[z].isSelected()) {
              types[z].show = true;
            } else {
              types[z].show = false;
            } // end of if-else
          } // end of for
        } // end of if-else

        // turn off the threads and redraw the window
        worker2.stop();
        ReorderFrame = null;
        pw.reFillDM();
        pw.reDraw();
      } else if (buttonString.compareTo("set Show/Hide Events") == 0) { // set
                                                                         // shown
                                                                         // events
        // use all event types
        if (showAll.isSelected() == true) {
          // Show All wins over Show None, and both win over the individual boxes. Those boxes
          // start from each event's current show flag.
          java.util.Enumeration events = config.event_type_num_to_all.elements();
          while (events.hasMoreElements()) {
            EventType eventType = (EventType) events.nextElement();
            eventType.show = true;
          } // end of while
        } else if (showNone.isSelected() == true) { // show none
          java.util.Enumeration events = config.event_type_num_to_all.elements();
          while (events.hasMoreElements()) {
            EventType eventType = (EventType) events.nextElement();
            eventType.show = false;
          } // end of while
        } else { // set the correct event type to show
          int num = config.event_type_num_to_all.size();
          for (int z = 0; z < num; z++) {
            // eTypes keeps the order in which the dialog rows were built, so echeckboxes[z]
            // belongs to eTypes[z] even if the table would now enumerate differently.
            EventType eventType = eTypes[z];
            eventType.show = echeckboxes[z].isSelected();
          } // end of for
        } // end of if

        // turn off the threads and redraw the window
        worker2.stop();
        ReorderFrame = null;
        pw.reFillDM();
        pw.reDraw();
        return;
      } else if (buttonString.compareTo("Hide Unvisited Resources") == 0) {
        // call main hide resource call
        hideResources();


      } else if (buttonString.compareTo("Manage Side Bars") == 0) {
        // make sure a new frame does not pop up
        if (ReorderFrame == null) {
          // setup frame settings
          ReorderFrame = new javax.swing.JDialog(ScrollPipeViewer.ViewFrame, "Manage Side Bars", true);
          ReorderFrame.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

          // separate contents
          java.awt.Container cp = ReorderFrame.getContentPane();

          // separate panels for easier alignment
          javax.swing.JPanel contents = new javax.swing.JPanel();

          // ok and cancel button panel
          javax.swing.JPanel buttonRow = new javax.swing.JPanel();

          // choices
          javax.swing.JPanel choiceRow = new javax.swing.JPanel();

          // number of side bars found
          int num = 0;

          // resize to fit everything that is added
          int vars = config.getScrollColumnSize();

          buttonRow.setLayout(new java.awt.FlowLayout(
              java.awt.FlowLayout.CENTER));
          choiceRow.setLayout(new java.awt.GridLayout(5, 1, 1, 1));

          // initialize the side bar lists
          info_types = new InfoType[vars];
          tcheckboxes = new javax.swing.JCheckBox[vars];
          tfields = new javax.swing.JTextField[vars];

          // display info for ok and cancel buttons
          showOk = new javax.swing.JButton("OK");
          showOk.addActionListener(menuListener);
          showOk.setActionCommand("okManageSideBars");
          reorderCancel = new javax.swing.JButton("Cancel");
          reorderCancel.setActionCommand("Reorder Cancel");
          reorderCancel.addActionListener(menuListener);
          buttonRow.add(reorderCancel);
          buttonRow.add(showOk);

          // instructions
          javax.swing.JLabel label = new javax.swing.JLabel(
              "Choose upto 10 side bars to show by",
              javax.swing.JLabel.CENTER);
          label.setForeground(java.awt.Color.black);
          label.setVerticalAlignment(javax.swing.JLabel.CENTER);
          choiceRow.add(label);
          label = new javax.swing.JLabel(
              "checking the corresponding boxes.",
              javax.swing.JLabel.CENTER);
          label.setForeground(java.awt.Color.black);
          label.setVerticalAlignment(javax.swing.JLabel.CENTER);
          choiceRow.add(label);
          label = new javax.swing.JLabel(
              "Order the bars from left to righ by entering ",
              javax.swing.JLabel.CENTER);
          label.setForeground(java.awt.Color.black);
          label.setVerticalAlignment(javax.swing.JLabel.CENTER);
          choiceRow.add(label);
          label = new javax.swing.JLabel(
              "the left most side bar as position 0 (optional).",
              javax.swing.JLabel.CENTER);
          label.setForeground(java.awt.Color.black);
          label.setVerticalAlignment(javax.swing.JLabel.CENTER);
          choiceRow.add(label);
          choiceRow.add(buttonRow);

          buttonRow.setBackground(java.awt.Color.white);
          choiceRow.setBackground(java.awt.Color.white);

          // setup grid bag layout for pannel
          java.awt.GridBagLayout gbl = new java.awt.GridBagLayout();
          java.awt.GridBagConstraints gbc = new java.awt.GridBagConstraints();
          contents.setLayout(gbl);//
          gbc.ipadx = 3;
          gbc.ipady = 3;
          gbc.insets = new java.awt.Insets(2, 2, 2, 2);
          gbc.fill = java.awt.GridBagConstraints.NONE;

          gbc.fill = java.awt.GridBagConstraints.HORIZONTAL;
          gbc.weightx = 100;
          gbc.weighty = 100;

          // loops
          int leftCol = 0, gridy = 0;
          InfoType info;

          // collect the side bar columns
          java.util.Enumeration instFeatures = config.info_type_num_to_all.elements();
          while (instFeatures.hasMoreElements()) {
            InfoType inst = (InfoType) instFeatures.nextElement();
            if (inst.scroll_column == true) {
              info_types[num] = inst;
              num++;
            } // end of if
          } // end of while

          // column titles
          label = new javax.swing.JLabel("Show", javax.swing.JLabel.LEFT);
          label.setForeground(java.awt.Color.black);
          gbc.anchor = java.awt.GridBagConstraints.WEST;
          add(label, gbl, gbc, leftCol, gridy, 8, 1, contents);

          label = new javax.swing.JLabel("Position", javax.swing.JLabel.RIGHT);
          label.setForeground(java.awt.Color.black);
          gbc.anchor = java.awt.GridBagConstraints.EAST;
          add(label, gbl, gbc, 8, gridy++, 8, 1, contents);

          // one row per side bar
          leftCol = 0;
          for (int z = 0; z < num; z++) {
            info = info_types[z];

            // check box with the description
            tcheckboxes[z] = new javax.swing.JCheckBox(
                info.description,
                info.show);
            gbc.anchor = java.awt.GridBagConstraints.WEST;
            add(tcheckboxes[z], gbl, gbc, leftCol, gridy, 8, 1, contents);

            // position field
            gbc.anchor = java.awt.GridBagConstraints.EAST;
            // The position fields start empty. A blank field places the bar after the numbered
            // ones.
            tfields[z] = new javax.swing.JTextField(2);
            add(tfields[z], gbl, gbc, 8, gridy++, 8, 1, contents);
            leftCol = 0;
          } // end of for

          // make the scroll pane
          javax.swing.JScrollPane scrollP = new javax.swing.JScrollPane(
              contents);

          // header with the instructions and buttons
          javax.swing.JViewport hold = new javax.swing.JViewport();

          // put them together
          hold.setView(choiceRow);

          // display everything
          scrollP.setColumnHeader(hold);
          cp.add(scrollP, java.awt.BorderLayout.CENTER);
          ReorderFrame.setLocation(ScrollPipeViewer.ViewFrame.getLocationOnScreen().x
                  + (width / 2)
                  - (350 / 2),
              ScrollPipeViewer.ViewFrame.getLocationOnScreen().y + (length / 2) - (700 / 2));
          ReorderFrame.setSize(350, 700);
          showModal(ReorderFrame);
          return;
        } else {
          ReorderFrame.toFront();
        } // end of if-else
      } else if (buttonString.compareTo("okManageSideBars") == 0) {
        // only allow selection of 10 side bars
        int tot = 0, vars = config.getScrollColumnSize();
        // Only ten side bars may be shown at once. The count runs before any InfoType is changed,
        // so a rejected choice leaves every setting as it was. The error message replaces the side
        // bar dialog, because popUpMSG reuses ReorderFrame.
        for (int z = 0; z < vars; z++) {
          if (tcheckboxes[z].isSelected() == true) {
            tot++;
          }
        }
        if (tot > 10) {
          popUpMSG("ERROR - Only 10 sidebars are allowed at one timer.", "ERROR");
          return;
        } // end of if

        // write the information
        int[] oldPos = new int[vars];
        // The old position and show flag of every bar are kept so a failed contiguity check
        // further down can put them back.
        boolean[] oldShow = new boolean[vars];
        for (int z = 0; z < vars; z++) {
          oldPos[z] = info_types[z].posistion;
          oldShow[z] = info_types[z].show;
          if (tcheckboxes[z].isSelected() == true) {
            info_types[z].show = true;
            try {
              // A position must be 0 to 29 to fit the taken table below. Text that is out of range
              // or not a number becomes -1, which means the bar is given the next free slot later.
              // Unticked bars keep their old position and are only hidden.
              info_types[z].posistion = Integer.parseInt(tfields[z].getText());
              if (info_types[z].posistion >= 30 || info_types[z].posistion < 0) {
                info_types[z].posistion = -1;
              } // end of if
            } // end of try-catch
            catch (NumberFormatException nfe) {
              info_types[z].posistion = -1;
            } // end of try-catch
          } else {
            info_types[z].show = false;
          } // end of if
        } // end of for

        // make sure that the locations are contiguous
        boolean[] taken = new boolean[30];
        InfoType info;
        int nullAt = 0, z = 0;
        for (z = 0; z < 30; z++) {
          taken[z] = false;
        } // end of for

        // mark the positions that are taken
        java.util.Enumeration instFeatures = config.info_type_num_to_all.elements();
        while (instFeatures.hasMoreElements()) {
          info = (InfoType) instFeatures.nextElement();
          // Only shown side-bar columns with a typed position claim a slot. Two bars typed with
          // the same number claim the same slot.
          if (info.scroll_column == true && info.show == true && info.posistion != -1) {
            taken[info.posistion] = true;
          } // end of if
        } // end of while

        // check to see where the 1st gap is
        boolean left = true, passed = true;

        // The taken slots must form an unbroken run starting at 0. The first free slot is kept in
        // nullAt, and any taken slot after it fails the check. Example: 0, 1, 2 passes with nullAt
        // 3. 0 and 2 fails, because slot 1 is free and 2 is taken. Nothing typed passes with
        // nullAt 0.
        for (z = 0; z < 30; z++) {
          if (taken[z] == true && left == true) {
            left = true; // change nothing
          } else if (taken[z] == false && left == true) {

            left = false;
            nullAt = z;
          } else if (taken[z] == true && left == false) {
            // taken position after a gap
            passed = false;
            break;
          } // end of if-else if
        } // for

        // not good
        if (passed == false) {
          for (z = 0; z < vars; z++) {
            // Puts back every bar's position and show flag, so a rejected layout changes nothing;
            // the message that follows closes the side bar dialog.
            info_types[z].posistion = oldPos[z];
            info_types[z].show = oldShow[z];
          }
          popUpMSG("Side bar positions must be contiguous.", "Error");
          return;
        } // end of if

        // assign any -1 spots to a value
        instFeatures = config.info_type_num_to_all.elements();
        // Bars left blank are packed after the typed ones, in the order the table enumerates them.
        // Example: typed positions 0 and 1 plus two blank bars give the blank ones 2 and 3.
        while (instFeatures.hasMoreElements()) {
          info = (InfoType) instFeatures.nextElement();
          if (info.scroll_column == true && info.show == true && info.posistion == -1) {
            info.posistion = nullAt++;
          }
        } // end of while

        // reload the main pipe with the new side bars
        spv.reloadMainPipe(enableColors);
        worker2.stop();
        ReorderFrame = null;
        pw.reFillDM();
        pw.reDraw();
        return;
      } else if (buttonString.compareTo("Find Next") == 0) { // search button
                                                              // starts
                                                              // worker to run
                                                              // search

        Find_next();
      } else if (buttonString.compareTo("Search Cancel") == 0) { // cancel
                                                                  // everything
        // if there is a thread running stop
        if (SearchFrame != null) {
          // haltSearch is raised before the search thread is stopped, and the tracking flag saved
          // by Find_next is put back. Clearing SearchFrame lets the next Find Next start a new
          // search.
          haltSearch = true;
          worker.stop();
          ScrollPipeViewer.loading = true;
          pw.Track = saveTrack;

          // remove the search frame and redraw
          if (SearchFrame != null) {
            worker3.stop();
            SearchFrame = null;
            ScrollPipeViewer.loading = false;
            pw.reDraw();
            haltSearch = true;
          } // end  of if
        } // end of if
      } else if (buttonString.compareTo("Help") == 0) { // help button of
                                                         // the search dialog
        HelpFrame = new javax.swing.JDialog(ScrollPipeViewer.ViewFrame, "Search Help", true);
        java.awt.Container cp = HelpFrame.getContentPane();

        // make the help area text field
        helpArea = new javax.swing.JTextArea();
        helpArea.setLineWrap(true);
        helpArea.setWrapStyleWord(true);
        helpArea.setEditable(false);
        helpArea.setFont(new java.awt.Font(ScrollPipeViewer.fontAll.getName(),
            java.awt.Font.PLAIN,
            14));
        helpArea.setText("Search String Format:\n\n"
            + "Variable Length Wildcards:\n"
            + "This search function supports normal variable length wildcards, '*'.  For "
            + "example, 'F*D' would match 'F..D' or 'FD' or 'F..MIR..D'.\n\n"
            + "Fixed Length Wildcards:\n"
            + "This search function also supports fixed length wildcards in the form of '#'.  For "
            + "example 'F##D' would match 'F..D' but not 'F.D'.\n\n"
            + "Combination Wildcards:\n"
            + "The use of the '*' and the '#' together is also allowed.  For example 'F##*D' would "
            + "match an 'F' followed by at least 2 characters and then followed by a 'D', so "
            + "it would match 'F..D' and 'F....D' but not 'F.D'.");
        cp.add(helpArea);
        HelpFrame.setLocation(ScrollPipeViewer.ViewFrame.getLocationOnScreen().x
                + (width / 2)
                - (500 / 2),
            ScrollPipeViewer.ViewFrame.getLocationOnScreen().y + (length / 2) - (350 / 2));
        HelpFrame.setSize(500, 350);
        // HelpFrame is modal and is shown directly rather than through a worker. show() therefore
        // does not return until the help is closed.
        HelpFrame.show();
        return;
      } else if (buttonString.compareTo("Hide/Show Events") == 0) {
        // make sure a new frame does not pop up
        if (ReorderFrame == null) {
          // setup frame settings
          ReorderFrame = new javax.swing.JDialog(ScrollPipeViewer.ViewFrame,
              "Show/Hide Events",
              true);
          ReorderFrame.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

          // separate contents
          java.awt.Container cp = ReorderFrame.getContentPane();

          // separate panels for easier alignment
          javax.swing.JPanel contents = new javax.swing.JPanel();

          // ok and cancel button panel
          javax.swing.JPanel buttonRow = new javax.swing.JPanel();

          // choices
          javax.swing.JPanel choiceRow = new javax.swing.JPanel();

          // loop variable
          int num2 = 0;

          // resize to fit everything that is added
          int vars = config.event_type_num_to_all.size();

          buttonRow.setLayout(new java.awt.FlowLayout(
              java.awt.FlowLayout.CENTER));
          choiceRow.setLayout(new java.awt.GridLayout(3, 1, 1, 1));

          // initialize the event lists
          eTypes = new EventType[vars];
          echeckboxes = new javax.swing.JCheckBox[vars];

          // display info for ok and cancel buttons
          showOk = new javax.swing.JButton("OK");

          showOk.addActionListener(menuListener);
          showOk.setActionCommand("set Show/Hide Events");
          reorderCancel = new javax.swing.JButton("Cancel");
          reorderCancel.setActionCommand("Reorder Cancel");
          reorderCancel.addActionListener(menuListener);
          showAll = new javax.swing.JCheckBox();
          showNone = new javax.swing.JCheckBox();
          buttonRow.add(reorderCancel);
          buttonRow.add(showOk);

          javax.swing.JLabel label = new javax.swing.JLabel(
              "Choose which events to show by checking the boxes.",
              javax.swing.JLabel.CENTER);
          label.setForeground(java.awt.Color.black);
          label.setVerticalAlignment(javax.swing.JLabel.CENTER);
          choiceRow.add(label);
          choiceRow.add(buttonRow);

          buttonRow.setBackground(java.awt.Color.white);
          choiceRow.setBackground(java.awt.Color.white);

          // setup grid bag layout for pannel
          java.awt.GridBagLayout gbl = new java.awt.GridBagLayout();
          java.awt.GridBagConstraints gbc = new java.awt.GridBagConstraints();
          contents.setLayout(gbl);//
          gbc.ipadx = 3;
          gbc.ipady = 3;
          gbc.insets = new java.awt.Insets(2, 2, 2, 2);
          gbc.fill = java.awt.GridBagConstraints.NONE;
          gbc.weightx = 100;
          gbc.weighty = 100;

          // loops
          int leftCol = 0, gridy = 0;
          EventType eventType;

          // collect the event types
          java.util.Enumeration events = config.event_type_num_to_all.elements();
          while (events.hasMoreElements()) {
            eTypes[num2++] = (EventType) events.nextElement();
          }

          // column titles
          label = new javax.swing.JLabel("Events", javax.swing.JLabel.LEFT);
          label.setForeground(java.awt.Color.black);
          gbc.anchor = java.awt.GridBagConstraints.WEST;
          add(label, gbl, gbc, leftCol, gridy, 8, 1, contents);

          label = new javax.swing.JLabel("Show", javax.swing.JLabel.RIGHT);
          label.setForeground(java.awt.Color.black);
          gbc.anchor = java.awt.GridBagConstraints.EAST;
          add(label, gbl, gbc, 8, gridy++, 1, 1, contents);

          leftCol = 0;
          gbc.anchor = java.awt.GridBagConstraints.WEST;
          add(
              new javax.swing.JLabel("Show All", javax.swing.JLabel.LEFT),
              gbl,
              gbc,
              leftCol,
              gridy,
              8,
              1,
              contents);
          gbc.anchor = java.awt.GridBagConstraints.EAST;
          add(showAll, gbl, gbc, 8, gridy++, 1, 1, contents);

          gbc.anchor = java.awt.GridBagConstraints.WEST;
          add(
              new javax.swing.JLabel("Show None", javax.swing.JLabel.LEFT),
              gbl,
              gbc,
              leftCol,
              gridy,
              8,
              1,
              contents);
          gbc.anchor = java.awt.GridBagConstraints.EAST;
          add(showNone, gbl, gbc, 8, gridy++, 1, 1, contents);

          // one row per event
          leftCol = 0;
          for (int j = 0; j < vars; j++) {
            echeckboxes[j] = new javax.swing.JCheckBox();
            eventType = eTypes[j];

            // symbol
            gbc.anchor = java.awt.GridBagConstraints.WEST;
            add(
                new javax.swing.JLabel(
                    eventType.symbol + " = " + eventType.description,
                    javax.swing.JLabel.LEFT),
                gbl,
                gbc,
                leftCol,
                gridy,
                8,
                1,
                contents);

            // checkbox
            gbc.anchor = java.awt.GridBagConstraints.EAST;
            if (eventType.show == true) {
              echeckboxes[j].setSelected(true);
            } // end of if

            add(echeckboxes[j], gbl, gbc, 8, gridy++, 1, 1, contents);
            leftCol = 0;
          } // end of for

          // make the scroll pane
          javax.swing.JScrollPane scrollP = new javax.swing.JScrollPane(
              contents);

          // header with the buttons
          javax.swing.JViewport hold = new javax.swing.JViewport();

          // put them together
          hold.setView(choiceRow);

          // display everything
          scrollP.setColumnHeader(hold);
          cp.add(scrollP, java.awt.BorderLayout.CENTER);
          ReorderFrame.setLocation(ScrollPipeViewer.ViewFrame.getLocationOnScreen().x
                  + (width / 2)
                  - (650 / 2),
              ScrollPipeViewer.ViewFrame.getLocationOnScreen().y + (length / 2) - (600 / 2));
          ReorderFrame.setSize(650, 600);
          showModal(ReorderFrame);
          return;
        } else {
          ReorderFrame.toFront();
        } // end of if-else
      } else if (buttonString.compareTo("Switch Display Type") == 0) {
        // make sure a new frame does not pop up
        if (ReorderFrame == null) {
          // setup frame settings
          ReorderFrame = new javax.swing.JDialog(ScrollPipeViewer.ViewFrame, "Switch Display Type", true);
          ReorderFrame.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

          // separate contents
          java.awt.Container cp = ReorderFrame.getContentPane();

          // separate panels for easier alignment
          javax.swing.JPanel contents = new javax.swing.JPanel();

          // ok and cancel button panel
          javax.swing.JPanel buttonRow = new javax.swing.JPanel();

          // choices
          javax.swing.JPanel choiceRow = new javax.swing.JPanel();

          // loop variable
          int num2 = 0;

          // resize to fit everything that is added
          int vars = config.tag_type_num_to_all.size();

          buttonRow.setLayout(new java.awt.FlowLayout(
              java.awt.FlowLayout.CENTER));
          choiceRow.setLayout(new java.awt.GridLayout(3, 1, 1, 1));

          // initialize the type lists
          tTypes = new TagType[vars];
          echeckboxes = new javax.swing.JCheckBox[vars];

          // display info for ok and cancel buttons
          showOk = new javax.swing.JButton("OK");

          showOk.addActionListener(menuListener);
          showOk.setActionCommand("set switchTT");
          reorderCancel = new javax.swing.JButton("Cancel");
          reorderCancel.setActionCommand("Reorder Cancel");
          reorderCancel.addActionListener(menuListener);
          buttonRow.add(reorderCancel);
          buttonRow.add(showOk);

          javax.swing.JLabel label = new javax.swing.JLabel(
              "Choose which types to show by checking the boxes.",
              javax.swing.JLabel.CENTER);
          label.setForeground(java.awt.Color.black);
          label.setVerticalAlignment(javax.swing.JLabel.CENTER);
          choiceRow.add(label);
          choiceRow.add(buttonRow);

          buttonRow.setBackground(java.awt.Color.white);
          choiceRow.setBackground(java.awt.Color.white);

          // setup grid bag layout for pannel
          java.awt.GridBagLayout gbl = new java.awt.GridBagLayout();
          java.awt.GridBagConstraints gbc = new java.awt.GridBagConstraints();
          contents.setLayout(gbl);//
          gbc.ipadx = 3;
          gbc.ipady = 3;
          gbc.insets = new java.awt.Insets(2, 2, 2, 2);
          gbc.fill = java.awt.GridBagConstraints.NONE;
          gbc.weightx = 100;
          gbc.weighty = 100;

          // loops
          int leftCol = 0, gridy = 0;
          TagType type;

          // collect the tag types
          java.util.Enumeration events = config.tag_type_num_to_all.elements();
          while (events.hasMoreElements()) {
            // tTypes keeps the row order, and set switchTT reads echeckboxes[z] against tTypes[z].
            tTypes[num2++] = (TagType) events.nextElement();
          }

          // column titles
          label = new javax.swing.JLabel("Type", javax.swing.JLabel.LEFT);
          label.setForeground(java.awt.Color.black);
          gbc.anchor = java.awt.GridBagConstraints.WEST;
          add(label, gbl, gbc, leftCol, gridy, 8, 1, contents);

          label = new javax.swing.JLabel("Show", javax.swing.JLabel.RIGHT);
          label.setForeground(java.awt.Color.black);
          gbc.anchor = java.awt.GridBagConstraints.EAST;
          add(label, gbl, gbc, 8, gridy++, 1, 1, contents);
          leftCol = 0;

          // one row per type
          leftCol = 0;
          for (int j = 0; j < vars; j++) {
            echeckboxes[j] = new javax.swing.JCheckBox();
            type = tTypes[j];

            // description
            gbc.anchor = java.awt.GridBagConstraints.WEST;
            add(
                new javax.swing.JLabel(type.description, javax.swing.JLabel.LEFT),
                gbl,
                gbc,
                leftCol,
                gridy,
                8,
                1,
                contents);

            // checkbox
            gbc.anchor = java.awt.GridBagConstraints.EAST;
            if (type.show == true) {
              echeckboxes[j].setSelected(true);
            } // end of if

            add(echeckboxes[j], gbl, gbc, 8, gridy++, 1, 1, contents);
            leftCol = 0;
          } // end of for

          // make the scroll pane
          javax.swing.JScrollPane scrollP = new javax.swing.JScrollPane(
              contents);

          // header with the buttons
          javax.swing.JViewport hold = new javax.swing.JViewport();

          // put them together
          hold.setView(choiceRow);

          // display everything
          scrollP.setColumnHeader(hold);
          cp.add(scrollP, java.awt.BorderLayout.CENTER);
          ReorderFrame.setLocation(ScrollPipeViewer.ViewFrame.getLocationOnScreen().x
                  + (width / 2)
                  - (650 / 2),
              ScrollPipeViewer.ViewFrame.getLocationOnScreen().y + (length / 2) - 300);
          ReorderFrame.setSize(600, 300);
          showModal(ReorderFrame);
          return;
        } // end of if
      } else if (buttonString.compareTo("set switchTT") == 0) { // set the
                                                                // shown tag
                                                                // types
        if (config.mode == 0) {
          TagType type;
          TagType onlyType = null;
          int chosen = 0;
          // mainTT is rebuilt from the ticked types. Its unit is the ticked units joined with " +
          // ", so ticking units A and B gives "A + B". With nothing ticked it stays null, and the
          // title loses that part.
          config.mainTT = null;

          // reset
          pw.FileI.resetViewTT();

          // build the main type out of the chosen types
          int num = config.tag_type_num_to_all.size();
          for (int z = 0; z < num; z++) {
            if (echeckboxes[z].isSelected()) {
              type = tTypes[z];
              type.show = true;
              onlyType = type;
              chosen++;

              pw.FileI.setViewTT(type.id);
              if (config.mainTT == null) {
                config.mainTT = new TagType();
                config.mainTT.unit = type.unit;
              } else {
                config.mainTT.unit = config.mainTT.unit + " + " + type.unit;

              } // end of if
            } else {
              tTypes[z].show = false;
            } // end of if
          } // end of for

          // the paging tables of the chosen types, as PipeWindow.LoadFile picks them
          if (chosen == 1) {
            // One ticked type uses that type's own tables, picked by its position. All types
            // ticked uses the combined tables. Any other count, including none, has setViewSize
            // build the tables.
            pw.allfs.scroll = pw.allfs.scroll_[onlyType.position];
            pw.allfs.scroll_stats = pw.allfs.scroll_stats_[onlyType.position];
          } else if (chosen < num) {
            pw.FileI.setViewSize(pw.allfs);
          } else {
            pw.allfs.scroll = pw.allfs.scroll_all;
            pw.allfs.scroll_stats = pw.allfs.scroll_stats_all;
          } // end of if-else

          String t = pf.getTitle();
          // The title keeps its text from "Pipe" onward and replaces everything before it, so the
          // current title must contain "Pipe" or substring throws.
          pf.setTitle(pw.opened_file.getName()
              + " - "
              + (config.mainTT == null ? "" : config.mainTT.unit + " - ")
              + t.substring(t.indexOf("Pipe")));
          // read in the information
          if (config.view_mode == 0) { // regular view
            // The regular view reads the scroll tables, and the histogram view below reads the
            // stats tables.
            pw.fs = pw.allfs.scroll;

            // go to beginning
            pw.currentLine = 0;
            // Line and time go back to 0 before loading, so the lookup reads the first row of the
            // newly chosen tables.
            pw.currentTime = 0;
            pw.headPtr = pw.FileI.LoadLinkedList(
                pw.fs.lookup[0][pw.currentLine],
                pw.fs.lookup[1][pw.currentLine],
                pw.currentTime);
            pw.FileI.FillDMList(
                pw.headPtr,
                pw.currentTime,
                pw.currentLine,
                1);
            pw.scrollChanged(0, 0);
            pw.showBars();
          } else if (config.view_mode == 1) { // ultra zoomed out histogram
            pw.fs = pw.allfs.scroll_stats;
            pw.currentLine = 0;
            pw.currentTime = 0;
            pw.currentLine_ = 0;
            pw.currentTime_ = 0;
            pw.statsCanvas.headPtr = pw.FileI.LoadLinkedList(
                pw.fs.lookup[0][pw.currentLine],
                pw.fs.lookup[1][pw.currentLine],
                pw.currentTime);
            // the scroll view shown on the way back starts with these rows
            pw.headPtr = pw.statsCanvas.headPtr;
            pw.FileI.FillDMList(pw.headPtr, 0, 0, 1);
            pw.scrollChanged(0, 0);
            pw.showBars();
            pw.statsCanvas.reDraw();
          } // end of if

          // turn off the threads and redraw the window
          worker2.stop();
          ReorderFrame = null;
          pw.reDraw();
        } else if (config.mode == 2) { // set the state machines accordingly
          StateMachine machine = null;
          config.mainTT = null;
          pw.FileI.resetViewTT();

          // build the main type out of the chosen types
          int num = config.tag_type_num_to_all.size();
          for (int z = 0; z < num; z++) {
            if (echeckboxes[z].isSelected()) {
              TagType type = tTypes[z];
              type.show = true;

              pw.FileI.setViewTT(type.id);
              if (config.mainTT == null) {
                config.mainTT = new TagType();
                config.mainTT.unit = type.unit;
              } else {
                config.mainTT.unit = config.mainTT.unit + " + " + type.unit;

              } // end of if
            } else {
              tTypes[z].show = false;
            } // end of if
          } // end of for

          String t = pf.getTitle();
          pf.setTitle(pw.opened_file.getName()
              + " - "
              + (config.mainTT == null ? "" : config.mainTT.unit + " - ")
              + t.substring(t.indexOf("Pipe")));

          // go to beginning
          pw.currentLine = 0;
          pw.currentTime = 0;
          // headPtr is a dummy head here. The machine nodes follow it sorted by position, which is
          // kept in their Tag_Type field.
          pw.headPtr = new Head();
          java.util.Enumeration machines = config.state_machine_name_to_all.elements();
          while (machines.hasMoreElements()) {
            machine = (StateMachine) machines.nextElement();
            // A machine is left out when either its tag type or the machine itself is hidden.
            if (machine.TT.show == false || machine.show == false) {
              continue;
            } // end of if

            // insert into the list sorted by position
            if (pw.headPtr.next == null) {
              pw.headPtr.next = new Head();
              pw.headPtr.next.state_name = machine.name;
              pw.headPtr.next.Tag_Type = machine.posistion;
            } // end of if
            else if (machine.posistion <= pw.headPtr.next.Tag_Type) {
              Head ptr = pw.headPtr.next;
              pw.headPtr.next = new Head();
              pw.headPtr.next.state_name = machine.name;
              pw.headPtr.next.Tag_Type = machine.posistion;
              pw.headPtr.next.next = ptr;
            } // end of if
            else { // search for the correct place
              Head ptr = pw.headPtr.next;
              // The walk stops before the first node whose position is not smaller. A machine with
              // a position equal to one already listed therefore goes in front of it, the same
              // rule as the <= test at the head. Example: with 1 and 3 listed, a new 3 gives 1,
              // new 3, old 3.
              while (ptr.next != null && ptr.next.Tag_Type < machine.posistion) {
                ptr = ptr.next;
                if (ptr.next == null) {
                  break;
                } // end of if
              } // end of while
              Head fp = ptr.next;
              ptr.next = new Head();
              ptr.next.state_name = machine.name;
              ptr.next.Tag_Type = machine.posistion;
              ptr.next.next = fp;
            } // end of if-else-if
          } // end

          // The sorted list is handed to LoadLinkedListState, and its result becomes the new head.
          pw.headPtr = pw.FileI.LoadLinkedListState(
              pw.fs.lookup[0][pw.currentLine],
              pw.fs.lookup[1][pw.currentLine],
              pw.currentTime,
              pw.headPtr);

          pw.FileI.FillDMList(
              pw.headPtr,
              pw.currentTime,
              pw.currentLine,
              1);
          pw.scrollChanged(0, 0);
          pw.showBars();

          // turn off the threads and redraw the window
          worker2.stop();
          ReorderFrame = null;
          pw.reDraw();
        } // end of if-else

        spv.clearSave(config);
      } else if (buttonString.compareTo("Manage Colors") == 0) {
        // make sure a new frame does not pop up
        if (ReorderFrame == null) {
          // setup frame settings
          ReorderFrame = new javax.swing.JDialog(ScrollPipeViewer.ViewFrame, "Manage Colors", true);
          ReorderFrame.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

          // setup dialog information
          java.awt.Container cp = ReorderFrame.getContentPane();

          // setup grid bag layout for pannel
          java.awt.GridBagLayout gbl = new java.awt.GridBagLayout();
          java.awt.GridBagConstraints gbc = new java.awt.GridBagConstraints();
          javax.swing.JPanel contents = new javax.swing.JPanel();
          contents.setLayout(gbl);//
          gbc.ipadx = 3;
          gbc.ipady = 3;
          gbc.insets = new java.awt.Insets(3, 3, 3, 3);
          gbc.fill = java.awt.GridBagConstraints.BOTH;
          gbc.weightx = 100;
          gbc.weighty = 100;


          // Only mode 0 offers lifetime colors and tag type colors, and the tag type option is
          // shown disabled.
          if (config.mode == 0) {
            // information panel text fields
            defaultColor = new javax.swing.JRadioButton("Default Colors");
            userDefined = new javax.swing.JRadioButton("User Defined Colors");
            cpiBased = new javax.swing.JRadioButton(
                "Instruction Lifetime Based Colors");
            ttBased = new javax.swing.JRadioButton("Tag Type Based Colors");
            ttBased.setEnabled(false);
            reorderGo = new javax.swing.JButton("Ok");
            reorderGo.addActionListener(menuListener);
            reorderGo.setActionCommand("ok change colors");
            reorderCancel = new javax.swing.JButton("Cancel");
            reorderCancel.setActionCommand("Reorder Cancel");
            reorderCancel.addActionListener(menuListener);

            // group all buttons together
            reorderGroup = new javax.swing.ButtonGroup();
            reorderGroup.add(defaultColor);
            reorderGroup.add(userDefined);
            reorderGroup.add(cpiBased);
            reorderGroup.add(ttBased);
            // add everything to the panel
            add(defaultColor, gbl, gbc, 0, 0, 8, 1, contents);
            add(userDefined, gbl, gbc, 0, 1, 8, 1, contents);
            add(cpiBased, gbl, gbc, 0, 2, 8, 1, contents);
            add(ttBased, gbl, gbc, 0, 3, 8, 1, contents);
            gbc.fill = java.awt.GridBagConstraints.NONE;
            add(reorderGo, gbl, gbc, 1, 4, 2, 1, contents);
            add(reorderCancel, gbl, gbc, 4, 4, 2, 1, contents);

            // display everything and allow user input for display
            cp.add(contents);

            // ensure correct positioning
            ReorderFrame.setLocation(ScrollPipeViewer.ViewFrame.getLocationOnScreen().x
                    + (width / 2)
                    - (250 / 2),
                ScrollPipeViewer.ViewFrame.getLocationOnScreen().y + (length / 2) - (220 / 2));
            ReorderFrame.setSize(250, 220);
            showModal(ReorderFrame);
          } else {
            // information panel text fields
            defaultColor = new javax.swing.JRadioButton("Default Colors");
            userDefined = new javax.swing.JRadioButton("User Defined Colors");
            reorderGo = new javax.swing.JButton("Ok");
            reorderGo.addActionListener(menuListener);
            reorderGo.setActionCommand("ok change colors");
            reorderCancel = new javax.swing.JButton("Cancel");
            reorderCancel.setActionCommand("Reorder Cancel");
            reorderCancel.addActionListener(menuListener);

            // group all buttons together
            reorderGroup = new javax.swing.ButtonGroup();
            reorderGroup.add(defaultColor);
            reorderGroup.add(userDefined);

            // add everything to the panel
            add(defaultColor, gbl, gbc, 0, 0, 8, 1, contents);
            add(userDefined, gbl, gbc, 0, 1, 8, 1, contents);
            gbc.fill = java.awt.GridBagConstraints.NONE;
            add(reorderGo, gbl, gbc, 1, 4, 2, 1, contents);
            add(reorderCancel, gbl, gbc, 4, 4, 2, 1, contents);

            // display everything and allow user input for display
            cp.add(contents);

            // ensure correct positioning
            ReorderFrame.setLocation(ScrollPipeViewer.ViewFrame.getLocationOnScreen().x
                    + (width / 2)
                    - (250 / 2),
                ScrollPipeViewer.ViewFrame.getLocationOnScreen().y + (length / 2) - (180 / 2));
            ReorderFrame.setSize(250, 180);
            showModal(ReorderFrame);
          } // end of if - else
        } // end of if
      } else if (buttonString.compareTo("ok change colors") == 0) {
        // If no option is selected, none of the branches runs and the dialog stays open.
        if (defaultColor.isSelected() == true) { // set default colors
          // Default colors also turn tag type coloring and lifetime coloring off.
          config.ttColor = false;
          config.cpiColor = false;
          if (config.mode == 0) {
            java.util.Enumeration events = config.event_type_num_to_all.elements();
            while (events.hasMoreElements()) {
              EventType eventType = (EventType) events.nextElement();
              eventType.color = eventType.defaultColor;
            } // end of while
          } else if (config.mode == 1) {
            java.util.Enumeration events = config.tag_type_num_to_all.elements();
            while (events.hasMoreElements()) {
              TagType type = (TagType) events.nextElement();
              type.color = type.defaultColor;
            } // end of while
          } // end of if

          // turn off the threads and redraw the window
          worker2.stop();
          ReorderFrame = null;
          pw.reFillDM();
          pw.reDraw();
          return;
        } // end of first if else
        else if (userDefined.isSelected() == true) { // set user defined
                                                      // colors
          worker2.stop();
          // Each follow-up dialog first closes this one, because both use ReorderFrame and
          // worker2.
          ReorderFrame = null;
          pw.reDraw();
          // setup frame settings
          ReorderFrame = new javax.swing.JDialog(ScrollPipeViewer.ViewFrame,
              "User Defined Color Setup",
              true);
          ReorderFrame.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

          // separate contents
          java.awt.Container cp = ReorderFrame.getContentPane();
          javax.swing.JPanel contents = new javax.swing.JPanel();
          javax.swing.JPanel buttonRow = new javax.swing.JPanel();

          // ok and cancel button panel
          buttonRow.setLayout(new java.awt.FlowLayout(
              java.awt.FlowLayout.CENTER));

          // color names for the combo boxes
          java.util.Vector names = new java.util.Vector(9);
          names.addElement("black");
          names.addElement("blue");
          names.addElement("cyan");
          names.addElement("red");
          names.addElement("green");
          names.addElement("magenta");
          names.addElement("white");
          names.addElement("yellow");
          names.addElement("orange");
          int vars;

          // fill in info for pipe view
          if (config.mode == 0 || config.mode == 2) {
            // Mode 0 and mode 2 color events, while mode 1 colors tag types.
            int num2 = 0;
            vars = config.event_type_num_to_all.size();
            eTypes = new EventType[vars];
            ejcombobox = new javax.swing.JComboBox[vars];
            showOk = new javax.swing.JButton("OK");
            showOk.addActionListener(menuListener);
            showOk.setActionCommand("set user def color");
            reorderCancel = new javax.swing.JButton("Cancel");
            reorderCancel.setActionCommand("Reorder Cancel");
            reorderCancel.addActionListener(menuListener);
            buttonRow.add(reorderCancel);
            buttonRow.add(showOk);
            buttonRow.setBackground(java.awt.Color.white);

            // setup grid bag layout for pannel
            java.awt.GridBagLayout gbl = new java.awt.GridBagLayout();
            java.awt.GridBagConstraints gbc = new java.awt.GridBagConstraints();
            contents.setLayout(gbl);//
            gbc.ipadx = 3;
            gbc.ipady = 3;
            gbc.insets = new java.awt.Insets(2, 2, 2, 2);
            gbc.fill = java.awt.GridBagConstraints.NONE;
            gbc.weightx = 100;
            gbc.weighty = 100;

            // loops
            int leftCol = 0, gridy = 0;

            // collect the event types
            java.util.Enumeration events = config.event_type_num_to_all.elements();
            while (events.hasMoreElements()) {
              // There is one combo box per event, built in the same order as eTypes, which set
              // user def color relies on.
              ejcombobox[num2] = new javax.swing.JComboBox(names);
              eTypes[num2++] = (EventType) events.nextElement();
            }

            // display type label
            javax.swing.JLabel label = new javax.swing.JLabel(
                "Events",
                javax.swing.JLabel.LEFT);
            label.setForeground(java.awt.Color.black);
            gbc.anchor = java.awt.GridBagConstraints.WEST;
            add(label, gbl, gbc, leftCol, gridy, 8, 1, contents);

            // display type label
            label = new javax.swing.JLabel("Color", javax.swing.JLabel.RIGHT);
            label.setForeground(java.awt.Color.black);
            gbc.anchor = java.awt.GridBagConstraints.EAST;
            add(label, gbl, gbc, 8, gridy++, 1, 1, contents);
            leftCol = 0;

            EventType eventType = null;
            for (int j = 0; j < vars; j++) {
              eventType = eTypes[j];

              // symbol
              gbc.anchor = java.awt.GridBagConstraints.WEST;
              add(
                  new javax.swing.JLabel(
                      eventType.symbol + " = " + eventType.description,
                      javax.swing.JLabel.LEFT),
                  gbl,
                  gbc,
                  leftCol,
                  gridy,
                  8,
                  1,
                  contents);

              // setup combo box color
              gbc.anchor = java.awt.GridBagConstraints.EAST;
              // Colors are matched by identity with the java.awt.Color constants. Any other color
              // leaves the box on its first item, black, which OK would then store.
              if (eventType.color == java.awt.Color.black) {
                ejcombobox[j].setSelectedItem("black");
              } else if (eventType.color == java.awt.Color.blue) {
                ejcombobox[j].setSelectedItem("blue");
              } else if (eventType.color == java.awt.Color.cyan) {
                ejcombobox[j].setSelectedItem("cyan");
              } else if (eventType.color == java.awt.Color.red) {
                ejcombobox[j].setSelectedItem("red");
              } else if (eventType.color == java.awt.Color.green) {
                ejcombobox[j].setSelectedItem("green");
              } else if (eventType.color == java.awt.Color.magenta) {
                ejcombobox[j].setSelectedItem("magenta");
              } else if (eventType.color == java.awt.Color.yellow) {
                ejcombobox[j].setSelectedItem("yellow");
              } else if (eventType.color == java.awt.Color.white) {
                ejcombobox[j].setSelectedItem("white");
              } else if (eventType.color == java.awt.Color.orange) {
                ejcombobox[j].setSelectedItem("orange");
              } // end of if-else if

              // add the combo box
              add(ejcombobox[j], gbl, gbc, 8, gridy++, 1, 1, contents);
              leftCol = 0;
            } // end of for
            // make the scroll pane
            javax.swing.JScrollPane scrollP = new javax.swing.JScrollPane(
                contents);

            // header with the buttons
            javax.swing.JViewport hold = new javax.swing.JViewport();

            // put them together
            hold.setView(buttonRow);

            // display everything
            scrollP.setColumnHeader(hold);
            cp.add(scrollP, java.awt.BorderLayout.CENTER);
          } else if (config.mode == 1) { // fill in info for resource view
            int num2 = 0;

            // fill in this information
            vars = config.tag_type_num_to_all.size();
            types = new TagType[vars];
            ejcombobox = new javax.swing.JComboBox[vars];
            showOk = new javax.swing.JButton("OK");
            showOk.addActionListener(menuListener);
            showOk.setActionCommand("set user def color");
            reorderCancel = new javax.swing.JButton("Cancel");
            reorderCancel.setActionCommand("Reorder Cancel");
            reorderCancel.addActionListener(menuListener);
            buttonRow.add(reorderCancel);
            buttonRow.add(showOk);
            buttonRow.setBackground(java.awt.Color.white);

            // setup grid bag layout for pannel
            java.awt.GridBagLayout gbl = new java.awt.GridBagLayout();
            java.awt.GridBagConstraints gbc = new java.awt.GridBagConstraints();
            contents.setLayout(gbl);//
            gbc.ipadx = 3;
            gbc.ipady = 3;
            gbc.insets = new java.awt.Insets(2, 2, 2, 2);
            gbc.fill = java.awt.GridBagConstraints.NONE;
            gbc.weightx = 100;
            gbc.weighty = 100;

            // loops
            int leftCol = 0, gridy = 0;

            // collect the tag types
            java.util.Enumeration events = config.tag_type_num_to_all.elements();
            while (events.hasMoreElements()) {
              ejcombobox[num2] = new javax.swing.JComboBox(names);
              types[num2++] = (TagType) events.nextElement();
            } // end of while

            javax.swing.JLabel label = new javax.swing.JLabel(
                "Tag Types",
                javax.swing.JLabel.LEFT);
            label.setForeground(java.awt.Color.black);
            gbc.anchor = java.awt.GridBagConstraints.WEST;
            add(label, gbl, gbc, leftCol, gridy, 8, 1, contents);

            label = new javax.swing.JLabel("Color", javax.swing.JLabel.RIGHT);
            label.setForeground(java.awt.Color.black);
            gbc.anchor = java.awt.GridBagConstraints.EAST;
            add(label, gbl, gbc, 8, gridy++, 1, 1, contents);
            leftCol = 0;

            TagType type = null;
            for (int j = 0; j < vars; j++) {
              type = types[j];

              // description
              gbc.anchor = java.awt.GridBagConstraints.WEST;
              add(
                  new javax.swing.JLabel(type.description, javax.swing.JLabel.LEFT),
                  gbl,
                  gbc,
                  leftCol,
                  gridy,
                  8,
                  1,
                  contents);

              // setup combo box colors
              gbc.anchor = java.awt.GridBagConstraints.EAST;
              if (type.color == java.awt.Color.black) {
                ejcombobox[j].setSelectedItem("black");
              } else if (type.color == java.awt.Color.blue) {
                ejcombobox[j].setSelectedItem("blue");
              } else if (type.color == java.awt.Color.cyan) {
                ejcombobox[j].setSelectedItem("cyan");
              } else if (type.color == java.awt.Color.red) {
                ejcombobox[j].setSelectedItem("red");
              } else if (type.color == java.awt.Color.green) {
                ejcombobox[j].setSelectedItem("green");
              } else if (type.color == java.awt.Color.magenta) {
                ejcombobox[j].setSelectedItem("magenta");
              } else if (type.color == java.awt.Color.yellow) {
                ejcombobox[j].setSelectedItem("yellow");
              } else if (type.color == java.awt.Color.white) {
                ejcombobox[j].setSelectedItem("white");
              } else if (type.color == java.awt.Color.orange) {
                ejcombobox[j].setSelectedItem("orange");
              } // end of if-elese if
                // add the combo box
              add(ejcombobox[j], gbl, gbc, 8, gridy++, 1, 1, contents);
              leftCol = 0;
            } // end of for

            // make the scroll pane
            javax.swing.JScrollPane scrollP = new javax.swing.JScrollPane(
                contents);

            // header with the buttons
            javax.swing.JViewport hold = new javax.swing.JViewport();

            // put them together
            hold.setView(buttonRow);

            // display everything
            scrollP.setColumnHeader(hold);
            cp.add(scrollP, java.awt.BorderLayout.CENTER);
          } // end of if-else

          // ensure correct positioning
          ReorderFrame.setLocation(ScrollPipeViewer.ViewFrame.getLocationOnScreen().x
                  + (width / 2)
                  - (700 / 2),
              ScrollPipeViewer.ViewFrame.getLocationOnScreen().y + (length / 2) - (600 / 2));
          ReorderFrame.setSize(700, 600);
          showModal(ReorderFrame);
        } else if (config.mode == 0 && cpiBased.isSelected() == true) { // colors based on the
                                                     // instruction lifetime
          worker2.stop();
          // The mode test comes first because cpiBased and ttBased are created only by the mode 0
          // dialog. The current dialog is closed before the next one is built in the same slot.
          ReorderFrame = null;
          pw.reDraw();
          // setup frame settings
          ReorderFrame = new javax.swing.JDialog(ScrollPipeViewer.ViewFrame,
              "Instruction Lifetime Based Color Setup",
              true);
          ReorderFrame.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

          // separate contents
          java.awt.Container cp = ReorderFrame.getContentPane();
          javax.swing.JPanel contents = new javax.swing.JPanel();
          javax.swing.JPanel fieldRow = new javax.swing.JPanel();
          javax.swing.JPanel buttonRow = new javax.swing.JPanel();

          // make them vertical in layout
          contents.setLayout(new java.awt.BorderLayout());
          fieldRow.setLayout(new java.awt.FlowLayout(
              java.awt.FlowLayout.CENTER));

          // ok and cancel button panel
          buttonRow.setLayout(new java.awt.FlowLayout(
              java.awt.FlowLayout.CENTER));
          cpiMin = new javax.swing.JTextField(5);
          cpiMax = new javax.swing.JTextField(5);

          // range fields
          javax.swing.JLabel label = new javax.swing.JLabel(
              "Minimum (Green)");
          label.setForeground(java.awt.Color.black);
          fieldRow.add(label);
          fieldRow.add(cpiMin);
          label = new javax.swing.JLabel("to Maximum (Red)");
          label.setForeground(java.awt.Color.black);
          fieldRow.add(label);
          fieldRow.add(cpiMax);
          label = new javax.swing.JLabel(".");
          label.setForeground(java.awt.Color.black);
          fieldRow.add(label);
          showOk = new javax.swing.JButton("OK");
          showOk.addActionListener(menuListener);
          showOk.setActionCommand("set cpi color");
          reorderCancel = new javax.swing.JButton("Cancel");
          reorderCancel.setActionCommand("Reorder Cancel");
          reorderCancel.addActionListener(menuListener);
          buttonRow.add(reorderCancel);
          buttonRow.add(showOk);
          buttonRow.setBackground(java.awt.Color.white);

          // label that explains the range
          label = new javax.swing.JLabel(
              "Instruction Lifetime Range in which the color will vary (in cycles):");
          label.setForeground(java.awt.Color.black);

          contents.add(label, java.awt.BorderLayout.NORTH);//
          contents.add(fieldRow, java.awt.BorderLayout.CENTER);//
          contents.add(buttonRow, java.awt.BorderLayout.SOUTH);//
          cp.add(contents, java.awt.BorderLayout.CENTER);

          // ensure correct positioning
          ReorderFrame.setLocation(ScrollPipeViewer.ViewFrame.getLocationOnScreen().x
                  + (width / 2)
                  - (420 / 2),
              ScrollPipeViewer.ViewFrame.getLocationOnScreen().y + (length / 2) - (120 / 2));
          ReorderFrame.setSize(420, 120);
          showModal(ReorderFrame);
        } else if (config.mode == 0 && ttBased.isSelected() == true) { // colors based on the
                                                    // tag type
          worker2.stop();
          ReorderFrame = null;
          pw.reDraw();
          // setup frame settings
          ReorderFrame = new javax.swing.JDialog(ScrollPipeViewer.ViewFrame,
              "User Defined Color Setup",
              true);
          ReorderFrame.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

          // separate contents
          java.awt.Container cp = ReorderFrame.getContentPane();
          javax.swing.JPanel contents = new javax.swing.JPanel();
          javax.swing.JPanel buttonRow = new javax.swing.JPanel();

          // ok and cancel button panel
          buttonRow.setLayout(new java.awt.FlowLayout(
              java.awt.FlowLayout.CENTER));

          // color names for the combo boxes
          java.util.Vector names = new java.util.Vector(9);
          names.addElement("black");
          names.addElement("blue");
          names.addElement("cyan");
          names.addElement("red");
          names.addElement("green");
          names.addElement("magenta");
          names.addElement("white");
          names.addElement("yellow");
          names.addElement("orange");

          int vars;
          int num2 = 0;
          vars = config.tag_type_num_to_all.size();
          types = new TagType[vars];
          ejcombobox = new javax.swing.JComboBox[vars];
          showOk = new javax.swing.JButton("OK");
          showOk.addActionListener(menuListener);
          showOk.setActionCommand("set tt color");
          reorderCancel = new javax.swing.JButton("Cancel");
          reorderCancel.setActionCommand("Reorder Cancel");
          reorderCancel.addActionListener(menuListener);
          buttonRow.add(reorderCancel);
          buttonRow.add(showOk);
          buttonRow.setBackground(java.awt.Color.white);

          // setup grid bag layout for pannel
          java.awt.GridBagLayout gbl = new java.awt.GridBagLayout();
          java.awt.GridBagConstraints gbc = new java.awt.GridBagConstraints();
          contents.setLayout(gbl);//
          gbc.ipadx = 3;
          gbc.ipady = 3;
          gbc.insets = new java.awt.Insets(2, 2, 2, 2);
          gbc.fill = java.awt.GridBagConstraints.NONE;
          gbc.weightx = 100;
          gbc.weighty = 100;

          // loops
          int leftCol = 0, gridy = 0;

          // collect the tag types
          java.util.Enumeration events = config.tag_type_num_to_all.elements();
          while (events.hasMoreElements()) {
            ejcombobox[num2] = new javax.swing.JComboBox(names);
            types[num2++] = (TagType) events.nextElement();
          }

          javax.swing.JLabel label = new javax.swing.JLabel(
              "Tag Type",
              javax.swing.JLabel.LEFT);
          label.setForeground(java.awt.Color.black);
          gbc.anchor = java.awt.GridBagConstraints.WEST;
          add(label, gbl, gbc, leftCol, gridy, 8, 1, contents);

          label = new javax.swing.JLabel("Color", javax.swing.JLabel.RIGHT);
          label.setForeground(java.awt.Color.black);
          gbc.anchor = java.awt.GridBagConstraints.EAST;
          add(label, gbl, gbc, 8, gridy++, 1, 1, contents);
          leftCol = 0;

          TagType type = null;
          for (int j = 0; j < vars; j++) {
            type = types[j];

            // unit
            gbc.anchor = java.awt.GridBagConstraints.WEST;
            add(
                new javax.swing.JLabel(type.unit, javax.swing.JLabel.LEFT),
                gbl,
                gbc,
                leftCol,
                gridy,
                8,
                1,
                contents);

            // setup combo box colors
            gbc.anchor = java.awt.GridBagConstraints.EAST;
            if (type.color == java.awt.Color.black) {
              ejcombobox[j].setSelectedItem("black");
            } else if (type.color == java.awt.Color.blue) {
              ejcombobox[j].setSelectedItem("blue");
            } else if (type.color == java.awt.Color.cyan) {
              ejcombobox[j].setSelectedItem("cyan");
            } else if (type.color == java.awt.Color.red) {
              ejcombobox[j].setSelectedItem("red");
            } else if (type.color == java.awt.Color.green) {
              ejcombobox[j].setSelectedItem("green");
            } else if (type.color == java.awt.Color.magenta) {
              ejcombobox[j].setSelectedItem("magenta");
            } else if (type.color == java.awt.Color.yellow) {
              ejcombobox[j].setSelectedItem("yellow");
            } else if (type.color == java.awt.Color.white) {
              ejcombobox[j].setSelectedItem("white");
            } else if (type.color == java.awt.Color.orange) {
              ejcombobox[j].setSelectedItem("orange");
            } // end of if-elese if
              // add the combo box
            add(ejcombobox[j], gbl, gbc, 8, gridy++, 1, 1, contents);
            leftCol = 0;
          } // end of for

          // make the scroll pane
          javax.swing.JScrollPane scrollP = new javax.swing.JScrollPane(
              contents);

          // header with the buttons
          javax.swing.JViewport hold = new javax.swing.JViewport();

          // put them together
          hold.setView(buttonRow);

          // display everything
          scrollP.setColumnHeader(hold);
          cp.add(scrollP, java.awt.BorderLayout.CENTER);
          // ensure correct positioning
          ReorderFrame.setLocation(ScrollPipeViewer.ViewFrame.getLocationOnScreen().x
                  + (width / 2)
                  - (550 / 2),
              ScrollPipeViewer.ViewFrame.getLocationOnScreen().y + (length / 2) - (180 / 2));
          ReorderFrame.setSize(550, 180);
          showModal(ReorderFrame);
          return;
        } // end of three options
      } else if (buttonString.compareTo("set user def color") == 0) { // set
                                                                       // user
                                                                       // colors
        config.ttColor = false;
        // User colors turn off both tag type coloring and lifetime coloring.
        config.cpiColor = false;
        if (config.mode == 0 || config.mode == 2) {
          int vars = config.event_type_num_to_all.size();
          for (int j = 0; j < vars; j++) {
            EventType eventType = eTypes[j];
            // set up all of the possible combo box colors
            if (((String) ejcombobox[j].getSelectedItem()).compareTo("black") == 0) {
              eventType.color = java.awt.Color.black;
            } else if (((String) ejcombobox[j].getSelectedItem()).compareTo("blue") == 0) {
              eventType.color = java.awt.Color.blue;
            } else if (((String) ejcombobox[j].getSelectedItem()).compareTo("cyan") == 0) {
              eventType.color = java.awt.Color.cyan;
            } else if (((String) ejcombobox[j].getSelectedItem()).compareTo("red") == 0) {
              eventType.color = java.awt.Color.red;
            } else if (((String) ejcombobox[j].getSelectedItem()).compareTo("green") == 0) {
              eventType.color = java.awt.Color.green;
            } else if (((String) ejcombobox[j].getSelectedItem()).compareTo("magenta") == 0) {
              eventType.color = java.awt.Color.magenta;
            } else if (((String) ejcombobox[j].getSelectedItem()).compareTo("yellow") == 0) {
              eventType.color = java.awt.Color.yellow;
            } else if (((String) ejcombobox[j].getSelectedItem()).compareTo("white") == 0) {
              eventType.color = java.awt.Color.white;
            } else if (((String) ejcombobox[j].getSelectedItem()).compareTo("orange") == 0) {
              eventType.color = java.awt.Color.orange;
            } // end of if-elese if
          } // end of for
        } else if (config.mode == 1) {
          int vars = config.tag_type_num_to_all.size();
          for (int j = 0; j < vars; j++) {
            TagType type = types[j];
            // set up all of the possible combo box colors
            if (((String) ejcombobox[j].getSelectedItem()).compareTo("black") == 0) {
              type.color = java.awt.Color.black;
            } else if (((String) ejcombobox[j].getSelectedItem()).compareTo("blue") == 0) {
              type.color = java.awt.Color.blue;
            } else if (((String) ejcombobox[j].getSelectedItem()).compareTo("cyan") == 0) {
              type.color = java.awt.Color.cyan;
            } else if (((String) ejcombobox[j].getSelectedItem()).compareTo("red") == 0) {
              type.color = java.awt.Color.red;
            } else if (((String) ejcombobox[j].getSelectedItem()).compareTo("green") == 0) {
              type.color = java.awt.Color.green;
            } else if (((String) ejcombobox[j].getSelectedItem()).compareTo("magenta") == 0) {
              type.color = java.awt.Color.magenta;
            } else if (((String) ejcombobox[j].getSelectedItem()).compareTo("yellow") == 0) {
              type.color = java.awt.Color.yellow;
            } else if (((String) ejcombobox[j].getSelectedItem()).compareTo("white") == 0) {
              type.color = java.awt.Color.white;
            } else if (((String) ejcombobox[j].getSelectedItem()).compareTo("orange") == 0) {
              type.color = java.awt.Color.orange;
            } // end of if-elese if
          } // end of for
        } else {
          // In any other mode nothing is stored and the dialog stays open.
          return;
        } // end of if - else
        worker2.stop();
        ReorderFrame = null;
        pw.reFillDM();
        pw.reDraw();
        return;
      } else if (buttonString.compareTo("set tt color") == 0) { // set
                                                                 // tag type
                                                                 // colors
        config.ttColor = true;
        // Tag type colors switch ttColor on but leave cpiColor as it was.
        int vars = config.tag_type_num_to_all.size();
        for (int j = 0; j < vars; j++) {
          TagType type = types[j];
          // set up all of the possible combo box colors
          if (((String) ejcombobox[j].getSelectedItem()).compareTo("black") == 0) {
            type.color = java.awt.Color.black;
          } else if (((String) ejcombobox[j].getSelectedItem()).compareTo("blue") == 0) {
            type.color = java.awt.Color.blue;
          } else if (((String) ejcombobox[j].getSelectedItem()).compareTo("cyan") == 0) {
            type.color = java.awt.Color.cyan;
          } else if (((String) ejcombobox[j].getSelectedItem()).compareTo("red") == 0) {
            type.color = java.awt.Color.red;
          } else if (((String) ejcombobox[j].getSelectedItem()).compareTo("green") == 0) {
            type.color = java.awt.Color.green;
          } else if (((String) ejcombobox[j].getSelectedItem()).compareTo("magenta") == 0) {
            type.color = java.awt.Color.magenta;
          } else if (((String) ejcombobox[j].getSelectedItem()).compareTo("yellow") == 0) {
            type.color = java.awt.Color.yellow;
          } else if (((String) ejcombobox[j].getSelectedItem()).compareTo("white") == 0) {
            type.color = java.awt.Color.white;
          } else if (((String) ejcombobox[j].getSelectedItem()).compareTo("orange") == 0) {
            type.color = java.awt.Color.orange;
          } // end of if-elese if
        } // end of for

        // turn off the threads and redraw the window
        worker2.stop();
        ReorderFrame = null;
        pw.reFillDM();
        pw.reDraw();
        return;
      } else if (buttonString.compareTo("set cpi color") == 0) { // set
                                                                  // lifetime
                                                                  // colors
        // make sure that the user has inputed usable information
        int low = 0, high = 0;
        try {
          low = Integer.parseInt(cpiMin.getText());
          high = Integer.parseInt(cpiMax.getText());
        } // end of try
        catch (NumberFormatException nfe) {
          // Both fields must parse as integers. On an error only a message appears, and the
          // lifetime dialog stays open for a correction.
          javax.swing.JOptionPane.showMessageDialog(
              ScrollPipeViewer.ViewFrame,
              "Please type a integer number in the field.",
              "",
              javax.swing.JOptionPane.INFORMATION_MESSAGE);
          return;
        }
        // Equal minimum and maximum pass this check.
        if (high < low) {
          popUpMSG("ERROR - The minimum can not be larger than the maximum.", "ERROR");
          return;
        } // end of if

        // set up the config information
        int vars = high - low;
        // The table holds one color per cycle of the range, vars = high - low entries. Example:
        // low 10 and high 14 give four colors: pure green, (0.25, 0.5, 0), (0.5, 0.25, 0) and pure
        // red. Equal minimum and maximum give an empty table, and the loop does not run. Lifetime
        // coloring is switched on, and ttColor is left as it was.
        config.cpiColor = true;
        config.cpiColors = new java.awt.Color[vars];
        config.cpiMax = vars;
        config.cpiHigh = high;
        config.cpiLow = low;
        float difference = (float) (1.0 / vars);
        for (int z = 0; z < config.cpiMax; z++) {
          // Both ends are set outright. The formula alone would give (0, (vars-1)/vars, 0) for the
          // first entry instead of full green. With vars 1, only the green entry exists.
          if (z == 0) {
            config.cpiColors[z] = new java.awt.Color(0.0f, 1.0f, 0.0f);
          } else if (z == config.cpiMax - 1) {
            config.cpiColors[z] = new java.awt.Color(1.0f, 0.0f, 0.0f);
          } else {
            config.cpiColors[z] = new java.awt.Color(z
                    * difference,
                (vars - 1 - z) * (difference),
                0f);
          } // end of if-else system
        } // end of loop

        // turn off the threads and redraw the window
        worker2.stop();
        ReorderFrame = null;
        pw.reFillDM();
        pw.reDraw();
        return;
      } else if (buttonString.compareTo("ok print window") == 0) { // print
                                                                    // window

        showOk.setEnabled(false);
        // Both buttons are disabled first so a second press cannot start another print. Every
        // error path ends in popUpMSG, which replaces this dialog. The name and options survive
        // for the next opening, because those fields are kept.
        reorderCancel.setEnabled(false);
        // error checks
        if (fileName.getText().compareTo("Type file name here") == 0) {
          popUpMSG("ERROR - Please type a file name.", "ERROR");
          return;
        } // end of if

        // get a java file object
        File file = new File(fileName.getText());

        // can we save?
        if (file.exists()
            && ((overWriteFile.isSelected() == false) || file.canWrite() == false)) {
          // Reached when the file exists and either Overwrite is unticked or the file cannot be
          // written.
          popUpMSG("ERROR - can't overwrite file "
              + file.getAbsolutePath(),
              "ERROR");
          return;
        } // end of if

        // remove old file
        if (file.exists()) {
          // The old file is deleted before printing, so printWindow starts with no file at that
          // path.
          file.delete();
        } // end of if

        // print the main pipe into a file
        if (pw.printWindow(
            file,
            printSideBars.isSelected(),
            showMultiChars.isSelected()) == 1) {

          // turn off the threads and tell the user
          worker2.stop();
          // Only a return value of 1 from printWindow closes the dialog and reports success.
          ReorderFrame = null;
          popUpMSG("Done printing window to file: " + file.getAbsolutePath(),
              "Done Printing");
        } // end of if
      } else if (buttonString.compareTo("Enable Colors") == 0) { // enable
        pw.canvas.colorOn = enableColors.isSelected();
        pw.reDraw();
      } else if (buttonString.compareTo("Enable Sliders") == 0) { // enable
        // slider
        pw.setLine(enableSlider.isSelected());
        pw.reDraw();
      } else if (buttonString.compareTo("Clear Sliders") == 0) { // clear
        // sliders
        pw.clearLine();
        pw.reDraw();
      } else if (buttonString.compareTo("Red") == 0) { // shift slider to
        // Red
        pw.current_slider = 0;
        pw.reDraw();
      } else if (buttonString.compareTo("Blue") == 0) { // shift slider to
        // Blue
        pw.current_slider = 1;
        pw.reDraw();
      } else if (buttonString.compareTo("Green") == 0) { // shift slider to
        // Green
        pw.current_slider = 2;

        pw.reDraw();
      } else if (buttonString.compareTo("Show Cycles") == 0) { // show or
        // hide the
        // cycles
        if (showCycles.isSelected() == true) {
          pw.showTop();
        } else {
          pw.removeTop();
        } // end of if
      } else if (buttonString.compareTo("Show Dots") == 0) { // show or
        // hide the
        // dots
        pw.FileI.showDots = showDots.isSelected();
        pw.reFillDM();
        pw.reDraw();
      } else if (buttonString.compareTo("Symbol Tracking") == 0) { // startup
                                                                    // tracking
        // make sure a new frame does not pop up
        if (ReorderFrame == null) {
          // setup frame settings
          ReorderFrame = new javax.swing.JDialog(ScrollPipeViewer.ViewFrame, "Symbol Tracking", true);
          ReorderFrame.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

          // setup dialog info
          java.awt.Container cp = ReorderFrame.getContentPane();
          showOk = new javax.swing.JButton("OK");
          showOk.addActionListener(menuListener);
          showOk.setActionCommand("ok track");
          reorderCancel = new javax.swing.JButton("Cancel");
          reorderCancel.setActionCommand("Reorder Cancel");
          reorderCancel.addActionListener(menuListener);

          // setup grid bag layout for pannel
          java.awt.GridBagLayout gbl = new java.awt.GridBagLayout();
          java.awt.GridBagConstraints gbc = new java.awt.GridBagConstraints();
          javax.swing.JPanel contents = new javax.swing.JPanel();
          javax.swing.JPanel textPane = new javax.swing.JPanel();
          contents.setLayout(gbl);//
          gbc.ipadx = 3;
          gbc.ipady = 3;
          gbc.insets = new java.awt.Insets(3, 3, 3, 3);
          gbc.fill = java.awt.GridBagConstraints.BOTH;
          gbc.weightx = 100;
          gbc.weighty = 100;
          if (trackInfo == null) {
            trackInfo = new javax.swing.JTextArea();
            trackInfo.setEditable(false);
            trackInfo.setLineWrap(true);
            trackInfo.setWrapStyleWord(true);
            trackInfo.setText("Check the Track box to automatically adjust "
                + "the cycle controls to that the symbol is displayed with an offset "
                + "in cycles from the left.  You can also double click on a symbol"
                + " in the main pipe window to set these values automatically");
          }

          // add everything to the panel
          add(trackInfo, gbl, gbc, 0, 0, 5, 1, contents);
          gbc.fill = java.awt.GridBagConstraints.HORIZONTAL;
          textPane.setLayout(new java.awt.GridLayout(1, 5));
          textPane.add(tracking);
          textPane.add(trackon);
          textPane.add(new javax.swing.JLabel("with offset of"));
          textPane.add(offset);
          textPane.add(new javax.swing.JLabel("cycles form the left."));
          add(textPane, gbl, gbc, 0, 2, 5, 1, contents);
          gbc.fill = java.awt.GridBagConstraints.NONE;
          add(showOk, gbl, gbc, 1, 3, 2, 1, contents);
          add(reorderCancel, gbl, gbc, 3, 3, 2, 1, contents);

          // display everything and allow user input for display
          cp.add(contents);

          // ensure correct positioning
          ReorderFrame.setLocation(ScrollPipeViewer.ViewFrame.getLocationOnScreen().x
                  + (width / 2)
                  - (500 / 2),
              ScrollPipeViewer.ViewFrame.getLocationOnScreen().y + (length / 2) - (160 / 2));
          ReorderFrame.setSize(500, 160);
          showModal(ReorderFrame);
        } else {
          ReorderFrame.toFront();
        } // end of if-else
      } else if (buttonString.compareTo("ok track") == 0) {
        if (tracking.isSelected() == true) {
          pw.Track = true;
          if (trackon.getText().compareTo("") != 0) {
            // Only the first character of the track field is used. An empty field keeps the
            // previous TrackOn.
            pw.TrackOn = trackon.getText().charAt(0);
          } // end of if

          // offset defaults to zero
          pw.Offset = 0;
          if (offset.getText().compareTo("") != 0) {
            // the user specified an offset
            try {
              // Any offset that does not parse falls back to 0.
              pw.Offset = Integer.valueOf(offset.getText()).intValue();
            } // end of try
            catch (Exception ee) {
              pw.Offset = 0;
            } // end of tyr
          } // end of if

          // apply the tracking to the window
          pw.changed = true;
          pw.scrollChanged(-1, -1);
        } else {
          // Unticking only clears Track. TrackOn and Offset keep their values for the next time
          // tracking is turned on.
          pw.Track = false;
        } // end of if-else

        // turn off the threads
        worker2.stop();
        ReorderFrame = null;
      } else if (buttonString.compareTo("Highlight Characters") == 0) {
        // make sure a new frame does not pop up
        if (ReorderFrame == null) {
          // setup frame settings
          ReorderFrame = new javax.swing.JDialog(ScrollPipeViewer.ViewFrame, "Highlight Characters", true);
          ReorderFrame.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

          // setup dialog info
          java.awt.Container cp = ReorderFrame.getContentPane();
          showOk = new javax.swing.JButton("OK");
          showOk.addActionListener(menuListener);
          showOk.setActionCommand("ok highlight");
          reorderCancel = new javax.swing.JButton("Cancel");
          reorderCancel.setActionCommand("Reorder Cancel");
          reorderCancel.addActionListener(menuListener);

          // setup grid bag layout for pannel
          java.awt.GridBagLayout gbl = new java.awt.GridBagLayout();
          java.awt.GridBagConstraints gbc = new java.awt.GridBagConstraints();
          javax.swing.JPanel contents = new javax.swing.JPanel();
          javax.swing.JPanel textPane = new javax.swing.JPanel();
          contents.setLayout(gbl);//
          gbc.ipadx = 3;
          gbc.ipady = 3;
          gbc.insets = new java.awt.Insets(3, 3, 3, 3);
          gbc.fill = java.awt.GridBagConstraints.BOTH;
          gbc.weightx = 100;
          gbc.weighty = 100;
          if (highInfo == null) {
            highInfo = new javax.swing.JTextArea();
            highInfo.setEditable(false);
            highInfo.setLineWrap(true);
            highInfo.setWrapStyleWord(true);
            highInfo.setText("Use to Highlight a transactions characters "
                + "(or group of characters) in the main pipe view.");

          }

          // add everything to the panel
          add(highInfo, gbl, gbc, 0, 0, 5, 1, contents);
          gbc.fill = java.awt.GridBagConstraints.HORIZONTAL;
          textPane.setLayout(new java.awt.GridLayout(4, 2));
          textPane.add(enableHighlight);
          textPane.add(new javax.swing.JLabel(" "));
          textPane.add(new javax.swing.JLabel(" Character:"));
          textPane.add(highlightChars);
          textPane.add(new javax.swing.JLabel(" Tag_Type (optional):"));
          textPane.add(highType);
          textPane.add(new javax.swing.JLabel(" Tag_Value (optional):"));
          textPane.add(highId);
          add(textPane, gbl, gbc, 0, 2, 5, 1, contents);
          gbc.fill = java.awt.GridBagConstraints.NONE;
          add(showOk, gbl, gbc, 1, 3, 2, 1, contents);
          add(reorderCancel, gbl, gbc, 3, 3, 2, 1, contents);

          // display everything and allow user input for display
          cp.add(contents);

          // ensure correct positioning
          ReorderFrame.setLocation(ScrollPipeViewer.ViewFrame.getLocationOnScreen().x
                  + (width / 2)
                  - (400 / 2),
              ScrollPipeViewer.ViewFrame.getLocationOnScreen().y + (length / 2) - (210 / 2));
          ReorderFrame.setSize(400, 210);
          showModal(ReorderFrame);
        } else {
          ReorderFrame.toFront();
        } // end of if-else
      } else if (buttonString.compareTo("ok highlight") == 0) {
        if (enableHighlight.isSelected() == true) {
          pw.canvas.highlight = true;
          int type = -1;
          if (highType.getText().compareTo("") != 0) {
            try {
              type = Integer.valueOf(highType.getText()).intValue();
            } // end of try
            catch (Exception ee) {
              type = -1;
            } // end of tyr
          } // end of if

          // tag value is optional
          long id = -1;
          if (highId.getText().compareTo("") != 0) {
            try {
              id = Long.valueOf(highId.getText()).longValue();
            } // end of try
            catch (Exception ee) {
              id = -1;
            } // end of tyr
          } // end of if

          // check to make sure both the type and id are found
          if (id != -1 && type != -1) {
            // A tag type and a tag value that both parsed take priority over the typed characters.
            // If either is missing or does not parse, it is held as -1 and the characters are used
            // instead. A typed -1 cannot be told apart from an empty field.
            pw.FileI.resetHighlight();
            pw.FileI.addToHighlight(type, id);
          } else { // use the typed characters
            String s = highlightChars.getText();
            int pos = 0;
            if (s.compareTo("") != 0) {
              // Commas only separate entries. Every other character, spaces included, is taken,
              // and at most 30 fit in highChars. Example: "a,B,t" gives a, B and t with pos 3,
              // while "a, B" also takes the space.
              for (int z = 0; z < s.length(); z++) {
                if (s.charAt(z) != ',') {
                  highChars[pos++] = s.charAt(z);
                } // end of if
                if (pos >= 30) {
                  break;
                } // end of if
              } // end of for

              // build the list
              pw.FileI.setHighlight(highChars, pos);
            } else { // reset
              // An empty character field clears any earlier highlight.
              pw.FileI.resetHighlight();
            } // end of if-else
          } // end of if-else
        } else {
          // Unticking only turns the canvas highlight off. The highlight list itself is left as it
          // is.
          pw.canvas.highlight = false;

        } // end of if

        pw.reFillDM();

        // turn off the threads
        worker2.stop();
        ReorderFrame = null;
      } else if (buttonString.compareTo("Show Characters on Top") == 0) {
        // make sure a new frame does not pop up
        if (ReorderFrame == null) {
          // setup frame settings
          ReorderFrame = new javax.swing.JDialog(ScrollPipeViewer.ViewFrame, "Highlight Characters", true);
          ReorderFrame.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

          // setup dialog info
          java.awt.Container cp = ReorderFrame.getContentPane();
          showOk = new javax.swing.JButton("OK");
          showOk.addActionListener(menuListener);
          showOk.setActionCommand("ok ontop");
          reorderCancel = new javax.swing.JButton("Cancel");
          reorderCancel.setActionCommand("Reorder Cancel");
          reorderCancel.addActionListener(menuListener);

          // setup grid bag layout for pannel
          java.awt.GridBagLayout gbl = new java.awt.GridBagLayout();
          java.awt.GridBagConstraints gbc = new java.awt.GridBagConstraints();
          javax.swing.JPanel contents = new javax.swing.JPanel();
          javax.swing.JPanel textPane = new javax.swing.JPanel();
          contents.setLayout(gbl);//
          gbc.ipadx = 3;
          gbc.ipady = 3;
          gbc.insets = new java.awt.Insets(3, 3, 3, 3);
          gbc.fill = java.awt.GridBagConstraints.BOTH;
          gbc.weightx = 100;
          gbc.weighty = 100;
          if (topInfo == null) {
            topInfo = new javax.swing.JTextArea();
            topInfo.setEditable(false);
            topInfo.setLineWrap(true);
            topInfo.setWrapStyleWord(true);
            topInfo.setText("Use to bring characters to the top of resources");

          }

          // add everything to the panel
          add(topInfo, gbl, gbc, 0, 0, 5, 1, contents);
          gbc.fill = java.awt.GridBagConstraints.HORIZONTAL;
          textPane.setLayout(new java.awt.GridLayout(4, 2));
          textPane.add(enableOnTop);
          textPane.add(new javax.swing.JLabel(" "));
          textPane.add(new javax.swing.JLabel(" Character:"));
          textPane.add(onTopChar);
          textPane.add(new javax.swing.JLabel(" Tag_Type (optional):"));
          textPane.add(onTopType);
          textPane.add(new javax.swing.JLabel(" Tag_Value (optional):"));
          textPane.add(onTopId);
          add(textPane, gbl, gbc, 0, 2, 5, 1, contents);
          gbc.fill = java.awt.GridBagConstraints.NONE;
          add(showOk, gbl, gbc, 1, 3, 2, 1, contents);
          add(reorderCancel, gbl, gbc, 3, 3, 2, 1, contents);

          // display everything and allow user input for display
          cp.add(contents);

          // ensure correct positioning
          ReorderFrame.setLocation(ScrollPipeViewer.ViewFrame.getLocationOnScreen().x
                  + (width / 2)
                  - (400 / 2),
              ScrollPipeViewer.ViewFrame.getLocationOnScreen().y + (length / 2) - (190 / 2));
          ReorderFrame.setSize(400, 190);
          showModal(ReorderFrame);
        } else {
          ReorderFrame.toFront();
        } // end of if-else
      } else if (buttonString.compareTo("ok ontop") == 0) {
        if (enableOnTop.isSelected() == true) {
          int type = -1;
          if (onTopType.getText().compareTo("") != 0) {
            try {
              type = Integer.valueOf(onTopType.getText()).intValue();
            } // end of try
            catch (Exception ee) {
              type = -1;
            } // end of tyr
          } // end of if

          // tag value is optional
          long id = -1;
          if (onTopId.getText().compareTo("") != 0) {
            try {
              id = Long.valueOf(onTopId.getText()).longValue();
            } // end of try
            catch (Exception ee) {
              id = -1;
            } // end of tyr
          } // end of if

          // check to make sure both the type and id are found
          if (id != -1 && type != -1) {
            // As with highlighting, a type and value that both parsed take priority over the typed
            // character.
            pw.FileI.onTop = pw.FileI.setOnTop(type, id);
          } else { // use the typed character
            // Only the first character is used, and an empty field gives a space. Type and value
            // are set to -1 so the character alone decides.
            pw.FileI.onTop = onTopChar.getText().length() == 0 ? ' ' : onTopChar.getText().charAt(0);
            pw.FileI.onTopId = -1;
            pw.FileI.onTopType = -1;
          } // end of if-else

          // bring it to the front
          pw.FileI.enableOnTop = true;

          pw.reFillDM();
        } else {
          pw.FileI.enableOnTop = false;
          // Turning the option off also resets the character to a space.
          pw.FileI.onTop = ' ';

          pw.reFillDM();
        } // end of if

        // turn off the threads
        worker2.stop();
        ReorderFrame = null;
      } // end of chain for
    } // end of actionPerformed
  } // end of MyListener


  /**
   * bring up a dialog you have to click ok to remove - used for error messages
   *
   * @param msg  message for the dialog
   * @param title  name of the dialog
   */
  public void popUpMSG(String msg, String title) {
    // popUpMSG reuses ReorderFrame, so any open dialog is closed first. The message replaces the
    // dialog that raised it, and its OK button only closes the message.
    if (ReorderFrame != null) {
      worker2.stop();
      ReorderFrame = null;
      pw.reDraw();
    } // end of if

    // setup frame settings
    ReorderFrame = new javax.swing.JDialog(ScrollPipeViewer.ViewFrame, title, true);
    ReorderFrame.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

    // setup dialog info
    java.awt.Container cp = ReorderFrame.getContentPane();

    // setup grid bag layout for pannel
    java.awt.GridBagLayout gbl = new java.awt.GridBagLayout();
    java.awt.GridBagConstraints gbc = new java.awt.GridBagConstraints();
    javax.swing.JPanel contents = new javax.swing.JPanel();
    contents.setLayout(gbl);//
    gbc.ipadx = 3;
    gbc.ipady = 3;
    gbc.insets = new java.awt.Insets(3, 3, 3, 3);
    gbc.fill = java.awt.GridBagConstraints.BOTH;
    gbc.weightx = 100;
    gbc.weighty = 100;

    // add the message
    javax.swing.JTextArea field = new javax.swing.JTextArea();
    field.setEditable(false);
    field.setLineWrap(true);
    field.setWrapStyleWord(true);
    field.setText(msg);

    // ok button closes the dialog
    reorderCancel = new javax.swing.JButton("OK");
    reorderCancel.setActionCommand("Reorder Cancel");
    reorderCancel.addActionListener(menuListener);

    // add everything to the panel
    add(field, gbl, gbc, 0, 0, 8, 4, contents);
    gbc.fill = java.awt.GridBagConstraints.NONE;
    add(reorderCancel, gbl, gbc, 4, 8, 8, 1, contents);

    // display everything and allow user input for display
    cp.add(contents);

    // ensure correct positioning
    ReorderFrame.setLocation(ScrollPipeViewer.ViewFrame.getLocationOnScreen().x
            + (width / 2)
            - (400 / 2),
        ScrollPipeViewer.ViewFrame.getLocationOnScreen().y + (length / 2) - (220 / 2));
    ReorderFrame.setSize(400, 220);
    showModal(ReorderFrame);
    // showModal returns as soon as the worker starts, so this redraw runs while the message is
    // still up.
    pw.reDraw();
  } // end of popupmsg


  /**
   * checks the search input and starts the search
   */
  public void Find_next() {
    // starting up the frame
    if (SearchFrame == null) {
      // stop if there is nothing to be looked up
      if (searchField.getText().compareTo("") == 0) {
        return;
      } // end of if

      // a direction must be chosen
      if (searchUp.isSelected() == false && searchDown.isSelected() == false) {
        // The two direction buttons share one group and Down starts selected, so this guard only
        // matters if neither is selected.
        return;
      } // end of if

      // main pipe search
      if (config.mode == 0) {
        String typedin = searchField.getText();

        // the string may not begin or end with a wildcard
        if (typedin.charAt(typedin.length() - 1) == '#'
            || typedin.charAt(typedin.length() - 1) == '*') {
          return;
        } // end of if
        else if (typedin.charAt(0) == '#' || typedin.charAt(0) == '*') {
          return;
        } // end of if-else if


        // count the literal parts between the wildcards
        boolean outsideLit = true;

        // loop variable
        int numLit = 0, z;
        // A literal part is a maximal run of characters other than '#' and '*'. It is counted when
        // its first character follows the start or a wildcard. Example: F##*D has two parts, F and
        // D; AB*C#D has three: AB, C and D.
        for (z = 0; z < typedin.length(); z++) {
          if (outsideLit == true && typedin.charAt(z) != '#' && typedin.charAt(z) != '*') {
            outsideLit = false;
            numLit++;
          } else if (outsideLit == false && (typedin.charAt(z) == '#' || typedin.charAt(z) == '*')) {
            outsideLit = true;
          } // end of if-else if
        } // end of for

        // too many literal parts
        if (numLit > 5) {
          // Patterns with more than five literal parts are dropped without a message, so the
          // search started from here never gets more than five.
          return;
        } // end of if

        // save what the tracking flag is set to
        saveTrack = pw.Track;
        // Tracking is switched off for the search and its old value is kept in saveTrack, which
        // the Search Cancel branch writes back. haltSearch is cleared so a flag left by an earlier
        // cancel does not stop this search at once.
        haltSearch = false;
        pw.Track = false;

        // window so users can cancel search
        javax.swing.JPanel holder = new javax.swing.JPanel();

        // setup pane settings
        SearchFrame = new javax.swing.JDialog(ScrollPipeViewer.ViewFrame, "Searching ...", true);
        SearchFrame.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        cancelSearch = new java.awt.Button("Cancel");
        cancelSearch.setActionCommand("Search Cancel");
        cancelSearch.addActionListener(menuListener);

        // framed border
        holder.setBorder(javax.swing.BorderFactory.createCompoundBorder(
            javax.swing.BorderFactory.createEmptyBorder(5, 5, 5, 5),
            javax.swing.BorderFactory.createCompoundBorder(
                javax.swing.BorderFactory.createRaisedBevelBorder(),
                javax.swing.BorderFactory.createEmptyBorder(15, 30, 15, 30))));
        holder.setLayout(new java.awt.GridLayout(2, 1, 1, 1));
        holder.add(new javax.swing.JLabel("Searching, please wait ..."));
        holder.add(cancelSearch);

        SearchFrame.getContentPane().add(holder);

        // center box on screen
        SearchFrame.setLocation(ScrollPipeViewer.ViewFrame.getLocationOnScreen().x
                + (width / 2)
                - (400 / 2),
            ScrollPipeViewer.ViewFrame.getLocationOnScreen().y + (length / 2) - (150 / 2));
        SearchFrame.setSize(400, 150);
        ScrollPipeViewer.loading = true;

        // start up the worker threads to show the frame and search
        showModal2(SearchFrame);
        // The wait dialog is shown on worker3 before the search starts on worker, so its Cancel
        // button can be used while the search runs. Both start their own threads, so Find_next
        // returns right away.
        search();
        return;
      } // end of if

      // resource name search
      else if (config.mode == 1) {
        if (searchField.getText().compareTo("") == 0) {
          return;
        } // end of if

        haltSearch = false;
        pw.Track = false;

        ScrollPipeViewer.loading = true;
        searchResource();
      } // end of != 0
    } else {
      // While a main pipe search runs, SearchFrame is set. Find Next then only raises the wait
      // dialog instead of starting a second search.
      SearchFrame.toFront();
    } // end of
  } // end of find_next


  /**
   * show the dialog box on its own thread
   *
   * @param holdThis the dialog box to show
   */
  public void showModal(javax.swing.JDialog holdThis) {
    // setup dialog
    this.holdThis = holdThis;
    // The dialog is handed over through holdThis and shown on a new worker2. This call returns at
    // once, so the caller is not held by the modal dialog. Each call replaces worker2, and the
    // close paths stop whichever worker is current.
    worker2 = new PipeControlsModalWorker(this);
    worker2.start();
  } // end of showModal


  /**
   * show the search dialog box on its own thread
   *
   * @param holdThis2 the dialog box to show
   */
  public void showModal2(javax.swing.JDialog holdThis2) {
    // setup dialog
    this.holdThis2 = holdThis2;
    // The wait dialogs use the same scheme through holdThis2 and worker3, so a search dialog and a
    // wait dialog can be up at the same time.
    worker3 = new SearchFrameModalWorker(this);
    worker3.start();
  } // end of showModal2


  /**
   * searchs the resource names
   */
  public void searchResource() {
    // Resource name search also runs on worker.
    worker = new ResourceSearchWorker(this);
    worker.start();
  } // end of searchresource


  /**
   * searchs the main pipe
   */
  public void search() {
    // The search runs on worker, which the Search Cancel branch stops.
    worker = new PipeSearchWorker(this);
    worker.start();
  } // end of search


  /**
   * searches a part of the pipe for the literals separated by wildcards,
   * returns the position of the match plus base or -1
   */
  public int searchThis(
      String[] literals,
      int numLit,
      int[] fixedLen,
      long base,
      long offset,
      String pipePart) {
    // The pattern comes in as literals, the plain parts in order, and fixedLen, where fixedLen[i]
    // says what lies between literal i and literal i+1. A positive count means exactly that many
    // '#' characters. A negative count means at least that many characters followed by any number,
    // as in '#' followed by '*'. Zero means a bare '*'. A match is reported as base plus the index
    // where the first literal was found, so base must be the offset of pipePart within the larger
    // text. Example: literals F and D with fixedLen 2 against "xF..Dy" find F at 1, check that the
    // text starting at 1+1+2 = 4 reads D, and return base+1.
    int matches = 0, indFixed = 0;

    // use the indexof to find the substrings
    matches = pipePart.indexOf(literals[indFixed], 0);

    // if you can not find the 1st part - do not go on
    if (matches == -1) {
      return -1;
    } // end of if

    // start of the current match
    int matchStart = matches;
    while (matches != -1) {
      // fixed length wildcard
      if (fixedLen[indFixed] > 0) {
        // Each of the three branches returns here once the current literal is the last one. The
        // last literal's own fixedLen entry only picks which of these identical returns runs;
        // nothing after the last literal is checked.
        if (numLit - 1 == indFixed) {
          return (int) base + matchStart;
        } // end of if
        // the next literal must be at the fixed distance
        String val = pipePart.substring(
            java.lang.Math.min(pipePart.length(),
                matches + literals[indFixed].length() + fixedLen[indFixed]),
            java.lang.Math.min(pipePart.length(),
                matches
                + literals[indFixed].length()
                + fixedLen[indFixed]
                + literals[indFixed + 1].length()));
        // The Math.min clamps keep substring inside pipePart. Near the end of the text, val comes
        // out shorter than the literal and fails the comparison instead of throwing.
        if (val.compareTo(literals[indFixed + 1]) == 0) {
          matches = matches + literals[indFixed].length() + fixedLen[indFixed];
          indFixed++;
        } // end of if
        else {
          // go back to the search
          indFixed = 0;
          // A failed fixed-distance check restarts from the first literal, one character after the
          // previous start, so overlapping candidates are still tried. Example: F##D against
          // "FF..D" fails at the F at 0, because the text from 3 is '.', and then matches at the F
          // at 1.
          matches = pipePart.indexOf(literals[indFixed], matchStart + 1);
          matchStart = matches;
          continue;
        } // end of if-else
      } else if (fixedLen[indFixed] < 0) {
        if (numLit - 1 == indFixed) {
          return (int) base + matchStart;
        } // end of if

        // at least a fixed number of characters then any number
        indFixed++;
        // At least abs(fixedLen) characters must lie between the two literals, so the next search
        // starts that far past the end of the previous literal. Example: for F##*D with F found at
        // 1, D is looked for from 1+1+2 = 4 on.
        matches = pipePart.indexOf(
            literals[indFixed],
            matches
                + literals[indFixed - 1].length()
                + java.lang.Math.abs(fixedLen[indFixed - 1]));
      } // end of first if
      else { // just a wildcard
        if (numLit - 1 == indFixed) {
          return (int) base + matchStart;
        } // end of if

        // any number of characters
        indFixed++;

        // A bare '*' allows zero characters, so the next literal is looked for right after the
        // previous one ends. If it is not found, indexOf gives -1 and the while loop ends.
        matches = pipePart.indexOf(
            literals[indFixed],
            matches + literals[indFixed - 1].length());
      } // end of first if
    } // end of while
    // Reached when some literal can no longer be found after the one before it.
    return -1;
  } // end of searchThis


  /**
   * copy the start and destroy times of the list into the array
   */
  public void figureTimes(long[][] times, Head holder) {
    // loop variable
    int num = 0;

    // loop with the Heads
    while (holder != null) {
      // times needs a row of at least two entries for every node in the list. Row num gets that
      // node's Time and DestoryTime, in list order.
      times[num][0] = holder.Time;
      times[num][1] = holder.DestoryTime;
      num++;
      holder = holder.next;
    } // end of while
  } // end of figureTimes


  /**
   * put the imported tag information into the reorder dialog
   *
   */
  public void importThis(long value, int type) {
    // importNext is cleared first so that only one pipe click is taken as an import. If the
    // reorder dialog was closed in the meantime, nothing is filled in.
    importNext = false;
    if (ReorderFrame != null) {
      java.lang.Long id = new java.lang.Long(value);
      java.lang.Integer tag = new java.lang.Integer(type);
      tag_valueReorder.setText(id.toString());
      tag_typeReorder.setText(tag.toString());
      // Shows the same dialog again on a new worker2, with the imported type and value in its
      // fields.
      showModal(ReorderFrame);
    } // end of if - dialog still opened
  } // end of import This


  /**
   * add items to container using constraints, layout and parent panel
   *
   * @param contents actual panel that you will be adding to
   * @param com  component that you want to add
   * @param gbl  grid layout to use when adding
   * @param gbc  constraints to use
   * @param gridx horizontal location
   * @param gridy vertical location
   * @param gridwidth
   * @param gridheight
   */
  private void add(
      javax.swing.JPanel contents,
      java.awt.Component com,
      java.awt.GridBagLayout gbl,
      java.awt.GridBagConstraints gbc,
      int gridx,
      int gridy,
      int gridwidth,
      int gridheight) {
    // Same as the other add, with the panel given first.
    gbc.gridx = gridx;
    gbc.gridy = gridy;
    gbc.gridwidth = gridwidth;
    gbc.gridheight = gridheight;
    if (com == null || gbc == null) {
      System.out.println("1");
    } // end of if

    // add the component and display everything
    gbl.setConstraints(com, gbc);
    contents.add(com);
  } // end of add method


  /**
   * add items to container using constraints, layout and parent panel
   *
   * @param com  component that you want to add
   * @param gbl  grid layout to use when adding
   * @param gbc  constraints to use
   * @param gridx horizontal location
   * @param gridy vertical location
   * @param gridwidth
   * @param gridheight
   * @param contents actual panel that you will be adding to
   */
  private void add(
      java.awt.Component com,
      java.awt.GridBagLayout gbl,
      java.awt.GridBagConstraints gbc,
      int gridx,
      int gridy,
      int gridwidth,
      int gridheight,
      javax.swing.JPanel contents) {
    // The caller shares one constraints object across many calls. Only position and span are
    // overwritten here, so fill, anchor and insets carry over from whatever the caller set last.
    // This is why the dialogs reset fill and anchor before each group.
    gbc.gridx = gridx;
    gbc.gridy = gridy;
    gbc.gridwidth = gridwidth;
    gbc.gridheight = gridheight;
    if (com == null || gbc == null) {
      System.out.println(com + "\n" + gbc);
    } // end of if

    // add the component and display everything
    gbl.setConstraints(com, gbc);
    contents.add(com);
  } // end of add method


  /**
   * hides the unvisited resources while a wait dialog is shown
   */
  public void hideResources() {
    javax.swing.JPanel holder = new javax.swing.JPanel();

    // setup pane settings
    SearchFrame = new javax.swing.JDialog(ScrollPipeViewer.ViewFrame, "Hiding...", true);
    SearchFrame.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

    // framed border
    holder.setBorder(javax.swing.BorderFactory.createCompoundBorder(
        javax.swing.BorderFactory.createEmptyBorder(5, 5, 5, 5),
        javax.swing.BorderFactory.createCompoundBorder(
            javax.swing.BorderFactory.createRaisedBevelBorder(),
            javax.swing.BorderFactory.createEmptyBorder(15, 30, 15, 30))));
    holder.setLayout(new java.awt.GridLayout(2, 1, 1, 1));
    holder.add(new java.awt.Label("Analyzing resource usage, please wait ..."));
    SearchFrame.getContentPane().add(holder);

    // center box on screen
    SearchFrame.setLocation(ScrollPipeViewer.ViewFrame.getLocationOnScreen().x
            + (width / 2)
            - (350 / 2),
        ScrollPipeViewer.ViewFrame.getLocationOnScreen().y + (length / 2) - (100 / 2));
    SearchFrame.setSize(350, 100);
    ScrollPipeViewer.loading = true;
    showModal2(SearchFrame);
    // The wait dialog is shown on worker3 while hideUnvisited runs on the calling thread, and
    // worker3 is stopped once it returns.
    pw.FileI.hideUnvisited();
    java.lang.System.gc();
    // The scroll length is taken from the position map after hiding.
    pw.fs.length = config.resource_id_posistion_to_all.size();
    pw.maxScrollLen(pw.fs.length);
    worker3.stop();
    ScrollPipeViewer.loading = false;
    pw.reFillDM();
    pw.reDraw();
  } // end of hide Resources


  /** add MenuItem to the list of this window's menu items */
  private void addMenu(javax.swing.JMenuItem item) {
    // menuItems has room for 40. ToolbarSetup adds at most 23: 18 shared items and up to 5 for a
    // mode.
    menuItems[menuCNT++] = item;
  } // end of addMenu


  /**
   * returns true if o is one of this window's menu items
   */
  public boolean checkMenu(Object o) {
    // Items match by identity, so only the item objects added through addMenu count. Only the
    // first menuCNT slots are searched.
    for (int z = 0; z < menuCNT; z++) {
      if (o == menuItems[z]) {
        return true;
      } // end of if
    } // end of for

    // not found
    return false;
  } // end of checkMenu
} // end of PipeControls
