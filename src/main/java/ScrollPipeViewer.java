/*
 * Hosts up to FILES pipe views, each in its own internal frame on one desktop, with a control
 * frame above or below them that shows info text and the mouse, slider and difference times. main
 * reads the command line, sizes the frame and builds the viewer, then loads up to two pipe/config
 * pairs. Loading reads the .config file; its .setup_end line makes readInId read the id header at
 * the start of the pipe file into the config's hash tables, and then loadPipeWindow builds a
 * PipeWindow, a PipeControls and a frame for the slot. The slot-indexed arrays pw, pc, config and
 * pf are the shared state, and every listener maps its event source back to a slot through
 * whichMouse, whichFrame, whichScrollChanged or whichMenu. Dialogs are shown through showModal,
 * and the code calls worker.stop() before it drops or replaces the dialog the current worker was
 * given.
 */
import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGEncodeParam;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyVetoException;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultDesktopManager;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.MouseInputAdapter;

/**
 * The frame is also stored in the static ViewFrame by main, and width, length, loading and
 * auto_hider are static, so every listener and dialog reads one shared size and one shared loading
 * flag no matter which object it holds.
 */
public class ScrollPipeViewer extends JFrame {

    /**
     * Shown in the loading window, the frame title, the console banner and the -help text.
     */
    public static final double VERSION = 1.03;

    public static final int LEN = 1000;

    /**
     * Used with STATS_SIZE to scale a scroll-view time to the ultra zoomed out view: currentTime *
     * WID / STATS_SIZE, so time 1200 becomes 1200 * 1000 / 6000 = 200.
     */
    public static final int WID = 1000;

    /**
     * Besides being the divisor in the LEN and WID scaling, STATS_SIZE / 600 gives 10, the font
     * size used when a CTRL click leaves the ultra zoomed out view at cell size 3.
     */
    public static final int STATS_SIZE = 6000;

    public static final int SIDEWID = 40;

    /** max num of pipes open at one time */
    public static final int FILES = 4;

    /**
     * Height in pixels given to the control frame when the info bar is shown; layoutIframes starts
     * the pipe frames this far down, or reserves this much at the bottom.
     */
    public static final int controlLen = 60;
    /**
     * Minimum width in pixels forced on each of the three time fields so the BoxLayout of the time
     * panel cannot squeeze them below it.
     */
    public static final int feild_size = 55;
        
    private static final boolean check_info = true;

    public static final boolean DEBUG = false;
    public static final boolean TIME = true;

    /** number of files currently open */
    public int files_opened = 0;

    /** used to time how long it takes to load a file */
    private long start_time = 0;
    /** used to time how long it takes to load a file */
    private long end_time = 0;
    /** used to time how long it takes to load a file */
    private float time;

    /** auto hide unvisited resources is toggled by this var, 
        controled from command line */
    public static boolean auto_hider = false;
        
    /** the current PipeWindows open */
    public PipeWindow pw[] = new PipeWindow[FILES];
    /** the current PipeControls open */
    public PipeControls pc[] = new PipeControls[FILES];
    /** the current PipeConfigs open */
    public PipeConfig config[] = new PipeConfig[FILES];
    /** the current JInternalFrames open */
    public JInternalFrame pf[] = new JInternalFrame[FILES];

    /** program desktop that holds internal frames */
    private JDesktopPane desktop;

    /** used with the switch modes feature */
    private PipeWindow pwSave[][] = new PipeWindow[FILES][3];
    /** used with the switch modes feature */
    private PipeControls pcSave[][] = new PipeControls[FILES][3];
    /** used for ultra zoomed out mode */
    private PipeCanvasSave pcs[] = new PipeCanvasSave[FILES];

    /** the whole control frame, not the JPanel */
    public JInternalFrame ControlFrame;

    /** main frame that holds desktop */
    public static JFrame ViewFrame;

    /** a simulated modal window of a JDialog
        with a worker thread blocked in wait */
    public JDialog modeFrame;

    /** a simulated modal window of a JDialog
        with a worker thread blocked in wait */
    JDialog progress;

    /** allows window to be resized */
    private boolean reSize = true;

    /** worker thread blocked on wait until the modeFrame is done */
    private SwingWorker worker;

    /**
     * Set by showModal to the dialog it was given, just before a new ScrollPipeViewerModalWorker
     * is created with this viewer, so it always holds the dialog of the newest worker.
     */
    JDialog holdThis;

    /** default pipe font */
    public static final Font fontAll = new Font("Courier", Font.PLAIN, 12);
    /** info small window font */
    public static final Font fontSmall = new Font("Courier", Font.PLAIN, 12);

    /** info window at the top */
    public JTextArea Info;
    /** mouse time */
    public JTextField mouseTime;
    /** slider time */
    public JTextField sliderTime;
    /** difference between the slider & mouse time */
    public JTextField diffTime;
    /** toggles the infobar on and off */
    public boolean showInfoBarCTRL = true;
    /** toggles the infobar on the top or botton */
    public boolean showInfoBarTOP = true;

    /** the Window menu */
    private JMenu windowMenu = new JMenu("Window");
    /**
     * Submenu of the Window menu holding the three info bar check items; MenuSetup adds it after
     * the three layout items.
     */
    private JMenu infoBarMenu = new JMenu("Info Bar");
    /**
     * Filled by MenuSetup with the File and Window menus and installed by the constructor only
     * after setup has run.
     */
    private JMenuBar menubar = new JMenuBar();
    /** menu option in windowMenu to bring the individual pipes into focus */
    private JMenuItem[] pipeMenuI = new JMenuItem[FILES];

    /**
     * Toggles the control frame; its state is copied into showInfoBarCTRL by the listener before a
     * relayout.
     */
    private JCheckBoxMenuItem showInfoBar;
    /**
     * Kept the opposite of bottomInfoBar by the listener, so exactly one of the two placement
     * items is checked after any click.
     */
    private JCheckBoxMenuItem topInfoBar;
    /**
     * Mirror of topInfoBar; clicking it sets showInfoBarTOP to its negation and flips topInfoBar
     * to match.
     */
    private JCheckBoxMenuItem bottomInfoBar;

    /**
     * Filename field of the screen capture dialog; built only when still null, so its text
     * survives between captures, and ".jpg" is appended when the file is written.
     */
    public JTextField fileName2;
    /**
     * When checked, an existing target file is deleted and rewritten, provided it is writable.
     */
    public JCheckBox overWriteFile2;
    /**
     * Read-only help text of the screen capture dialog, showing the working directory that
     * relative filenames resolve against.
     */
    public JTextArea printInfo2;
    /**
     * The three quality radio buttons share qualityGroup, so one is selected; High starts
     * selected, and the choice maps to quality 0.3, 0.7 or 1.0 when encoding.
     */
    public JRadioButton low;
    public JRadioButton med;
    public JRadioButton high;
    private ButtonGroup qualityGroup;

    private JPanel controlPanel;
    /**
     * Built anew for every Switch Modes dialog from the modes the config enables; the OK branch
     * reads its selected item by its label text.
     */
    private JComboBox modeList;
    /** Each modeFrame has an ok and cancel button */
    private JButton ok;
    /** Each modeFrame has an ok and cancel button */
    private JButton cancel;
    /** used when change the pipe mode */
    private JRadioButton oldTime;
    /** used when change the pipe mode */
    private JRadioButton newTime;
    /** used when change the pipe mode */
    private ButtonGroup timeGroup;
    /** pipe the open mode or tie dialog works on */
    private int whoMode = -1;
    /** used with tieing controls */
    private JComboBox sourceTie;
    private JButton help;

    /**
     * Label of the last chosen Window layout item; layoutIframes compares it to the three labels,
     * so MenuSetup must set it before the first layoutIframes call in setup.
     */
    private String lastWinLay;

    /**
     * Progress bar of the separate loading window; the constructor and setup move it from 5 to 100
     * as the desktop, listeners, control frame and menus are built.
     */
    private JProgressBar pbar;
    
    /** main frame, and all pipe windows width and length */
    public static int width = 1200;
    /** main frame, and all pipe windows width and length */
    public static int length = 950;

    public int widthR = 1250;

    private Dimension mainsize;

    /** scroll bar listener for all pipe windows */
    private AdjustmentListener al;

    /** Main pipe mouse listener */
    private MouseInputAdapter mil;
    /** creates a listener for the side pipe */
    private MyMIListener2 mil2;

    /** a listnener for when a pipe window is selected to bring a pipe to focus */
    private MyInternalFrameListener mifl;

    /** for the menu bar on each pipe */
    private MyListener mbl;

    /** for main pipe window resize */
    private MyComponentListener mcl = new MyComponentListener();

    /** used to stop mouse movements when another pipe window is loading */
    public static boolean loading = false;

    /** creates and starts the program */
    public ScrollPipeViewer(int width, 
                            int length, 
                            String pipe, 
                            String config, 
                            boolean hider) {

        // These assign the static fields through this, so the sizes are shared by the whole
        // program and by the static listeners that read ScrollPipeViewer.width and length.
        this.width = width;
        this.length = length;

        // Read by loadPipeWindow after each load: when set and the pipe opens in mode 1, its
        // unvisited resources are hidden through PipeControls.hideResources.
        auto_hider = hider;

        // Each resize of this frame stores the new bounds into width and length and relays out the
        // internal frames unless a load is in progress.
        this.addComponentListener(mcl);

        pbar = new JProgressBar();
        pbar.setMinimum(0);
        pbar.setMaximum(100);

        // A separate window shown while the constructor runs; closing it is disabled, and it is
        // only hidden once the progress bar reaches 100.
        JFrame pframe = new JFrame("ScrollPipeViewer");
        pframe.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

        pframe.getContentPane().add("Center", pbar);
        pframe.getContentPane().add("North", new JLabel("Loading ScrollPipeViewer V " + VERSION + " ..."));
        // Centres the 400 by 100 window on the requested frame size: for 1200 by 950 it is placed
        // at (400, 425).
        pframe.setLocation(this.width/2 - 200, this.length/2 - 50);
        pframe.setSize(400,100);
        pframe.setVisible(true);

        pbar.setValue(5);
        this.setTitle("ScrollPipeViewer V " + VERSION);
        // setup has to run before setJMenuBar, because MenuSetup, called inside setup, is what
        // fills menubar with its menus.
        setup();
        
        this.setJMenuBar(menubar);
        this.setSize(this.width, this.length);

        pbar.setValue(100);

        pframe.setVisible(false);
    }

    public void setup() {
        // The desktop replaces the content pane, so every internal frame added later lives
        // directly on it and can be moved between layers.
        this.desktop = new JDesktopPane();
        this.setContentPane(desktop);

        desktop.setDesktopManager(new DefaultDesktopManager());

        pbar.setValue(10);

        this.ControlFrame = new JInternalFrame("Control Panel", false, false, false, false);
        // The control frame sits on layer 1; pipe frames are added on layer slot + 2, and the
        // activation listener never lowers a frame below layer 1.
        this.desktop.add(ControlFrame , new Integer(1));

        pbar.setValue(20);

        // The listener objects are created once and shared by every pipe slot; each one maps its
        // event source back to a slot at run time, so they must exist before setupControlFrame
        // uses mifl and MenuSetup uses mbl.
        al = new ScrollBarAdjustmentListener();
        mil = new MyMIListener(this);
        mil2 = new MyMIListener2(this);
        mifl = new MyInternalFrameListener(this);
        mbl = new MyListener();

        pbar.setValue(65);

        this.setupControlFrame();

        pbar.setValue(85);

        MenuSetup();

        // Runs with no pipe frames yet, so only the control frame is placed; it depends on
        // lastWinLay, which MenuSetup has just set.
        this.layoutIframes(this.width, this.length);

        pbar.setValue(95);
    }

    /**
     * builds the info bar: the info text area and the time fields
     */
    public void setupControlFrame() {
        // Activating the control frame goes through the same listener as the pipe frames;
        // whichFrame returns -1 for it, which selects the branch that raises ControlFrame.
        this.ControlFrame.addInternalFrameListener(mifl);

        ControlFrame.getContentPane();

        this.controlPanel = new JPanel();

        JComponent comp;
        JPanel infoPanel = new JPanel();
        JPanel timePanel = new JPanel();

        // Placeholder text until a mouse listener or showInWindow replaces it with information
        // about a pipe.
        this.Info = new JTextArea("To load a scrollpipe choose 'OPEN' under the 'FILE' menu item.");
        this.Info.setEditable(false);
        this.Info.setLineWrap(true);
        this.Info.setWrapStyleWord(true);

        this.mouseTime = new JTextField(5);
        mouseTime.setEditable(false);
        // The 5-column field's minimum width is replaced by feild_size, 55 pixels; the same is
        // done for the slider and difference fields below.
        Dimension mTmin = mouseTime.getMinimumSize();
        mTmin.width = feild_size;
        mouseTime.setMinimumSize(mTmin);
        this.sliderTime = new JTextField(5);
        sliderTime.setEditable(false);
        Dimension sTmin = sliderTime.getMinimumSize();
        sTmin.width = feild_size;
        sliderTime.setMinimumSize(sTmin);
        this.diffTime = new JTextField(5);
        diffTime.setEditable(false);
        Dimension dTmin = diffTime.getMinimumSize();
        dTmin.width = feild_size;
        diffTime.setMinimumSize(dTmin);

        // The labels and fields are laid out left to right as "Time: Mouse [ ] Slider [ ]
        // Difference [ ]", all labels in fontSmall.
        timePanel.setLayout(new BoxLayout(timePanel,BoxLayout.X_AXIS));
        comp = new JLabel("Time: ");
        comp.setFont(fontSmall);
        timePanel.add(comp);
        comp = new JLabel("Mouse ");
        comp.setFont(fontSmall);
        timePanel.add(comp);
        timePanel.add(mouseTime);
        comp = new JLabel(" Slider ");
        comp.setFont(fontSmall);
        timePanel.add(comp);
        timePanel.add(sliderTime);
        comp = new JLabel(" Difference ");
        comp.setFont(fontSmall);
        timePanel.add(comp);
        timePanel.add(diffTime);
        timePanel.setBackground(Color.white);
        timePanel.setBorder(BorderFactory.createEtchedBorder());

        JPanel controlPanel = new JPanel();
        controlPanel.setBackground(Color.white);
        // In this grid the info text spans columns 0 to 9 and the time panel sits in column 10;
        // their weightx of 100 and 20 give the text most of any extra width.
        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints gc = new GridBagConstraints();

        controlPanel.setLayout(gb);
        gc.ipadx = 1;
        gc.ipady = 1;
        gc.insets = new Insets(1,1,1,1);
        gc.weightx = 100;
        gc.weighty = 120;
        // HORIZONTAL fill is used for the info text only; the fill is set to NONE before the time
        // panel is added, so the panel keeps its preferred size.
        gc.fill = gc.HORIZONTAL;

        gc.weightx = 100;
        add(this.Info, gb, gc, 0, 0, 10, 1, controlPanel);
        gc.fill = gc.NONE;
        gc.weightx = 20;
        add(timePanel, gb, gc, 10, 0, 1, 1, controlPanel);

        // The locally declared controlPanel, not the field of the same name, is what ends up in
        // the control frame.
        ControlFrame.getContentPane().add(controlPanel);

        ControlFrame.revalidate();
    }

    public void MenuSetup() {
        JMenuItem item;
        JMenu fileMenu = new JMenu("File");
        // These two labels are also their action commands, matched exactly by MyListener.
        String[] options = {"Screen Capture" , "Exit"};

        JMenu open = new JMenu("Open");
        for (int x = 0 ; x < FILES ; x ++) {
            // The label doubles as the action command, and MyListener reads the slot from the
            // character at index 10: "Open File 3" gives '3', slot 2. That works because FILES
            // keeps the number to a single digit.
            item = new JMenuItem("Open File " + (x+1));
            item.addActionListener(mbl);
            open.add(item);
        }
        JMenu close = new JMenu("Close");
        for (int x = 0 ; x < FILES ; x ++) {
            // Parsed the same way from index 11: "Close File 2" gives slot 1.
            item = new JMenuItem("Close File " + (x+1));
            item.addActionListener(mbl);
            close.add(item);
        }
        fileMenu.add(open);
        fileMenu.add(close);
        fileMenu.addSeparator();
        for (int x = 0 ; x < options.length ; x ++) {
            item = new JMenuItem(options[x]);
            item.addActionListener(mbl);
            fileMenu.add(item);
        }

        // Horizontal tiling is the starting layout; picking another layout item only changes this
        // string and relays out.
        lastWinLay = "Tile Horizontally";
        item = new JMenuItem("Tile Horizontally");
        item.addActionListener(mbl);
        windowMenu.add(item);
        item = new JMenuItem("Tile Vertically");
        item.addActionListener(mbl);
        windowMenu.add(item);
        item = new JMenuItem("Cascade Windows");
        item.addActionListener(mbl);
        windowMenu.add(item);
        windowMenu.addSeparator();
        // Starts checked, matching the initial true values of showInfoBarCTRL and showInfoBarTOP,
        // with the bottom item unchecked.
        showInfoBar = new JCheckBoxMenuItem("Show Info Bar", true);
        showInfoBar.addActionListener(mbl);
        infoBarMenu.add(showInfoBar);
        topInfoBar = new JCheckBoxMenuItem("Info Bar at Top", true);
        topInfoBar.addActionListener(mbl);
        infoBarMenu.add(topInfoBar);
        bottomInfoBar = new JCheckBoxMenuItem("Info Bar at Bottom", false);
        bottomInfoBar.addActionListener(mbl);
        infoBarMenu.add(bottomInfoBar);
        windowMenu.add(infoBarMenu);
        windowMenu.addSeparator();

        for (int x = 0 ; x < FILES ; x++) {
            // Blank items, one per slot; loadPipeWindow gives an item its text and a "bringfront"
            // + slot command and adds it to the Window menu, and closePipeWindow removes it from
            // there.
            pipeMenuI[x] = new JMenuItem();
            pipeMenuI[x].addActionListener(mbl);
            open.add(pipeMenuI[x]);
        }

        this.pbar.setValue(90);

        menubar.add(fileMenu);
        menubar.add(windowMenu);
    }

    /**
     * Asks each open slot's PipeControls whether it owns the event source and returns the first
     * slot that says yes, or -1 when none does, as for items of the main menu bar.
     */
    public int whichMenu(Object source) {
        for (int x = 0; x < FILES ; x ++) {
            if (this.pc[x] != null && this.pc[x].checkMenu(source)) return x;
        }
        return -1;
    }

    /**
     * Another name for whichMenu, used by the listener and by the view-changing methods when they
     * are handed an event source.
     */
    public int who(Object source) {
        return whichMenu(source);
    }

    //################################################################
    //# MyListener - Button presses
    //################################################################
    class MyListener implements ActionListener {
        /**
         * One dispatcher for every menu item and dialog button in the program, choosing a branch
         * by action command. A command runs through two if/else chains in turn, but the commands
         * of the two chains differ, so at most one branch acts.
         */
        public void actionPerformed(ActionEvent e) {
            String com = e.getActionCommand();
            int pNum = 0;
            Vector vs = new  Vector(FILES);
            Object source = e.getSource();
            // Worked out before the branch is known; it is -1 for main menu items, and the
            // branches that index pw[who] or config[who] rely on the command having come from a
            // pipe's own menu.
            int who = who(source);
            
            if (com.startsWith("Open File")) {
                // Digit at index 10 minus one is the slot: "Open File 1" opens into slot 0.
                pNum = Integer.valueOf(String.valueOf(com.charAt(10))).intValue()-1;
                int open = -1;

                JFileChooser fc = new JFileChooser();
                fc.setFileFilter(new PipeFilter());
                fc.setCurrentDirectory(new File(System.getProperty("user.dir")));
                fc.setDialogTitle("- Choose a .pipe file to open -");

                if (fc.showOpenDialog(ViewFrame) == JFileChooser.APPROVE_OPTION) {
                    String name = new String(fc.getSelectedFile().getAbsolutePath());
                    // Looks for a config file next to the pipe file by swapping the extension:
                    // "/runs/a.pipe" becomes "/runs/a.config".
                    name = name.substring(0,name.lastIndexOf(".")) + ".config";
                    File configF = new File(name);
                    // 0 is the value of JFileChooser.APPROVE_OPTION, so a found config counts as
                    // if it had been chosen in a dialog.
                    if (configF.exists()) open = 0; // if a config file with the same name exists, use it
                    else {
                        JFileChooser configChooser = new JFileChooser();
                        configChooser.setFileFilter(new ConfigFilter());
                        configChooser.setCurrentDirectory(new File(System.getProperty("user.dir")));
                        configChooser.setDialogTitle("- Choose the .config file that belongs to " + fc.getName(fc.getSelectedFile()) + " -");
                        // Only when no matching config exists is the user asked for one;
                        // cancelling leaves open at a value other than APPROVE_OPTION and falls
                        // through to reDraw.
                        open = configChooser.showOpenDialog(ViewFrame);
                        configF = configChooser.getSelectedFile();
                    }
                    if (open == JFileChooser.APPROVE_OPTION) { // both files are chosen
                        // An occupied slot is closed first, so opening into it replaces the old
                        // pipe rather than adding to it.
                        if (pf[pNum] != null) closePipeWindow(pNum);

                        start_time = System.currentTimeMillis();
                        // The modal progress dialog is handed to showModal instead of setVisible,
                        // because setVisible on a modal dialog would block this thread until the
                        // dialog closed and the loading below could not run.
                        progress = new JDialog(ViewFrame,"File Loader",true);
                        progress.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
                        progress.getContentPane().add("Center",new Label("Loading config files, please wait ...",Label.CENTER));  
                        // Centres the 400 by 120 dialog on the main frame: for width 1200 the left
                        // edge is 600 - 200 = 400 pixels from the frame's left.
                        progress.setLocation(ViewFrame.getLocationOnScreen().x+width/2-200,ViewFrame.getLocationOnScreen().y+length/2-60);
                        progress.setSize(400,120);
                        showModal(progress);
                        config[pNum] = new PipeConfig();
                        config[pNum].view_mode = 0;
                        config[pNum].config = configF;
                        config[pNum].pipe = fc.getSelectedFile();

                        // readInConfig returns the exact string "true" on success and otherwise
                        // the message shown to the user; it also reads the pipe file's id header
                        // through readInId.
                        String msg = readInConfig(config[pNum].config, pNum);

                        if (msg.compareTo("true") == 0) {
                            config[pNum].pipe = fc.getSelectedFile();
                            // Each failure path stops the worker showing the progress dialog
                            // before a new error dialog is shown, and clears config[pNum] so the
                            // slot stays empty.
                            if(config[pNum].mode == 30) {
                                worker.stop();
                                progress = new JDialog(ViewFrame,"ERROR!",true);
                                progress.getContentPane().add("Center",new Label("Error in .config file, no modes set.",Label.CENTER));  
                                progress.setLocation(ViewFrame.getLocationOnScreen().x+width/2-300,ViewFrame.getLocationOnScreen().y+length/2-60);
                                progress.setSize(600,120);
                                showModal(progress);
                                config[pNum] = null;
                            } else {
                                worker.stop();
                                // The same progress dialog is given a new label and shown again
                                // through a fresh worker; loadPipeWindow stops that worker once
                                // the pipe is on screen.
                                progress.getContentPane().removeAll();
                                progress.getContentPane().add("Center",new Label("Loading pipe file from disk, please wait ...",Label.CENTER));
                                showModal(progress);
                                loadPipeWindow(config[pNum].pipe, pNum);
                            }
                        } else {
                            worker.stop();
                            progress = new JDialog(ViewFrame,"ERROR!",true);
                            progress.getContentPane().add("Center",new Label("Error occured while reading config files, message was:",Label.CENTER));
                            progress.getContentPane().add("South",new Label(msg,Label.CENTER));
                            progress.setLocation(ViewFrame.getLocationOnScreen().x+width/2-300,ViewFrame.getLocationOnScreen().y+length/2-60);
                            progress.setSize(600,120);
                            showModal(progress);
                            config[pNum] = null;
                            System.out.println("Error occured while reading config files, message was:" + msg);
                        }
                    } else reDraw();
                } else reDraw();
            } else if (com.compareTo("Close File") == 0) {
                // The bare "Close File" command comes from a pipe's own menu, so the slot is the
                // one who() found from the source.
                closePipeWindow(who);
            } else if (com.startsWith("Close File")) {
                // The digit at index 11 gives the slot: "Close File 4" closes slot 3.
                pNum = Integer.valueOf(String.valueOf(com.charAt(11))).intValue()-1;
                closePipeWindow(pNum);
            } else if (com.compareTo("Exit") == 0) {
                shutdown();
            } else if (com.compareTo("Screen Capture") == 0) {
                // Only one dialog held in modeFrame can be open; a second request brings the open
                // one to the front instead of building another.
                if (modeFrame == null) {
                    modeFrame = new JDialog(ViewFrame,"Write JPG",true);
                    modeFrame.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
                    Container ac = modeFrame.getContentPane();

                    ok = new JButton("OK");
                    ok.addActionListener(mbl);
                    // The OK button's command is separate from its label, so the listener can tell
                    // this OK apart from the OK buttons of the other dialogs.
                    ok.setActionCommand("ok print jpg");

                    cancel = new JButton("Cancel");
                    cancel.setActionCommand("Cancel");
                    cancel.addActionListener(mbl);

                    GridBagLayout gb = new GridBagLayout();
                    GridBagConstraints gc = new GridBagConstraints();
                    JPanel panel = new JPanel();
                    panel.setLayout(gb);
                    gc.ipadx = 3;
                    gc.ipady = 3;
                    gc.insets = new Insets(5,5,5,5);
                    gc.fill = gc.BOTH;
                    gc.weightx = 100;
                    gc.weighty = 100;

                    // The filename field, checkbox, help text and quality buttons are built once
                    // and reused, so the last typed name and chosen quality appear again in later
                    // capture dialogs.
                    if (fileName2 == null) {
                        fileName2 = new JTextField("Type file name here");
                        overWriteFile2 = new JCheckBox("Overwrite file if it exists",false);
                        printInfo2 = new JTextArea();
                        printInfo2.setText("To caputre the entire program window as a JPEG enter a filename relative to " + System.getProperty("user.dir") + ".  Then press OK.");
                        printInfo2.setEditable(false);
                        printInfo2.setLineWrap(true);
                        printInfo2.setWrapStyleWord(true);
                        low = new JRadioButton("Low");
                        med = new JRadioButton("Medium");
                        high= new JRadioButton("High");
                        qualityGroup = new ButtonGroup();
                        qualityGroup.add(low);
                        qualityGroup.add(med);
                        qualityGroup.add(high);
                        high.setSelected(true);
                    }

                    add(printInfo2, gb, gc, 0, 0, 8, 1, panel);

                    JPanel textField = new JPanel();
                    textField.setLayout(new FlowLayout());
                    textField.add(new JLabel("Filename : "));
                    textField.add(fileName2);
                    textField.add(new JLabel(".jpg"));

                    add(textField, gb, gc, 0, 1, 8, 1, panel);

                    JPanel quality = new JPanel();
                    quality.setLayout(new FlowLayout());
                    quality.add(new JLabel("Quality : "));
                    quality.add(high);
                    quality.add(med);
                    quality.add(low);
                    add(quality, gb, gc, 0, 2, 8, 1, panel);

                    add(overWriteFile2, gb, gc, 0, 3, 8, 1, panel);

                    // The buttons are added with no fill so they keep their natural size inside
                    // their two-column cells.
                    gc.fill = gc.NONE;
                    add(ok, gb, gc, 1, 4, 2, 1, panel);
                    add(cancel, gb, gc, 4, 4, 2, 1, panel);

                    ac.add(panel);
                    // Centres the 350 by 310 dialog: offsets of 175 and 155 are half its width and
                    // height.
                    modeFrame.setLocation(ViewFrame.getLocationOnScreen().x+width/2-175,ViewFrame.getLocationOnScreen().y+length/2-155);
                    modeFrame.setSize(350,310);
                    showModal(modeFrame);
                } else modeFrame.toFront();
            } else if (com.compareTo("ok print jpg") == 0) {
                // The buttons are disabled before validation; an error path opens a popUpMSG
                // dialog, which replaces this one.
                ok.setEnabled(false);
                cancel.setEnabled(false);
                // The untouched placeholder text counts as no filename.
                if (fileName2.getText().compareTo("Type file name here") == 0) {
                    popUpMSG("ERROR - Please type a file name.","ERROR");
                    return;
                }
                File f = new File(fileName2.getText() + ".jpg");
                // Writing goes ahead when the file does not exist, or when overwrite is checked
                // and the existing file is writable; the old file is deleted first.
                if (!f.exists() || (overWriteFile2.isSelected() && f.canWrite())) {
                    if (f.exists()) f.delete();
                    BufferedImage image;
                    Graphics g;
                    Rectangle bounds = ViewFrame.getBounds();

                    // The image is the size of the whole frame bounds, and paint draws the frame
                    // and its contents into it.
                    image = new BufferedImage(bounds.width,bounds.height,BufferedImage.TYPE_INT_RGB);
                    g = image.getGraphics();

                    ViewFrame.paint(g);

                    // The stream is closed by try-with-resources before g.dispose runs; on an
                    // IOException the method returns after showing the message, before dispose.
                    try (OutputStream out = new FileOutputStream(f)) {
                        JPEGImageEncoder jpgEncoder = JPEGCodec.createJPEGEncoder(out);
                        JPEGEncodeParam param = JPEGCodec.getDefaultJPEGEncodeParam(image);
                        Double quality;

                        // Quality 0.3 for Low, 0.7 for Medium and 1.0 for High; 1.0 is also used
                        // if no button were selected.
                        if (low.isSelected()) quality = new Double(.3);
                        else if (med.isSelected()) quality = new Double(.7);
                        else if (high.isSelected()) quality = new Double(1);
                        else quality = new Double(1);

                        // The second argument, false, is the forceBaseline flag of the JPEG
                        // encoder, so quality tables are not forced to baseline values.
                        param.setQuality(quality.floatValue(),false);
                        jpgEncoder.encode(image, param);
                    } catch (IOException ie) {
                        popUpMSG("Error - Got IOException: " + ie.getMessage(),"ERROR");
                        return;
                    }
                    g.dispose();

                    // modeFrame is cleared after stopping the worker so that popUpMSG, which stops
                    // the worker itself whenever modeFrame is set, does not stop it a second time.
                    worker.stop();
                    modeFrame = null;
                    popUpMSG("Done writing screen capture to file: " + f.getAbsolutePath(),"Done Printing");
                } else popUpMSG("ERROR - can't overwrite file " + f.getAbsolutePath(),"ERROR");
            } else if (com.compareTo("Tile Horizontally") == 0) {
                // Each layout item only records its label in lastWinLay and relays out at the
                // current size; the label is the layout's key.
                lastWinLay = com;
                layoutIframes(width, length);
            } else if (com.compareTo("Tile Vertically") == 0) {
                lastWinLay = com;
                layoutIframes(width, length);
            } else if (com.compareTo("Cascade Windows") == 0) {
                lastWinLay = com;
                layoutIframes(width, length);
            } else if (com.startsWith("Minimize Pipe")) {
                // "Minimize Pipe N" has its digit at index 14, and "Restore Pipe N" at index 13;
                // both subtract one to get the slot.
                pNum = Integer.valueOf(String.valueOf(com.charAt(14))).intValue()-1;
                try {pf[pNum].setIcon(true);} catch (PropertyVetoException ve) {System.out.println(ve.getMessage());}
            } else if (com.startsWith("Restore Pipe")) {
                pNum = Integer.valueOf(String.valueOf(com.charAt(13))).intValue()-1;
                try {pf[pNum].setIcon(false);} catch (PropertyVetoException ve) {System.out.println(ve.getMessage());}
            } else if (com.compareTo("Reload File") == 0) {
                // allfs is dropped before LoadFile so this slot reloads its data; other slots that
                // were handed the same allfs object in loadPipeWindow keep their own reference to
                // it.
                pw[who].allfs = null;
                pw[who].LoadFile(config[who].pipe);
                pw[who].scrollChanged(0,0);
                // Every open slot's bars are refreshed, not just the reloaded one.
                for (int y = 0 ; y < FILES ; y++) if (pw[y] != null) pw[y].showBars();
                pw[who].reDraw();
            }
            // Second chain of commands; like the first it relies on who being a real slot for the
            // pipe-menu commands.
            if (com.compareTo("Switch Modes") == 0) {
                if (modeFrame == null) {
                    modeFrame = new JDialog(ViewFrame,"Switch Modes",true);
                    modeFrame.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
                    Container ac = modeFrame.getContentPane();

                    // whoMode carries the slot into the later "ok switch modes" or "ok tie
                    // controls" command, whose source is a dialog button that whichMenu cannot map
                    // to a slot.
                    whoMode = who;

                    // Only the modes the config's MODE lines enabled are offered; the labels must
                    // match the strings compared in the "ok switch modes" branch.
                    if (config[who].scroll) vs.addElement(new String("Scroll Based View"));
                    if (config[who].resource) vs.addElement(new String("Resource Based View"));
                    if (config[who].state) vs.addElement(new String("State Machine Based View"));
                    modeList = new JComboBox(vs);

                    JPanel panel = new JPanel();
                    panel.setLayout(new FlowLayout());
                    JComponent comp = new JLabel("Switch to ");
                    comp.setForeground(Color.black);
                    panel.add(comp);
                    panel.add(modeList);

                    JPanel panel2 = new JPanel();
                    panel2.setLayout(new GridLayout(2,1));

                    // The time radio buttons are made once and kept, so the last choice is
                    // preselected the next time.
                    if (oldTime == null) {
                        oldTime = new JRadioButton("Don't adjust time setting", true);
                        newTime = new JRadioButton("Use current mode's time setting", false);
                        oldTime.setHorizontalAlignment(SwingConstants.CENTER);
                        newTime.setHorizontalAlignment(SwingConstants.CENTER);
                        timeGroup = new ButtonGroup();
                        timeGroup.add(oldTime);
                        timeGroup.add(newTime);
                    }

                    panel2.add(newTime);
                    panel2.add(oldTime);

                    JPanel panel3 = new JPanel();
                    ok = new JButton("Ok");
                    ok.addActionListener(mbl);
                    ok.setActionCommand("ok switch modes");
                    cancel = new JButton("Cancel");
                    cancel.addActionListener(mbl);

                    panel3.setLayout(new FlowLayout());

                    panel3.add(ok);
                    panel3.add(cancel);

                    ac.add(panel, BorderLayout.NORTH);
                    ac.add(panel2, BorderLayout.CENTER);
                    ac.add(panel3, BorderLayout.SOUTH);

                    modeFrame.setLocation(ViewFrame.getLocationOnScreen().x+width/2-200,ViewFrame.getLocationOnScreen().y+length/2-75);
                    modeFrame.setSize(400,150);
                    showModal(modeFrame);
                } else modeFrame.toFront();
            } else if (com.compareTo("Tie Cycle Controls") == 0) {
                if (modeFrame == null) {
                    modeFrame = new JDialog(ViewFrame,"Tie Cycle Controls",true);
                    modeFrame.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
                    Container ac = modeFrame.getContentPane();

                    whoMode = who;

                    // Lists every other open slot as "Pipe N"; the tie branch reads N back from
                    // index 5 of the chosen label.
                    for (int y = 0; y < FILES; y++) {
                        if (pw[y] != null && y != who) vs.addElement(new String("Pipe " + (y+1)));
                    }
                    sourceTie = new JComboBox(vs);

                    JPanel panel = new JPanel();
                    panel.setLayout(new FlowLayout());
                    JComponent comp;
                    // With no other pipe open only a message is shown and the combo box is left
                    // out; OK then just closes the dialog.
                    if (sourceTie.getItemCount() == 0) comp = new JLabel("You must have more then one Pipe open.");
                    else comp = new JLabel("Tie cycle controls of Pipe " + (who+1) + " to the cycle controls of ");
                    comp.setForeground(Color.black);
                    panel.add(comp);
                    if (sourceTie.getItemCount() != 0) panel.add(sourceTie);

                    JPanel panel3 = new JPanel();
                    panel3.setLayout(new FlowLayout());
                    help = new JButton("Help");
                    help.setActionCommand("tie help");
                    ok = new JButton("Ok");
                    ok.addActionListener(mbl);
                    ok.setActionCommand("ok tie controls");
                    cancel = new JButton("Cancel");
                    cancel.addActionListener(mbl);

                    panel3.add(cancel);
                    panel3.add(ok);
                    panel3.add(help);

                    ac.add(panel, BorderLayout.NORTH);
                    ac.add(panel3, BorderLayout.SOUTH);

                    modeFrame.setLocation(ViewFrame.getLocationOnScreen().x+width/2-275,ViewFrame.getLocationOnScreen().y+length/2-50);
                    modeFrame.setSize(550,100);
                    showModal(modeFrame);
                } else modeFrame.toFront();
            } else if (com.compareTo("Clear Cycle Controls") == 0) {
                // controledBy holds the slot whose cycle controls drive this one, or -1. Clearing
                // it tells the driving slot to untie, re-enables this slot's horizontal scroll bar
                // and swaps the Tie and unTie buttons back.
                if (pw[who].controledBy != -1) {
                    pc[who].unTie.setEnabled(false);
                    pc[who].Tie.setEnabled(true);
                    pw[who].horiz.setEnabled(true);
                    pw[pw[who].controledBy].untieControls();
                    pw[who].controledBy = -1;
                }
            } else if (com.compareTo("ok switch modes") == 0) {
                // to is the slot saved in whoMode when the dialog opened; from is its mode before
                // the switch.
                int to = whoMode;
                int from = config[to].mode;
                String newMode = (String) modeList.getSelectedItem();
                // the other modes have no ultra zoomed out view
                if (config[to].view_mode == 1 && newMode.compareTo("Scroll Based View") != 0) {
                    // size 10 is the scroll-view font size, source is null because the slot is
                    // passed directly, and goingToScrollMode is true.
                    changeViewMode(10, false, null, true, to);
                }
                // modes: 0 = scroll, 1 = resource, 2 = state machine
                if (newMode.compareTo("Scroll Based View") == 0) config[to].mode = 0;
                else if (newMode.compareTo("Resource Based View") == 0) config[to].mode = 1;
                else if (newMode.compareTo("State Machine Based View") == 0) config[to].mode = 2;
                // Choosing the mode already shown returns here, before anything is saved or
                // rebuilt.
                if (from == config[to].mode) return;

                // The current window and controls are filed under their mode, pwSave[slot][mode]
                // for modes 0 to 2, so switching back to that mode reuses them instead of building
                // new ones.
                pwSave[to][from] = pw[to];
                pcSave[to][from] = pc[to];
                Dimension d;
                Point p;
                // The frame is deiconified so that the size and location read next are its normal
                // bounds; the frame is then discarded and rebuilt with them.
                if (pf[to].isIcon()) try {pf[to].setIcon(false);} catch(PropertyVetoException ve) { System.out.println(ve.getMessage()); }
                d = pf[to].getSize();
                p = pf[to].getLocation();

                pf[to].removeAll();
                desktop.remove(pf[to]); pf[to] = null;

                // Set for the rebuild so the main mouse listener and the resize listener ignore
                // events while pw[to] and pf[to] are being replaced.
                loading = true;

                // First visit to the chosen mode: a new window and controls are built, taking the
                // open file, main font and allfs from the window of the mode being left.
                if (pwSave[to][config[to].mode] == null) {
                    pw[to] = new PipeWindow();
                    pc[to] = new PipeControls();

                    pw[to].setPipe(new DisplayMatrix(), al, mil, mil2, (ScrollPipeViewer)ViewFrame, config[to].useValue);

                    pw[to].setupPanels(pwSave[to][from].mainFont);
                    pw[to].opened_file = pwSave[to][from].opened_file;
                    pw[to].setPipeControls(pc[to]);
                    pw[to].config = config[to];
                    pw[to].FileI.config = config[to];

                    // The controls are linked back to the new window and given the shared menu
                    // listener and the frame size before the toolbar is rebuilt.
                    pc[to].setPipeWindow(pw[to], (ScrollPipeViewer)ViewFrame, mbl);

                    pc[to].config = config[to];
                    pc[to].width = width;
                    pc[to].length = length;
                    reLayoutControls(to);

                    // When the config has a mainTT, the frame title includes its combined unit
                    // text, for example "a.pipe - X + Y - Pipe 2".
                    if (config[to].mainTT != null) pf[to] = new JInternalFrame(pw[to].opened_file.getName() + " - " + config[to].mainTT.unit + " - Pipe " + (to + 1),reSize,false,false,true);
                    else pf[to] = new JInternalFrame(pw[to].opened_file.getName() + " - " + "Pipe " + (to + 1),reSize,false,false,true);

                    pc[to].pf = pf[to];
                    pw[to].pf = pf[to];
                    pf[to].addInternalFrameListener(mifl);

                    pw[to].PipeSetup();

                    pf[to].getContentPane().add(pw[to].PipeAll);
                    pf[to].setJMenuBar(pc[to].pipeMenuBar);
                    
                    // Pipe frames go on layer slot + 2, above the control frame's layer 1.
                    desktop.add(pf[to], new Integer(to + 2));

                    pf[to].setSize(d);
                    pf[to].setLocation(p);

                    // allfs is handed over before LoadFile, the same order loadPipeWindow uses
                    // when sharing data between slots.
                    pw[to].allfs = pwSave[to][from].allfs;

                    pw[to].LoadFile(pw[to].opened_file);
                    pw[to].opened_file = pwSave[to][from].opened_file;
                    pw[to].FileI.setupFile(pw[to].DMatrix, pw[to].opened_file);
                    
                    pf[to].show();
                    pw[to].showBars();

                    // reloadMainPipe finds its slot with who(), which asks each PipeControls
                    // through checkMenu whether it owns the object passed.
                    reloadMainPipe(pc[to].enableColors);

                    loading = false;
                    whoMode = -1;

                    if (modeFrame != null) {
                        worker.stop();
                        modeFrame = null;
                    }
                } else {
                    // A window for the target mode was saved earlier: the current pair is filed
                    // away again and the saved pair is swapped in without rebuilding its panels.
                    pwSave[to][from] = pw[to];
                    pcSave[to][from] = pc[to];

                    pw[to] = pwSave[to][config[to].mode];
                    pc[to] = pcSave[to][config[to].mode];
                    pw[to].collectSides();

                    // This rebuilt frame's title leaves out the mainTT unit that the first-visit
                    // branch includes.
                    pf[to] = new JInternalFrame(pw[to].opened_file.getName() + " - " + "Pipe " + (to + 1),reSize,false,false,true);
                    pc[to].pf = pf[to];
                    pw[to].pf = pf[to];
                    pf[to].addInternalFrameListener(mifl);

                    pf[to].getContentPane().add(pw[to].PipeAll);
                    pf[to].setJMenuBar(pc[to].pipeMenuBar);
                    desktop.add(pf[to], new Integer(to + 2));

                    pf[to].setSize(d);
                    pf[to].setLocation(p);
                    pf[to].show();

                    loading = false;
                    whoMode = -1;

                    if (modeFrame != null) {
                        worker.stop();
                        modeFrame = null;
                    }
                }
                // Runs after either branch on whichever window is now in the slot.
                pw[to].fixPipeAll();
                if (newTime.isSelected() && pwSave[to][from] != null) {
                    // Carries the time position over by cell width: a horizontal value of 800 with
                    // StgWid 8 is column 100, and with the new StgWid of 10 the view scrolls to
                    // 1000. The division happens first, so any part of a column is dropped.
                    pw[to].scrollChanged(pwSave[to][from].horiz.getValue()/pwSave[to][from].canvas.StgWid*pw[to].canvas.StgWid,-1);
                }
            } else if (com.compareTo("Cancel") == 0) {
                // Besides the dialogs' Cancel buttons, the OK button of popUpMSG uses this
                // command, so closing any of these dialogs clears whoMode and stops the worker.
                whoMode = -1;
                if (modeFrame != null) {
                    worker.stop();
                    modeFrame = null;
                }
            } else if (com.compareTo("ok tie controls") == 0) {
                // With an empty list the tie is skipped, but the dialog is still closed below.
                if (sourceTie.getItemCount() != 0) {
                    int to = whoMode;
                    pw[to].horiz.setEnabled(false);
                    // The driving slot comes from the label's digit at index 5: "Pipe 3" gives
                    // slot 2. The driven slot's own horizontal bar is disabled, and controledBy
                    // records the driver for untying and closing.
                    int from = Integer.valueOf(String.valueOf(((String)sourceTie.getSelectedItem()).charAt(5))).intValue()-1;
                    pw[from].tieControls(to);
                    pw[to].controledBy = from;
                    whoMode = -1;
                    pc[to].unTie.setEnabled(true);
                    pc[to].Tie.setEnabled(false);
                }
                if (modeFrame != null) {
                    worker.stop();
                    modeFrame = null;
                }
            } else if (com.compareTo("Show Info Bar") == 0) {
                // Each info bar item copies its state into the flags read by layoutIframes and
                // relays out.
                showInfoBarCTRL = showInfoBar.isSelected();
                layoutIframes(width, length);
            } else if (com.compareTo("Info Bar at Top") == 0) {
                showInfoBarTOP = topInfoBar.isSelected();
                // The top and bottom items are kept opposite, so both cannot be checked after a
                // click.
                bottomInfoBar.setSelected(!topInfoBar.isSelected());
                layoutIframes(width, length);
            } else if (com.compareTo("Info Bar at Bottom") == 0) {
                showInfoBarTOP = !bottomInfoBar.isSelected();
                topInfoBar.setSelected(!bottomInfoBar.isSelected());
                layoutIframes(width, length);
            } else if (com.startsWith("bringfront")) {
                // The digit after "bringfront" is the 0-based slot as stored by loadPipeWindow, so
                // nothing is subtracted here.
                pNum = Integer.valueOf(String.valueOf(com.charAt(10))).intValue();

                try {
                    // The frame is selected first; an iconified frame is then restored and the
                    // layout redone so it gets a tile back.
                    pf[pNum].setSelected(true);
                    if (pf[pNum].isIcon()) {
                        pf[pNum].setIcon(false);
                        layoutIframes(width, length);
                    }
                } catch (PropertyVetoException ve) {System.out.println(ve.getMessage());}
            }
        }
    }

    /**
     * Replaces whatever dialog modeFrame holds with a message dialog; the old worker is stopped
     * first so only the newest worker is left showing a dialog.
     */
    public void popUpMSG(String msg, String title) {
        if (modeFrame != null) {
            this.worker.stop();
            modeFrame = null;
        }

        modeFrame = new JDialog(ViewFrame,title,true);
        modeFrame.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        Container ac = modeFrame.getContentPane();

        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints gc = new GridBagConstraints();
        JPanel panel = new JPanel();
        panel.setLayout(gb);
        gc.ipadx = 3;
        gc.ipady = 3;
        gc.insets = new Insets(3,3,3,3);
        gc.fill = gc.BOTH;
        gc.weightx = 100;
        gc.weighty = 100;

        JTextArea info;
        info = new JTextArea();
        info.setEditable(false);
        info.setLineWrap(true);
        info.setWrapStyleWord(true);

        info.setText(msg);
        cancel = new JButton("OK");
        // The OK button sends "Cancel", so dismissing the message runs the listener's Cancel
        // branch, which stops the worker and clears modeFrame.
        cancel.setActionCommand("Cancel");
        cancel.addActionListener(mbl);

        // The message area spans 8 columns and 4 rows; the button is placed at row 8, below it,
        // with no fill.
        add(info, gb, gc, 0, 0, 8, 4, panel);
        gc.fill = gc.NONE;
        add(cancel, gb, gc, 4, 8, 8, 1, panel);

        ac.add(panel);
        // Centres the 400 by 220 dialog: 200 and 110 are half its width and height.
        modeFrame.setLocation(ViewFrame.getLocationOnScreen().x+width/2-200,ViewFrame.getLocationOnScreen().y+length/2-110);
        modeFrame.setSize(400,220);
        showModal(modeFrame);
    }

    /**
     * clears the saved pipe windows of the pipe with the given config
     */
    public void clearSave(PipeConfig set) {
        // Finds the slot whose config is the same object as set (reference comparison) and forgets
        // its saved windows for all three modes. The caller must pass a config held in the config
        // array, since the search runs until it matches one.
        int y;
        for (y = 0 ; y < FILES && config[y] != set ; y ++) ;       
        for (int z = 0 ; z < 3 ; z ++) pwSave[y][z] = null;
    }

    // =================================================================
    // IO Shizzle
    // =================================================================

    /**
     * hands the given dialog to a worker that shows it
     */
    public void showModal(JDialog dialog) {
        // Each call makes a new worker and overwrites worker, so a later worker.stop() reaches
        // only the newest one; holdThis is set first so it already holds this dialog when the
        // worker is created with this viewer.
        this.holdThis = dialog;
        this.worker = new ScrollPipeViewerModalWorker(this);
        this.worker.start();
    }

    /**
     * loads the files without the help of file browsers
     */
    void loadFile(final String pipe, final String config1, final int viewPane) {
        // The same sequence as the Open File branch, but driven by paths from the command line
        // into a fixed slot without any file dialogs.
        start_time = System.currentTimeMillis();
        progress = new JDialog(ViewFrame,"File Loader",true);
        progress.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        progress.getContentPane().add("Center",new Label("Loading config files, please wait ...",Label.CENTER));
        progress.setLocation(ViewFrame.getLocationOnScreen().x+width/2-200,ViewFrame.getLocationOnScreen().y+length/2-60);
        progress.setSize(400,120);
        showModal(progress);

        config[viewPane] = new PipeConfig();
        config[viewPane].view_mode = 0;
        // Both paths are made absolute, so loadPipeWindow's sharing test compares full paths even
        // when the command line gave relative ones.
        config[viewPane].config = new File(config1).getAbsoluteFile();
        config[viewPane].pipe = new File(pipe).getAbsoluteFile();

        String msg = readInConfig(config[viewPane].config, viewPane);

        if (msg.compareTo("true") == 0) {
            if(config[viewPane].mode == 30) {
                worker.stop();
                progress = new JDialog(ViewFrame,"ERROR!",true);
                progress.getContentPane().add("Center",new Label("Error in .config file, no modes set.",Label.CENTER));
                progress.setLocation(ViewFrame.getLocationOnScreen().x+width/2-300,ViewFrame.getLocationOnScreen().y+length/2-60);
                progress.setSize(600,120);
                showModal(progress);
                config[viewPane] = null;
            } else  {
                worker.stop();
                progress.getContentPane().removeAll();
                progress.getContentPane().add("Center",new Label("Loading pipe file from disk, please wait ...",Label.CENTER));
                showModal(progress);
                loadPipeWindow(config[viewPane].pipe, viewPane);
            }
        } else {
            worker.stop();
            progress = new JDialog(this.ViewFrame,"ERROR!",true);
            progress.getContentPane().removeAll();
            progress.getContentPane().add("Center",new Label("Error occured while reading config files, message was:",Label.CENTER));
            progress.getContentPane().add("South",new Label(msg,Label.CENTER));
            progress.setLocation(ViewFrame.getLocationOnScreen().x+width/2-300,ViewFrame.getLocationOnScreen().y+length/2-60);
            progress.setSize(600,120);
            // This error dialog is shown with setVisible rather than showModal; being modal, it
            // blocks this thread until the user closes it, and only then is the slot's config
            // cleared.
            progress.setVisible(true);
            config[viewPane] = null;
        }
    }

    //################################################################
    //# MyMIListener2 - gets info on this pipe window
    //################################################################
    static class MyMIListener2 extends MouseInputAdapter {
        private final ScrollPipeViewer outer;
        MyMIListener2(ScrollPipeViewer outer) {
            this.outer = outer;
        }

        public void mouseMoved(MouseEvent e) {
            Component c = e.getComponent();
            int who = outer.whichMouse(c);

            // Events from components that belong to no open slot are dropped.
            if (who == -1) return;

            // mode 1 is the resource view
            if (outer.config[who].mode == 1 && c == outer.pw[who].canvasSide1) outer.Info.setText(outer.pw[who].ResourceSideMouseMoved(e));
            else outer.pw[who].canvas.requestFocus();
        }

        public void mouseClicked(MouseEvent e) {
            Component c = e.getComponent();
            int who = outer.whichMouse(c);

            if (who == -1) return;

            outer.pw[who].canvas.requestFocus();
        }

        public void mouseDragged(MouseEvent e) {
            Component c = e.getComponent();
            int who = outer.whichMouse(c);

            if (who == -1) return;

            outer.pw[who].canvas.requestFocus();
        }
    }

    //################################################################
    //# MyMIListener - mouse on the main pipe
    //################################################################
    static class MyMIListener extends MouseInputAdapter {
        private final ScrollPipeViewer outer;
        MyMIListener(ScrollPipeViewer outer) {
            this.outer = outer;
        }

        public void mouseMoved(MouseEvent e) {
            int who;
            Component c;

            // Events are dropped while loading is set, which the load, mode-switch and view-change
            // code do while they replace a slot's window and frame.
            if (loading) return;

            // Holding SHIFT or CTRL while moving only shows how to zoom, instead of the
            // information under the mouse.
            if (e.isShiftDown()) {
                outer.Info.setText("Hold SHIFT and click to Zoom OUT");
                return;
            }

            if (e.isControlDown()) {
                outer.Info.setText("Hold CTRL and click to Zoom IN");
                return;
            }

            c = e.getComponent();
            who = outer.whichMouse(c);

            if (who == -1) return;

            outer.Info.setText(outer.pw[who].MouseMoved(e));
        }

        public void mouseClicked(MouseEvent e) {
            if (loading) return;

            Component c = e.getComponent();
            int who = outer.whichMouse(c);

            // A double click is handled before any modifier check, so a double click with CTRL or
            // SHIFT still goes to MouseClickTrack.
            if (e.getClickCount() >= 2) {
                outer.Info.setText(outer.pw[who].MouseClickTrack(e));
                return;
            }
            
            // CTRL click zooms in. In the scroll view (view_mode 0) the font grows by one while it
            // is below 16, so 16 is the largest. In the ultra zoomed out view of mode 0 the cell
            // size grows up to 3, and a CTRL click at size 3 returns to the scroll view with font
            // STATS_SIZE / 600 = 10.
            if (e.isControlDown()) {
                if (outer.pw[who].config.view_mode == 0 && outer.pw[who].canvas.pipeFont.getSize() < 16) {
                    outer.changeFont(outer.pw[who].canvas.pipeFont.getSize()+1, false, e.getSource(), who);
                } else if (outer.pw[who].config.mode == 0 && outer.pw[who].config.view_mode == 1) {
                    if (outer.pw[who].statsCanvas.size < 3) {
                        outer.changeViewMode(outer.pw[who].statsCanvas.size + 1, false, e.getSource(), false, who);
                    } else {
                        outer.changeViewMode(STATS_SIZE/600, false, e.getSource(), true, who);
                    }
                }
                return;
            }

            // SHIFT click zooms out. In the scroll view the font shrinks by one while it is above
            // 10. At font 10 in mode 0 the user is asked to switch to the ultra zoomed out view,
            // which starts at cell size 3. Inside that view the cell size shrinks to no less than
            // 1.
            if (e.isShiftDown()) {
                if (outer.pw[who].config.view_mode == 0 && outer.pw[who].canvas.pipeFont.getSize() > 10) {
                    outer.changeFont(outer.pw[who].canvas.pipeFont.getSize() - 1, true, e.getSource(), who);
                } else if (outer.pw[who].config.mode == 0) {
                    if (outer.pw[who].statsCanvas != null && outer.pw[who].statsCanvas.size > 1 && outer.pw[who].config.view_mode == 1) {
                        outer.changeViewMode(outer.pw[who].statsCanvas.size - 1, true, e.getSource(), false, who);
                    } else if ((outer.pw[who].statsCanvas == null || outer.pw[who].config.view_mode == 0) && JOptionPane.showConfirmDialog(outer.ViewFrame, "Switch to Ultra Zoomed Out Mode?", "Switching to Ultra Zoomed Out Mode", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                        outer.changeViewMode(3, true, e.getSource(), false, who);
                    }
                }
                return;
            }

            // A plain click's text from the pipe window goes to the info bar.
            outer.Info.setText(outer.pw[who].MouseClicked(e));
        }

        public void mouseDragged(MouseEvent e) {
            if (loading) return;

            Component c = e.getComponent();
            int who = outer.whichMouse(c);
            
            // Dragging moves the slider line. In the scroll view a pixel becomes a time by
            // dividing by StgWid: mouse x 50 with a horizontal scroll of 950 and StgWid 10 gives
            // xPos 1000 and time 100. With the mouse time field at 40 the difference shown is 60.
            if (outer.config[who].view_mode == 0) {
                outer.pw[who].canvas.requestFocus();

                if (outer.pw[who].canvas.drawLine) {
                    int xPos = e.getX() + outer.pw[who].horiz.getValue();
                    int yPos = e.getY() + outer.pw[who].vert1.getValue();
            
                    outer.sliderTime.setText(String.valueOf(xPos / outer.pw[who].canvas.StgWid));
                    outer.pw[who].slider = xPos/outer.pw[who].canvas.StgWid;

                    int num = Math.abs((Integer.parseInt(outer.mouseTime.getText())) - (xPos / outer.pw[who].canvas.StgWid));

                    outer.diffTime.setText(String.valueOf(num));

                    outer.pw[who].drawLine(outer.pw[who].current_slider,e.getX(),e.getY(),xPos,yPos);
                }
            } else {
                // In the ultra zoomed out view the cell size is the pixels per time unit: xPos 300
                // at size 3 is time 100.
                outer.pw[who].statsCanvas.requestFocus();

                if (outer.pw[who].statsCanvas.drawLine) {
                    int xPos = e.getX() + outer.pw[who].horiz_s.getValue();
                    int yPos = e.getY() + outer.pw[who].vert1_s.getValue();
            
                    outer.sliderTime.setText(String.valueOf(xPos / outer.pw[who].statsCanvas.size));
                    outer.pw[who].slider = xPos / outer.pw[who].statsCanvas.size;

                    int num = Math.abs((Integer.parseInt(outer.mouseTime.getText())) - (xPos / outer.pw[who].statsCanvas.size));

                    outer.diffTime.setText(String.valueOf(num));

                    outer.pw[who].drawLine(outer.pw[who].current_slider,e.getX(),e.getY(),xPos,yPos);
                }
            }
        }
    }

    /**
     * Returns the first open slot whose PipeWindow claims the component, or -1.
     */
    private int whichMouse(Component c) {
        for (int x = 0 ; x < FILES ; x ++) {
            if (pw[x] != null && pw[x].mouseCheck(c)) return x;
        }

        return -1;
    }

    //################################################################
    //# ScrollBarAdjustmentListener Listener
    //################################################################
    class ScrollBarAdjustmentListener implements AdjustmentListener {
        public void adjustmentValueChanged(AdjustmentEvent e) {
            int who = whichScrollChanged(e);

            if (pw[who].changingFont) return;

            // A slot with Tie set drives the slot in controlWho: after scrolling itself, if that
            // slot is still tied, it is scrolled to the same time column at its own cell width. A
            // value of 400 at StgWid 8 is column 50, which becomes 600 at a StgWid of 12.
            if (pw[who].Tie) {
                pw[who].scrollChanged(-1,-1);
                
                if (pw[pw[who].controlWho].controledBy != -1) {
                    pw[pw[who].controlWho].scrollChanged(pw[who].horiz.getValue()/pw[who].canvas.StgWid*pw[pw[who].controlWho].canvas.StgWid,-1);
                }
            } else pw[who].scrollChanged(-1,-1);
        }
    }

    //################################################################
    //# MyInternalFrameListener - Window manager
    //################################################################
    static class MyInternalFrameListener extends InternalFrameAdapter {
        private final ScrollPipeViewer outer;
        MyInternalFrameListener(ScrollPipeViewer outer) {
            this.outer = outer;
        }

        public void internalFrameIconified(InternalFrameEvent e) {
        }

        public void internalFrameDeiconified(InternalFrameEvent e) {
        }

        /**
         * The activated frame is moved to the layer equal to the number of frames on the desktop,
         * and every other frame above layer 1 drops one layer. With the control frame on 1 and
         * pipes on 2, 3 and 4, activating the pipe on 2 moves it to 4 and the others to 2 and 3,
         * keeping the layers distinct.
         */
        public void internalFrameActivated(InternalFrameEvent e) {
            int x;
            int who = outer.whichFrame(e.getSource());
            int max = Array.getLength(outer.desktop.getAllFrames());
            if (who != -1) {
                if (outer.pf[who].getLayer() != max) {
                    JInternalFrame[] frames = outer.desktop.getAllFrames();
                    outer.pf[who].setLayer(new Integer(max));
                    for (x = 0 ; x < max ; x++) {
                        if (frames[x] != outer.pf[who]) {
                            if (frames[x].getLayer() != 1) frames[x].setLayer(new Integer(frames[x].getLayer()-1));
                        }
                    }
                }
            } else {
                // A source that is not a pipe frame is taken to be the control frame, the only
                // other frame given this listener, and the same raise is applied to it.
                if (outer.ControlFrame.getLayer() != max) {
                    JInternalFrame[] frames = outer.desktop.getAllFrames();
                    outer.ControlFrame.setLayer(new Integer(max));
                    for (x = 0 ; x < max ; x++) {
                        if (outer.ControlFrame != frames[x]) {
                            if (frames[x].getLayer() != 1) frames[x].setLayer(new Integer(frames[x].getLayer()-1));
                        }
                    }
                }
            }
        }
    }

    /**
     * Compares by reference and keeps the last matching slot; the control frame gives -1.
     */
    private int whichFrame(Object comp) {
        int who = -1;

        for (int x = 0 ; x < FILES ; x ++) {
            if (this.pf != null && this.pf[x] == comp) who = x;
        }
        return who; 
    }

    /**
     * Returns the first open slot whose PipeWindow claims the adjustment event, or -1.
     */
    private int whichScrollChanged(AdjustmentEvent comp) {
        for (int x = 0 ; x < FILES ; x ++) {
            if (pw[x] != null && pw[x].scrollCheck(comp)) return x;
        }
        
        return -1;
    }

    /**
     * Places comp in the grid cell (x, y) spanning w by h; GridBagLayout.setConstraints keeps a
     * copy of gc, so callers can change and reuse gc for the next component.
     */
    private void add(JPanel pane, Component comp, GridBagLayout gb, GridBagConstraints gc, int x, int y, int w, int h) {
        gc.gridx = x;
        gc.gridy = y;
        gc.gridwidth = w;
        gc.gridheight = h;
        gb.setConstraints(comp, gc);
        pane.add(comp);
    }

    /**
     * Same as the overload above with the arguments in another order; this is the form the dialogs
     * and the control frame use.
     */
    private void add(Component comp, GridBagLayout gb, GridBagConstraints gc, int x, int y, 
                     int w, int h, JPanel thePane) {
        gc.gridx = x;
        gc.gridy = y;
        gc.gridwidth = w;
        gc.gridheight = h;
        gb.setConstraints(comp, gc);
        thePane.add(comp);
    }

    public void Search() {}

    /**
     * Places the control frame and every non-iconified pipe frame by the layout in lastWinLay.
     * Sizes are taken from the width and length fields before they are replaced by the arguments,
     * and all callers pass those same values; componentResized stores the new size before calling.
     * 53 pixels are also taken off the usable height.
     */
    private void layoutIframes(int newWidth, int newLength) {
        int y;
        int z = 0;
        int addToTop = 0;
        if (this.showInfoBarCTRL) addToTop = controlLen;
        int usedFrames = 0;
        for (y = 0 ; y < FILES ; y++) if (this.pf[y] != null && !this.pf[y].isIcon()) usedFrames++;
        int controlWidth = this.width - 15;

        if (this.lastWinLay.compareTo("Tile Horizontally") == 0) {
            int fileLen;
            // Frames share the height evenly: length 950 with the bar shown and 3 frames gives
            // (950 - 60 - 53) / 3 = 279 each, placed at y 60, 339 and 618 and 15 pixels narrower
            // than the frame.
            if (usedFrames != 0) fileLen = (this.length-addToTop-53)/usedFrames;
            else fileLen = this.length-addToTop-53;
            this.width = newWidth;
            this.length = newLength;

            if (this.showInfoBarCTRL) {
                if (this.showInfoBarTOP) this.ControlFrame.setBounds(0, 0, controlWidth, addToTop);
                else this.ControlFrame.setBounds(0, this.length-addToTop-53, controlWidth, addToTop);
                this.ControlFrame.show();
            } else this.ControlFrame.hide();

            z = 0;
            for (y = 0 ; y < FILES ; y ++) {
                if (this.pf[y] != null && !this.pf[y].isIcon()) {
                    if (this.showInfoBarTOP) this.pf[y].setBounds(0, addToTop + z*fileLen, this.width-15, fileLen);
                    else this.pf[y].setBounds(0, z*fileLen, this.width-15, fileLen);
                    z += 1;
                }
            }
        } else if (this.lastWinLay.compareTo("Tile Vertically") == 0) {
            int fileWidth;
            // Frames share the width evenly: width 1200 gives controlWidth 1185, and 3 frames get
            // 395 each, all 950 - 60 - 53 = 837 high for length 950.
            if (usedFrames != 0) fileWidth = (controlWidth)/usedFrames;
            else fileWidth = controlWidth;
            this.width = newWidth;
            this.length = newLength;
            int realLen = this.length - addToTop - 53;

            if (this.showInfoBarCTRL) {
                if (this.showInfoBarTOP) this.ControlFrame.setBounds(0, 0, controlWidth, addToTop);
                else this.ControlFrame.setBounds(0, this.length-addToTop-53, controlWidth, addToTop);
                this.ControlFrame.show();
            } else this.ControlFrame.hide();

            z = 0;
            for (y = 0 ; y < FILES ; y++) {
                if (this.pf[y] != null && !this.pf[y].isIcon()) {
                    if (this.showInfoBarTOP) this.pf[y].setBounds(z*fileWidth, addToTop, fileWidth, realLen);
                    else this.pf[y].setBounds(z*fileWidth, 0, fileWidth, realLen);
                    z += 1;
                }
            }
        } else if (this.lastWinLay.compareTo("Cascade Windows") == 0) {
            // Each frame is shifted 20 pixels right and down from the last and shrunk by 20 per
            // frame: with 3 frames at 1200 by 950 each is 1125 by 777, starting 10 pixels in and,
            // with the bar on top, 70 down.
            int step = 20;
            
            int winX = controlWidth-(usedFrames*step);
            int winY = this.length-addToTop-53-(usedFrames*step);

            this.width = newWidth;
            this.length = newLength;

            if (this.showInfoBarCTRL) {
                if (this.showInfoBarTOP) this.ControlFrame.setBounds(0, 0, controlWidth, addToTop);
                else this.ControlFrame.setBounds(0, this.length-addToTop-53, controlWidth, addToTop);
                this.ControlFrame.show();
            } else this.ControlFrame.hide();

            z = 0;
            for (y = 0 ; y < FILES ; y++) {
                if (this.pf[y] != null && !this.pf[y].isIcon()) {
                    if (this.showInfoBarTOP) this.pf[y].setBounds(step/2 + z*step, addToTop + step/2 + z*step, winX, winY);
                    else this.pf[y].setBounds(step/2 + z*step, step/2 + z*step, winX, winY);
                    z += 1;
                }
            }
        }
        
        // Bars are refreshed for every open slot, iconified ones included, after the frames move.
        for(y = 0 ; y < FILES ; y++) if (this.pw[y] != null) this.pw[y].showBars();
    }

    /**
     * A variant of layoutIframes that places frames in order of their desktop layer, highest
     * first, so the front frame gets the first tile.
     */
    private void layoutIframes2(int newWidth, int newLength) {
        int y;
        int z = 0;
        int addToTop = 0;
        if (this.showInfoBarCTRL) addToTop = controlLen;
        int usedFrames = 0;
        for (y = 0 ; y < FILES ; y++) if (this.pf[y] != null && !this.pf[y].isIcon()) usedFrames++;
        int controlWidth = this.width - 15;

        // frame numbers ordered by layer
        int[] order = new int[FILES+2];

        for (y = 0 ; y < FILES+2 ; y++) order[y] = -1;
        for (y = 0 ; y < FILES ; y++) if (this.pf[y] != null && !this.pf[y].isIcon()) order[pf[y].getLayer()] = y;

        if (this.lastWinLay.compareTo("Tile Horizontally") == 0) {
            int fileLen;
            if (usedFrames != 0) fileLen = (this.length-addToTop-53)/usedFrames;
            else fileLen = this.length-addToTop-53;
            this.width = newWidth;
            this.length = newLength;

            if (this.showInfoBarCTRL) {
                if (this.showInfoBarTOP) this.ControlFrame.setBounds(0, 0, controlWidth, addToTop);
                else this.ControlFrame.setBounds(0, this.length-addToTop-53, controlWidth, addToTop);
                this.ControlFrame.show();
            } else this.ControlFrame.hide();

            z = 0;
            // Walks layers 5 down to 0 so the frame on the highest layer takes the top tile; an
            // entry of -1 means no visible pipe frame on that layer.
            for (y = 5 ; y >= 0 ; y --) {
                if (order[y] != -1 && this.pf[order[y]] != null && !this.pf[order[y]].isIcon()) {
                    if (this.showInfoBarTOP) this.pf[order[y]].setBounds(0, addToTop + z*fileLen, this.width-15, fileLen);
                    else this.pf[order[y]].setBounds(0, z*fileLen, this.width-15, fileLen);
                    z += 1;
                }
            }
        } else if (this.lastWinLay.compareTo("Tile Vertically") == 0) {
            int fileWidth;
            if (usedFrames != 0) fileWidth = (controlWidth)/usedFrames;
            else fileWidth = controlWidth;
            this.width = newWidth;
            this.length = newLength;
            int realLen = this.length - addToTop - 53;

            if (this.showInfoBarCTRL) {
                if (this.showInfoBarTOP) this.ControlFrame.setBounds(0, 0, controlWidth, addToTop);
                else this.ControlFrame.setBounds(0, this.length-addToTop-53, controlWidth, addToTop);
                this.ControlFrame.show();
            } else this.ControlFrame.hide();

            z = 0;
            for (y = 5 ; y >= 0 ; y --) {
                if (order[y] != -1 && this.pf[order[y]] != null && !this.pf[order[y]].isIcon()) {
                    this.pf[order[y]].setBounds(z*fileWidth, addToTop, fileWidth, realLen);
                    z += 1;
                }
            }
        } else if (this.lastWinLay.compareTo("Cascade Windows") == 0) {
            int step = 20;
            
            int winX = controlWidth-(usedFrames*step);
            int winY = this.length-addToTop-53-(usedFrames*step);

            this.width = newWidth;
            this.length = newLength;

            if (this.showInfoBarCTRL) {
                if (this.showInfoBarTOP) this.ControlFrame.setBounds(0, 0, controlWidth, addToTop);
                else this.ControlFrame.setBounds(0, this.length-addToTop-53, controlWidth, addToTop);
                this.ControlFrame.show();
            } else this.ControlFrame.hide();

            z = 0;
            for (y = 5 ; y >= 0 ; y --) {
                if (order[y] != -1 && this.pf[order[y]] != null && !this.pf[order[y]].isIcon()) {
                    this.pf[order[y]].setBounds(step/2 + z*step, addToTop + step/2 + z*step, winX, winY);
                    z += 1;
                }
            }
        }
        
        for(y = 0 ; y < FILES ; y++) if (this.pw[y] != null) this.pw[y].showBars();
    }

    /**
     * Exits the program at once with status 0; used by Exit, -help and invalid arguments.
     */
    public static void shutdown() { System.exit(0); }

    public void reLayoutControls(int who) {
        // Rebuilds the slot's toolbar; the load and mode-switch code call it before the frame
        // takes pc's pipeMenuBar.
        pc[who].ToolbarSetup();
    }

    /**
     * Reads the arguments in order, sizes the frame from the screen when no size was given, pairs
     * each pipe file with a config, then builds and shows the viewer before loading any files.
     */
    public static void main(String[] args) {
        int wid = -1;
        int len = -1;
        // Default margins subtracted from the screen size; -max sets both to 0, and they only
        // matter when -wid or -len is absent.
        int wid_marg = 75;
        int len_marg = 60;
        String pipe1 = null;
        String config1 = null;
        String pipe2 = null;
        String config2 = null;
        boolean hider = false;

        int x;
        for (x = 0; x<args.length; x++) {
            // Each option that takes a value steps x onto it and exits when the arguments run out.
            if (args[x].compareTo("-wid") == 0) {
                x += 1;
                if (x >= args.length) {
                    System.out.println("Error arg -wid need a vaule");
                    System.exit(0);
                }
                wid = Integer.valueOf(args[x]).intValue();
            } else if (args[x].compareTo("-len") == 0) {
                x += 1;
                if (x >= args.length) {
                    System.out.println("Error arg -len need a vaule");
                    System.exit(0);
                }
                len = Integer.valueOf(args[x]).intValue();
            } else if (args[x].compareTo("-pipe") == 0) {
                x += 1;
                if (x >= args.length) {
                    System.out.println("Error arg -pipe need a vaule");
                    System.exit(0);
                }
                pipe1 = args[x];
            } else if (args[x].compareTo("-config") == 0) {
                x += 1;
                if (x >= args.length) {
                    System.out.println("Error arg -config need a vaule");
                    System.exit(0);
                }
                config1 = args[x];
            } else if (args[x].compareTo("-pipe2") == 0) {
                x += 1;
                if (x >= args.length) {
                    System.out.println("Error arg -pipe need a vaule");
                    System.exit(0);
                }
                pipe2 = args[x];
            } else if (args[x].compareTo("-config2") == 0) {
                x += 1;
                if (x >= args.length) {
                    System.out.println("Error arg -config need a vaule");
                    System.exit(0);
                }
                config2 = args[x];
            } else if (args[x].compareTo("-hider") == 0) {
                hider = true;
            } else if (args[x].compareTo("-max") == 0) {
                wid_marg = 0;
                len_marg = 0;
            } else if (args[x].compareTo("-help") == 0) {
                System.out.println("ScrollPipeViewer Version " + VERSION);
                System.out.println("Arguments:");
                System.out.println("  -wid     value  - Sets the width of the program frame in pixels (default = system max - " + wid_marg + ")");
                System.out.println("  -len     value  - Sets the length of the program frame in pixels (default = system max - " + len_marg + ")");
                System.out.println("  -max            - Loads the viewer maximized\n");
                System.out.println("  -pipe    value  - Specifies the .pipe file to load, (must use -config with this)");
                System.out.println("  -config  value  - Specifies the .config file to load, (must use -pipe with this)");
                System.out.println("  -pipe2   value  - Specifies the 2nd .pipe file to load, (must use -config2 with this)");
                System.out.println("  -config2 value  - Specifies the 2nd .config file to load, (must use -pipe2 with this)");
                System.out.println("  -hider          - Will automatically 'hide unvisited resources' after loading a file");
                System.out.println("  -help           - DUH!");
                shutdown();
            } else if (args[x].endsWith(".pipe")) {
                pipe1 = args[x];
            } else {
                System.out.println("Invalid arg: " + args[x] + ", use -help for valid list.");
                shutdown();
            }
        }

        // Only the missing dimension is filled in: on a 1920 by 1080 screen with the default
        // margins the frame is 1845 by 1020.
        if (wid == -1 | len == -1) {
            Rectangle screenBounds = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration().getBounds();
            if (wid == -1) wid = screenBounds.width - wid_marg;
            if (len == -1) len = screenBounds.height - len_marg;
        }

        System.out.println("Loading Viewer V" + VERSION + " at " + wid + " x " + len + " ...");
        System.out.println("For usage use -help ...");

        // A second pipe with no config looks for a ".config" file beside it: "runs/b.pipe" uses
        // "runs/b.config" if that file exists.
        if (pipe2 != null && config2 == null) {
            String name = new String(pipe2);
            name = name.substring(0,name.lastIndexOf(".")) + ".config";
            File configF = new File(name);
            if (configF.exists()) {
                config2 = name;
            }
        }
        // A pipe without a config, or a config without a pipe, is dropped with a warning, so only
        // complete pairs are loaded.
        if ((pipe2 != null && config2 == null) || (pipe2 == null && config2 != null)) {
            System.out.println("Warning: you must use -pipe2 and -config2 together, auto load aborted.");
            config2 = pipe2 = null;
        }
        if (pipe1 != null && config1 == null) {
            String name = new String(pipe1);
            name = name.substring(0,name.lastIndexOf(".")) + ".config";
            File configF = new File(name);
            if (configF.exists()) {
                config1 = name;
            }
        }
        if ((pipe1 != null && config1 == null) || (pipe1 == null && config1 != null)) {
            System.out.println("Warning: you must use -pipe and -config together, auto load aborted.");
            config1 = pipe1 = null;
        }

        // ViewFrame must be set before loadFile runs, since the loader places its dialogs relative
        // to ViewFrame on screen.
        ScrollPipeViewer.ViewFrame = new ScrollPipeViewer(wid, len, pipe1, config1, hider);
        ScrollPipeViewer.ViewFrame.setLocation(0, 0);
        ScrollPipeViewer.ViewFrame.setVisible(true);
        // The first pair loads into slot 0 and the second into slot 1.
        if (pipe1 != null && config1 != null) ((ScrollPipeViewer)ViewFrame).loadFile(pipe1, config1, 0);
        if (pipe2 != null && config2 != null) ((ScrollPipeViewer)ViewFrame).loadFile(pipe2, config2, 1);
    }
    
    // =================================================================
    // PipeWindow
    // =================================================================

    /**
     * changes the view mode for a pipe window
     * @param size - new cell size of the stats view, or the font size when going back to the scroll view
     * @param shrink - whether the view is being zoomed out
     * @param source - used for event source to find out which pipe is going to have its mode changed
     * @param goingToScrollMode - whether the ultra zoomed out view is left for the scroll view
     * @param which - pipe number, or -1 to find it from source
     */
    public void changeViewMode(int size, boolean shrink, Object source, boolean goingToScrollMode, int which) {
        // Moves a pipe between the scroll view and the ultra zoomed out view, or changes the cell
        // size inside the latter, and keeps the same part of the pipe on screen. The old cell size
        // and top-left cell are recorded, the frame is rebuilt around new panels, and the view is
        // scrolled back to that cell scaled to the new size. If the slider line was visible before
        // but not after, the view is centred on it.
        int who;
        if (which == -1) who = who(source);
        else who = which;

        // changingFont mutes the scroll bar listener and loading mutes the mouse listener until
        // both are cleared at the end.
        pw[who].changingFont = true;

        loading = true;

        Head headSave = null;
        // set when the pipe has no stats canvas yet, so its list has to be loaded
        boolean noStatsCanvas = false;
        // set when coming from the scroll view
        boolean addToList = false;
        int llt = 0;
        int llr = 0;
        int ocol, row;
        boolean cursor_on_disp = false;

        if (shrink) {
            if (this.config[who].view_mode == 0) {
                // Entering the ultra view from the scroll view is the only case that shows the
                // please-wait dialog and loads list data, so addToList marks it for the
                // worker.stop() near the end.
                addToList = true;

                JDialog mf = new JDialog(this.ViewFrame,"Please wait ...");
                mf.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
                mf.getContentPane().add("Center",new Label("Switching to Ultra Zoomed Out Mode ...",Label.CENTER));  
                mf.setLocation(ViewFrame.getLocationOnScreen().x+width/2-200,ViewFrame.getLocationOnScreen().y+length/2-50);
                mf.setSize(400,100);
                showModal(mf);

                // llt and llr are the old cell width and height, ocol and row the top-left visible
                // column and row, used to scale the view back into place later.
                llt = pw[who].canvas.StgWid;
                llr = pw[who].canvas.LineToPix;
                ocol = pw[who].horiz.getValue()/pw[who].canvas.StgWid;
                row = pw[who].vert1.getValue()/pw[who].canvas.LineToPix;
                cursor_on_disp = pw[who].canvas.isLineVis(pw[who].current_slider);
                
                if (pw[who].statsCanvas == null) {
                    noStatsCanvas = true;
                } else headSave = pw[who].statsCanvas.headPtr;

                // The slot's state and pcs are kept so the way back to the scroll view can restore
                // them.
                pw[who].saveState();
                pcs[who] = pw[who].pcs;
                this.config[who].view_mode = 1;
                pw[who].fs = pw[who].allfs.scroll_stats;
            } else {
                // In the ultra view cells are square, so the cell size serves as both width and
                // height.
                llt = pw[who].statsCanvas.size;
                llr = pw[who].statsCanvas.size;
                ocol = pw[who].horiz_s.getValue()/pw[who].statsCanvas.size;
                row = pw[who].vert1_s.getValue()/pw[who].statsCanvas.size;
                cursor_on_disp = pw[who].statsCanvas.isLineVis(pw[who].current_slider);

                headSave = pw[who].statsCanvas.headPtr;
                pw[who].saveState();
            }

            // Deiconified before the size and location are read, so the rebuilt frame gets the
            // normal bounds.
            if (pf[who].isIcon()) try {pf[who].setIcon(false);} catch(PropertyVetoException ve) { System.out.println(ve.getMessage()); }
            Dimension d = pf[who].getSize();
            Point p = pf[who].getLocation();

            pf[who].removeAll();
            desktop.remove(pf[who]); pf[who] = null;

            if (this.config[who].mainTT != null) pf[who] = new JInternalFrame(pw[who].opened_file.getName() + " - " + this.config[who].mainTT.unit + " - Pipe " + (who + 1),reSize,false,false,true);
            else pf[who] = new JInternalFrame(pw[who].opened_file.getName() + " - " + "Pipe " + (who + 1),reSize,false,false,true);

            pc[who].pf = pf[who];
            pw[who].pf = pf[who];
            pf[who].addInternalFrameListener(mifl);

            pw[who].clearPanels();

            pw[who].PipeSetup();

            pf[who].setJMenuBar(pc[who].pipeMenuBar);

            // PipeSetup has to have created statsCanvas by here, since on the first entry it was
            // still null.
            pw[who].statsCanvas.size = size;
            if (noStatsCanvas) {
                pw[who].currentTime_ = pw[who].currentTime * WID / STATS_SIZE;
                pw[who].currentLine_ = pw[who].currentLine * LEN / STATS_SIZE;
                pw[who].statsCanvas.headPtr = pw[who].FileI.LoadLinkedList(pw[who].fs.lookup[0][pw[who].currentLine_], pw[who].fs.lookup[1][pw[who].currentLine_], pw[who].currentTime_);
                pw[who].IsLastVert_ = false;
                pw[who].IsFirstVert_ = false;
                // Edge flags: the last-line test wins, and the first-line flag is only set when
                // the line is 0 and not also the last.
                if (pw[who].currentLine_ == pw[who].fs.lastLine) pw[who].IsLastVert_ = true;
                else if (pw[who].currentLine_ == 0) pw[who].IsFirstVert_ = true;

                pw[who].IsLastHoriz_ = false;
                pw[who].IsFirstHoriz_ = false;
                // The cast applies to fs.width before the division; a width of 90000 makes time 30
                // the last horizontal position.
                if (pw[who].currentTime_ == (int)pw[who].fs.width/3000) pw[who].IsLastHoriz_ = true;
                else if (pw[who].currentTime_ == 0) pw[who].IsFirstHoriz_ = true;
            } else if (addToList) {
                pw[who].currentTime_ = pw[who].currentTime * WID / STATS_SIZE;
                // The list is loaded again only when the scaled line differs from the last one
                // used; otherwise the saved head is reused.
                if (pw[who].currentLine * LEN / STATS_SIZE != pw[who].currentLine_) {
                    pw[who].currentLine_ = pw[who].currentLine * LEN / STATS_SIZE;
                    pw[who].statsCanvas.headPtr = pw[who].FileI.LoadLinkedList(pw[who].fs.lookup[0][pw[who].currentLine_], pw[who].fs.lookup[1][pw[who].currentLine_], pw[who].currentTime_);
                } else pw[who].statsCanvas.headPtr = headSave;
                pw[who].IsLastVert_ = false;
                pw[who].IsFirstVert_ = false;
                if (pw[who].currentLine_ == pw[who].fs.lastLine) pw[who].IsLastVert_ = true;
                else if (pw[who].currentLine_ == 0) pw[who].IsFirstVert_ = true;

                pw[who].IsLastHoriz_ = false;
                pw[who].IsFirstHoriz_ = false;
                if (pw[who].currentTime_ == (int)pw[who].fs.width/3000) pw[who].IsLastHoriz_ = true;
                else if (pw[who].currentTime_ == 0) pw[who].IsFirstHoriz_ = true;
            } else pw[who].statsCanvas.headPtr = headSave;

            // The ultra view shows PipeAll_s, the scroll view PipeAll.
            pf[who].getContentPane().add(pw[who].PipeAll_s);
            desktop.add(pf[who], new Integer(who + 2));
            pf[who].setSize(d);
            pf[who].setLocation(p);

            pw[who].showBars();
        } else {
            if (goingToScrollMode) {
                llt = pw[who].statsCanvas.size;
                llr = pw[who].statsCanvas.size;
                ocol = pw[who].horiz_s.getValue()/pw[who].statsCanvas.size;
                row = pw[who].vert1_s.getValue()/pw[who].statsCanvas.size;
                cursor_on_disp = pw[who].statsCanvas.isLineVis(pw[who].current_slider);
                pw[who].saveState();
                
                // On the way back the lines are brought up to date from the saved pcs before
                // view_mode returns to 0.
                pw[who].updateLines(pcs[who]);
                this.config[who].view_mode = 0;
                pw[who].fs = pw[who].allfs.scroll;
            } else {
                llt = pw[who].statsCanvas.size;
                llr = pw[who].statsCanvas.size;
                ocol = pw[who].horiz_s.getValue()/pw[who].statsCanvas.size;
                row = pw[who].vert1_s.getValue()/pw[who].statsCanvas.size;
                cursor_on_disp = pw[who].statsCanvas.isLineVis(pw[who].current_slider);
                pw[who].saveState();
                headSave = pw[who].statsCanvas.headPtr;
            }

            if (pf[who].isIcon()) try {pf[who].setIcon(false);} catch(PropertyVetoException ve) { System.out.println(ve.getMessage()); }
            Dimension d = pf[who].getSize();
            Point p = pf[who].getLocation();

            pf[who].removeAll();
            desktop.remove(pf[who]);
            pf[who] = null;

            if (this.config[who].mainTT != null) pf[who] = new JInternalFrame(pw[who].opened_file.getName() + " - " + this.config[who].mainTT.unit + " - Pipe " + (who + 1),reSize,false,false,true);
            else pf[who] = new JInternalFrame(pw[who].opened_file.getName() + " - " + "Pipe " + (who + 1),reSize,false,false,true);

            pc[who].pf = pf[who];
            pw[who].pf = pf[who];
            pf[who].addInternalFrameListener(mifl);

            if (goingToScrollMode) {
                // The old scroll panels are emptied and released, and new ones are built at font
                // size size.
                pw[who].PipeAll.removeAll();
                pf[who].getContentPane().removeAll();
                pf[who].getContentPane().validate();
                pw[who].PipeAll = null;
                pw[who].clearPanels();
                System.gc();
                pw[who].setupPanels(new Font(fontAll.getName(), Font.PLAIN, size));
                pw[who].PipeAll = new JPanel();
                pw[who].PipeSetup();
                // the side columns as Manage Side Bars may have set them in the ultra zoomed out view
                pw[who].FileI.FillDMList(pw[who].headPtr, pw[who].currentTime, pw[who].currentLine, 1);
                pf[who].getContentPane().add(pw[who].PipeAll);
                pf[who].setJMenuBar(pc[who].pipeMenuBar);
                desktop.add(pf[who], new Integer(who + 2));
                pf[who].setSize(d);
                pf[who].setLocation(p);
                pw[who].showBars();
            } else {
                // Changing cell size inside the ultra view restores the saved state before the
                // panels are rebuilt, then puts back the same cell size and list head.
                pw[who].restoreState();
                pw[who].clearPanels();
                pw[who].PipeSetup();

                pw[who].statsCanvas.size = size;
                pw[who].statsCanvas.headPtr = headSave;
                pf[who].getContentPane().add(pw[who].PipeAll_s);
                
                pf[who].setJMenuBar(pc[who].pipeMenuBar);

                desktop.add(pf[who], new Integer(who + 2));
                pf[who].setSize(d);
                pf[who].setLocation(p);
                pw[who].showBars();
            }
        }

        // The worker is stopped only when the please-wait dialog was shown.
        if (addToList) {
            this.worker.stop();
        }

        pw[who].fixPipeAll();

        int y;
        for (y = 0 ; y < FILES; y++) {
            if (this.pw[y] != null) pw[y].showBars();
        }
        
        int where_x, where_y;
        if (shrink) {
            // The view is first moved one cell past the saved top-left cell and, at the end of the
            // method, back onto it, so the final call lands on a different position. With ocol 40,
            // row 10 and size 3 the first move goes to (123, 33) and the last to (120, 30).
            pw[who].scrollChanged((ocol+1)*pw[who].statsCanvas.size,(row+1)*pw[who].statsCanvas.size);

            where_x = ocol*pw[who].statsCanvas.size;
            where_y = row*pw[who].statsCanvas.size;

            // Scale from old to new cell size for the drawn lines: going from StgWid 8 to cell
            // size 3 gives 0.375.
            double widRatio = ((double)pw[who].statsCanvas.size) / ((double)llt);
            double lenRatio = ((double)pw[who].statsCanvas.size) / ((double)llr);

            pw[who].transformLines(widRatio, lenRatio);

            // If the slider line was visible before but not now, the view is centred on it: a line
            // at x 900 in a display 600 wide gives 600, and negative results are clamped to 0.
            if (cursor_on_disp && pw[who].statsCanvas.isLineVis(pw[who].current_slider) == false) {
                int disp_wid = pw[who].statsCanvas.main.width/2;
                int disp_len = pw[who].statsCanvas.main.height/2;

                where_x = pw[who].statsCanvas.linex_abs[pw[who].current_slider] - disp_wid;
                where_y = pw[who].statsCanvas.liney_abs[pw[who].current_slider] - disp_len;

                if (where_x < 0) where_x = 0;
                if (where_y < 0) where_y = 0;

                pw[who].scrollChanged(where_x+pw[who].statsCanvas.size, where_y+pw[who].statsCanvas.size);
            }
        } else if (goingToScrollMode) {
            pw[who].pcs = pcs[who];
            pw[who].restoreState();

            // Same two-step move measured in scroll-view cells; from cell size 3 to StgWid 10 the
            // width ratio is 10 / 3.
            pw[who].scrollChanged((ocol+1)*pw[who].canvas.StgWid,(row+1)*pw[who].canvas.LineToPix);

            where_x = ocol*pw[who].canvas.StgWid;
            where_y = row*pw[who].canvas.LineToPix;

            double widRatio = ((double)pw[who].canvas.StgWid) / ((double)llt);
            double lenRatio = ((double)pw[who].canvas.LineToPix) / ((double)llr);

            pw[who].transformLines(widRatio, lenRatio);

            if (cursor_on_disp && pw[who].canvas.isLineVis(pw[who].current_slider) == false) {
                int disp_wid = pw[who].canvas.main.width/2;
                int disp_len = pw[who].canvas.main.height/2;

                where_x = pw[who].canvas.linex_abs[pw[who].current_slider] - disp_wid;
                where_y = pw[who].canvas.liney_abs[pw[who].current_slider] - disp_len;

                if (where_x < 0) where_x = 0;
                if (where_y < 0) where_y = 0;

                pw[who].scrollChanged(where_x+pw[who].canvas.StgWid, where_y+pw[who].canvas.LineToPix);
            }
        } else {
            pw[who].scrollChanged((ocol+1)*pw[who].statsCanvas.size,(row+1)*pw[who].statsCanvas.size);

            where_x = ocol*pw[who].statsCanvas.size;
            where_y = row*pw[who].statsCanvas.size;

            double widRatio = ((double)pw[who].statsCanvas.size) / ((double)llt);
            double lenRatio = ((double)pw[who].statsCanvas.size) / ((double)llr);

            pw[who].transformLines(widRatio, lenRatio);

            if (cursor_on_disp && pw[who].statsCanvas.isLineVis(pw[who].current_slider) == false) {
                int disp_wid = pw[who].statsCanvas.main.width/2;
                int disp_len = pw[who].statsCanvas.main.height/2;

                where_x = pw[who].statsCanvas.linex_abs[pw[who].current_slider] - disp_wid;
                where_y = pw[who].statsCanvas.liney_abs[pw[who].current_slider] - disp_len;

                if (where_x < 0) where_x = 0;
                if (where_y < 0) where_y = 0;

                pw[who].scrollChanged(where_x+pw[who].statsCanvas.size, where_y+pw[who].statsCanvas.size);
            }
        }

        // Final move for every branch; the flags are cleared only after it.
        pw[who].scrollChanged(where_x,where_y);
        pf[who].show();

        loading = false;
        pw[who].changingFont = false;
    }

    /**
     * changes the size of the text/cells on the main pipe view
     * @param fontSize - font size to try first
     * @param shrink - tells whether the font is bigger or smaller after function is used
     * @param source - event source
     * @param whom - pipe number, or -1 to find it from source
     */
    public void changeFont(int fontSize, boolean shrink, Object source, int whom) {
        // Rebuilds the main panels at a new font size and keeps the same column and row at the top
        // left, and the slider line in view if it was before.
        int who, row, ocol, disp_width, disp_height;
        if (whom == -1) who = who(source);
        else who = whom;

        pw[who].changingFont = true;

        int llt = 0;
        int llr = 0;
        // ocol and row are the top-left column and row in old cells; they are multiplied by the
        // new cell size after the rebuild.
        ocol = pw[who].horiz.getValue()/pw[who].canvas.StgWid;
        row = pw[who].vert1.getValue()/pw[who].canvas.LineToPix;

        llt = pw[who].canvas.StgWid;
        llr = pw[who].canvas.LineToPix;

        boolean cursor_on_disp = pw[who].canvas.isLineVis(pw[who].current_slider);
            
        pw[who].saveState();
        pw[who].PipeAll.removeAll();
        pf[who].getContentPane().removeAll();
        pf[who].getContentPane().validate();

        // keep changing the font until the cell size really changes
        while (llt == pw[who].canvas.StgWid || llr == pw[who].canvas.LineToPix) {
            pw[who].PipeAll = null;
            pw[who].clearPanels();
            System.gc();
            pw[who].setupPanels(new Font(fontAll.getName(), Font.PLAIN, fontSize));
            if (shrink) fontSize --;
            else fontSize ++;
        }

        double widRatio = ((double)pw[who].canvas.StgWid) / ((double)llt);
        double lenRatio = ((double)pw[who].canvas.LineToPix) / ((double)llr);

        pw[who].PipeSetup();

        pw[who].restoreState();

        pf[who].getContentPane().add(pw[who].PipeAll);
        pf[who].setJMenuBar(pc[who].pipeMenuBar);
        pf[who].getContentPane().validate();
        pw[who].showBars();

        // Column 50 at a new StgWid of 8 scrolls to 400.
        pw[who].scrollChanged(ocol*pw[who].canvas.StgWid,row*pw[who].canvas.LineToPix);

        pw[who].transformLines(widRatio, lenRatio);

        // The slider line is centred if the new size pushed it out of view; offsets below 0 are
        // clamped to 0.
        if (cursor_on_disp && pw[who].canvas.isLineVis(pw[who].current_slider) == false) {
            disp_width = pw[who].canvas.main.width/2;
            disp_height = pw[who].canvas.main.height/2;

            int newx = pw[who].canvas.linex_abs[pw[who].current_slider] - disp_width;
            int newy = pw[who].canvas.liney_abs[pw[who].current_slider] - disp_height;

            if (newx < 0) newx = 0;
            if (newy < 0) newy = 0;

            pw[who].scrollChanged(newx,newy);
        }

        pw[who].fixPipeAll();
        pw[who].reDraw();
        pw[who].changingFont = false;
    }

    /**
     * rebuilds the panels of a pipe at its current font size
     * @param f - source used to find the pipe
     */
    public void reloadMainPipe(Object f) {
        // Rebuilds a slot's main panels at its current font size and returns it to the same column
        // and row.
        int who;
        who = who(f);

        // the ultra zoomed out view builds its scroll panels anew on the way back
        if (pw[who].config.view_mode == 1) return;

        pw[who].changingFont = true;

        int col, row;
        int llt = 0;
        int llr = 0;
        int fontSize = pw[who].canvas.pipeFont.getSize();

        col = pw[who].horiz.getValue()/pw[who].canvas.StgWid;
        row = pw[who].vert1.getValue()/pw[who].canvas.LineToPix;

        pw[who].saveState();
        pw[who].PipeAll.removeAll();
        pf[who].getContentPane().removeAll();
        pf[who].getContentPane().validate();

        pw[who].PipeAll = null;
        pw[who].clearPanels();
        pw[who].setupPanels(new Font(fontAll.getName(), Font.PLAIN, fontSize));
        System.gc();

        pw[who].PipeSetup();

        pf[who].getContentPane().add(pw[who].PipeAll);
        pf[who].setJMenuBar(pc[who].pipeMenuBar);
        pf[who].getContentPane().validate();
        pw[who].showBars();
        pw[who].fixPipeAll();
        pw[who].changingFont = false;

        pw[who].scrollChanged(col+1*pw[who].canvas.StgWid,row+1*pw[who].canvas.LineToPix);
        // With col 50 and StgWid 8 this call moves to 400; restoreState runs only after the
        // scrolling.
        pw[who].scrollChanged(col*pw[who].canvas.StgWid,row*pw[who].canvas.LineToPix);

        pw[who].restoreState();
    }

    /**
     * creates an instance of PipeWindow, does the setup work
     * and puts it all in the desktop
     * @param file - pipe file
     */
    private void loadPipeWindow(final File file, final int pNum) {
        // Counted up here and down in closePipeWindow.
        this.files_opened++;

        loading = true;

        // The order matters: setPipe wires in the shared listeners, setupPanels builds the panels,
        // and the window and controls are linked both ways before the toolbar and frame are made.
        this.pw[pNum] = new PipeWindow();
        this.pw[pNum].opened_file = file;
        this.pw[pNum].config = config[pNum];
        this.pc[pNum] = new PipeControls(); 

        this.pw[pNum].setPipe(new DisplayMatrix(), al, mil, mil2, this, config[pNum].useValue);

        this.pw[pNum].setupPanels(fontAll);
        this.pw[pNum].setPipeControls(pc[pNum]);
        this.pw[pNum].FileI.config = config[pNum];

        this.pc[pNum].setPipeWindow(pw[pNum], this, mbl);
        this.pc[pNum].config = config[pNum];
        this.pc[pNum].width = width;
        this.pc[pNum].length = length;

        reLayoutControls(pNum);

        if (config[pNum].mainTT != null) this.pf[pNum] = new JInternalFrame(pw[pNum].opened_file.getName() + " - " + config[pNum].mainTT.unit + " - Pipe " + (pNum + 1),reSize,false,false,true);
        else this.pf[pNum] = new JInternalFrame(pw[pNum].opened_file.getName() + " - " + "Pipe " + (pNum + 1),reSize,false,false,true);

        this.pc[pNum].pf = pf[pNum];
        this.pw[pNum].pf = pf[pNum];
        this.pf[pNum].addInternalFrameListener(mifl);

        this.pw[pNum].PipeAll = new JPanel();
        this.pw[pNum].PipeSetup();

        this.pf[pNum].getContentPane().add(pw[pNum].PipeAll);
        this.pf[pNum].setJMenuBar(pc[pNum].pipeMenuBar);
        this.pf[pNum].getContentPane().validate();
        // The frame is added on layer slot + 2.
        this.desktop.add(pf[pNum], new Integer(pNum + 2));

        // share the loaded data with another pipe that shows the same files
        for (int x = 0 ; x < FILES ; x++) {
            // Another slot showing the same pipe and config files, compared by path with
            // File.compareTo, shares its allfs and tag type tables with this one instead of having
            // its own. If several slots match, the last one wins.
            if (pNum != x && pw[x] != null && pw[x].config.pipe.compareTo(pw[pNum].config.pipe) == 0 &&
                pw[x].config.config.compareTo(pw[pNum].config.config) == 0) {
                pw[pNum].allfs = pw[x].allfs;
                pw[pNum].config.tag_type_num_to_all = pw[x].config.tag_type_num_to_all;
                pw[pNum].config.tag_type_name_to_all = pw[x].config.tag_type_name_to_all;
            }
        }

        // Runs after the sharing loop so LoadFile sees any allfs that was handed over.
        this.pw[pNum].LoadFile(file);

        // For slot 0 holding "a.pipe" the Window menu item reads "Pipe 1 - a.pipe" and sends
        // "bringfront0".
        this.pipeMenuI[pNum].setText("Pipe " + (pNum+1) + " - " + config[pNum].pipe.getName());
        this.pipeMenuI[pNum].setActionCommand("bringfront" + pNum);
        windowMenu.add(this.pipeMenuI[pNum]);
        // The layout now includes the new frame, since pf[pNum] is already set.
        layoutIframes(this.width, this.length);
        
        pf[pNum].show();
        
        loading = false;

        pw[pNum].fixPipeAll();

        // Stops the worker that the caller's showModal started for the progress dialog, so callers
        // must have shown it through showModal.
        this.worker.stop();

        for (int y = 0 ; y < FILES ; y++) if (this.pw[y] != null) pw[y].showBars();

        end_time = System.currentTimeMillis();
        // Elapsed milliseconds to seconds: 2500 ms prints 2.5.
        time = ((float) (end_time - start_time)) / 1000.0f; 
        System.out.println("File took " + time + " seconds to load."); 

        // Resources are auto-hidden only for pipes that open in mode 1.
        if (auto_hider && config[pNum].mode == 1) {
            this.pc[pNum].hideResources();
        }
    }

    /**
     * closes the pipe window in the given slot and frees its data
     */
    private void closePipeWindow(final int pNum) {
        // An empty slot is left alone.
        if (pf[pNum] != null) {
            if (pf[pNum].isIcon()) try {pf[pNum].setIcon(false);} catch(PropertyVetoException ve) { System.out.println(ve.getMessage()); }
            pf[pNum].removeAll();
            desktop.remove(pf[pNum]);
            pf[pNum] = null;
            // If this slot drives another, the driven slot is freed: its controledBy is cleared,
            // its scroll bar enabled and its Tie and unTie buttons swapped back. This has to run
            // before pw[pNum] is cleared.
            if (pw[pNum].Tie) {pw[pw[pNum].controlWho].controledBy = -1; pw[pw[pNum].controlWho].horiz.setEnabled(true); pc[pw[pNum].controlWho].unTie.setEnabled(false); pc[pw[pNum].controlWho].Tie.setEnabled(true);}
            // If this slot is driven, its driver stops driving: Tie becomes false and controlWho
            // -1.
            if (pw[pNum].controledBy != -1) {pw[pw[pNum].controledBy].Tie = false; pw[pw[pNum].controledBy].controlWho = -1;}
            // The saved windows of every mode are dropped, so a later pipe in this slot cannot
            // switch back into them.
            for (int x = 0; x < 3; x++) {pwSave[pNum][x] = null; pcSave[pNum][x] = null;}
            pw[pNum].CloseFile();
            pw[pNum] = null;
            pc[pNum] = null;
            config[pNum] = null;
            System.gc();
            this.windowMenu.remove(pipeMenuI[pNum]);
            // Relayout is skipped while loading is set.
            if (!loading) layoutIframes(this.width, this.length);
            System.gc();
            this.files_opened--;
        }
    }

    /**
     * Only WINDOW_CLOSING is handled; since super.processWindowEvent is not called, other window
     * events do not reach window listeners or the default close handling.
     */
    protected void processWindowEvent(WindowEvent e) {
        if (e.getID() == WindowEvent.WINDOW_CLOSING) System.exit(0);
    }

    /**
     * Reads characters up to '\n' into b.buffer and returns the count, skipping empty lines. At
     * end of file it returns -1 if nothing was read and otherwise the count so far. A '\r' before
     * the newline stays in the line. Characters after the count are left from earlier lines, which
     * is why the parsers check y against len. Lines have to fit the buffer, 500 chars as the
     * readers make it.
     */
    private int getNextLine(BufferedReader input, Buffer b) throws IOException {
        int y = 0;
        int cur_in = input.read(); 
        char cur = (char) cur_in;
        while (cur != '\n') { 
            if (cur_in == -1) { 
                if (y == 0) return -1;
                else return y;
            } else {
                b.buffer[y] = cur; 
                y++; 
                cur_in = input.read(); 
                cur = (char) cur_in;
            } 
        } 
        if (y == 0) return getNextLine(input, b);   
        return y; 
    }

    /**
     * Byte-limited form used for the id header: after each stored char and after each newline
     * size.next() is checked, and when it returns true the line ends there, with -1 if 0 or 1
     * chars were stored. Empty lines are skipped.
     */
    private int getNextLine(BufferedReader input, Buffer b, Count size) throws IOException {
        int y = 0;
        char cur = (char) input.read();
        while (cur != '\n') { 
            b.buffer[y] = cur; 
            y++; 
            if (size.next()) {
                if (y == 0 || y == 1) return -1;
                return y;
            }
            cur = (char) input.read(); 
        } 
        if (size.next()) {
            if (y == 0 || y == 1) return -1;
            return y;
        }
        if (y == 0) return getNextLine(input, b, size);
        return y; 
    }

    /**
     * Parses the .config file line by line into config[pNum] and returns "true" or an error
     * message. A line starting with '.' names a section, one starting with '#' is a comment, and
     * any other line needs a current section. .setup_end makes readInId fill the id tables that
     * later sections look names up in, so .setup_end has to come before them.
     */
    private String readInConfig(File f, int pNum) {
        String msg = "true";
        int c, y;
        BufferedReader input;      
        try { 
            input = new BufferedReader(new FileReader(f));
        } catch (FileNotFoundException e) { return "File " + f.getName() + " not found.";}

        String word;

        Buffer b = new Buffer(500); 
        String cur_section = new String("none");
        int len;

        // The reader is closed by try-with-resources on every exit, including the early error
        // returns.
        try (input) {
            len = getNextLine(input, b);

            while (len != -1) {
                // The section word runs from column 0 to the first whitespace or the line end.
                if (b.buffer[0] == '.') {
                    c = 0;
                    y = 0;
                    while (Character.isWhitespace(b.buffer[y])) { y++; c++; }
                    while (!Character.isWhitespace(b.buffer[y]) && y != len) { y++; }
                    word = new String(b.buffer, c, y - c);

                    if (word.compareTo(".setup") == 0) {
                        cur_section = word;
                    } else if (word.compareTo(".setup_end") == 0) {
                        // The pipe file is read for ids here, so the pipe file named in
                        // config[pNum].pipe must be set before readInConfig is called.
                        msg = readInId(config[pNum].pipe, pNum);
                        if (msg.compareTo("true") != 0) return msg;
                    } else if (word.compareTo(".tag_type") == 0) {
                        cur_section = word;
                    } else if (word.compareTo(".event_type") == 0) {
                        cur_section = word;
                    } else if (word.compareTo(".info_type") == 0) {
                        cur_section = word;
                    } else if (word.compareTo(".resource_id") == 0) {
                        cur_section = word;
                    } else if (word.compareTo(".coloring") == 0) {
                        cur_section = word;
                    } else if (word.compareTo(".state_machine") == 0) {
                        cur_section = word;
                    } else return "Error in Config file, unknown .section."; 
                } else if (b.buffer[0] == '#') {
                    // skip comments
                } else {
                    if (cur_section.compareTo("none") == 0) {
                        return "Error in Config file, missing .section.";
                    } else if (cur_section.compareTo(".setup") == 0) {
                        c = 0;
                        y = 0;
                        // A .setup key is everything before '=', spaces included, so "MODE=scroll"
                        // matches but "MODE = scroll" gives the key "MODE " and is ignored.
                        // Unknown keys are skipped without an error.
                        while (Character.isWhitespace(b.buffer[y])) { y++; c++; }
                        while (b.buffer[y] != '=') { y++; }
                        y++;
                        word = new String(b.buffer, c, y - c - 1);

                        // modes: 0 = scroll, 1 = resource, 2 = state machine
                        if (word.compareTo("MODE") == 0) {
                            c = y;
                            while (Character.isWhitespace(b.buffer[y])) { y++; c++; }
                            while (y != len && !Character.isWhitespace(b.buffer[y])) { y++; }
                            word = new String(b.buffer, c, y - c);
                            // MODE may appear more than once; each line enables one more mode for
                            // the Switch Modes list.
                            if (word.compareTo("scroll") == 0) config[pNum].scroll = true;
                            else if (word.compareTo("resource") == 0) config[pNum].resource = true;
                            else if (word.compareTo("state_machine") == 0) config[pNum].state = true;
                        } else if (word.compareTo("MODE_START") == 0) {
                            c = y;
                            while (Character.isWhitespace(b.buffer[y])) { y++; c++; }
                            while (y != len && !Character.isWhitespace(b.buffer[y])) { y++; }
                            word = new String(b.buffer, c, y - c);
                            // MODE_START picks the mode shown first: 0 scroll, 1 resource, 2 state
                            // machine.
                            if (word.compareTo("scroll") == 0) config[pNum].mode = 0;
                            if (word.compareTo("resource") == 0) config[pNum].mode = 1;
                            if (word.compareTo("state_machine") == 0) config[pNum].mode = 2;
                        } else if (word.compareTo("RESOURCE_VIEW") == 0) {
                            c = y;
                            while (Character.isWhitespace(b.buffer[y])) { y++; c++; }
                            while (y != len && !Character.isWhitespace(b.buffer[y])) { y++; }
                            word = new String(b.buffer, c, y - c);
                            if (word.compareTo("type") == 0) config[pNum].useValue = false;
                            else if (word.compareTo("value") == 0) config[pNum].useValue = true;
                            else return "Error in config file in .setup, RESOURCE_VIEW = " + word + " is not supported.";
                        } else if (word.compareTo("SHOW_COLORS") == 0) {
                            c = y;
                            while (Character.isWhitespace(b.buffer[y])) { y++; c++; }
                            while (y != len && !Character.isWhitespace(b.buffer[y])) { y++; }
                            word = new String(b.buffer, c, y - c);
                            if (word.compareTo("true") == 0) config[pNum].colorOn = true;
                            else if (word.compareTo("false") == 0) config[pNum].colorOn = false;
                            else return "Error in config file in .setup, SHOW_COLORS = " + word + " is not supported.";
                        } else if (word.compareTo("DEALLOC_MINUS_ONE") == 0) {
                            c = y;
                            while (Character.isWhitespace(b.buffer[y])) { y++; c++; }
                            while (y != len && !Character.isWhitespace(b.buffer[y])) { y++; }
                            word = new String(b.buffer, c, y - c);
                            if (word.compareTo("true") == 0) config[pNum].minus_one = true;
                            else if (word.compareTo("false") == 0) config[pNum].minus_one = false;
                            else return "Error in config file in .setup, SHOW_COLORS = " + word + " is not supported.";
                        }                        
                    } else if (cur_section.compareTo(".tag_type") == 0) {
                        c = 0;
                        y = 0;
                        while (Character.isWhitespace(b.buffer[y])) { y++; c++; }
                        // A tag type line looks like name; key,value; key,value; with the name
                        // looked up among the types read from the id file. The key ends at
                        // whitespace or ',', and the y++ steps over that character, so the value
                        // has to follow the comma directly.
                        while (b.buffer[y] != ';' && y < len) { y++; }
                    
                        word = new String(b.buffer, c, y - c);
                    
                        y++; // pass the ';'
                    
                        TagType cur_type;
                        if (config[pNum].tag_type_name_to_all.containsKey(word)) {
                            cur_type = (TagType) config[pNum].tag_type_name_to_all.get(word);
                        } else {
                            return "Error in config file, tag_type = " + word + ", not in id file";
                        }

                        while (y < len) {
                            c = y;
                            while (Character.isWhitespace(b.buffer[y])) { y++; c++; }
                            while (y < len && !Character.isWhitespace(b.buffer[y]) && b.buffer[y] != ',') { y++; }
                            y++;

                            word = new String(b.buffer, c, y - c - 1);
                    
                            if (word.compareTo("description") == 0) {
                                // A description value is quoted: for description,"text"; the two
                                // steps after the closing quote pass the quote and the ';', and
                                // the text is taken from between the quotes.
                                if (b.buffer[y] == '"') y++;
                                else return "Error in arch file for " + cur_type.name + " missing \".";
                                c = y;
                                while (b.buffer[y] != '"') {
                                    if (y >= len) {
                                        return "Error in arch file, missing ending '\"' for " + cur_type.name + ".";
                                    }
                                    y++; 
                                }
                                y++; // pass the '"'
                                y++; // pass the ';'
                                cur_type.description = new String(b.buffer, c, y - c - 2);
                            } else if (word.compareTo("show") == 0) { 
                                c = y;
                                while (b.buffer[y] != ';' && y < len) { y++; }
                                y++; // pass the ';'

                                word = new String(b.buffer, c, y - c - 1);
                            
                                if (word.compareTo("true") == 0) {
                                    cur_type.show = true;
                                } else if (word.compareTo("false") == 0) {
                                    cur_type.show = false;
                                } else return "Error in config file, key word  = " + word + " for name = " + cur_type.name + ", in .tag_type is not vaild"; 
                            } else if (word.compareTo("color") == 0) {
                                c = y;
                                while (b.buffer[y] != ';' && y < len) { y++; }
                                y++; // pass the ';'

                                word = new String(b.buffer, c, y - c - 1);
                            
                                // An unknown color name leaves color as it was, but defaultColor
                                // is still set to it.
                                if (word.compareTo("black") == 0) {
                                    cur_type.color = Color.black;
                                } else if (word.compareTo("blue") == 0) {
                                    cur_type.color = Color.blue;
                                } else if (word.compareTo("cyan") == 0) {
                                    cur_type.color = Color.cyan;               
                                } else if (word.compareTo("red") == 0) {
                                    cur_type.color = Color.red;
                                } else if (word.compareTo("green") == 0) {
                                    cur_type.color = Color.green;
                                } else if (word.compareTo("magenta") == 0) {
                                    cur_type.color = Color.magenta;
                                } else if (word.compareTo("white") == 0) {
                                    cur_type.color = Color.white;
                                } else if (word.compareTo("yellow") == 0) {
                                    cur_type.color = Color.yellow;
                                } else if (word.compareTo("orange") == 0) {
                                    cur_type.color = Color.orange;
                                }

                                cur_type.defaultColor = cur_type.color;
                            } else if (word.compareTo("symbol") == 0) {
                                c = y;
                                while (b.buffer[y] != ';' && y < len) { y++; }
                                y++; // pass the ';'

                                word = new String(b.buffer, c, y - c - 1);
                                cur_type.add_insts_array(word);
                            } else if (word.compareTo("init_display") == 0) { 
                                c = y;
                                while (b.buffer[y] != ';' && y < len) { y++; }
                                y++; // pass the ';'

                                word = new String(b.buffer, c, y - c - 1);
                            
                                if (word.compareTo("true") == 0) {
                                    cur_type.show = true;
                                } else if (word.compareTo("false") == 0) {
                                    cur_type.show = false;
                                } else return "Error in config file, key word  = " + word + " for name = " + cur_type.name + ", in .tag_type is not vaild"; 
                            }
                            // A separate test after the chain: a name key sets the type's unit
                            // from its quoted text. Keys matching none of these are not rejected
                            // in this section.
                            if (word.compareTo("name") == 0) {
                                if (b.buffer[y] == '"') y++;
                                else return "Error in arch file for " + cur_type.name + " missing \".";
                                c = y;
                                while (b.buffer[y] != '"') {
                                    if (y >= len) {
                                        return "Error in arch file, missing ending '\"' for " + cur_type.name + ".";
                                    }
                                    y++; 
                                }
                                y++;
                                y++;
                                cur_type.unit = new String(b.buffer, c, y - c - 2);
                            }
                        }
                    } else if (cur_section.compareTo(".info_type") == 0) {
                        c = 0;
                        y = 0;
                        while (Character.isWhitespace(b.buffer[y])) { y++; c++; }
                        while (b.buffer[y] != ';' && y < len) { y++; }
                        word = new String(b.buffer, c, y - c);
                    
                        y++; // pass the ';'
                    
                        InfoType cur_type;

                        if (config[pNum].info_type_name_to_all.containsKey(word)) {
                            cur_type = (InfoType) config[pNum].info_type_name_to_all.get(word);
                        } else {
                            return "Error in config file, tag_type = " + word + ", not in id file";
                        }

                        while (y < len) {
                            c = y;
                            while (Character.isWhitespace(b.buffer[y])) { y++; c++; }
                            while (y < len && !Character.isWhitespace(b.buffer[y]) && b.buffer[y] != ',') { y++; }
                            y++;

                            word = new String(b.buffer, c, y - c - 1);
                    
                            if (word.compareTo("description") == 0) {
                                if (b.buffer[y] == '"') y++;
                                else return "Error in arch file for " + cur_type.name + " missing \".";
                                c = y;
                                while (b.buffer[y] != '"') {
                                    if (y >= len) {
                                        return "Error in arch file, missing ending '\"' for " + cur_type.name + ".";
                                    }
                                    y++; 
                                }
                                y++; // pass the '"'
                                y++; // pass the ';'
                                cur_type.description = new String(b.buffer, c, y - c - 2);
                            } else if (word.compareTo("scroll_column") == 0) { 
                                c = y;
                                while (b.buffer[y] != ';' && y < len) { y++; }
                                y++; // pass the ';'

                                word = new String(b.buffer, c, y - c - 1);
                            
                                if (word.compareTo("true") == 0) {
                                    cur_type.scroll_column = true;
                                } else if (word.compareTo("false") == 0) {
                                    cur_type.scroll_column = false;
                                } else return "Error in config file, key word  = " + word + " is not vaild for  " + cur_type.name + ", in .info_type"; 
                            } else if (word.compareTo("show") == 0) { 
                                c = y;
                                while (b.buffer[y] != ';' && y < len) { y++; }
                                y++; // pass the ';'

                                word = new String(b.buffer, c, y - c - 1);
                            
                                if (word.compareTo("true") == 0) {
                                    cur_type.show = true;
                                } else if (word.compareTo("false") == 0) {
                                    cur_type.show = false;
                                } else return "Error in config file, key word  = " + word + " is not vaild for  " + cur_type.name + ", in .info_type"; 
                            } else if (word.compareTo("concatenate") == 0) { 
                                c = y;
                                while (b.buffer[y] != ';' && y < len) { y++; }
                                y++; // pass the ';'

                                word = new String(b.buffer, c, y - c - 1);
                            
                                if (word.compareTo("true") == 0) {
                                    cur_type.concat = true;
                                } else if (word.compareTo("false") == 0) {
                                    cur_type.concat = false;
                                } else return "Error in config file, key word  = " + word + " is not vaild for  " + cur_type.name + ", in .info_type"; 
                            } else if (word.compareTo("format") == 0) { 
                                c = y;
                                while (b.buffer[y] != ';' && y < len) { y++; }
                                y++; // pass the ';'

                                word = new String(b.buffer, c, y - c - 1);
                                cur_type.format = word;
                            } else if (word.compareTo("position") == 0) {
                                c = y;
                                while (b.buffer[y] != ';' && y < len) { y++; }
                                y++; // pass the ';'

                                word = new String(b.buffer, c, y - c - 1);
                                // The position is parsed as an int; a position check after the
                                // file is read requires these to run 0, 1, 2 and so on.
                                cur_type.posistion = Integer.valueOf(word).intValue(); 
                            } else return "Error in config file, key word  = " + word + " for name = " + cur_type.name + ", in .info_type is not vaild"; 
                        }                       
                    } else if (cur_section.compareTo(".event_type") == 0) {
                        c = 0;
                        y = 0;
                        while (Character.isWhitespace(b.buffer[y])) { y++; c++; }
                        while (b.buffer[y] != ';' && y < len) { y++; }
                    
                        word = new String(b.buffer, c, y - c);
                    
                        y++; // pass the ';'
                    
                        EventType cur_type;

                        if (config[pNum].event_type_name_to_all.containsKey(word)) {
                            cur_type = (EventType) config[pNum].event_type_name_to_all.get(word);
                        } else {
                            return "Error in config file, tag_type = " + word + ", not in id file";
                        }

                        while (y < len) {
                            c = y;
                            while (Character.isWhitespace(b.buffer[y])) { y++; c++; }
                            while (y < len && !Character.isWhitespace(b.buffer[y]) && b.buffer[y] != ',') { y++; }
                            y++;

                            word = new String(b.buffer, c, y - c - 1);
                    
                            if (word.compareTo("description") == 0) {
                                if (b.buffer[y] == '"') y++;
                                else return "Error in arch file for " + cur_type.name + " missing \".";
                                c = y;
                                while (b.buffer[y] != '"') {
                                    if (y >= len) {
                                        return "Error in arch file, missing ending '\"' for " + cur_type.name + ".";
                                    }
                                    y++; 
                                }
                                y++; // pass the '"'
                                y++; // pass the ';'
                                cur_type.description = new String(b.buffer, c, y - c - 2);
                            } else if (word.compareTo("symbol") == 0) {
                                // symbol takes the one character right after the comma: symbol,X;
                                // stores 'X', and the two steps pass it and the ';'.
                                cur_type.symbol = new Character(b.buffer[y]);
                                y++;
                                y++;
                            } else if (word.compareTo("show") == 0) { 
                                c = y;
                                while (b.buffer[y] != ';' && y < len) { y++; }
                                y++; // pass the ';'

                                word = new String(b.buffer, c, y - c - 1);
                            
                                if (word.compareTo("true") == 0) {
                                    cur_type.show = true;
                                } else if (word.compareTo("false") == 0) {
                                    // A show value other than true or false is ignored here,
                                    // unlike in .tag_type and .info_type.
                                    cur_type.show = false;
                                }
                            } else if (word.compareTo("color") == 0) {
                                c = y;
                                while (b.buffer[y] != ';' && y < len) { y++; }
                                y++; // pass the ';'

                                word = new String(b.buffer, c, y - c - 1);
                            
                                if (word.compareTo("black") == 0) {
                                    cur_type.color = Color.black;
                                } else if (word.compareTo("blue") == 0) {
                                    cur_type.color = Color.blue;
                                } else if (word.compareTo("cyan") == 0) {
                                    cur_type.color = Color.cyan;               
                                } else if (word.compareTo("red") == 0) {
                                    cur_type.color = Color.red;
                                } else if (word.compareTo("green") == 0) {
                                    cur_type.color = Color.green;
                                } else if (word.compareTo("magenta") == 0) {
                                    cur_type.color = Color.magenta;
                                } else if (word.compareTo("white") == 0) {
                                    cur_type.color = Color.white;
                                } else if (word.compareTo("yellow") == 0) {
                                    cur_type.color = Color.yellow;
                                } else if (word.compareTo("orange") == 0) {
                                    cur_type.color = Color.orange;
                                }

                                cur_type.defaultColor = cur_type.color;
                            } else if (word.compareTo("state_machine") == 0) {
                                c = y;
                                while (b.buffer[y] != ';' && y < len) { y++; }
                                y++; // pass the ';'

                                word = new String(b.buffer, c, y - c - 1);
                                // Each state_machine key adds one machine name, so a type can list
                                // several.
                                cur_type.machines.addElement(word);
                            } else return "Error in config file, key word  = " + word + " for name = " + cur_type.name + ", in .event_type is not vaild"; 
                        }                       
                    } else if (cur_section.compareTo(".resource_id") == 0) {
                        c = 0;
                        y = 0;
                        while (Character.isWhitespace(b.buffer[y])) { y++; c++; }
                        while (b.buffer[y] != ';' && y < len) { y++; }
                    
                        word = new String(b.buffer, c, y - c);
                    
                        y++; // pass the ';'
                    
                        ResourceId cur_type;
                        if (config[pNum].resource_id_name_to_all.containsKey(word)) {
                            cur_type = (ResourceId) config[pNum].resource_id_name_to_all.get(word);
                        } else {
                            return "Error in config file, tag_type = " + word + ", not in id file";
                        }
                    
                        while (y < len) {
                            c = y;
                            while (Character.isWhitespace(b.buffer[y])) { y++; c++; }
                            while (y < len && !Character.isWhitespace(b.buffer[y]) && b.buffer[y] != ',') { y++; }
                            y++;

                            word = new String(b.buffer, c, y - c - 1);

                            if (word.compareTo("description") == 0) {
                                if (b.buffer[y] == '"') y++;
                                else return "Error in arch file for " + cur_type.name + " missing \".";
                                c = y;
                                while (b.buffer[y] != '"') {
                                    if (y >= len) {
                                        return "Error in arch file, missing ending '\"' for " + cur_type.name + ".";
                                    }
                                    y++; 
                                }
                                y++; // pass the '"'
                                y++; // pass the ';'
                                cur_type.description = new String(b.buffer, c, y - c - 2);
                            } else if (word.compareTo("name") == 0) {
                                if (b.buffer[y] == '"') y++;
                                else return "Error in arch file for " + cur_type.name + " missing \".";
                                c = y;
                                while (b.buffer[y] != '"') {
                                    if (y >= len) {
                                        return "Error in arch file, missing ending '\"' for " + cur_type.name + ".";
                                    }
                                    y++; 
                                }
                                y++;
                                y++;
                                cur_type.unit = new String(b.buffer, c, y - c - 2);
                            } else if (word.compareTo("position") == 0) {
                                c = y;
                                while (b.buffer[y] != ';' && y < len) { y++; }
                                y++; // pass the ';'

                                word = new String(b.buffer, c, y - c - 1);
                                // The position is also kept as the default and indexed by value in
                                // resource_id_posistion_to_all.
                                cur_type.posistion = new Long(word);
                                cur_type.default_posistion = cur_type.posistion;
                                config[pNum].resource_id_posistion_to_all.put(cur_type.posistion, cur_type);
                            } else return "Error in config file, key word  = " + word + " for name = " + cur_type.name + ", in .resource_id is not vaild";
                        }
                    } else if (cur_section.compareTo(".coloring") == 0) {
                        c = 0;
                        y = 0;
                        while (Character.isWhitespace(b.buffer[y])) { y++; c++; }
                        while (b.buffer[y] != ';' && y < len) { y++; }
                    
                        word = new String(b.buffer, c, y - c);
                    
                        y++; // pass the ';'
                    
                        Coloring cur_type;
                        if (config[pNum].coloring_name_to_all.containsKey(word)) {
                            cur_type = (Coloring) config[pNum].coloring_name_to_all.get(word);
                        } else {
                            return "Error in config file, tag_type = " + word + ", not in id file";
                        }
                    
                        while (y < len) {
                            c = y;
                            while (Character.isWhitespace(b.buffer[y])) { y++; c++; }
                            while (y < len && !Character.isWhitespace(b.buffer[y]) && b.buffer[y] != ',') { y++; }
                            y++;

                            word = new String(b.buffer, c, y - c - 1);

                            if (word.compareTo("description") == 0) {
                                if (b.buffer[y] == '"') y++;
                                else return "Error in arch file for " + cur_type.name + " missing \".";
                                c = y;
                                while (b.buffer[y] != '"') {
                                    if (y >= len) {
                                        return "Error in arch file, missing ending '\"' for " + cur_type.name + ".";
                                    }
                                    y++; 
                                }
                                y++; // pass the '"'
                                y++; // pass the ';'
                                cur_type.description = new String(b.buffer, c, y - c - 2);
                            } else return "Error in config file, key word  = " + word + " for name = " + cur_type.name + ", in .coloring is not vaild"; 
                        }
                    } else if (cur_section.compareTo(".state_machine") == 0) {
                        c = 0;
                        y = 0;
                        while (Character.isWhitespace(b.buffer[y])) { y++; c++; }
                        while (b.buffer[y] != ';' && y < len) { y++; }
                        word = new String(b.buffer, c, y - c);

                        y++; // pass the ';'
                    
                        StateMachine cur_type;
                        // State machines are created from the config itself rather than the id
                        // file, so a repeated name is an error.
                        if (config[pNum].state_machine_name_to_all.containsKey(word)) {
                            return "Error in config file, 2 entries for StateMachine = " + word + ".";
                        } else {
                            cur_type = new StateMachine();
                            cur_type.name = word;
                            config[pNum].state_machine_name_to_all.put(word, cur_type);
                        }

                        // A line with no ';' leaves y at len + 1 and is rejected.
                        if (y > len) {
                            return "Error in config file, tag_type = " + word + ", not in id file";
                        }

                        while (y < len) {
                            c = y;
                            while (Character.isWhitespace(b.buffer[y])) { y++; c++; }
                            while (y < len && !Character.isWhitespace(b.buffer[y]) && b.buffer[y] != ',') { y++; }
                            y++;

                            word = new String(b.buffer, c, y - c - 1);
                    
                            if (word.compareTo("position") == 0) {
                                c = y;
                                while (b.buffer[y] != ';' && y < len) { y++; }
                                y++; // pass the ';'

                                word = new String(b.buffer, c, y - c - 1);
                                cur_type.posistion = Integer.parseInt(word);
                            } else if (word.compareTo("show") == 0) { 
                                c = y;
                                while (b.buffer[y] != ';' && y < len) { y++; }
                                y++; // pass the ';'

                                word = new String(b.buffer, c, y - c - 1);
                            
                                if (word.compareTo("true") == 0) {
                                    cur_type.show = true;
                                } else if (word.compareTo("false") == 0) {
                                    cur_type.show = false;
                                }
                            } else if (word.compareTo("view_with") == 0) {
                                c = y;
                                while (b.buffer[y] != ';' && y < len) { y++; }
                                y++; // pass the ';'

                                word = new String(b.buffer, c, y - c - 1);
                                // Looks up the tag type by name; Hashtable.get gives null for an
                                // unknown name.
                                cur_type.TT = (TagType) config[pNum].tag_type_name_to_all.get(word);
                            } else return "Error in config file, key word  = " + word + " for name = " + cur_type.name + ", in .state_machine is not vaild"; 
                        }                       
                    }
                }
            
                len = getNextLine(input, b);
            }

            // With scroll enabled, the shown scroll columns must either all have a position or all
            // be left at -1, the value counted as unset. In this check a -1 sets have and a set
            // position sets dont; the first column seen decides which, and a later column of the
            // other kind is an error.
            int have = 0;
            int dont = 0;

            if (config[pNum].scroll) {
                // the shown scroll columns must either all have a position or all have none
                Enumeration really_col = config[pNum].info_type_num_to_all.elements();
                while (really_col.hasMoreElements()) {
                    InfoType tt = (InfoType) really_col.nextElement();

                    if (tt.show && tt.scroll_column) {
                        if (tt.posistion == -1) {
                            if (have == 0 && dont == 0) have = 1;
                            else if (dont == 1) return "Error in config file, if one info_type's positions is set, all must be set";
                        } else {
                            if (have == 0 && dont == 0) dont = 1;
                            else if (have == 1) return "Error in config file, if one info_type's positions is set, all must be set";
                        }
                    }
                }

                // Marks the positions in use, which must be below 30, and requires them to run 0
                // to n - 1 without gaps: {0, 1, 2} passes, while {0, 2} fails because 2 follows an
                // unused 1.
                boolean[] m = new boolean[30];
                for (int a = 0 ; a < 30 ; a ++) m[a] = false;
            
                // set positions must run from 0 without gaps
                if (config[pNum].scroll && have == 0) {
                    really_col = config[pNum].info_type_num_to_all.elements();
                    while (really_col.hasMoreElements()) {
                        InfoType tt = (InfoType) really_col.nextElement();
                        if (tt.show && tt.scroll_column) m[tt.posistion] = true;
                    }

                    int at_end = 1;
                    for (int a = 0 ; a < 30 ; a ++) {
                        if (m[a] == true && at_end == 1) at_end = 1;
                        else if (m[a] == false && at_end == 1) at_end = 0;
                        else if (m[a] == true && at_end == 0) return "Error in config file, info_type positions much start at 0 and increase by 1 to n";
                    }
                }
            }

            if (config[pNum].scroll) {
                // mainTT gathers the units of every shown tag type joined with " + ", for example
                // "A + B", in the Hashtable's enumeration order; the frame titles show it.
                config[pNum].mainTT = new TagType();

                Enumeration ts = config[pNum].tag_type_name_to_all.elements();
                while (ts.hasMoreElements()) {
                    TagType tt = (TagType) ts.nextElement();
                    if (tt.show) {
                        if (config[pNum].mainTT.unit == null) config[pNum].mainTT.unit = new String(tt.unit);
                        else config[pNum].mainTT.unit = config[pNum].mainTT.unit + " + " + tt.unit;
                    }
                }
            } 

            return msg;
        } catch (IOException e) { msg = "Error reading file " + f.getName() + ", " + e.getMessage(); }

        return msg;
    }

    /**
     * Reads the id header at the start of the pipe file into the config's number and name tables
     * and returns "true" or an error message. A file whose first byte is not 0 has no header, and
     * nothing is read.
     */
    private String readInId(File f, int pNum) {
        String msg = "true";
        int c, y;
        FileInputStream fi_input;
        BufferedReader input = null;      
        try { 
            fi_input = new FileInputStream(f);
        } catch (FileNotFoundException e) { return "File " + f.getName() + " not found.";}

        String word;

        Buffer b = new Buffer(500); 
        String cur_section = new String("none");
        int len;

        Count size = null;

        try (fi_input) {
            len = -1;

            // the id section is only read when the file starts with a 0 byte and a 4 byte size
            switch (fi_input.read()) {
            case 0: 
                // The four bytes after the 0 are a big-endian length: 0, 0, 7, 208 gives 2000,
                // which is given to Count so the line reader stops at the end of the header.
                size = new Count(bytesToInt((byte)fi_input.read(),(byte)fi_input.read(),(byte)fi_input.read(),(byte)fi_input.read()));

                // id_offset counts the marker byte, the 4 length bytes and size.max, which lets
                // the pipe data be found after the header.
                config[pNum].id_offset = 1+4+size.max;
                // ISO8859_1 maps each byte to one char, so the characters counted line by line
                // match the header's byte count.
                input = new BufferedReader(new InputStreamReader(fi_input, "ISO8859_1"));
                len = getNextLine(input, b, size);
                break;
            default:
                break;
            }

            while (len != -1) {
                if (b.buffer[0] == '.') {
                    c = 0;
                    y = 0;
                    while (Character.isWhitespace(b.buffer[y])) { y++; c++; }
                    while (!Character.isWhitespace(b.buffer[y]) && y != len) { y++; }
                    word = new String(b.buffer, c, y - c);

                    if (word.compareTo(".tag_type") == 0) {
                        cur_section = word;
                    } else if (word.compareTo(".event_type") == 0) {
                        cur_section = word;
                    } else if (word.compareTo(".info_type") == 0) {
                        cur_section = word;
                    } else if (word.compareTo(".resource_id") == 0) {
                        cur_section = word;
                    } else if (word.compareTo(".coloring") == 0) {
                        cur_section = word;
                    } else return "Error in Id file, unknown .section."; 
                } else if (b.buffer[0] == '#') {
                    // skip comments
                } else {
                    if (cur_section.compareTo("none") == 0) {
                        return "Error in Id file, missing .section.";
                    } else if (cur_section.compareTo(".tag_type") == 0) {                    
                        c = 0;
                        y = 0;
                        while (Character.isWhitespace(b.buffer[y])) { y++; c++; }
                        // An id line is a number then a name, for example "12 Fetch"; a second
                        // line with an id already seen is an error, while a repeated name replaces
                        // the earlier entry in the name table.
                        while (!Character.isWhitespace(b.buffer[y])) { y++; }

                        Long id = new Long(Long.parseLong(new String(b.buffer, c, y - c)));
                    
                        c = y;
                        while (Character.isWhitespace(b.buffer[y])) { y++; c++; }
                        while (!Character.isWhitespace(b.buffer[y]) && y < len) { y++; }
                    
                        // Keeps the name within the line when the scan ran past it.
                        if (y > len) y = len;
                        word = new String(b.buffer, c, y - c);

                        TagType cur_type;
                        if (config[pNum].tag_type_num_to_all.containsKey(id)) {
                            return "Error in ID file, duplicate define for id " + id + " in tag_type";
                        } else {
                            cur_type = new TagType();
                        }

                        cur_type.name = word;
                        cur_type.id = id;

                        config[pNum].tag_type_num_to_all.put(id, cur_type);
                        config[pNum].tag_type_name_to_all.put(word, cur_type);
                    } else if (cur_section.compareTo(".event_type") == 0) {
                        c = 0;
                        y = 0;
                        while (Character.isWhitespace(b.buffer[y])) { y++; c++; }
                        while (!Character.isWhitespace(b.buffer[y])) { y++; }

                        Long id = new Long(Long.parseLong(new String(b.buffer, c, y - c)));

                        c = y;
                        while (Character.isWhitespace(b.buffer[y])) { y++; c++; }
                        while (!Character.isWhitespace(b.buffer[y]) && y < len) { y++; }

                        if (y > len) y = len;
                        word = new String(b.buffer, c, y - c);

                        EventType cur_type;
                        if (config[pNum].event_type_num_to_all.containsKey(id)) {
                            return "Error in ID file, duplicate define for id " + id + " in tag type";
                        } else {
                            cur_type = new EventType();
                        }

                        cur_type.name = word;
                        cur_type.id = id;

                        config[pNum].event_type_num_to_all.put(id, cur_type);
                        config[pNum].event_type_name_to_all.put(word, cur_type);
                    } else if (cur_section.compareTo(".info_type") == 0) {
                        c = 0;
                        y = 0;
                        while (Character.isWhitespace(b.buffer[y])) { y++; c++; }
                        while (!Character.isWhitespace(b.buffer[y])) { y++; }

                        Long id = new Long(Long.parseLong(new String(b.buffer, c, y - c)));

                        c = y;
                        while (Character.isWhitespace(b.buffer[y])) { y++; c++; }
                        while (!Character.isWhitespace(b.buffer[y]) && y < len) { y++; }

                        if (y > len) y = len;
                        word = new String(b.buffer, c, y - c);

                        InfoType cur_type;
                        if (config[pNum].info_type_num_to_all.containsKey(id)) {
                            return "Error in ID file, duplicate define for id " + id + " in info type";
                        } else {
                            cur_type = new InfoType();
                        }

                        cur_type.name = word;
                        cur_type.id = id;

                        config[pNum].info_type_num_to_all.put(id, cur_type);
                        config[pNum].info_type_name_to_all.put(word, cur_type);
                    } else if (cur_section.compareTo(".resource_id") == 0) {
                        c = 0;
                        y = 0;
                        while (Character.isWhitespace(b.buffer[y])) { y++; c++; }
                        while (!Character.isWhitespace(b.buffer[y])) { y++; }

                        Long id = new Long(Long.parseLong(new String(b.buffer, c, y - c)));

                        c = y;
                        while (Character.isWhitespace(b.buffer[y])) { y++; c++; }
                        while (!Character.isWhitespace(b.buffer[y]) && y < len) { y++; }

                        if (y > len) y = len;
                        word = new String(b.buffer, c, y - c);

                        ResourceId cur_type;
                        if (config[pNum].resource_id_num_to_all.containsKey(id)) {
                            return "Error in ID file, duplicate define for id " + id + " in resource id";
                        } else {
                            cur_type = new ResourceId();
                        }

                        cur_type.name = word;
                        cur_type.id = id;

                        config[pNum].resource_id_num_to_all.put(id, cur_type);
                        config[pNum].resource_id_name_to_all.put(word, cur_type);
                    } else if (cur_section.compareTo(".coloring") == 0) {
                        c = 0;
                        y = 0;
                        while (Character.isWhitespace(b.buffer[y])) { y++; c++; }
                        while (!Character.isWhitespace(b.buffer[y])) { y++; }

                        Long id = new Long(Long.parseLong(new String(b.buffer, c, y - c)));

                        c = y;
                        while (Character.isWhitespace(b.buffer[y])) { y++; c++; }
                        while (!Character.isWhitespace(b.buffer[y]) && y < len) { y++; }

                        if (y > len) y = len;

                        word = new String(b.buffer, c, y - c);

                        Coloring cur_type;
                        if (config[pNum].coloring_num_to_all.containsKey(id)) {
                            return "Error in ID file, duplicate define for id " + id + " in coloring";
                        } else {
                            cur_type = new Coloring();
                        }

                        cur_type.name = word;
                        cur_type.id = id;

                        config[pNum].coloring_num_to_all.put(id, cur_type);
                        config[pNum].coloring_name_to_all.put(word, cur_type);
                    }                        
                }
            
                len = getNextLine(input, b, size);
            }

            return msg;
        } catch (IOException e) { msg = "Error reading file " + f.getName() + ", " + e.getMessage(); }

        return msg;
    }

    /**
     * used to see if ids were read in correctly, prints hash tables
     * to the console
     */
    public void printHash(Hashtable hash, int case_) {
        Enumeration keys = hash.keys();
        String name = new String("");

        while(keys.hasMoreElements()) {
            Object key = keys.nextElement();
            
            if (case_ == 1) {
                TagType tt = (TagType) hash.get(key);
                name = new String("Name = " + tt.name + ", Description = " + tt.description + ", Id = " + tt.id.longValue());
            } else if (case_ == 2) {
                EventType et = (EventType) hash.get(key);
                name = new String("Name = " + et.name + ", Description = " + et.description + ", Symbol = " + et.symbol.charValue() + ", Id = " + et.id.longValue());
            } else if (case_ == 3) {
                InfoType et = (InfoType) hash.get(key);
                name = new String("Name = " + et.name + ", Description = " + et.description +
                                  ", Id = " + et.id.longValue() + ", scroll_column = " + et.scroll_column +
                                  ", show = " + et.show + ", posistion =" + et.posistion);
            } else if (case_ == 4) {
                ResourceId et = (ResourceId) hash.get(key);
                name = new String("Name = " + et.name + ", Description = " + et.description + ", Unit = " + et.unit + 
                                  ", Posistion = " + et.posistion.longValue() + ", Id = " + et.id.longValue());
            } else if (case_ == 5) {
                Coloring et = (Coloring) hash.get(key);
                name = new String("Name = " + et.name + ", Description = " + et.description + ", Id = " + et.id.longValue());
            }
            
            System.out.println(key + "\t" + name);
        }
    }

    /**
     * Prints the five number-keyed tables of a slot in a fixed order.
     */
    private void printAllHashes(int pNum) {
        System.out.println("HASHES");
        System.out.println("\ntag_type_num_to_all " + pNum);
        System.out.println("------------------");
        printHash(config[pNum].tag_type_num_to_all,1);
        
        System.out.println("\nevent_type_num_to_all " + pNum);
        System.out.println("------------------");
        printHash(config[pNum].event_type_num_to_all,2);            

        System.out.println("\ninfo_type_num_to_all " + pNum);
        System.out.println("------------------");
        printHash(config[pNum].info_type_num_to_all,3);

        System.out.println("\nresource_id_num_to_all " + pNum);
        System.out.println("------------------");
        printHash(config[pNum].resource_id_num_to_all,4);            

        System.out.println("\ncoloring_num_to_all " + pNum);
        System.out.println("------------------");
        printHash(config[pNum].coloring_num_to_all,5);            
    }

    /**
     * Repaints every open slot.
     */
    public void reDraw() {
        for(int y = 0 ; y < FILES ; y++) {
            if (this.pw[y] != null) this.pw[y].reDraw();        
        }
    }

    /**
     * converts 4 big-endian bytes to an int
     */
    public int bytesToInt(byte b1, byte b2, byte b3, byte b4) {
        // Masking with 0xFF undoes the sign extension of each byte: 0xD0 is -48 as a byte but 208
        // here, so bytes 0, 0, 0x07, 0xD0 give 2000.
        return (b1&0xFF)<<24|(b2&0xFF)<<16|(b3&0xFF)<<8|(b4&0xFF);
    }

    // =================================================================
    // Helper Functions
    // =================================================================

    public void showInWindow(String message) {
        Info.setText(message);
        // paintImmediately draws the text at once, so it shows even while the event thread is busy
        // with a long task.
        Info.paintImmediately(Info.getVisibleRect());
    }

    /**
     * Tracks resizes of the main frame; the other component events are ignored.
     */
    public class MyComponentListener implements ComponentListener {
        public void componentHidden(ComponentEvent evt) {}
        public void componentMoved(ComponentEvent evt) {}        
        public void componentResized(ComponentEvent evt) {
            // The frame bounds, decorations included, become the shared width and length, and
            // layout waits while loading is set.
            Rectangle screenBounds = ((JFrame)evt.getSource()).getBounds();
            ScrollPipeViewer.width = screenBounds.width;
            ScrollPipeViewer.length = screenBounds.height;
            if (!loading) layoutIframes(ScrollPipeViewer.width, ScrollPipeViewer.length);
        }
        public void componentShown(ComponentEvent evt) {}        
    }
}
