/*
 * Drives one trace viewer window: a main character grid with a time header above it and up to ten
 * side text columns, or, when config.view_mode is 1, a single stats canvas. All canvases draw from
 * one shared DisplayMatrix that FileInterface fills with a chunk of the file; scrollChanged snaps
 * the bars to whole cells, pages a new half-window chunk in when the view nears the edge of the
 * loaded one, and then translates each canvas to its offset inside that chunk. setPipe,
 * setupPanels and PipeSetup must run in that order before LoadFile and showBars, and config must
 * be set before any of them. The mouse, line and print methods turn pixel positions into matrix
 * cells with the same chunk arithmetic and return status text or write the visible cells to a
 * file.
 */
import java.awt.Adjustable;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Array;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.event.MouseInputAdapter;

/**
 * Nearly all state lives in public fields, so other classes can read and change it; the methods
 * below assume config is set and that setPipe, setupPanels and PipeSetup have already run.
 */
public class PipeWindow {

	/**
	 * Control panel set through setPipeControls; this class writes its tracking checkbox, track
	 * symbol and offset fields, asks it for popups and imports, and reads its enableColors flag
	 * when the top banner is toggled.
	 */
	public PipeControls pc;
	/**
	 * Never assigned in this class, so the owner must set it before PipeSetup, clearPanels or any
	 * scroll or mouse call; its mode (0, 1 or 2) and view_mode (0 grid, 1 stats) choose the branch
	 * in almost every method.
	 */
	public PipeConfig config;
	/**
	 * Snapshot of the line markers made by saveState; restoreLines, updateLines, transformLines
	 * and restoreState all read it, so saveState has to run first.
	 */
	public PipeCanvasSave pcs;
	public ScrollPipeViewer spv;
	/**
	 * Frame whose width fixPipeAll compares with the main canvas width; it is not assigned here
	 * and must be set before that call.
	 */
	public JInternalFrame pf;

        //scroll bars
	public JScrollBar horiz;
	/**
	 * One horizontal bar per side column, made only for the columns PipeSetup builds; each one
	 * moves only its own side canvas, while vert1 moves the grid and all side canvases together.
	 */
	private JScrollBar horiz1;
	private JScrollBar horiz2;
	private JScrollBar horiz3;
	private JScrollBar horiz4;
	private JScrollBar horiz5;
	private JScrollBar horiz6;
	private JScrollBar horiz7;
	private JScrollBar horiz8;
	private JScrollBar horiz9;
	private JScrollBar horiz10;
	/**
	 * Shared vertical bar of the grid view; its pixel value divided by canvas.LineToPix is the
	 * absolute row at the top of the view.
	 */
	public JScrollBar vert1;
	/**
	 * Bars of the stats view; scrollChanged snaps their values to multiples of statsCanvas.size.
	 */
	public JScrollBar vert1_s;
	public JScrollBar horiz_s;
        
        //canvases
        public StatsCanvas statsCanvas;
	/**
	 * Main grid; StgWid is the pixel width of one column and LineToPix the pixel height of one
	 * row, and every pixel to cell conversion in this class divides by them. Its font metrics also
	 * set the fonts of the top and side canvases.
	 */
	public PipeCanvas canvas;
	public SideCanvas canvasSide1;
	public SideCanvas canvasSide2;
	public SideCanvas canvasSide3;
	public SideCanvas canvasSide4;
	public SideCanvas canvasSide5;
	public SideCanvas canvasSide6;
	public SideCanvas canvasSide7;
	public SideCanvas canvasSide8;
	public SideCanvas canvasSide9;
	public SideCanvas canvasSide10;
	public TopCanvas canvasTop;
        
	//state variables for window
        public boolean IsFirstVert = true;
	/**
	 * Edge flags for the chunk now in the matrix: a First flag blocks paging backward and a Last
	 * flag blocks paging forward in that direction; they are set when the chunk index reaches 0 or
	 * the last index taken from fs.
	 */
	public boolean IsLastVert = false;
	public boolean IsFirstHoriz = true;
	public boolean IsLastHoriz = false;

	/**
	 * Same edge flags for the stats view, which pages with its own indices currentLine_ and
	 * currentTime_.
	 */
	public boolean IsFirstVert_ = true;
	public boolean IsLastVert_ = false;
	public boolean IsFirstHoriz_ = true;
	public boolean IsLastHoriz_ = false;

        
        //save scroll bar positions
	public int horizSave_;
	public int vertSave_;
	/**
	 * Bar values as of the end of the previous scrollChanged; comparing against them tells the
	 * next call which bars really moved, so canvases whose bar did not move are not retranslated.
	 */
	public int horizSave;
	public int vertSave;
	public int horiz1Save;
	public int horiz2Save;
	public int horiz3Save;
	public int horiz4Save;
	public int horiz5Save;
	public int horiz6Save;
	public int horiz7Save;
	public int horiz8Save;
	public int horiz9Save;
	public int horiz10Save;

	/**
	 * Reentry guard for scrollChanged: while true, any call that arrives is ignored; it is set at
	 * the start of a pass and cleared at its end.
	 */
	public boolean open = false;
	/**
	 * Lays out PipeAll; PipeSetup passes it string constraints with each panel, and fixPipeAll
	 * runs its layoutContainer directly.
	 */
	public SplitterLayout spLay = new SplitterLayout(1);
	/**
	 * One constraints object and one GridBagLayout serve the header panel and every side panel;
	 * GridBagLayout.setConstraints stores a copy, so changing gbc after an add does not move
	 * components placed earlier.
	 */
	private GridBagConstraints gbc;
	private GridBagLayout gbl;

	//for main display
	public JPanel PipeAll = new JPanel();
	//for stats display
	public JPanel PipeAll_s = new JPanel();

	private JPanel ToolAll = new JPanel();

	/**
	 * pipe_top stacks top (canvasTop with horiz above it) over pipe (canvas with vert1 to its
	 * right).
	 */
	private JPanel pipe_top;
	private JPanel top;
	private JPanel pipe;
         
        //the panels for the pipe view
	private JPanel side1;
	private JPanel side2;
	private JPanel side3;
	private JPanel side4;
	private JPanel side5;
	private JPanel side6;
	private JPanel side7;
	private JPanel side8;
	private JPanel side9;
	private JPanel side10;

        //the panels for the top banner of each side panel in pipe view
	private JPanel topside1;
	private JPanel topside2;
	private JPanel topside3;
	private JPanel topside4;
	private JPanel topside5;
	private JPanel topside6;
	private JPanel topside7;
	private JPanel topside8;
	private JPanel topside9;
	private JPanel topside10;

	/**
	 * Each side_allN stacks its banner topsideN over its body sideN in one grid bag column and is
	 * the panel PipeSetup adds to PipeAll after a splitter bar.
	 */
	private JPanel side_all1;
	private JPanel side_all2;
	private JPanel side_all3;
	private JPanel side_all4;
	private JPanel side_all5;
	private JPanel side_all6;
	private JPanel side_all7;
	private JPanel side_all8;
	private JPanel side_all9;
	private JPanel side_all10;
	

	/**
	 * Banner labels: a description containing a space is split at its first space into sideLN and
	 * sideLNa so it takes two labels; without a space sideLNa stays null.
	 */
	public JLabel sideL1;
	public JLabel sideL1a;
	public JLabel sideL2;
	public JLabel sideL2a;
	public JLabel sideL3;
	public JLabel sideL3a;
	public JLabel sideL4;
	public JLabel sideL4a;
	public JLabel sideL5;
	public JLabel sideL5a;
	public JLabel sideL6;
	public JLabel sideL6a;
	public JLabel sideL7;
	public JLabel sideL7a;
	public JLabel sideL8;
	public JLabel sideL8a;
	public JLabel sideL9;
	public JLabel sideL9a;
	public JLabel sideL10;
	public JLabel sideL10a;

	public Dimension saveDim1;
	public Dimension saveDim2;
	public Dimension saveDim3;
	public Dimension saveDim4;
	public Dimension saveDim5;
	public Dimension saveDim6;
	public Dimension saveDim7;
	public Dimension saveDim8;
	public Dimension saveDim9;
	public Dimension saveDim10;
        
        //temp variables to avoid creating new each time needed
	private TagType tempTT;
	private EventType tempET;
	private InfoType tempIT;
	private ResourceId tempRI;
	private Coloring tempC;
	private StateMachine tempSM;

        //side view related variables
	private boolean Show1 = false;
	/**
	 * ShowN is true only for side columns that PipeSetup built; every access to a side canvas,
	 * panel or bar is guarded by it because the unbuilt ones stay null.
	 */
	private boolean Show2 = false;
	private boolean Show3 = false;
	private boolean Show4 = false;
	private boolean Show5 = false;
	private boolean Show6 = false;
	private boolean Show7 = false;
	private boolean Show8 = false;
	private boolean Show9 = false;
	private boolean Show10 = false;
	
	/**
	 * Whether PipeSetup adds the header row and side banners; removeTop and showTop flip it and
	 * have the viewer rebuild.
	 */
	public boolean showTop=true;
	/**
	 * Time shown in the slider field; MouseMoved reports the distance between the pointer's time
	 * and this value.
	 */
	public int slider;
	public int current_slider = 0;
	
	/**
	 * Tracking: when Track is on, a vertical move sets the horizontal bar so a milestone whose
	 * symbol is TrackOn, on the top visible row, sits Offset columns from the left edge; changed
	 * forces one such pass right after a new click.
	 */
	public boolean Track = false;
	public char TrackOn;
	public int Offset;
	public boolean changed = false;

	public boolean T_pressed = false;

        //file and data related variables
	public FileInterface FileI;
	/**
	 * Dummy head of the loaded row list; rows start at headPtr.next and each row's dataItem chain
	 * holds its bodies, which are told apart by type (1 cast to Milestone, 3 to Annotate).
	 */
	public Head headPtr;
	/**
	 * Size and lookup table of the current view: fs.lookup[0][k] and fs.lookup[1][k] are passed to
	 * the loader for chunk k, and width, length and lastLine bound the bars and the paging.
	 */
	public Fsize fs;
	/**
	 * Sizes for every view, computed once per file by getLenghtWidth and reused while non-null;
	 * LoadFile takes fs out of it according to the mode.
	 */
	public AllFsize allfs;
	public File opened_file;

	//a flag to avoid updating or scrolling while doing it
	public boolean changingFont = false;
	public Font mainFont;

	//support for tieing multiple views
	public boolean Tie = false;
	/**
	 * Index of the window driving this one, or -1; when set, PipeSetup disables the main
	 * horizontal bar.
	 */
	public int controledBy = -1; 
	public int controlWho = -1;

        //positioning variables
        public int currentLine;
	/**
	 * Chunk indices in steps of half the matrix: matrix row 0 is absolute row
	 * currentLine*(DisplayMatrix.Length/2) and matrix column 0 is absolute column
	 * currentTime*(DisplayMatrix.Width/2). With Length 200, currentLine 3 puts matrix row 0 at
	 * absolute row 300.
	 */
	public int currentTime;
	/**
	 * Stats view counterparts of the chunk indices, which move in fixed steps of 3000 cells.
	 */
	public int currentLine_;
	public int currentTime_;
        
        /**
         * Shared character grid every canvas draws from; FileInterface writes it, so one refill
         * after a chunk change updates all canvases at once.
         */
        public DisplayMatrix DMatrix;
	private AdjustmentListener al;
	private MouseInputAdapter mil;
	private MouseInputAdapter mil2;

	private PipeKeyListener kl;
	private boolean IsLoaded = false;
		
        
        // initialize the window sets some variables
	public void setPipe(DisplayMatrix DPM, AdjustmentListener a, MouseInputAdapter m, 
			    MouseInputAdapter m2, ScrollPipeViewer sp, boolean useValue) {
	
		// Has to run before setupPanels: it makes the key listener and stores the adjustment and
		// mouse listeners that setupPanels and PipeSetup attach, blanks the matrix and creates the
		// FileInterface bound to the viewer.
		spv = sp; //save the viewer
		kl = new PipeKeyListener(this); //create a key listener that is linked to this window
		DMatrix = DPM; //the DisplayMatrix as passed in
		FillBlankDM(DMatrix); //be sure to init it to blanks

		// Zero width and length keep the bar maxima at 0 until LoadFile puts real sizes in fs.
		fs = new Fsize(); //holds the current view's height & width stats
		fs.width = 0;
		fs.length = 0;

		al = a; //The scroller listeners as passed in
		mil = m; //the mouse listeners for the main pipe
		mil2 = m2; //the mouse listeners for the side panels

                FileI = new FileInterface(spv); //the file interface
		FileI.useValue = useValue;
	
		Show1 = false; //not showing any side views
		Show2 = false;
		Show3 = false;
		Show4 = false;
		Show5 = false;
		Show6 = false;
		Show7 = false;
		Show8 = false;
		Show9 = false;
		Show10 = false;
	
		slider=0; //sets the time on the mouse event display to 0
	}
        
        //tie a control panel to this window
	public void setPipeControls(PipeControls pd) {
	
		pc = pd;
	}

	public void setupPanels(Font f) {

		// Builds the parts PipeSetup does not create: main canvas, top canvas and the two main
		// bars, all sharing one key listener and one adjustment listener. PipeSetup reads canvas
		// font metrics and adds these parts, so this must run first.
		mainFont = f; //Font as passed in
	    
		canvas = new PipeCanvas(DMatrix); //create the main pipe canvas
		canvas.addKeyListener(kl); 
		canvas.setFont(mainFont,canvas.getFontMetrics(mainFont)); //set the font for that canvas
		vert1= new JScrollBar(JScrollBar.VERTICAL); //scroll bar for vertical
		vert1.addKeyListener(kl); 
		horiz= new JScrollBar(JScrollBar.HORIZONTAL); //scroll bar for horizontal
		horiz.addKeyListener(kl);  

		vert1.addAdjustmentListener(al); //add the scroll bar listeners
		horiz.addAdjustmentListener(al);

		canvasTop= new TopCanvas(DMatrix); //create the top canvas
		canvasTop.addKeyListener(kl);
		// Uses the main canvas metrics so header columns line up with grid columns.
		canvasTop.setFont(mainFont,canvas.getFontMetrics(mainFont)); //also set the font for this one

		IsLoaded = true; //record this setup as having been loaded
	}
        
        //let go of the panels of the current view
	public void clearPanels() {

		// Drops the references of the current view_mode only, so it has to be called before
		// view_mode changes; in grid mode the main canvas and bars go too, and setupPanels must
		// run again before the next PipeSetup.
		if(config.view_mode == 0) {
			top = null;
			pipe = null;
		
			side1 = null;
			side2 = null;
			side3 = null;
			side4 = null;
			side5 = null;
			side6 = null;
			side7 = null;
			side8 = null;
			side9 = null;
			side10 = null;

			topside1 = null;
			topside2 = null;
			topside3 = null;
			topside4 = null;
			topside5 = null;
			topside6 = null;
			topside7 = null;
			topside8 = null;
			topside9 = null;
			topside10 = null;

			Show1 = false;
			Show2 = false;
			Show3 = false;
			Show4 = false;
			Show5 = false;
			Show6 = false;
			Show7 = false;
			Show8 = false;
			Show9 = false;
			Show10 = false;

			canvas=null;
			vert1=null;
			horiz=null;
			horiz1=null;
			horiz2=null;
			horiz3=null;
			horiz4=null;
			horiz5=null;
			horiz6=null;
			horiz7=null;
			horiz8=null;
			horiz9=null;
			horiz10=null;
			canvasTop = null;

			canvasSide1 = null;
			canvasSide2 = null;
			canvasSide3 = null;
			canvasSide4 = null;
			canvasSide5 = null;
			canvasSide6 = null;
			canvasSide7 = null;
			canvasSide8 = null;
			canvasSide9 = null;
			canvasSide10 = null;

	
		}else if(config.view_mode == 1) {
			// Only the stats parts are dropped; grid references are left as they are.
			if(statsCanvas != null) {
				statsCanvas = null;
				vert1_s=null;
				horiz_s=null;
			}
		}
         }


	//the side columns of the scroll view, as the info types place them
	public int collectSides() {
		// Rebuilds config's side order: each shown scroll column with position -1 is appended and
		// the others are placed at their saved position; the count is how many side panels
		// PipeSetup builds. Outside mode 0 nothing is added and 0 is returned.
		int display_count = 0;
		config.resetSides();//ditch saved side positions
		//get some data from config
		if(config.mode==0) {
			for(Enumeration e1 = config.info_type_num_to_all.elements();
				    e1.hasMoreElements() ;) {
				tempIT = (InfoType) e1.nextElement();
				if(tempIT.scroll_column && tempIT.show) {
					if(tempIT.posistion == -1)
						config.addSide(tempIT.id);
					else
						config.setSide(tempIT.id,tempIT.posistion);

					display_count++;
				}
			}
		}
		return display_count;
	}

	public void PipeSetup() {
	
		// Builds every panel of the current view anew; PipeAll is replaced by a fresh panel, so a
		// container still holding the previous PipeAll does not see the new layout.
		pipe_top= new JPanel();
		top = new JPanel();
		pipe = new JPanel();
		PipeAll= new JPanel();
		if(config.view_mode == 0) {
			// display_count can exceed ten, but only indexes 0 to 9 have a branch below, so
			// further columns get no panel.
			int display_count = collectSides();
			if(config.mode==0) {
				for(int i =0; i<display_count; i++) {
				
					// Side column i draws layer i of the matrix side data through
					// SideCanvas(DMatrix, i) and takes its banner text from the InfoType at
					// config.side_ids[i].
					if(i==0) {
						canvasSide1= new SideCanvas(DMatrix,0);
						canvasSide1.addKeyListener(kl);
						canvasSide1.setFont(mainFont,canvas.getFontMetrics(mainFont));
						horiz1= new JScrollBar(JScrollBar.HORIZONTAL);
						horiz1.addAdjustmentListener(al);
						horiz1.addKeyListener(kl);
						side_all1 = new JPanel();
						canvasSide1.addMouseListener(mil2);
						canvasSide1.addMouseMotionListener(mil2);
						topside1 = new JPanel();
						side1 = new JPanel();
			    
						side1.setLayout(new BorderLayout());
						side1.add("Center", canvasSide1);
		
						side1.add("South", horiz1);
	
						topside1.setLayout(new FlowLayout());
						tempIT = (InfoType) config.info_type_num_to_all.get(config.side_ids[i]);

						// Example: "Branch Target" gives labels "Branch" and "Target"; "Load Store
						// Unit" gives "Load" and "Store Unit", since only the first space splits.
						int found = tempIT.description.indexOf(' ');
						// Reset so a second label from an earlier build is not added for a one
						// word description.
						sideL1a=null;
						if(found != -1) {
							sideL1 = new JLabel(tempIT.description.substring(0,found),JLabel.CENTER);
							sideL1a = new JLabel(
								tempIT.description.substring(found+1,tempIT.description.length()),JLabel.CENTER);
						}else
							sideL1 = new JLabel(tempIT.description,JLabel.CENTER);
				
						sideL1.setFont(spv.fontSmall);
						if(sideL1a != null)
							sideL1a.setFont(spv.fontSmall);
						topside1.add(sideL1);
					
						topside1.setBorder(BorderFactory.createEtchedBorder());
						side1.setBorder(BorderFactory.createEtchedBorder());
					
						if(sideL1a !=null)
							topside1.add(sideL1a);
				
						Show1 = true;

					}
					if(i==1) {
						canvasSide2= new SideCanvas(DMatrix,1);
						canvasSide2.addKeyListener(kl);
						canvasSide2.setFont(mainFont,canvas.getFontMetrics(mainFont));
						horiz2= new JScrollBar(JScrollBar.HORIZONTAL);
						horiz2.addAdjustmentListener(al);
						horiz2.addKeyListener(kl);			
						side_all2 = new JPanel();
						canvasSide2.addMouseListener(mil2);
						canvasSide2.addMouseMotionListener(mil2);
						side2 = new JPanel();
						topside2 = new JPanel();
					    	
	
						side2.setLayout(new BorderLayout());
						side2.add("Center", canvasSide2);
						side2.add("South", horiz2);
						topside2.setLayout(new FlowLayout());
						tempIT = (InfoType) config.info_type_num_to_all.get(config.side_ids[i]);

						int found = tempIT.description.indexOf(' ');
						sideL2a=null;
						if(found != -1) {
							sideL2 = new JLabel(tempIT.description.substring(0,found),JLabel.CENTER);
							sideL2a = new JLabel(
								tempIT.description.substring(found+1,tempIT.description.length()),JLabel.CENTER);
						}else
							sideL2 = new JLabel(tempIT.description,JLabel.CENTER);
		
						sideL2.setFont(spv.fontSmall);
						if(sideL2a != null)
							sideL2a.setFont(spv.fontSmall);
						topside2.add(sideL2);
					
						topside2.setBorder(BorderFactory.createEtchedBorder());
						side2.setBorder(BorderFactory.createEtchedBorder());
				
						if(sideL2a !=null)
							topside2.add(sideL2a);
						Show2 = true;
					
					
					}
					if(i==2) {
						canvasSide3= new SideCanvas(DMatrix,2);
						canvasSide3.addKeyListener(kl);
						canvasSide3.setFont(mainFont,canvas.getFontMetrics(mainFont));
						horiz3= new JScrollBar(JScrollBar.HORIZONTAL);
						horiz3.addAdjustmentListener(al);
						horiz3.addKeyListener(kl);
			    
			    
						side_all3 = new JPanel();
						canvasSide3.addMouseListener(mil2);
						canvasSide3.addMouseMotionListener(mil2);
						side3 = new JPanel();
						topside3 = new JPanel();
					    				
						side3.setLayout(new BorderLayout());
						side3.add("Center", canvasSide3);
						side3.add("South", horiz3);
						topside3.setLayout(new FlowLayout());
						tempIT = (InfoType) config.info_type_num_to_all.get(config.side_ids[i]);

						int found = tempIT.description.indexOf(' ');
						sideL3a = null;
						if(found != -1) {
							sideL3 = new JLabel(tempIT.description.substring(0,found),JLabel.CENTER);
							sideL3a = new JLabel(
								tempIT.description.substring(found+1,tempIT.description.length()),JLabel.CENTER);
						}else
							sideL3 = new JLabel(tempIT.description,JLabel.CENTER);
		
						sideL3.setFont(spv.fontSmall);
						if(sideL3a != null)
							sideL3a.setFont(spv.fontSmall);
						topside3.add(sideL3);
						topside3.setBorder(BorderFactory.createEtchedBorder());
						side3.setBorder(BorderFactory.createEtchedBorder());
				
						if(sideL3a !=null)
							topside3.add(sideL3a);
						Show3 = true;
					}
					if(i==3) {
						canvasSide4= new SideCanvas(DMatrix,3);
						canvasSide4.addMouseListener(mil2);
						canvasSide4.addMouseMotionListener(mil2);
						canvasSide4.addKeyListener(kl);
						canvasSide4.setFont(mainFont,canvas.getFontMetrics(mainFont));
						horiz4= new JScrollBar(JScrollBar.HORIZONTAL);
						horiz4.addAdjustmentListener(al);
						horiz4.addKeyListener(kl);
					        
						side_all1 = new JPanel();
						side4 = new JPanel();
						topside4 = new JPanel();
					    			
						side4.setLayout(new BorderLayout());
						side4.add("Center", canvasSide4);
						side4.add("South", horiz4);
						topside4.setLayout(new FlowLayout());
						tempIT = (InfoType) config.info_type_num_to_all.get(config.side_ids[i]);

						int found = tempIT.description.indexOf(' ');
						sideL4a = null;
						if(found != -1) {
							sideL4 = new JLabel(tempIT.description.substring(0,found),JLabel.CENTER);
							sideL4a = new JLabel(
								tempIT.description.substring(found+1,tempIT.description.length()),JLabel.CENTER);
						}else
							sideL4 = new JLabel(tempIT.description,JLabel.CENTER);
				
						sideL4.setFont(spv.fontSmall);
						if(sideL4a != null)
							sideL4a.setFont(spv.fontSmall);
						topside4.add(sideL4);
						topside4.setBorder(BorderFactory.createEtchedBorder());
						side4.setBorder(BorderFactory.createEtchedBorder());
				       
						if(sideL4a !=null)
							topside4.add(sideL4a);
						Show4 = true;
				
					}
					if(i==4) {
						canvasSide5= new SideCanvas(DMatrix,4);
						canvasSide5.addMouseListener(mil2);
						canvasSide5.addMouseMotionListener(mil2);
						canvasSide5.addKeyListener(kl);
						canvasSide5.setFont(mainFont,canvas.getFontMetrics(mainFont));
						horiz5= new JScrollBar(JScrollBar.HORIZONTAL);
						horiz5.addAdjustmentListener(al);
						horiz5.addKeyListener(kl);
					    
						side_all5 = new JPanel();
						side5 = new JPanel();
						topside5 = new JPanel();
					    			
						side5.setLayout(new BorderLayout());
						side5.add("Center", canvasSide5);
						side5.add("South", horiz5);
						topside5.setLayout(new FlowLayout());
						tempIT = (InfoType) config.info_type_num_to_all.get(config.side_ids[i]);

						int found = tempIT.description.indexOf(' ');
						sideL5a = null;
						if(found != -1) {
							sideL5 = new JLabel(tempIT.description.substring(0,found),JLabel.CENTER);
							sideL5a = new JLabel(
								tempIT.description.substring(found+1,tempIT.description.length()),JLabel.CENTER);
						}else
							sideL5 = new JLabel(tempIT.description,JLabel.CENTER);
				
						sideL5.setFont(spv.fontSmall);
						if(sideL5a != null)
							sideL5a.setFont(spv.fontSmall);
						topside5.add(sideL5);
						topside5.setBorder(BorderFactory.createEtchedBorder());
						side5.setBorder(BorderFactory.createEtchedBorder());
						if(sideL5a !=null)
							topside5.add(sideL5a);
						Show5 = true;
				
				
					}
					if(i==5) {
						canvasSide6= new SideCanvas(DMatrix,5);
						canvasSide6.addMouseListener(mil2);
						canvasSide6.addMouseMotionListener(mil2);
						canvasSide6.addKeyListener(kl);
						canvasSide6.setFont(mainFont,canvas.getFontMetrics(mainFont));
						horiz6= new JScrollBar(JScrollBar.HORIZONTAL);
						horiz6.addAdjustmentListener(al);
						horiz6.addKeyListener(kl);
					
						side_all6 = new JPanel();
						side6 = new JPanel();
						topside6 = new JPanel();
					    			
						side6.setLayout(new BorderLayout());
						side6.add("Center", canvasSide6);
						side6.add("South", horiz6);
						topside6.setLayout(new FlowLayout());
						tempIT = (InfoType) config.info_type_num_to_all.get(config.side_ids[i]);

						int found = tempIT.description.indexOf(' ');
						sideL6a = null;
						if(found != -1) {
							sideL6 = new JLabel(tempIT.description.substring(0,found),JLabel.CENTER);
							sideL6a = new JLabel(
								tempIT.description.substring(found+1,tempIT.description.length()),JLabel.CENTER);
						}else
							sideL6 = new JLabel(tempIT.description,JLabel.CENTER);
				
						sideL6.setFont(spv.fontSmall);
						if(sideL6a != null)
							sideL6a.setFont(spv.fontSmall);
						topside6.add(sideL6);
						
						topside6.setBorder(BorderFactory.createEtchedBorder());
						side6.setBorder(BorderFactory.createEtchedBorder());
						if(sideL6a !=null)
							topside6.add(sideL6a);
						Show6 = true;
					
					
					}
					if(i==6) {
						canvasSide7= new SideCanvas(DMatrix,6);
						canvasSide7.addMouseListener(mil2);
						canvasSide7.addMouseMotionListener(mil2);
						canvasSide7.addKeyListener(kl);
						canvasSide7.setFont(mainFont,canvas.getFontMetrics(mainFont));
						horiz7= new JScrollBar(JScrollBar.HORIZONTAL);
						horiz7.addAdjustmentListener(al);
						horiz7.addKeyListener(kl);
					
						side_all7 = new JPanel();
						side7 = new JPanel();
						topside7 = new JPanel();
					    			
						side7.setLayout(new BorderLayout());
						side7.add("Center", canvasSide7);
						side7.add("South", horiz7);
						topside7.setLayout(new FlowLayout());
						tempIT = (InfoType) config.info_type_num_to_all.get(config.side_ids[i]);

						int found = tempIT.description.indexOf(' ');
						sideL7a = null;
						if(found != -1) {
							sideL7 = new JLabel(tempIT.description.substring(0,found),JLabel.CENTER);
							sideL7a = new JLabel(
								tempIT.description.substring(found+1,tempIT.description.length()),JLabel.CENTER);
						}else
							sideL7 = new JLabel(tempIT.description,JLabel.CENTER);
						
						sideL7.setFont(spv.fontSmall);
						if(sideL7a != null)
							sideL7a.setFont(spv.fontSmall);
						topside7.add(sideL7);
					
						topside7.setBorder(BorderFactory.createEtchedBorder());
						side7.setBorder(BorderFactory.createEtchedBorder());
					
						if(sideL7a !=null)
							topside7.add(sideL7a);
						Show7 = true;
				
					
					}
					if(i==7) {
						canvasSide8= new SideCanvas(DMatrix,7);
						canvasSide8.addMouseListener(mil2);
						canvasSide8.addMouseMotionListener(mil2);
						canvasSide8.addKeyListener(kl);
						canvasSide8.setFont(mainFont,canvas.getFontMetrics(mainFont));
						horiz8= new JScrollBar(JScrollBar.HORIZONTAL);
						horiz8.addAdjustmentListener(al);
						horiz8.addKeyListener(kl);
					
						side_all8 = new JPanel();
						side8 = new JPanel();
						topside8 = new JPanel();
					    			
						side8.setLayout(new BorderLayout());
						side8.add("Center", canvasSide8);
						side8.add("South", horiz8);
						topside8.setLayout(new FlowLayout());
						tempIT = (InfoType) config.info_type_num_to_all.get(config.side_ids[i]);

						int found = tempIT.description.indexOf(' ');
						sideL8a = null;
						if(found != -1) {
							sideL8 = new JLabel(tempIT.description.substring(0,found),JLabel.CENTER);
							sideL8a = new JLabel(
								tempIT.description.substring(found+1,tempIT.description.length()),JLabel.CENTER);
						}else
							sideL8= new JLabel(tempIT.description,JLabel.CENTER);
						sideL8.setFont(spv.fontSmall);
						if(sideL8a != null)
							sideL8a.setFont(spv.fontSmall);
						topside8.add(sideL8);
						topside8.setBorder(BorderFactory.createEtchedBorder());
						side8.setBorder(BorderFactory.createEtchedBorder());
						if(sideL8a !=null)
							topside8.add(sideL8a);
						Show8 = true;
				
					}
					if(i==8) {
						canvasSide9= new SideCanvas(DMatrix,8);
						canvasSide9.addMouseListener(mil2);
						canvasSide9.addMouseMotionListener(mil2);
						canvasSide9.addKeyListener(kl);
						canvasSide9.setFont(mainFont,canvas.getFontMetrics(mainFont));
						horiz9= new JScrollBar(JScrollBar.HORIZONTAL);
						horiz9.addAdjustmentListener(al);
						horiz9.addKeyListener(kl);
					
						side_all9 = new JPanel();
						side9 = new JPanel();
						topside9 = new JPanel();
					    				
						side9.setLayout(new BorderLayout());
						side9.add("Center", canvasSide9);
						side9.add("South", horiz9);
						topside9.setLayout(new FlowLayout());
						tempIT = (InfoType) config.info_type_num_to_all.get(config.side_ids[i]);

						int found = tempIT.description.indexOf(' ');
						sideL9a = null;
						if(found != -1) {
							sideL9 = new JLabel(tempIT.description.substring(0,found),JLabel.CENTER);
							sideL9a = new JLabel(
								tempIT.description.substring(found+1,tempIT.description.length()),JLabel.CENTER);
						}else
							sideL9 = new JLabel(tempIT.description,JLabel.CENTER);
						
						sideL9.setFont(spv.fontSmall);
						if(sideL9a != null)
							sideL9a.setFont(spv.fontSmall);
						topside9.add(sideL9);
						
						topside9.setBorder(BorderFactory.createEtchedBorder());
						side9.setBorder(BorderFactory.createEtchedBorder());
				
						if(sideL9a !=null)
							topside9.add(sideL9a);
						Show9 = true;
				
					
					}
					if(i==9) {
						canvasSide10= new SideCanvas(DMatrix,9);
						canvasSide10.addMouseListener(mil2);
						canvasSide10.addMouseMotionListener(mil2);
						canvasSide10.addKeyListener(kl);	
						canvasSide10.setFont(mainFont,canvas.getFontMetrics(mainFont));
						horiz10= new JScrollBar(JScrollBar.HORIZONTAL);
						horiz10.addAdjustmentListener(al);
						horiz10.addKeyListener(kl);
					
						side_all10 = new JPanel();
						side10 = new JPanel();
						topside10 = new JPanel();
					    			
						side10.setLayout(new BorderLayout());
						side10.add("Center", canvasSide10);
				
						side10.add("South", horiz10);
						topside10.setLayout(new FlowLayout());
						tempIT = (InfoType) config.info_type_num_to_all.get(config.side_ids[i]);

						int found = tempIT.description.indexOf(' ');
						sideL10a = null;
						if(found != -1) {
							sideL10 = new JLabel(tempIT.description.substring(0,found),JLabel.CENTER);
							sideL10a = new JLabel(
								tempIT.description.substring(found+1,tempIT.description.length()),JLabel.CENTER);
						}else
							sideL10 = new JLabel(tempIT.description,JLabel.CENTER);
						
						sideL10.setFont(spv.fontSmall);
						if(sideL10a != null)
							sideL10a.setFont(spv.fontSmall);
						topside10.add(sideL10);
						
						topside10.setBorder(BorderFactory.createEtchedBorder());
						side10.setBorder(BorderFactory.createEtchedBorder());
				
						if(sideL10a !=null)
							topside10.add(sideL10a);
						Show10 = true;
					}
				}
			}else if(config.mode==1) {
				// Resource mode shows a single side column of resource names; a made-up InfoType
				// with id -1 is put in both lookup maps so side_ids can refer to it like any other
				// type.
				InfoType nameType = new InfoType();
				nameType.name = new String("Resource Name");
				nameType.description = new String("Resource Name");
				nameType.id = new Long(-1);
				config.info_type_num_to_all.put(nameType.id,nameType);
				config.info_type_name_to_all.put(nameType.name,nameType);

				config.addSide(nameType.id);
				canvasSide1= new SideCanvas(DMatrix,0);
				canvasSide1.addKeyListener(kl);
				canvasSide1.setFont(mainFont,canvas.getFontMetrics(mainFont));
				canvasSide1.addMouseListener(mil2);
				canvasSide1.addMouseMotionListener(mil2);
				horiz1= new JScrollBar(JScrollBar.HORIZONTAL);
				horiz1.addAdjustmentListener(al);
				horiz1.addKeyListener(kl);
				side_all1 = new JPanel();
				canvasSide1.setColor(Color.black);
				topside1 = new JPanel();
				side1 = new JPanel();
			    	
				side1.setLayout(new BorderLayout());
				side1.add("Center", canvasSide1);
		
				side1.add("South", horiz1);

				topside1.setLayout(new BorderLayout(0,0));
				sideL1 = new JLabel("-  Resource Name  -",JLabel.CENTER);
				topside1.setBorder(BorderFactory.createEtchedBorder());
				side1.setBorder(BorderFactory.createEtchedBorder());
				topside1.add ("South",sideL1);
				Show1 = true;
			}else if(config.mode == 2) {
				// State machine mode also has one side column, but no side mouse listener is
				// attached to it.
				canvasSide1= new SideCanvas(DMatrix,0);
				canvasSide1.addKeyListener(kl);
				canvasSide1.setFont(mainFont,canvas.getFontMetrics(mainFont));
				horiz1= new JScrollBar(JScrollBar.HORIZONTAL);
				horiz1.addAdjustmentListener(al);
				horiz1.addKeyListener(kl);
				side_all1 = new JPanel();
				canvasSide1.setColor(Color.black);
				topside1 = new JPanel();
				side1 = new JPanel();
			    	
				side1.setLayout(new BorderLayout());
				side1.add("Center", canvasSide1);
		
				side1.add("South", horiz1);

				topside1.setLayout(new BorderLayout(0,0));
				sideL1 = new JLabel("-  State Machine  -",JLabel.CENTER);
				topside1.setBorder(BorderFactory.createEtchedBorder());
				side1.setBorder(BorderFactory.createEtchedBorder());
				topside1.add ("South",sideL1);
				Show1 = true;			
			}else{
				// Unknown mode: the error is printed and the viewer asked to shut down; this
				// method itself goes on to the layout code below.
				System.out.println("ERROR!, no mode set");
				spv.shutdown();
			}	
			
			gbl=new GridBagLayout();
			gbc= new GridBagConstraints();
			PipeAll.setLayout(spLay);
			pipe_top.setLayout(gbl);
			pipe.setLayout(new BorderLayout());
			pipe.setBorder(BorderFactory.createEtchedBorder());

			pipe.add("Center",canvas);
			pipe.add("East",vert1);

			top.setLayout(new BorderLayout());
			top.setBorder(BorderFactory.createEtchedBorder());
			top.add("Center",canvasTop);
			top.add("North",horiz);
			if(controledBy != -1)
				horiz.setEnabled(false);

			gbc.weightx=100.0;
			gbc.fill= GridBagConstraints.HORIZONTAL;
			gbc.anchor=GridBagConstraints.NORTH;

			// gridwidth 0 is GridBagConstraints.REMAINDER and gridheight -1 is RELATIVE, so the
			// banner fills the first row across; the body added later with gridy RELATIVE and
			// gridheight REMAINDER takes the rest.
			if(showTop)
				add(pipe_top,top,gbl,gbc,0,0,0,-1);
			// Each side_all panel is created again here, replacing any made in the loop above, so
			// only these instances are laid out.
			if(Show1) {
				side_all1 = new JPanel();
				side_all1.setLayout(gbl);
				if(showTop)
					add(side_all1,topside1,gbl,gbc,0,0,0,-1);
			}
			if(Show2) {
				side_all2 = new JPanel();
				side_all2.setLayout(gbl);
				if(showTop)
					add(side_all2,topside2,gbl,gbc,0,0,0,-1);
			}
			if(Show3) {
				side_all3 = new JPanel();
				side_all3.setLayout(gbl);
				if(showTop)
					add(side_all3,topside3,gbl,gbc,0,0,0,-1);
			}
			if(Show4) {
				side_all4 = new JPanel();
				side_all4.setLayout(gbl);
				if(showTop)
					add(side_all4,topside4,gbl,gbc,0,0,0,-1);
			}	
			if(Show5) {
				side_all5 = new JPanel();
				side_all5.setLayout(gbl);
				if(showTop)
					add(side_all5,topside5,gbl,gbc,0,0,0,-1);
			}
			if(Show6) {
				side_all6 = new JPanel();
				side_all6.setLayout(gbl);
				if(showTop)
					add(side_all6,topside6,gbl,gbc,0,0,0,-1);
			}
			if(Show7) {
				side_all7 = new JPanel();
				side_all7.setLayout(gbl);
				if(showTop)
					add(side_all7,topside7,gbl,gbc,0,0,0,-1);
			}
			if(Show8) {
				side_all8 = new JPanel();
				side_all8.setLayout(gbl);
				if(showTop)
					add(side_all8,topside8,gbl,gbc,0,0,0,-1);
			}
			if(Show9) {
				side_all9 = new JPanel();
				side_all9.setLayout(gbl);
				if(showTop)
					add(side_all9,topside9,gbl,gbc,0,0,0,-1);
			}
			if(Show10){
				side_all10 = new JPanel();
				side_all10.setLayout(gbl);
				if(showTop)
					add(side_all10,topside10,gbl,gbc,0,0,0,-1);
			}

			// Switches to filling both ways with vertical weight for the bodies, after all banners
			// were added with horizontal fill only.
			gbc.fill= GridBagConstraints.BOTH;
			gbc.weightx=100.0;
			gbc.weighty=100.0;

			add(pipe_top,pipe,gbl,gbc,0,-1,0,0);
			
			// The string is the SplitterLayout constraint: the main panel gets "25" and each side
			// "2", and a SplitterBar is placed before each side panel.
			PipeAll.add("25",pipe_top);

			if(Show1 ) {
				PipeAll.add(new SplitterBar());
				add(side_all1,side1,gbl,gbc,0,-1,0,0);
				PipeAll.add("2",side_all1);
				
			}
			if(Show2) {
				PipeAll.add(new SplitterBar());
				add(side_all2,side2,gbl,gbc,0,-1,0,0);
				PipeAll.add("2",side_all2);
			}
			if(Show3) {
				PipeAll.add(new SplitterBar());
				add(side_all3,side3,gbl,gbc,0,-1,0,0);
				PipeAll.add("2",side_all3);
			}
			if(Show4) {
				PipeAll.add(new SplitterBar());
				add(side_all4,side4,gbl,gbc,0,-1,0,0);
				PipeAll.add("2",side_all4);
			}
			if(Show5) {
				PipeAll.add(new SplitterBar());
				add(side_all5,side5,gbl,gbc,0,-1,0,0);
				PipeAll.add("2",side_all5);
			}
			if(Show6) {
				PipeAll.add(new SplitterBar());
				add(side_all6,side6,gbl,gbc,0,-1,0,0);
				PipeAll.add("2",side_all6);
			}
			if(Show7) {
				PipeAll.add(new SplitterBar());
				add(side_all7,side7,gbl,gbc,0,-1,0,0);
				PipeAll.add("2",side_all7);
			}
			if(Show8) {
				PipeAll.add(new SplitterBar());
				add(side_all8,side8,gbl,gbc,0,-1,0,0);
				PipeAll.add("2",side_all8);
			}
			if(Show9) {
				PipeAll.add(new SplitterBar());
				add(side_all9,side9,gbl,gbc,0,-1,0,0);
				PipeAll.add("2",side_all9);
			}
			if(Show10) {
				PipeAll.add(new SplitterBar());
				add(side_all10,side10,gbl,gbc,0,-1,0,0);
				PipeAll.add("2",side_all10);
	
			}
	
	
			// Grid clicks and moves go to mil; the top and side canvases share mil2.
			canvas.addMouseListener(mil);
			canvas.addMouseMotionListener(mil);

			canvasTop.addMouseListener(mil2);
			canvasTop.addMouseMotionListener(mil2);
                                
	                        
                } else if(config.view_mode == 1) {
			// Stats view: one canvas with its own bars laid out in PipeAll_s; the grid canvas and
			// side panels are not touched.
			statsCanvas = new StatsCanvas();
                        statsCanvas.config = config;
			vert1_s=new JScrollBar(JScrollBar.VERTICAL);
			vert1_s.addKeyListener(kl);
			horiz_s= new JScrollBar(JScrollBar.HORIZONTAL);
			horiz_s.addKeyListener(kl);
			vert1_s.addAdjustmentListener(al);
			horiz_s.addAdjustmentListener(al);
			statsCanvas.addKeyListener(kl);
			PipeAll_s = new JPanel();
			PipeAll_s.setLayout(new BorderLayout());
			PipeAll_s.add("North",horiz_s);
			PipeAll_s.add("East",vert1_s);
			PipeAll_s.add("Center",statsCanvas);
			
			statsCanvas.addMouseListener(mil);
			statsCanvas.addMouseMotionListener(mil);
                }
	    
		// In stats mode PipeAll is the empty panel made at the top of this method.
		PipeAll.validate();
	}

	public void fixPipeAll() {
	
		// Banner height is the bar height plus two font rows plus 5 pixels, e.g. 17 + 2*14 + 5 =
		// 50; the 5000 width lets banners stretch while the same height is forced on top and every
		// side banner.
		Dimension minSize = new Dimension(5000,horiz.getHeight()+2*canvasTop.fh+5); 

		top.setMinimumSize(minSize);
		top.setMaximumSize(minSize);
		top.setPreferredSize(minSize);
		// setSize keeps the current width and changes only the height; validate then lays out the
		// children again.
		top.setSize(top.getSize().width,minSize.height);
		top.validate();

		if(Show1) {
			topside1.setMaximumSize(minSize);
			topside1.setMinimumSize(minSize);
			topside1.setPreferredSize(minSize);
			topside1.setSize(topside1.getSize().width,minSize.height);
			side_all1.validate();
		}
		if(Show2) {
			topside2.setMaximumSize(minSize);
			topside2.setMinimumSize(minSize);
			topside2.setPreferredSize(minSize);
			topside2.setSize(topside1.getSize().width,minSize.height);
			side_all2.validate();
		}
		if(Show3) {
			topside3.setMaximumSize(minSize);
			topside3.setMinimumSize(minSize);
			topside3.setPreferredSize(minSize);
			topside3.setSize(topside1.getSize().width,minSize.height);
			side_all3.validate();
		}
		if(Show4) {
			topside4.setMaximumSize(minSize);
			topside4.setMinimumSize(minSize);
			topside4.setPreferredSize(minSize);
			topside4.setSize(topside1.getSize().width,minSize.height);
			side_all4.validate();
		}
		if(Show5) {
			topside5.setMaximumSize(minSize);
			topside5.setMinimumSize(minSize);
			topside5.setPreferredSize(minSize);
			topside5.setSize(topside1.getSize().width,minSize.height);
			side_all5.validate();
		}
		if(Show6) {
			topside6.setMaximumSize(minSize);
			topside6.setMinimumSize(minSize);
			topside6.setPreferredSize(minSize);
			topside6.setSize(topside1.getSize().width,minSize.height);
			side_all6.validate();
		}
		if(Show7) {
			topside7.setMaximumSize(minSize);
			topside7.setMinimumSize(minSize);
			topside7.setPreferredSize(minSize);
			topside7.setSize(topside1.getSize().width,minSize.height);
			side_all7.validate();
		}
		if(Show8) {
			topside8.setMaximumSize(minSize);
			topside8.setMinimumSize(minSize);
			topside8.setPreferredSize(minSize);
			topside8.setSize(topside1.getSize().width,minSize.height);
			side_all8.validate();
		}
		if(Show9) {
			topside9.setMaximumSize(minSize);
			topside9.setMinimumSize(minSize);
			topside9.setPreferredSize(minSize);
			topside9.setSize(topside1.getSize().width,minSize.height);
			side_all9.validate();
		}
		if(Show10) {
			topside10.setMaximumSize(minSize);
			topside10.setMinimumSize(minSize);
			topside10.setPreferredSize(minSize);
			topside10.setSize(topside1.getSize().width,minSize.height);
			side_all10.validate();
		}
	
		// Counts relayout passes of the loop below.
		int k=0;
	    
		Component cArray[];
	    
		Dimension d1 = pf.getSize();
		Dimension d2 = canvas.getSize();

		//relayout until the canvas fits in the frame, at most 15 tries
                while(d1.width < d2.width) {

                        // While the frame is narrower than the canvas, every child goes back to
                        // 0,0, the splitter layout is rerun directly, the frame revalidated and
                        // both widths measured again; the loop stops after 15 passes even if the
                        // canvas still does not fit.
                        cArray = PipeAll.getComponents();
			for(int index = 0; index < Array.getLength(cArray); index++) {
			    	cArray[index].setLocation(0,0);
			}
	
			k++;

			spLay.layoutContainer(PipeAll);

			pf.validate();
	
			d1 = pf.getSize();
			d2 = canvas.getSize();

			if(k==15)
				break;
		}
		
		pipe.validate();
		pipe_top.validate();
	}

        //check if the component is one of this window's canvases
	public boolean mouseCheck(Component c) {
	
		// Reference comparison with every canvas of either view, so the caller learns whether an
		// event source belongs to this window; a null argument also matches any canvas not yet
		// built.
		boolean found =false;

		if(c == canvas || c == canvasTop || c == canvasSide1 || c == canvasSide2
				|| c == canvasSide3 || c == canvasSide4 || c == canvasSide5
				|| c == canvasSide6 || c == canvasSide7 || c == canvasSide8
				|| c == canvasSide9 || c == canvasSide10 || c == statsCanvas) {
			found = true;
		}
	
		return found;
    	}
        
        //check if the event comes from one of this window's scroll bars
	public boolean scrollCheck(AdjustmentEvent e) {
	
		// Same reference test for the adjustment source against every bar this window can own.
		boolean found =false;
		Adjustable a = e.getAdjustable();

		if(a == vert1 || a == horiz || a == horiz1 || a == horiz2
				|| a == horiz3 || a == horiz4 || a == horiz5 || a == horiz6
				|| a == horiz7 || a == horiz8 || a == horiz9 || a == horiz10
				|| a == horiz_s || a == vert1_s) {
			found = true;
		}

		return found;
					
    	}
        
        //scrolling
	public void scrollChanged(int new_horiz, int new_vert) {
		
		// Entry point for all scrolling. new_horiz and new_vert are pixel targets, or -1 to keep
		// the bar's value. timeSave and lineSave hold the chunk indices from before this pass so
		// later steps can tell whether a chunk changed.
		if(!open) {	
			int timeSave = currentTime, lineSave = currentLine;
			changingFont= true; //flag as doing this to avoid multiple operations at the same time
	    		open =true;

			if(config.mode == 0) {
				if(config.view_mode == 0) {
			
					// Positions are snapped down to whole columns: with StgWid 8 a target of 100
					// becomes 100 - 100 % 8 = 96. Without a target the bar is snapped only if it
					// moved since the last pass.
					if(new_horiz != -1)
						horiz.setValue(new_horiz-(new_horiz%canvas.StgWid));
					else if(horiz.getValue() != horizSave)
						horiz.setValue(horiz.getValue()-(horiz.getValue()%canvas.StgWid));
				
					if(new_vert != -1)
						vert1.setValue(new_vert-(new_vert%canvas.LineToPix));
					else if(vert1.getValue() != vertSave)
						vert1.setValue(vert1.getValue()-(vert1.getValue()%canvas.LineToPix));
	
					// The matrix holds Length rows starting at row currentLine*(Length/2). When
					// the bottom of the canvas passes the end of that block, the chunk index jumps
					// to the half block that holds the top visible row.
					int curver = vert1.getValue();
			    
					if(curver  > ((currentLine + 2 )* (DisplayMatrix.Length/2) ) * canvas.LineToPix - canvas.getSize().height
					   && !IsLastVert) {
				
						// Example with Length 200, LineToPix 10, canvas height 300, currentLine 0:
						// the limit is 2*100*10 - 300 = 1700; at 1750 the top row is 175, rounded
						// down to 100, so currentLine becomes 1 and rows 100 to 299 are loaded.
						int cur_off = curver / canvas.LineToPix - ((curver /  canvas.LineToPix) % (DisplayMatrix.Length/2) );
					    	currentLine = cur_off/(DisplayMatrix.Length/2) ;
				    
			    			// Vertical moves reload the row list for the new chunk through
			    			// fs.lookup and refill the matrix with last argument 1.
			    			headPtr =FileI.LoadLinkedList(fs.lookup[0][currentLine],fs.lookup[1][currentLine],currentTime);
						FileI.FillDMList(headPtr,currentTime,currentLine,1);

						if(currentLine==fs.lastLine)
		    	    				IsLastVert=true;
				
						IsFirstVert = false;
					}
					else if (curver < (currentLine * (DisplayMatrix.Length/2) ) * canvas.LineToPix + canvas.getSize().height
		    		 && !IsFirstVert) {
				
						// Going back, the chunk starts one half block before the one holding the
						// top row. Example with currentLine 1: the limit is 100*10 + 300 = 1300;
						// at 1200 the row is 120, its block 1, so currentLine becomes 0. Negative
						// results are clamped to 0.
						int cur_off = curver / canvas.LineToPix - ((curver /  canvas.LineToPix) % (DisplayMatrix.Length/2) );
						cur_off = (cur_off/(DisplayMatrix.Length/2)-1);
						if(cur_off < 0 )
							cur_off = 0;
				
						currentLine = cur_off;				

	    					headPtr = FileI.LoadLinkedList(fs.lookup[0][currentLine],fs.lookup[1][currentLine],currentTime);
						FileI.FillDMList(headPtr,currentTime,currentLine,1);
					
						if(currentLine == 0)
		    					IsFirstVert=true;
				
						IsLastVert = false;
					}

					// Same paging across time with Width/2 columns per step and StgWid pixels per
					// column; in this mode horizontal moves only refill the matrix from the
					// current row list with last argument 2 and do not reload it.
					curver = horiz.getValue();
				
					if(curver > (currentTime + 2)* (DisplayMatrix.Width/2)  * canvas.StgWid - canvas.getSize().width
		    			  && !IsLastHoriz) { 
					
						int cur_off = curver / canvas.StgWid - ((curver /  canvas.StgWid) % (DisplayMatrix.Width/2) );
						currentTime = cur_off/(DisplayMatrix.Width/2);
				
						FileI.FillDMList(headPtr,currentTime,currentLine,2);

						// The last time chunk is fs.width/(Width/2) with integer division.
						if(currentTime==(int)fs.width/(DisplayMatrix.Width/2))	
			       				IsLastHoriz=true;
					
						IsFirstHoriz = false;
					}else if (curver < (currentTime * (DisplayMatrix.Width/2) ) * canvas.StgWid + canvas.getSize().width
			 		   && !IsFirstHoriz) {
				
						int cur_off = curver / canvas.StgWid - ((curver /  canvas.StgWid) % (DisplayMatrix.Width/2) );
						cur_off = (cur_off/(DisplayMatrix.Width/2)-1);
						if(cur_off < 0 )
							cur_off = 0;
					
						currentTime = cur_off;				
				
						FileI.FillDMList(headPtr,currentTime,currentLine,2);
						if(currentTime == 0)
       							IsFirstHoriz=true;
	
						IsLastHoriz = false;

					}
				
					//now scroll back to track the caret
					if(((Track && vertSave != vert1.getValue()) || (changed && Track))) {
						// Tracking runs when the vertical bar moved or a track target was just
						// set. It walks the list to the top visible row; if the list ends first,
						// nothing happens.
						changed = false;
				
						// Rows from the chunk start to the top of the view: with vert 1750,
						// currentLine 1, Length 200 and LineToPix 10 this is (1750 - 1000)/10 =
						// 75.
						int perv_off = (vert1.getValue() -
									((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix))/canvas.LineToPix;

						Head tempHead = headPtr.next;

						for(int i=0; i < perv_off; i++) {
						    	tempHead = tempHead.next;
						
			    				if(tempHead == null)
			    					break;

						}
				
						if(tempHead != null) {
				
				
							Body tempBody = tempHead.dataItem;
			
							while(tempBody != null){
	
	
								// Only type 1 bodies are checked; each shown one whose symbol
								// equals TrackOn moves the bar, so the last match in the row
								// decides the final position.
								switch(tempBody.type) {
									case 1:
										tempET = (EventType)config.event_type_num_to_all.get(new Long(((Milestone)tempBody).Event_Type));
										if(tempET != null) {
											if(tempET.show && tempET.symbol.charValue() == TrackOn) {
												// Puts the event Offset columns from the left edge:
												// with Time 500, Offset 10 and StgWid 8 the bar goes
												// to 4000 - 80 = 3920; a negative result becomes 0.
												int off = ((int)(tempBody.Time) * canvas.StgWid)-(Offset * canvas.StgWid);
												if(off < 0)
													off = 0;
								
												horiz.setValue(off);
							   				}

											// The bar may have jumped far, so horizontal paging is
											// repeated here and the grid and top canvas
											// retranslated before the next body is checked.
											curver = horiz.getValue();
				
											if(curver > (currentTime + 2)* (DisplayMatrix.Width/2)  * canvas.StgWid - canvas.getSize().width
		    		  								&& !IsLastHoriz) { 
											
						
												int cur_offh = curver / canvas.StgWid - ((curver /  canvas.StgWid) % (DisplayMatrix.Width/2) );
												currentTime = cur_offh/(DisplayMatrix.Width/2);
						
												FileI.FillDMList(headPtr,currentTime,currentLine,2);
												if(currentTime==(int)fs.width/(DisplayMatrix.Width/2))			
									        			IsLastHoriz=true;
											
												IsFirstHoriz = false;
											}else if (curver < (currentTime * (DisplayMatrix.Width/2) ) * canvas.StgWid + canvas.getSize().width
												&& !IsFirstHoriz) {
											
												int cur_offh = curver / canvas.StgWid - ((curver /  canvas.StgWid) % (DisplayMatrix.Width/2) );
												cur_offh = (cur_offh/(DisplayMatrix.Width/2)-1);
												if(cur_offh < 0 )
													cur_offh = 0;
							
												currentTime = cur_offh;			
						
												FileI.FillDMList(headPtr,currentTime,currentLine,2);
												if(currentTime == 0)
       			    									        	IsFirstHoriz=true;
											
												IsLastHoriz = false;
											}
											// The first argument is the pixel offset inside the
											// loaded chunk: with Width 400, StgWid 8, bar 3920 and
											// currentTime 2 it is 3920 - 2*200*8 = 720, that is 90
											// columns in; the last argument is the absolute bar
											// value.
											canvasTop.translate(horiz.getValue() - ((currentTime) * ((DisplayMatrix.Width/2)) * canvas.StgWid),0,horiz.getValue());
											canvas.translate(horiz.getValue() - ((currentTime) *((DisplayMatrix.Width/2)) * canvas.StgWid),
												vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
												horiz.getValue(),vert1.getValue());
										}
									break;
									default:
									break;
								}
				
								tempBody = tempBody.next;
							}
						}
					}
				
					// Grid and top canvas are retranslated only if the main horizontal value or
					// the time chunk changed.
					if(horiz.getValue() != horizSave || currentTime != timeSave) {
						canvasTop.translate(horiz.getValue() - ((currentTime) * ((DisplayMatrix.Width/2)) * canvas.StgWid),0,horiz.getValue());
						canvas.translate(horiz.getValue() - ((currentTime) *((DisplayMatrix.Width/2)) * canvas.StgWid),
							vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
							horiz.getValue(),vert1.getValue());
					}

				
				
					// A side canvas is retranslated here only if its own bar moved; it gets that
					// bar's raw pixel value plus the same vertical offset as the grid, since side
					// text is not split into time chunks.
					if(Show1 )
						if(horiz1.getValue() != horiz1Save )
							canvasSide1.translate(horiz1.getValue(),
								vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
								vert1.getValue());
		
			
				
					if(Show2 )
						if(horiz2.getValue() != horiz2Save )
							canvasSide2.translate(horiz2.getValue(),
								vert1.getValue() -((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
								vert1.getValue());

			
				
					if(Show3 )
						if(horiz3.getValue() != horiz3Save )
							canvasSide3.translate(horiz3.getValue(),
								vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
								vert1.getValue());
			
				
					if(Show4 )
						if(horiz4.getValue() != horiz4Save )
							canvasSide4.translate(horiz4.getValue(),
								vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
								vert1.getValue());

				
				
					if(Show5 )
						if(horiz5.getValue() != horiz5Save )
							canvasSide5.translate(horiz5.getValue(),
								vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
								vert1.getValue());

				
				
					if(Show6 )
						if(horiz6.getValue() != horiz6Save )
							canvasSide6.translate(horiz6.getValue(),
								vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
								vert1.getValue());

				
				
					if(Show7 )
						if(horiz7.getValue() != horiz7Save )
							canvasSide7.translate(horiz7.getValue(),
								vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
								vert1.getValue());

				
				
					if(Show8 )
						if(horiz8.getValue() != horiz8Save )
							canvasSide8.translate(horiz8.getValue(),
								vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
								vert1.getValue());

				
				
					if(Show9 )
						if(horiz9.getValue() != horiz9Save )
							canvasSide9.translate(horiz9.getValue(),
								vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
								vert1.getValue());

				
				
					if(Show10 )
						if(horiz10.getValue() != horiz10Save )
							canvasSide10.translate(horiz10.getValue(),
								vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
								vert1.getValue());
			
					// Any vertical move or row chunk change retranslates the grid and every built
					// side canvas so their rows stay aligned.
					if(vert1.getValue() != vertSave || currentLine != lineSave) {
						canvas.translate(horiz.getValue() - ((currentTime) *((DisplayMatrix.Width/2)) * canvas.StgWid),
							vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
							horiz.getValue(),vert1.getValue());

						if(Show1 )
							canvasSide1.translate(horiz1.getValue(),
								vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
								vert1.getValue());
			
				
						if(Show2 )
							canvasSide2.translate(horiz2.getValue(),
								vert1.getValue() -((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
								vert1.getValue());

			
				
						if(Show3 )
							canvasSide3.translate(horiz3.getValue(),
								vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
								vert1.getValue());
			
				
						if(Show4 )
							canvasSide4.translate(horiz4.getValue(),
								vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
								vert1.getValue());

				
				
						if(Show5 )
							canvasSide5.translate(horiz5.getValue(),
								vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
								vert1.getValue());

				
				
						if(Show6 )
							canvasSide6.translate(horiz6.getValue(),
								vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
								vert1.getValue());

				
				
						if(Show7 )
							canvasSide7.translate(horiz7.getValue(),
								vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
								vert1.getValue());

				
				
						if(Show8 )
							canvasSide8.translate(horiz8.getValue(),
								vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
								vert1.getValue());

				
				
						if(Show9 )
							canvasSide9.translate(horiz9.getValue(),
								vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
								vert1.getValue());

				
				
						if(Show10 )
							canvasSide10.translate(horiz10.getValue(),
								vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
								vert1.getValue());
					}
				}else if(config.view_mode == 1) {
					// Stats view snaps both bars to multiples of statsCanvas.size, the pixel size
					// of one cell.
					if( new_horiz != -1)
						horiz_s.setValue(new_horiz-(new_horiz%statsCanvas.size));
					else if(horiz_s.getValue() != horizSave_)
						horiz_s.setValue(horiz_s.getValue()-(horiz_s.getValue()%statsCanvas.size));

					if( new_vert != -1)
						vert1_s.setValue(new_vert-(new_vert%statsCanvas.size));
					else if(vert1_s.getValue() != vertSave_)
						vert1_s.setValue(vert1_s.getValue()-(vert1_s.getValue()%statsCanvas.size));
				
					// Stats paging moves in fixed 3000-cell steps. Example with size 4, canvas
					// height 600, currentLine_ 0: the limit is 2*3000*4 - 600 = 23400; at 24000
					// the cell is 6000, so currentLine_ becomes 2 and that chunk's list is loaded
					// into statsCanvas.headPtr.
					int curver = vert1_s.getValue();

					if(curver  > ((currentLine_ + 2 )* 3000) * statsCanvas.size - statsCanvas.getSize().height
					   && !IsLastVert_) {
				
						currentLine_ = (curver / statsCanvas.size - (curver / statsCanvas.size) % 3000) / 3000;
						statsCanvas.headPtr = FileI.LoadLinkedList(
									fs.lookup[0][currentLine_],fs.lookup[1][currentLine_],currentTime_);

						if(currentLine_ == fs.lastLine)
			    				IsLastVert_ = true;
					
						IsFirstVert_= false;
					}else if(curver < (currentLine_ * 3000) * statsCanvas.size + statsCanvas.getSize().height
		    			  	&& !IsFirstVert_) {
				
						int cur_off = (curver / statsCanvas.size - (curver / statsCanvas.size) % 3000) / 3000 -1;
						if(cur_off < 0 )
							cur_off = 0;

						currentLine_ = cur_off;

						statsCanvas.headPtr = FileI.LoadLinkedList(
									fs.lookup[0][currentLine_],fs.lookup[1][currentLine_],currentTime_);

						if(currentLine_ == 0)
    							IsFirstVert_ = true;
				
						IsLastVert_ = false;
					
					}

					// Horizontal stats paging only updates currentTime_, which reaches the canvas
					// through translate; no list is reloaded.
					curver = horiz_s.getValue();
	
					if(curver > (currentTime_ + 2)* 3000  * statsCanvas.size - statsCanvas.getSize().width
		    			  && !IsLastHoriz_) {

						currentTime_ = (curver / statsCanvas.size - (curver / statsCanvas.size) % 3000) / 3000;
	
						if(currentTime_ == (int)fs.width/3000)	
			       					IsLastHoriz_= true;
				
						IsFirstHoriz_ = false;
					}else if(curver < (currentTime_ * 3000)  * statsCanvas.size + statsCanvas.getSize().width
		    			&& !IsFirstHoriz_) {

						int cur_off = (curver / statsCanvas.size - (curver / statsCanvas.size) % 3000) / 3000 -1;
						if(cur_off < 0 )
							cur_off = 0;
					
						currentTime_ = cur_off;				
						if(currentTime_ == 0)
	   						IsFirstHoriz_=true;
					
						IsLastHoriz_ = false;			
					}

					// Same tracking as the grid view, in stats cells of statsCanvas.size pixels
					// and walking statsCanvas.headPtr.
					if(((Track && vertSave_ != vert1_s.getValue()) || (changed && Track))) {
						changed = false;
				
						int perv_off = (vert1_s.getValue() -
									((currentLine_ )  * 3000 *statsCanvas.size))/statsCanvas.size;

						Head tempHead = statsCanvas.headPtr.next;

						for(int i=0; i < perv_off; i++) {
						    	tempHead = tempHead.next;
						
			    				if(tempHead == null)
			    					break;
						}
				
						if(tempHead != null) {
				
							Body tempBody = tempHead.dataItem;
			
							while(tempBody != null){
								switch(tempBody.type) {
									case 1:
										tempET = (EventType)config.event_type_num_to_all.get(new Long(((Milestone)tempBody).Event_Type));
										if(tempET != null) {
											if(tempET.show && tempET.symbol.charValue() == TrackOn) {
												int off = ((int)(tempBody.Time) * statsCanvas.size)
													-(Offset * statsCanvas.size);
												if(off < 0)
													off = 0;
								
												horiz_s.setValue(off);
											}
											curver = horiz_s.getValue();

											if(curver > (currentTime_ + 2)* 3000 *  statsCanvas.size
												 - statsCanvas.getSize().width
	    				  							&& !IsLastHoriz_) { 

												currentTime_ = (curver / statsCanvas.size 
													- (curver / statsCanvas.size) % 3000) / 3000;
										
												if(currentTime_ == (int)fs.width/3000)		
									       				IsLastHoriz_= true;
												
												IsFirstHoriz_ = false;
											}else if(curver < (currentTime_ *  3000)  * statsCanvas.size 
												 +  statsCanvas.getSize().width
			    									&& !IsFirstHoriz_) {
								
												int cur_offh = (curver / statsCanvas.size 
													- (curver / statsCanvas.size) % 3000) / 3000 -1;
											
												if(cur_offh < 0 )
													cur_offh = 0;
							
												currentTime_ = cur_offh;			
						
												if(currentTime_ == 0)
	   												IsFirstHoriz_=true;
											
												IsLastHoriz_ = false;
											}
											statsCanvas.translate(horiz_s.getValue() 
												- ((currentTime_) * 3000 * statsCanvas.size),
												vert1_s.getValue() 
												- ((currentLine_) * 3000 * statsCanvas.size),
												horiz_s.getValue(),vert1_s.getValue(),currentTime_);			
										}
									break;
									default:
									break;
								}
				
								tempBody = tempBody.next;
							}
						}
					}

					if(horiz_s.getValue() != horizSave_) {
						statsCanvas.translate(horiz_s.getValue() 
							- ((currentTime_) * 3000 * statsCanvas.size),
							vert1_s.getValue() 
							- ((currentLine_) * 3000 * statsCanvas.size),
							horiz_s.getValue(),vert1_s.getValue(),currentTime_);			
					}

					if(vert1_s.getValue() != vertSave_) {
						statsCanvas.translate(horiz_s.getValue() 
							- ((currentTime_) * 3000 * statsCanvas.size),
							vert1_s.getValue() 
							- ((currentLine_) * 3000 * statsCanvas.size),
							horiz_s.getValue(),vert1_s.getValue(),currentTime_);
					}



				}
			//resource mode
			} else if(config.mode == 1) {
				// Resource mode snaps the horizontal bar only for an explicit target, and swaps
				// the loader roles: vertical moves only refill the matrix, while horizontal moves
				// reload the list through fs.lookup indexed by the time chunk.
				if(new_horiz != -1)
					horiz.setValue(new_horiz-(new_horiz%canvas.StgWid));

				if( new_vert != -1)
					vert1.setValue(new_vert-(new_vert%canvas.LineToPix));
				else if(vert1.getValue() != vertSave)
					vert1.setValue(vert1.getValue()-(vert1.getValue()%canvas.LineToPix));

				int curver = vert1.getValue();
				if(curver  > ((currentLine + 2 )* (DisplayMatrix.Length/2) ) * canvas.LineToPix - canvas.getSize().height
					&& !IsLastVert) {
				
					int cur_off = curver / canvas.LineToPix - ((curver /  canvas.LineToPix) % (DisplayMatrix.Length/2) );
			    		currentLine = cur_off/(DisplayMatrix.Length/2) ;

					// The row list stays as loaded; only the window copied into the matrix moves.
					FileI.FillDMList(headPtr,currentTime,currentLine,1);

					if(currentLine==fs.lastLine)
		    				IsLastVert=true;

		        		IsFirstVert = false; 
				} else if (curver < (currentLine * (DisplayMatrix.Length/2) ) * canvas.LineToPix + canvas.getSize().height
		    			 && !IsFirstVert) {
				
					int cur_off = curver / canvas.LineToPix - ((curver /  canvas.LineToPix) % (DisplayMatrix.Length/2) );
					cur_off = (cur_off/(DisplayMatrix.Length/2)-1);
				
					if(cur_off < 0 )
						cur_off = 0;

					currentLine = cur_off;

					FileI.FillDMList(headPtr,currentTime,currentLine,1);
			
					if(currentLine == 0)	
		    				IsFirstVert=true;
			
					IsLastVert = false;
				}


				curver = horiz.getValue();
				
				if(curver > (currentTime + 2)* (DisplayMatrix.Width/2)  * canvas.StgWid - canvas.getSize().width
		    	          && !IsLastHoriz) { 
				
					int cur_off = curver / canvas.StgWid - ((curver /  canvas.StgWid) % (DisplayMatrix.Width/2) );
					currentTime = cur_off/(DisplayMatrix.Width/2);
					// fs.lookup is indexed by currentTime here, unlike the other modes.
					headPtr = FileI.LoadLinkedList(fs.lookup[0][currentTime],fs.lookup[1][currentTime],currentTime);
					FileI.FillDMList(headPtr,currentTime,currentLine,2);
				
					if(currentTime==(int)fs.width/(DisplayMatrix.Width/2))				
			       			IsLastHoriz=true;
	
					IsFirstHoriz = false;
				
				} else if (curver < (currentTime * (DisplayMatrix.Width/2) ) * canvas.StgWid + canvas.getSize().width
			 		  && !IsFirstHoriz) {
				
					int cur_off = curver / canvas.StgWid - ((curver /  canvas.StgWid) % (DisplayMatrix.Width/2) );
					cur_off = (cur_off/(DisplayMatrix.Width/2)-1);
				
					if(cur_off < 0 )
						cur_off = 0;
				
					currentTime = cur_off;				
					
					headPtr = FileI.LoadLinkedList(fs.lookup[0][currentTime],fs.lookup[1][currentTime],currentTime);
					FileI.FillDMList(headPtr,currentTime,currentLine,2);
			
					if(currentTime == 0)
       						IsFirstHoriz=true;
					
					IsLastHoriz = false;
				}

				if(horiz.getValue() != horizSave || currentTime != timeSave) {
					canvasTop.translate(horiz.getValue() - ((currentTime) * ((DisplayMatrix.Width/2)) * canvas.StgWid),0,horiz.getValue());
					canvas.translate(horiz.getValue() - ((currentTime) *((DisplayMatrix.Width/2)) * canvas.StgWid),
						vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
						horiz.getValue(),vert1.getValue());
				}
	

		
			
				if(Show1 )
					if(horiz1.getValue() != horiz1Save )
						canvasSide1.translate(horiz1.getValue(),
							vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
							vert1.getValue());

				
			
				if(Show2 )
					if(horiz2.getValue() != horiz2Save )
						canvasSide2.translate(horiz2.getValue(),
							vert1.getValue() -((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
							vert1.getValue());

		
			
				if(Show3 )
					if(horiz3.getValue() != horiz3Save )
						canvasSide3.translate(horiz3.getValue(),
							vert1.getValue()  - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
							vert1.getValue());
		
			
				if(Show4 )
					if(horiz4.getValue() != horiz4Save )
						canvasSide4.translate(horiz4.getValue(),
							vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
							vert1.getValue());

			
			
				if(Show5 )
					if(horiz5.getValue() != horiz5Save )
						canvasSide5.translate(horiz5.getValue(),
							vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
							vert1.getValue());

			
			
				if(Show6 )
					if(horiz6.getValue() != horiz6Save )
						canvasSide6.translate(horiz6.getValue(),
							vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
							vert1.getValue());

			
			
				if(Show7 )
					if(horiz7.getValue() != horiz7Save )
						 canvasSide7.translate(horiz7.getValue(),
							vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
							vert1.getValue());

			
			
				if(Show8 )
					if(horiz8.getValue() != horiz8Save )
						canvasSide8.translate(horiz8.getValue(),
							vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
							vert1.getValue());

			
			
				if(Show9 )
					if(horiz9.getValue() != horiz9Save )
						canvasSide9.translate(horiz9.getValue(),
							vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
							vert1.getValue());

			
			
				if(Show10 )
					if(horiz10.getValue() != horiz10Save )
						canvasSide10.translate(horiz10.getValue(),
							vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
							vert1.getValue());
			
				if(vert1.getValue() != vertSave || currentLine != lineSave) {
					canvas.translate(horiz.getValue() - ((currentTime) *((DisplayMatrix.Width/2)) * canvas.StgWid),
						vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
						horiz.getValue(),vert1.getValue());


					if(Show1 )
						canvasSide1.translate(horiz1.getValue(),
							vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
							vert1.getValue());

					if(Show2 )
						canvasSide2.translate(horiz2.getValue(),
							vert1.getValue() -((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
							vert1.getValue());

			
				
					if(Show3 )
						canvasSide3.translate(horiz3.getValue(),
							vert1.getValue()  - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
							vert1.getValue());

					if(Show4 )
						canvasSide4.translate(horiz4.getValue(),
							vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
							vert1.getValue());
	
				

					if(Show5 )
						canvasSide5.translate(horiz5.getValue(),
							vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
							vert1.getValue());
	
				

					if(Show6 )
						canvasSide6.translate(horiz6.getValue(),
							vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
							vert1.getValue());
	
				

					if(Show7 )
						 canvasSide7.translate(horiz7.getValue(),
							vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
							vert1.getValue());
	
				

					if(Show8 )
						canvasSide8.translate(horiz8.getValue(),
							vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
							vert1.getValue());
	
				

					if(Show9 )
						canvasSide9.translate(horiz9.getValue(),
							vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
							vert1.getValue());
	
				

					if(Show10 )
						canvasSide10.translate(horiz10.getValue(),
							vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
							vert1.getValue());
				}
                       	//state machine mode
    			} else if(config.mode == 2) {
                            // State machine mode keeps the list of machines built in LoadFile;
                            // vertical moves refill the matrix only.
                            if(new_horiz != -1)
                                horiz.setValue(new_horiz-(new_horiz%canvas.StgWid));
                            else if(horiz.getValue() != horizSave)
                                horiz.setValue(horiz.getValue()-(horiz.getValue()%canvas.StgWid));

                            if(new_vert != -1)
                                vert1.setValue(new_vert-(new_vert%canvas.LineToPix));
                            else if(vert1.getValue() != vertSave)
                                vert1.setValue(vert1.getValue()-(vert1.getValue()%canvas.LineToPix));
                                
			    int curver = vert1.getValue();

			    if(curver  > ((currentLine + 2 )* (DisplayMatrix.Length/2) ) * canvas.LineToPix - canvas.getSize().height
					&& !IsLastVert) {
				
				int cur_off = curver / canvas.LineToPix - ((curver /  canvas.LineToPix) % (DisplayMatrix.Length/2) );
				currentLine = cur_off/(DisplayMatrix.Length/2) ;
				    
				FileI.FillDMList(headPtr,currentTime,currentLine,1);
					

				if(currentLine==fs.lastLine)
		    			IsLastVert=true;

		        	IsFirstVert = false; 
			    }else if (curver < (currentLine * (DisplayMatrix.Length/2) ) * canvas.LineToPix + canvas.getSize().height
		    			 && !IsFirstVert) {

				    int cur_off = curver / canvas.LineToPix - ((curver /  canvas.LineToPix) % (DisplayMatrix.Length/2) );
				    cur_off = (cur_off/(DisplayMatrix.Length/2)-1);
				    if(cur_off < 0 )
		    			cur_off = 0;
				    currentLine = cur_off;
		   		    FileI.FillDMList(headPtr,currentTime,currentLine,1);
					

		    		    if(currentLine == 0)
		    			IsFirstVert=true;

		        	    IsLastVert = false; 
			     }


			    curver = horiz.getValue();

			    if(curver > (currentTime + 2)* (DisplayMatrix.Width/2)  * canvas.StgWid - canvas.getSize().width
		    			  && !IsLastHoriz) { 
								
				    int cur_off = curver / canvas.StgWid - ((curver /  canvas.StgWid) % (DisplayMatrix.Width/2) );
				    currentTime = cur_off/(DisplayMatrix.Width/2);

				  // Before a new time chunk is loaded, each machine's data is dropped while its
				  // node, name and position stay, and LoadLinkedListState fills the same list
				  // again.
				  Head tempHead = headPtr.next;

				  while(tempHead != null) {
					tempHead.dataItem = null;
					tempHead = tempHead.next;
				  }
				  headPtr = FileI.LoadLinkedListState(fs.lookup[0][currentTime],fs.lookup[1][currentTime],currentTime,headPtr);
				    			    
				  FileI.FillDMList(headPtr,currentTime,currentLine,2);
			
				  if(currentTime==(int)fs.width/(DisplayMatrix.Width/2))						
			       		IsLastHoriz=true;
	
				  IsFirstHoriz = false;
			    }else if (curver < (currentTime * (DisplayMatrix.Width/2) ) * canvas.StgWid + canvas.getSize().width
			 		  && !IsFirstHoriz) {
			
					int cur_off = curver / canvas.StgWid - ((curver /  canvas.StgWid) % (DisplayMatrix.Width/2) );
					cur_off = (cur_off/(DisplayMatrix.Width/2)-1);
					if(cur_off < 0 )
						cur_off = 0;
					
					currentTime = cur_off;				

				  	Head tempHead = headPtr.next;

				  	while(tempHead != null) {
						tempHead.dataItem = null;
						tempHead = tempHead.next;
				  	}
			
					headPtr = FileI.LoadLinkedListState(fs.lookup[0][currentTime],
							fs.lookup[1][currentTime],currentTime,headPtr);

					FileI.FillDMList(headPtr,currentTime,currentLine,2);
					
					if(currentTime == 0)
       						IsFirstHoriz=true;
					
					IsLastHoriz = false;
			    }

			    if(horiz.getValue() != horizSave || currentTime != timeSave) {
					canvasTop.translate(horiz.getValue() - ((currentTime) * ((DisplayMatrix.Width/2)) * canvas.StgWid),0,horiz.getValue());
					canvas.translate(horiz.getValue() - ((currentTime) *((DisplayMatrix.Width/2)) * canvas.StgWid),
						vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
						horiz.getValue(),vert1.getValue());
				}

				
			    if(Show1 )
					if(horiz1.getValue() != horiz1Save )
						canvasSide1.translate(horiz1.getValue(),
							vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
							vert1.getValue());

			
				
				if(Show2 )
					if(horiz2.getValue() != horiz2Save )
						canvasSide2.translate(horiz2.getValue(),
							vert1.getValue() -((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
							vert1.getValue());

			
				
				if(Show3 )
					if(horiz3.getValue() != horiz3Save )
						canvasSide3.translate(horiz3.getValue(),
							vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
							vert1.getValue());
	
				
				if(Show4 )
					if(horiz4.getValue() != horiz4Save )
						canvasSide4.translate(horiz4.getValue(),
							vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
							vert1.getValue());

			
				
				if(Show5 )
					if(horiz5.getValue() != horiz5Save )
						canvasSide5.translate(horiz5.getValue(),
							vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
							vert1.getValue());

			
				
				if(Show6 )
					if(horiz6.getValue() != horiz6Save )
						canvasSide6.translate(horiz6.getValue(),
							vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
							vert1.getValue());

			
				
				if(Show7 )
					if(horiz7.getValue() != horiz7Save )
						canvasSide7.translate(horiz7.getValue(),
							vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
							vert1.getValue());

			
				
				if(Show8 )
					if(horiz8.getValue() != horiz8Save )
						canvasSide8.translate(horiz8.getValue(),
							vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
							vert1.getValue());

			
				
				if(Show9 )
					if(horiz9.getValue() != horiz9Save )
						canvasSide9.translate(horiz9.getValue(),
							vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
							vert1.getValue());

			
				
				if(Show10 )
					if(horiz10.getValue() != horiz10Save )
						canvasSide10.translate(horiz10.getValue(),
							vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
							vert1.getValue());

			
			    if(vert1.getValue() != vertSave || currentLine != lineSave) {
				    canvas.translate(horiz.getValue() - ((currentTime) *((DisplayMatrix.Width/2)) * canvas.StgWid),
						vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
						horiz.getValue(),vert1.getValue());


				    if(Show1 )
					canvasSide1.translate(horiz1.getValue(),
						vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
						vert1.getValue());

				
				    if(Show2 )
					canvasSide2.translate(horiz2.getValue(),
						vert1.getValue() -((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
						vert1.getValue());

			
				
				        if(Show3 )
						canvasSide3.translate(horiz3.getValue(),
							vert1.getValue()  - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
							vert1.getValue());

				    if(Show4 )
					canvasSide4.translate(horiz4.getValue(),
						vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
						vert1.getValue());
	
				

				    if(Show5 )
						canvasSide5.translate(horiz5.getValue(),
							vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
							vert1.getValue());
	
				

				    if(Show6 )
						canvasSide6.translate(horiz6.getValue(),
							vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
							vert1.getValue());
	
				

				    if(Show7 )
						 canvasSide7.translate(horiz7.getValue(),
							vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
							vert1.getValue());
	
				

				    if(Show8 )
						canvasSide8.translate(horiz8.getValue(),
							vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
							vert1.getValue());
	
				

				    if(Show9 )
						canvasSide9.translate(horiz9.getValue(),
							vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
							vert1.getValue());
	
				

				    if(Show10 )
						canvasSide10.translate(horiz10.getValue(),
							vert1.getValue() - ((currentLine) * ((DisplayMatrix.Length/2)) *canvas.LineToPix),
							vert1.getValue());
	
					
			      }


		}else{
		    // No known mode: error printed and viewer shutdown requested, then the save step below
		    // still runs.
		    System.out.println("ERROR!, no mode set");
		    spv.shutdown();
		}
                                    
			// The stored values are what the next pass compares against; open and changingFont are
			// cleared only inside these two branches.
			if(config.view_mode == 0) {
		    		horizSave = horiz.getValue();

		    		if(Show1 )
		    	    		horiz1Save = horiz1.getValue();
				
		    		if(Show2)
		    	    		horiz2Save = horiz2.getValue();		
				
		    		if(Show3 )
		    	    		horiz3Save = horiz3.getValue();
	
		    		if(Show4 )
		    	    		horiz4Save = horiz4.getValue();		
				
		    		if(Show5 )
		    	    		horiz5Save = horiz5.getValue();		
				
		    		if(Show6 )
		    	    		horiz6Save = horiz6.getValue();		
				
		    		if(Show7 )
		    	    		horiz7Save = horiz7.getValue();		
				
		    		if(Show8 )
		    	    		horiz8Save = horiz8.getValue();		
				
		    		if(Show9 )
		    	    		horiz9Save = horiz9.getValue();		
				
		    		if(Show10 )
		    	    		horiz10Save = horiz10.getValue();		
				
		    		vertSave = vert1.getValue();
                    		open =false;
				changingFont= false;
			} else if(config.view_mode == 1) {
				horizSave_ = horiz_s.getValue();
				vertSave_ = vert1_s.getValue();

				open=false;
				changingFont=false;
			}
    		}

	
	}

	/**
	 * Places c into p at grid cell x,y spanning w by h; the fill, anchor and weights already in
	 * the shared gbc carry over, and the cell fields stay changed for the next caller.
	 */
	private void add(JPanel p,Component c, GridBagLayout gbl,GridBagConstraints gbc, int x, int y, int w, int h) {
	
		gbc.gridx=x;
		gbc.gridy=y;
		gbc.gridwidth=w;
		gbc.gridheight=h;

		gbl.setConstraints(c,gbc);
	
		p.add(c);
	}

	/**
	 * Same as the add above, with the panel passed last.
	 */
	private void add(Component c, GridBagLayout gbl,GridBagConstraints gbc, int x, int y, int w, int h,JPanel p) {
	
		gbc.gridx=x;
		gbc.gridy=y;
		gbc.gridwidth=w;
		gbc.gridheight=h;

		gbl.setConstraints(c,gbc);
		p.add(c);
	
	
	}
        
        //set the max scroll amount
	public void maxScrollLen(long max) {
	
		// max counts rows and is cast to int before the multiply, so the bar maximum is rows times
		// LineToPix pixels.
		vert1.setMaximum((int)max*canvas.LineToPix);
	}

	public void showBars() {
	
		// Fallback block increments for a canvas that has no size yet: half the viewer width, and
		// vertically ((ScrollPipeViewer.length - 10)/files_opened - 50*files_opened)/2. Example:
		// length 800 with two files gives (395 - 100)/2 = 147, rounded down to 140 for LineToPix
		// 10.
		int fix_screen = ScrollPipeViewer.width/2;
		int fix = ((ScrollPipeViewer.length-60+50)/spv.files_opened-50*spv.files_opened)/2 ;
	
		if(config.view_mode==0) {
			fix = fix - (fix % canvas.LineToPix);
	    

			// Extent 0 and a maximum of width*StgWid let the bar reach every column; the current
			// value is kept rather than reset.
			horiz.setValues(horiz.getValue(),0,0,(int)fs.width*canvas.StgWid);
			vert1.setValues(vert1.getValue(),0,0,(int)fs.length*canvas.LineToPix);
			// Arrow steps move two columns or one row; page steps are half the visible canvas, or
			// the fallback when its size is still 0.
			horiz.setUnitIncrement(2*canvas.StgWid);
			vert1.setUnitIncrement(canvas.LineToPix);

			if(canvas.getSize().width > 0)
				horiz.setBlockIncrement(canvas.getSize().width/2);
			else
				horiz.setBlockIncrement(fix_screen);
			if(canvas.getSize().height > 0)
				vert1.setBlockIncrement(canvas.getSize().height/2);
			else
				vert1.setBlockIncrement(fix);

			if(Show1 ) {
				// Side bars restart at 0 and span SideWidth columns of side text.
				horiz1.setValues(0,0,0,DisplayMatrix.SideWidth*canvas.StgWid);
				horiz1.setUnitIncrement(canvas.StgWid);
				horiz1.setBlockIncrement(3*canvas.StgWid);
			}
			if(Show2 ) {
				horiz2.setValues(0,0,0,DisplayMatrix.SideWidth*canvas.StgWid);
				horiz2.setUnitIncrement(canvas.StgWid);
				horiz2.setBlockIncrement(3*canvas.StgWid);
			}
			if(Show3 ) {
				horiz3.setValues(0,0,0,DisplayMatrix.SideWidth*canvas.StgWid);
				horiz3.setUnitIncrement(canvas.StgWid);
				horiz3.setBlockIncrement(3*canvas.StgWid);
			}
			if(Show4 ) {
				horiz4.setValues(0,0,0,DisplayMatrix.SideWidth*canvas.StgWid);
				horiz4.setUnitIncrement(canvas.StgWid);
				horiz4.setBlockIncrement(3*canvas.StgWid);
			}
			if(Show5 ) {
				horiz5.setValues(0,0,0,DisplayMatrix.SideWidth*canvas.StgWid);
				horiz5.setUnitIncrement(canvas.StgWid);
				horiz5.setBlockIncrement(3*canvas.StgWid);
			}
			if(Show6 ) {
				horiz6.setValues(0,0,0,DisplayMatrix.SideWidth*canvas.StgWid);
				horiz6.setUnitIncrement(canvas.StgWid);
				horiz6.setBlockIncrement(3*canvas.StgWid);
			}
			if(Show7 ) {
				horiz7.setValues(0,0,0,DisplayMatrix.SideWidth*canvas.StgWid);
				horiz7.setUnitIncrement(canvas.StgWid);
				horiz7.setBlockIncrement(3*canvas.StgWid);
			}
			if(Show8 ) {
				horiz8.setValues(0,0,0,DisplayMatrix.SideWidth*canvas.StgWid);
				horiz8.setUnitIncrement(canvas.StgWid);
				horiz8.setBlockIncrement(3*canvas.StgWid);
			}
			if(Show9 ) {
				horiz9.setValues(0,0,0,DisplayMatrix.SideWidth*canvas.StgWid);
				horiz9.setUnitIncrement(canvas.StgWid);
				horiz9.setBlockIncrement(3*canvas.StgWid);
			}
			if(Show10 ) {
				horiz10.setValues(0,0,0,DisplayMatrix.SideWidth*canvas.StgWid);
				horiz10.setUnitIncrement(canvas.StgWid);
				horiz10.setBlockIncrement(3*canvas.StgWid);
			}
		}else if(config.view_mode==1) {
			// Stats bars restart at 0 and always use the fallback block increments.
			fix = fix - (fix % statsCanvas.size);

			horiz_s.setValues(0,0,0,(int)fs.width*statsCanvas.size);
			vert1_s.setValues(0,0,0,(int)fs.length*statsCanvas.size);
			horiz_s.setUnitIncrement(2*statsCanvas.size);
			horiz_s.setBlockIncrement(fix_screen);
			vert1_s.setUnitIncrement(statsCanvas.size);
			vert1_s.setBlockIncrement(fix);
		}
	}

	public void showPanels() {
	
		// Makes the built parts of the current view visible; side parts are guarded by ShowN
		// because the unbuilt ones are null.
		if(config.view_mode == 0) {

			if(Show1 ) {
				side1.setVisible(true);
				topside1.setVisible(true);
			}
			if(Show2) {
				side2.setVisible(true);
				topside2.setVisible(true);
			}
			if(Show3) {
				side3.setVisible(true);
				topside3.setVisible(true);
			}
			if(Show4) {
				side4.setVisible(true);
				topside4.setVisible(true);
			}
			if(Show5) {
				side5.setVisible(true);
				topside5.setVisible(true);
			}
			if(Show6) {
				side6.setVisible(true);
				topside6.setVisible(true);
			}
			if(Show7) {
				side7.setVisible(true);
				topside7.setVisible(true);
			}
			if(Show8) {
				side8.setVisible(true);
				topside8.setVisible(true);
			}
			if(Show9) {
				side9.setVisible(true);
				topside9.setVisible(true);
			}
			if(Show10){
				side10.setVisible(true);
				topside10.setVisible(true);
			}
			canvas.setVisible(true);
			canvasTop.setVisible(true);
			vert1.setVisible(true);
			horiz.setVisible(true);
		} else {
			vert1_s.setVisible(true);
			horiz_s.setVisible(true);
			statsCanvas.setVisible(true);
		}	
	}



	private void FillBlankDM(DisplayMatrix tempPtr) {
          // Writes spaces into the two top rows, four side layers and the whole grid; the mouse
          // and print code treat ' ' as an empty cell.
          for (int i=0;i<2;i++)
             for (int j=0; j<DisplayMatrix.Width;j++) {
                 tempPtr.Top[i][j] = ' ';
             }

          for (int i=0;i<DisplayMatrix.Length;i++)
             for (int j=0; j<DisplayMatrix.SideWidth;j++) {
                 tempPtr.Side[0][i][j] = ' ';	
              }

         for (int i=0;i<DisplayMatrix.Length;i++)
             for (int j=0; j<DisplayMatrix.SideWidth;j++) {
                 tempPtr.Side[1][i][j] = ' ';	
             }

         for (int i=0;i<DisplayMatrix.Length;i++)
             for (int j=0; j<DisplayMatrix.SideWidth;j++) {
                 tempPtr.Side[2][i][j] = ' ';	
             }

         for (int i=0;i<DisplayMatrix.Length;i++)
             for (int j=0; j<DisplayMatrix.SideWidth;j++) {
                 tempPtr.Side[3][i][j] = ' ';	
             }

         for (int i=0;i<DisplayMatrix.Length;i++)
             for (int j=0; j<DisplayMatrix.Width;j++) {
                 tempPtr.Pipe[i][j] = ' ';
             }

	}
        
        //gets us everything we need to display the file
	public void LoadFile(File pipeFile) {
	
		// Opens the file into the matrix, picks fs for the mode and shows chunk 0. show_count
		// counts the shown tag types and shownType keeps the last one seen.
		int show_count = 0;
		TagType shownType = null;

		opened_file = pipeFile;

		FileI.setupFile(DMatrix,pipeFile);

		if(config.mode == 0) {
			for(Enumeration e1 = config.tag_type_name_to_all.elements(); e1.hasMoreElements() ;) {
				tempTT = (TagType)e1.nextElement();
				if(tempTT.show) {
					show_count++;
					shownType = tempTT;
				}
			}
						
			// A file with a single tag type always shows it, even if it was hidden.
			if(config.tag_type_name_to_all.size() == 1) {
				show_count = 1;
				tempTT.show = true;
				shownType = tempTT;
			}

			// Sizes are computed only on the first load; later loads reuse allfs.
			if(allfs == null) {
				allfs = FileI.getLenghtWidth(config.id_offset);
			}if(show_count != 1) {
				for(Enumeration e1 = config.tag_type_name_to_all.elements(); e1.hasMoreElements() ;) {
		    			tempTT = (TagType)e1.nextElement();
		    			if(tempTT.show) {
						FileI.setViewTT( tempTT.id);
					}
				} 

			 	// Zero or several shown types: each shown type was registered with setViewTT and
			 	// the combined sizes are used; setViewSize narrows them only when some but not all
			 	// types are shown.
			 	allfs.scroll = allfs.scroll_all;
				allfs.scroll_stats = allfs.scroll_stats_all;
				if(show_count > 1 && show_count < config.tag_type_name_to_all.size())
					FileI.setViewSize(allfs);
			   	fs = allfs.scroll;
			} else {
				// Exactly one shown type: its own size entry, indexed by the type's position, is
				// used.
				FileI.setViewTT(shownType.id);
				allfs.scroll = allfs.scroll_[shownType.position];
				allfs.scroll_stats = allfs.scroll_stats_[shownType.position];
			        fs = allfs.scroll;
			}

			// Each load starts at the first chunk in both directions.
			currentLine = 0;
			currentTime = 0;
			headPtr = FileI.LoadLinkedList(fs.lookup[0][currentLine],fs.lookup[1][currentLine],currentTime);
			FileI.FillDMList(headPtr,currentTime,currentLine,1);
		} else if(config.mode == 1) {
			if(allfs == null) {
				allfs = FileI.getLenghtWidth(config.id_offset);
			}

			// Resource and state modes each use one fixed size entry from allfs.
			fs = allfs.resource;
			currentLine = 0;
			currentTime = 0;
			headPtr = FileI.LoadLinkedList(fs.lookup[0][currentLine],fs.lookup[1][currentLine],currentTime);
			FileI.FillDMList(headPtr,currentTime,currentLine,1);
            	} else if(config.mode == 2) {
			if(allfs == null) {
				allfs = FileI.getLenghtWidth(config.id_offset);
			}

			fs = allfs.state;

			currentLine = 0;
			currentTime = 0;
			// Builds a dummy-headed list of the shown machines whose tag type is also shown,
			// sorted by position, with Tag_Type holding that position.
			headPtr  = new Head();
			
			//build the list of shown state machines sorted by position
			for(Enumeration e1 = config.state_machine_name_to_all.elements(); e1.hasMoreElements() ;) {
		    		tempSM = (StateMachine) e1.nextElement();
				if(tempSM.TT.show && tempSM.show) {
					// A position not above the first node's goes to the front; otherwise the walk
					// stops before the first node whose position is not lower and inserts there,
					// so equal positions go before existing ones. Example: 3, 1, 2 arrive, giving
					// 3, then 1 3, then 1 2 3.
					if(headPtr.next == null) {
						headPtr.next = new Head();
						headPtr.next.state_name = tempSM.name;
						headPtr.next.Tag_Type = tempSM.posistion;
					}else if (tempSM.posistion <= headPtr.next.Tag_Type) {
						Head tempHead = headPtr.next;
						headPtr.next = new Head();
						headPtr.next.state_name = tempSM.name;
						headPtr.next.Tag_Type = tempSM.posistion;
						headPtr.next.next = tempHead;
					}else {
						Head tempHead = headPtr.next;

						if(tempHead.next != null) {
							while(tempHead.next.Tag_Type < tempSM.posistion) {
								tempHead = tempHead.next;

								if(tempHead.next == null)
									break;
							}	
						}

						Head tempHead2 = tempHead.next;
	
						tempHead.next = new Head();
						tempHead.next.state_name = tempSM.name;
						tempHead.next.Tag_Type = tempSM.posistion;	
						tempHead.next.next = tempHead2;
					}
				}
		    	}

			// The loader puts chunk 0's data into this prebuilt list.
			headPtr=FileI.LoadLinkedListState(fs.lookup[0][currentLine],fs.lookup[1][currentLine],currentTime,headPtr);
			FileI.FillDMList(headPtr,currentTime,currentLine,1);
		}
	}

	
	public void CloseFile() {
	
	    // Blanks the matrix and zeroes the current sizes; panels and listeners stay, and open is
	    // cleared so scrolling works on the next file.
	    FillBlankDM(DMatrix);
	    fs.width = 0;
	    fs.length = 0;

	    open =false;
	}
	
        
        //mouse click to set or clear tracking
	public String MouseClickTrack(MouseEvent e ) {
	
		// Only mode 0 in the grid view reacts; other cases return the empty string.
		String mousePos = new String("");

		int mouse_Location;
		int yoff;
		int xoff;

		if (config.mode == 0) {
			if(config.view_mode == 0) {
				canvas.requestFocus();
			
				// Pixel to cell: absolute column and row minus the chunk start give matrix
				// indexes. Example: y 35, vert 1200, LineToPix 10, currentLine 1, Length 200 gives
				// 1235/10 - 100 = 23.
				mouse_Location = e.getX() + horiz.getValue();
				yoff = (e.getY()+vert1.getValue())/canvas.LineToPix - (currentLine) * (DisplayMatrix.Length/2);
				xoff = (mouse_Location)/canvas.StgWid - 
					(currentTime) * (DisplayMatrix.Width/2);
		
				// Any character other than '.' or ' ' is an event symbol, so clicking one starts
				// tracking it; clicking an empty cell stops tracking.
				if(DMatrix.Pipe[yoff][xoff] != '.' && DMatrix.Pipe[yoff][xoff] != ' ') {
			
					Track=true;
					pc.tracking.setSelected(true);
				
					TrackOn = DMatrix.Pipe[yoff][xoff];
					pc.trackon.setText(new String(DMatrix.Pipe[yoff],xoff,1));

					// Offset is the clicked column on screen, not in the file, so tracking keeps
					// the symbol the same distance from the left edge.
					Offset = ((e.getX()) /(canvas.StgWid)) ; 
					pc.offset.setText(new String(Integer.toString(Offset)));

					// changed makes the scrollChanged call below run tracking even though the
					// vertical bar has not moved.
					changed = true;
		
					scrollChanged(-1,-1);

					mousePos = new String("Tracking set to char: " +
							 DMatrix.Pipe[yoff][xoff] + " with offset: " + Offset);	
				}
				else {
			
					Track=false;
					pc.tracking.setSelected(false);
				
					mousePos = new String("Tracking disabled.");
				}
			}	
		}
	
	    	return mousePos;
	}
        
        //mouse clicked
	public String MouseClicked(MouseEvent e ) {
	
		// Returns a status line; some branches return early, and cases with no match return the
		// empty string.
		String mousePos = new String("");

		PopUpList  head = null;	
		PopUpList  tempList = null;

		int mouse_Location;
		int yoff;
		int xoff;
		PopUpList tPoint = null;	
	
		if (config.mode == 0) {
			if(config.view_mode == 0) {
				canvas.requestFocus();
			
				mouse_Location = e.getX() + horiz.getValue();
				yoff = (e.getY()+vert1.getValue())/canvas.LineToPix - (currentLine) * (DisplayMatrix.Length/2);
				xoff = (mouse_Location)/canvas.StgWid - 
					(currentTime) * (DisplayMatrix.Width/2);
       			
				// A cell with a symbol chain holds several events; they are shown in a square
				// overlay.
				if(DMatrix.PipeInfo[yoff][xoff] != null && DMatrix.PipeInfo[yoff][xoff].pipeSymbol != null) {
					canvas.showSquare(yoff,xoff);
					mousePos = new String("Here are all the events that happened to this instruction at this time.");
				}else {
                   				// Otherwise the yoff-th row of the list is found and its type 3
                   				// bodies are collected into a popup list.
                   				Head tempHead = headPtr.next;
					Body tempBody = null;
				    				
					for(int i=0; i < yoff; i++) {
				    		tempHead = tempHead.next;
				
			    			if(tempHead == null)
			    				break;
			
					}
		
					int count = 0;
					int max = 0;

					String temp;
					

					if(tempHead != null) {
						for(tempBody = tempHead.dataItem; tempBody != null; tempBody = tempBody.next) {
							switch(tempBody.type) {
								case 3:
									tempIT = ((InfoType)config.info_type_num_to_all.get(new Long( ((Annotate)tempBody).Info_Type)));
								
									// Formatting follows the info type: dec_16 truncates to a
									// short and hex_16 masks to 16 bits, so 0x12345 shows as
									// 0x2345; unknown formats show a fixed reminder.
									if(tempIT.format.compareTo("dec_16")==0)
										temp = String.valueOf((short)((Annotate)tempBody).Value);
									else if(tempIT.format.compareTo("dec_32")==0)
										temp =  Integer.toString((int)((Annotate)tempBody).Value);
									else if(tempIT.format.compareTo("dec_64")==0)
										temp = Long.toString(((Annotate)tempBody).Value); 
									else if(tempIT.format.compareTo("hex_16")==0)
							    			temp = new String("0x" + 
												Integer.toHexString((int)((Annotate)tempBody).Value & 0xFFFF));
									else if(tempIT.format.compareTo("hex_32")==0)
							    			temp = new String("0x" + 
										Integer.toHexString((int)((Annotate)tempBody).Value));
									else if(tempIT.format.compareTo("hex_64")==0)
							    			temp = new String("0x" + 
										Long.toHexString(((Annotate)tempBody).Value));
									else if(tempIT.format.compareTo("diss") == 0) {
										if(FileI.ds == null)
											FileI.ds = new DissIt();
									
										temp = DissIt.DissThis((int)((Annotate)tempBody).Value);
									}else if(tempIT.format.compareTo("M1RegDecode") == 0) {
										temp = M1RegDecode.decode( (int) ((Annotate)tempBody).Value);
									}else
										temp = new String("set the format");

									// For concatenated types a value is appended to the first
									// entry with the same description whose text is under 90
									// characters; if none takes it, a new entry goes at the tail,
									// so long runs spill into more entries of the same name.
									if(tempIT.concat) {
								    		if(head == null)
									    		head = new PopUpList(tempIT.description,temp);
											else {
								    				tempList = head;
							
								    				while(tempList != null) {
									    				if(tempList.name.compareTo(tempIT.description) == 0) {
							
											    			if(tempList.value.length() < 90) {
														tempList.value.append(" " +temp);
														break;
											    			}
								    				}									    		
								    					tPoint=tempList;
								    					tempList=tempList.next;
										    	}	    
	
											if(tempList == null) {
								    				tPoint.next = new PopUpList(tempIT.description,temp);
								    				tempList=head;
											}
										}
		
								    	}else {
								    		// Other types always get their own entry at the tail,
								    		// in body order.
								    		if(head == null)
									   		head = new PopUpList(tempIT.description,temp);
										else {
								    			tempList = head;
								    			while(tempList.next != null)
												tempList=tempList.next;

								    			tempList.next = new PopUpList(tempIT.description,temp);
								    		}
								    	}
							    		break;
								default:
								break;
							}
						}
					}
                           
					// count and the longest generated line are passed on to size the popup.
					tempList = head;
					while(tempList != null) {
					    	count++;
					    	tempList.gen();
					
					    	if(max < tempList.all.length())
					    		max = tempList.all.length();

					    	tempList = tempList.next;
					}

					canvas.showPopUp(yoff,xoff,head,count,max);
					mousePos = new String("Here is the complete annotate information for this instruction.");
				}
		    	}else {	
				// yoff is the row inside the stats chunk and xoff the absolute time cell; the row
				// matches only if xoff lies between its Time and DestoryTime, and the first type 1
				// body at exactly that time is described.
				statsCanvas.requestFocus();
			
				mouse_Location = e.getX() + horiz_s.getValue();
				yoff = (e.getY()+vert1_s.getValue())/statsCanvas.size - 
					(currentLine_) * 3000;
				xoff = (mouse_Location)/statsCanvas.size;
       			
                   			Head tempHead = statsCanvas.headPtr.next;
   					
				for(int i=0; i < yoff; i++) {
				    	tempHead = tempHead.next;
				
		    			if(tempHead == null)
		    				break;
				}
		
				if(tempHead != null && xoff >= tempHead.Time && xoff <= tempHead.DestoryTime) {
					Body tempBody = tempHead.dataItem;
					
					while(tempBody != null) {

						if(tempBody.Time == xoff) {	
							switch(tempBody.type) {
								case 1:
									tempET = (EventType)config.event_type_num_to_all.get(
										new Long( ((Milestone)tempBody).Event_Type));

									return new String(
										tempET.symbol.charValue() + " : " + tempET.description);
								default:
								break;
							}

						}

						tempBody = tempBody.next;
					}
				}
			}
		} else if(config.mode == 1) {
			canvas.requestFocus();
			
			mouse_Location = e.getX() + horiz.getValue();
			yoff = (e.getY()+vert1.getValue())/canvas.LineToPix - (currentLine) * (DisplayMatrix.Length/2);
			xoff = (mouse_Location)/canvas.StgWid - 
					(currentTime) * (DisplayMatrix.Width/2);
               
		    	// A pending import request is used up by the next click on a symbol, which imports
		    	// that cell's id and tag type; the status text is still built below.
		    	if(pc.importNext) {
			    	
				if(DMatrix.Pipe[yoff][xoff] != '.' && DMatrix.Pipe[yoff][xoff] != ' ') {

					pc.importNext = false;
					pc.importThis(DMatrix.PipeInfo[yoff][xoff].id,DMatrix.PipeInfo[yoff][xoff].tag_type);
				}
			}else if(DMatrix.PipeInfo[yoff][xoff] != null && DMatrix.PipeInfo[yoff][xoff].pipeSymbol != null) {
				// Stacked cells open the overlay and return at once.
				canvas.showSquare(yoff,xoff);
				return new String("Here are the other work events for this time and resource.");
			}

                       	// The status text ends with the side text of the same row, taken from side
                       	// layer 0.
                       	if( DMatrix.Pipe[yoff][xoff] != '.' && DMatrix.Pipe[yoff][xoff] != ' ') {
	   			tempTT = (TagType)config.tag_type_num_to_all.get(new Long(DMatrix.PipeInfo[yoff][xoff].tag_type));
	    			mousePos = new String(DMatrix.Pipe[yoff][xoff] + " : Type = " 
	    				+ DMatrix.PipeInfo[yoff][xoff].tag_type + ", Value = " 
	    				+ DMatrix.PipeInfo[yoff][xoff].id + " (" + tempTT.description + ") - " 
		    			+ new String(DMatrix.Side[0][yoff])) ;	
			}
		} else if (config.mode == 2) {
			canvas.requestFocus();
			mouse_Location = e.getX() + horiz.getValue();
			yoff = (e.getY()+vert1.getValue())/canvas.LineToPix - (currentLine) * (DisplayMatrix.Length/2);
			xoff = (mouse_Location)/canvas.StgWid - 
					(currentTime) * (DisplayMatrix.Width/2);
		
			if(DMatrix.PipeInfo[yoff][xoff] != null && DMatrix.PipeInfo[yoff][xoff].pipeSymbol != null) {
				canvas.showSquare(yoff,xoff);
				mousePos = new String("Here are all the events that happened to this instruction at this time.");
			}else if( DMatrix.Pipe[yoff][xoff] != '.' && DMatrix.Pipe[yoff][xoff] != ' ') {
	   			tempET = (EventType)config.event_type_num_to_all.get(new Long(DMatrix.PipeInfo[yoff][xoff].id));
	    			mousePos = new String(DMatrix.Pipe[yoff][xoff] + " : " + tempET.description) ;		
			}
		}

		return mousePos;
	}
        
        //mouse moved over side resources view
	public String ResourceSideMouseMoved(MouseEvent e) {
	
		// The absolute row, with no chunk offset, is the key into the position map that
		// reOrderResourceIds and resetResourceIds fill; rows with no resource give the empty
		// string.
		String mousePos = new String("");
	
		int mouse_Location;
		int yoff;

		mouse_Location = (e.getY() + vert1.getValue());
		yoff = mouse_Location / canvas.LineToPix;

		tempRI = (ResourceId) config.resource_id_posistion_to_all.get(new Long(yoff));
	    
		if(tempRI != null)
			mousePos = tempRI.unit + " -> " + tempRI.description;
	
		return mousePos;
	}
        
        //mouse moved on table pipe view
	public String MouseMoved(MouseEvent e) {

		String mousePos = new String("");

		int mouse_Location;
		int yoff;
		int xoff;

		if (config.mode == 0) {
			if(config.view_mode == 0) {
				canvas.requestFocus();
				mouse_Location = e.getX() + horiz.getValue();
				yoff = (e.getY()+vert1.getValue())/canvas.LineToPix - (currentLine) * (DisplayMatrix.Length/2);
				xoff = (mouse_Location)/canvas.StgWid - 
						(currentTime) * (DisplayMatrix.Width/2);
				
				// Absolute column under the pointer, slider time and their distance; diffTime
				// parses the slider text just written, so slider 120 and column 150 give 30.
				spv.mouseTime.setText(String.valueOf(mouse_Location/canvas.StgWid));
				spv.sliderTime.setText(String.valueOf(slider));
				spv.diffTime.setText(String.valueOf(Math.abs(Integer.parseInt(spv.sliderTime.getText())-
										mouse_Location/canvas.StgWid)));			

				// While the overlay is shown and the pointer is inside it, updateY gives the
				// 1-based entry under the pointer, or a negative value for its header; the saved
				// chain is walked num - 1 steps, so num 3 reaches the third symbol.
				if(canvas.square && canvas.updateSquare(e.getX(),e.getY())) {
				    	int num = canvas.updateY(e.getX(),e.getY());

				   	if(num<0)
				    		mousePos = new String("Here are all the events that happened to this instruction at this time.");
                    			else {
				    		PipeSymbol tempPS = canvas.getsavePS();
				    		for(int i = 1; i < num; i++) 
					   	    	tempPS = tempPS.next;

				    		tempET = (EventType)config.event_type_num_to_all.get(new Long(tempPS.id));
			
						mousePos = new String(tempPS.symbol + " : " + tempET.description) ;
                    			}
				
				
		    		}else if( DMatrix.Pipe[yoff][xoff] != '.' && DMatrix.Pipe[yoff][xoff] != ' ') {
		    			tempET = (EventType)config.event_type_num_to_all.get(new Long(DMatrix.PipeInfo[yoff][xoff].id));
		    			mousePos = new String(DMatrix.Pipe[yoff][xoff] + " : " + tempET.description) ;
		    		} else if(canvas.popup && canvas.updatePop(e.getX(),e.getY()))
					mousePos = new String("Here is the complete annotate information for this instruction.");
			}else {
				// Stats view only updates the time fields and returns the empty string.
				statsCanvas.requestFocus();
				mouse_Location = e.getX() + horiz_s.getValue();
				yoff = e.getY() + vert1_s.getValue();
				xoff = (mouse_Location)/statsCanvas.size;
				
				spv.mouseTime.setText(String.valueOf(mouse_Location/statsCanvas.size));
				spv.sliderTime.setText(String.valueOf(slider));
				spv.diffTime.setText(String.valueOf(Math.abs(Integer.parseInt(spv.sliderTime.getText())-
										mouse_Location/statsCanvas.size)));		
		    	}
		} else if(config.mode == 1) {
			canvas.requestFocus();
			mouse_Location = e.getX() + horiz.getValue();
			yoff = (e.getY()+vert1.getValue())/canvas.LineToPix - (currentLine) * (DisplayMatrix.Length/2);
			xoff = (mouse_Location)/canvas.StgWid - 
						(currentTime) * (DisplayMatrix.Width/2);
			
			spv.mouseTime.setText(String.valueOf(mouse_Location/canvas.StgWid));
			spv.sliderTime.setText(String.valueOf(slider));
			spv.diffTime.setText(String.valueOf(Math.abs(Integer.parseInt(spv.sliderTime.getText())-
									mouse_Location/canvas.StgWid)));
              
            
		    	if(canvas.square && canvas.updateSquare(e.getX(),e.getY())) {
				int num = canvas.updateY(e.getX(),e.getY());

				if(num<0)
				    	mousePos = new String("Here are the other work events for this time and resource.");
                    		else {
			                 PipeSymbol tempPS = canvas.getsavePS();
				    	for(int i = 1; i < num; i++) 
					    	tempPS = tempPS.next;

				    	// Resource mode describes the symbol's tag type; the other modes describe
				    	// its event type.
				    	tempTT = (TagType)config.tag_type_num_to_all.get(new Long(tempPS.tag_type));
			
					mousePos = new String(tempPS.symbol + " : Type = " 
					    + tempPS.tag_type + ", Value = "
					    + tempPS.id 
					    + " (" + tempTT.description + ")") ;
				}
				
				
		    	}else if( DMatrix.Pipe[yoff][xoff] != '.' && DMatrix.Pipe[yoff][xoff] != ' ') {
		    		tempTT = (TagType)config.tag_type_num_to_all.get(new Long(DMatrix.PipeInfo[yoff][xoff].tag_type));
		    		mousePos = new String(DMatrix.Pipe[yoff][xoff] + " : Type = " 
		    			+ DMatrix.PipeInfo[yoff][xoff].tag_type + ", Value = " 
		    			+ DMatrix.PipeInfo[yoff][xoff].id + " (" + tempTT.description + ") - " 
			    		+ new String(DMatrix.Side[0][yoff])) ;
		    	}
			
		}else if(config.mode == 2) {
			canvas.requestFocus();
			mouse_Location = e.getX() + horiz.getValue();
			yoff = (e.getY()+vert1.getValue())/canvas.LineToPix - (currentLine) * (DisplayMatrix.Length/2);
			xoff = (mouse_Location)/canvas.StgWid - 
						(currentTime) * (DisplayMatrix.Width/2);
			
			spv.mouseTime.setText(String.valueOf(mouse_Location/canvas.StgWid));
			spv.sliderTime.setText(String.valueOf(slider));
			spv.diffTime.setText(String.valueOf(Math.abs(Integer.parseInt(spv.sliderTime.getText())-
									mouse_Location/canvas.StgWid)));
			

			if(canvas.square && canvas.updateSquare(e.getX(),e.getY())) {
			    	int num = canvas.updateY(e.getX(),e.getY());

			    	if(num<0)
		    			mousePos = new String("Here are all the events that happened to this instruction at this time.");
                    		else {
		    			PipeSymbol tempPS = canvas.getsavePS();
		    			for(int i = 1; i < num; i++)
						tempPS = tempPS.next;
    					
					tempET = (EventType)config.event_type_num_to_all.get(new Long(tempPS.id));
			
					mousePos = new String(tempPS.symbol + " : " + tempET.description) ;
                    			}
		    	}else if( DMatrix.Pipe[yoff][xoff] != '.' && DMatrix.Pipe[yoff][xoff] != ' ') {
		    		tempET = (EventType)config.event_type_num_to_all.get(new Long(DMatrix.PipeInfo[yoff][xoff].id));
				    		mousePos = new String(DMatrix.Pipe[yoff][xoff] + " : " + tempET.description) ;
		    	}
		}

		return mousePos;
	}	
        
        //pass the line flag to each canvas
	public void setLine(boolean linePos) {
	
		// Passes the flag to every built canvas of the current view.
		if(config.view_mode == 0) {
			canvasTop.Line(linePos);
			canvas.Line(linePos);

			if(Show1 )
		    		canvasSide1.Line(linePos);

			if(Show2)	
		    		canvasSide2.Line(linePos);

			if(Show3)		
		    		canvasSide3.Line(linePos);
	
			if(Show4)		
		    		canvasSide4.Line(linePos);

			if(Show5)		
		    		canvasSide5.Line(linePos);

			if(Show6)		
		    		canvasSide6.Line(linePos);

			if(Show7)		
		    		canvasSide7.Line(linePos);

			if(Show8)		
		    		canvasSide8.Line(linePos);

			if(Show9)		
		    		canvasSide9.Line(linePos);

			if(Show10)		
		    		canvasSide10.Line(linePos);
		}else
			statsCanvas.Line(linePos);
	}
        
        //clear lines
	public void clearLine() {
	
		if(config.view_mode == 0) {
			canvasTop.clearLine();
			canvas.clearLine();

			if(Show1 )
		    		canvasSide1.clearLine();

			if(Show2)	
		    		canvasSide2.clearLine();

			if(Show3)		
		    		canvasSide3.clearLine();
	
			if(Show4)		
		    		canvasSide4.clearLine();

			if(Show5)		
		    		canvasSide5.clearLine();

			if(Show6)		
		    		canvasSide6.clearLine();

			if(Show7)		
		    		canvasSide7.clearLine();

			if(Show8)		
		    		canvasSide8.clearLine();

			if(Show9)		
		    		canvasSide9.clearLine();

			if(Show10)		
		    		canvasSide10.clearLine();
		}else
			statsCanvas.clearLine();
	}
        
        //draw lines
	public void drawLine(int which, int x, int y, int x_abs, int y_abs) {
	
		if(config.view_mode == 0) {
			// The grid gets all coordinates, side canvases only the vertical ones and the top
			// canvas only the horizontal ones, so one marker spans header, grid and side columns.
			canvas.setLine(which,x,y,x_abs,y_abs);
	    
			if(Show1 )
		    		canvasSide1.setLine(which,x,y,y_abs);

			if(Show2)	
		    		canvasSide2.setLine(which,x,y,y_abs);

			if(Show3)		
		    		canvasSide3.setLine(which,x,y,y_abs);
	
			if(Show4)		
		    		canvasSide4.setLine(which,x,y,y_abs);

			if(Show5)		
		    		canvasSide5.setLine(which,x,y,y_abs);

			if(Show6)		
		    		canvasSide6.setLine(which,x,y,y_abs);

			if(Show7)		
		    		canvasSide7.setLine(which,x,y,y_abs);

			if(Show8)		
		    		canvasSide8.setLine(which,x,y,y_abs);

			if(Show9)		
		    		canvasSide9.setLine(which,x,y,y_abs);

			if(Show10)		
		    		canvasSide10.setLine(which,x,y,y_abs);

			canvasTop.setLine(which,x,y,x_abs);
		}else
			statsCanvas.setLine(which,x,y,x_abs,y_abs);
	}
        
        //redraw all the canvases
	public void reDraw() {

		// Repaints each built canvas of the current view.
		if(config.view_mode == 0) {
			canvasTop.reDraw();
			canvas.reDraw();
			if(Show1 )
				canvasSide1.reDraw();
			if(Show2)	
				canvasSide2.reDraw();
			if(Show3)		
				canvasSide3.reDraw();
			if(Show4)		
				canvasSide4.reDraw();
			if(Show5)		
				canvasSide5.reDraw();
			if(Show6)		
				canvasSide6.reDraw();
			if(Show7)		
				canvasSide7.reDraw();
			if(Show8)		
				canvasSide8.reDraw();
			if(Show9)		
				canvasSide9.reDraw();
			if(Show10)		
				canvasSide10.reDraw();
	    	} else if(config.view_mode == 1) {
			statsCanvas.reDraw();
	    	}
	}
	//save a current state
	public void saveState() {
	
		// A fresh save replaces the previous one; the grid view copies the main canvas, the stats
		// view its three line slots.
		if(config.view_mode == 0) {
			pcs = new PipeCanvasSave();
			pcs.saveState(canvas);
		} else if(config.view_mode == 1) {
			pcs = new PipeCanvasSave();

			for(int i=0;i<3;i++) {
				pcs.linex[i] = statsCanvas.linex[i];
				pcs.liney[i] = statsCanvas.liney[i];
				pcs.linex_abs[i] = statsCanvas.linex_abs[i];
				pcs.liney_abs[i] = statsCanvas.liney_abs[i];
			}
		}
	}
        
        //redraw the saved lines
	public void restoreLines() {
	
		// Replays the three saved slots through drawLine so every canvas gets them.
		for(int i=0;i<3;i++)
			drawLine(i,pcs.linex[i],pcs.liney[i],pcs.linex_abs[i],pcs.liney_abs[i]);
	}
	
        //copy the saved lines into another save
	public void updateLines(PipeCanvasSave t) {

		// Copies the three slots into t; pcs must already have been made by saveState.
		for(int i=0;i<3;i++) {
			t.linex[i] = pcs.linex[i]; 
			t.liney[i] = pcs.liney[i]; 
			t.linex_abs[i] = pcs.linex_abs[i]; 
			t.liney_abs[i] = pcs.liney_abs[i]; 
		}
	}
	public void transformLines(double xScale,double yScale) {

		// Scales saved positions, so linex 100 with xScale 1.5 is drawn at 150; slots whose
		// absolute x or y is not positive are skipped.
		for(int i=0;i<3;i++) {
			if(pcs.linex_abs[i] >0 && pcs.liney_abs[i] > 0)
				drawLine(i,(int)(pcs.linex[i]*xScale),(int)(pcs.liney[i]*yScale),
					(int)(pcs.linex_abs[i]*xScale), (int)(pcs.liney_abs[i]*yScale));
		} 
	}
	public void restoreState() {

		// Restores the main canvas, then copies its horizontal line data to the top canvas and its
		// vertical data to each built side canvas, with the same drawLine flag.
		pcs.resotreState(canvas);

		for(int i=0; i < 3; i++) {
			canvasTop.linex[i] = canvas.linex[i];
			canvasTop.linex_abs[i] = canvas.linex_abs[i];
	
			canvasTop.drawLine = canvas.drawLine;

			if(Show1 )
		    		canvasSide1.liney[i] = canvas.liney[i];

			if(Show2)	
		    		canvasSide2.liney[i] = canvas.liney[i];

			if(Show3)		
		    		canvasSide3.liney[i] = canvas.liney[i];
	
			if(Show4)		
		    		canvasSide4.liney[i] = canvas.liney[i];

			if(Show5)		
		    		canvasSide5.liney[i] = canvas.liney[i];

			if(Show6)		
		    		canvasSide6.liney[i] = canvas.liney[i];

			if(Show7)		
		    		canvasSide7.liney[i] = canvas.liney[i];

			if(Show8)		
		    		canvasSide8.liney[i] = canvas.liney[i];

			if(Show9)		
		    		canvasSide9.liney[i] = canvas.liney[i];

			if(Show10)		
		    		canvasSide10.liney[i] = canvas.liney[i];

			if(Show1 )
		    		canvasSide1.liney_abs[i] = canvas.liney_abs[i];

			if(Show2)	
		    		canvasSide2.liney_abs[i] = canvas.liney_abs[i];

			if(Show3)		
		    		canvasSide3.liney_abs[i] = canvas.liney_abs[i];
	
			if(Show4)		
		    		canvasSide4.liney_abs[i] = canvas.liney_abs[i];

			if(Show5)		
		    		canvasSide5.liney_abs[i] = canvas.liney_abs[i];

			if(Show6)		
		    		canvasSide6.liney_abs[i] = canvas.liney_abs[i];

			if(Show7)		
		    		canvasSide7.liney_abs[i] = canvas.liney_abs[i];

			if(Show8)		
		    		canvasSide8.liney_abs[i] = canvas.liney_abs[i];

			if(Show9)		
		    		canvasSide9.liney_abs[i] = canvas.liney_abs[i];

			if(Show10)		
		    		canvasSide10.liney_abs[i] = canvas.liney_abs[i];

		}
	
		if(Show1 )
		   	canvasSide1.drawLine = canvas.drawLine;

		if(Show2)	
		   	canvasSide2.drawLine = canvas.drawLine;

		if(Show3)		
	   		canvasSide3.drawLine = canvas.drawLine;
	
		if(Show4)		
	   		canvasSide4.drawLine = canvas.drawLine;

		if(Show5)		
		    	canvasSide5.drawLine = canvas.drawLine;

		if(Show6)		
	    		canvasSide6.drawLine = canvas.drawLine;

		if(Show7)		
	    		canvasSide7.drawLine = canvas.drawLine;

		if(Show8)		
	    		canvasSide8.drawLine = canvas.drawLine;

		if(Show9)		
	    		canvasSide9.drawLine = canvas.drawLine;

		if(Show10)		
	    		canvasSide10.drawLine = canvas.drawLine;
	
	}
        
        //refill the display matrix information and redraw on canvas
	public void reFillDM() {
	
		// Refills the matrix from the current list and chunk with last argument 1, without reading
		// the file again, then repaints.
		FileI.FillDMList(headPtr,currentTime,currentLine,1);
		reDraw();
	}
	
        //reorder the resource side view
	public void reOrderResourceIds(int ord_type, long name_num, boolean assigned) {
	
		// Each resource is first marked -1 and the map cleared; FileInterface then places some and
		// returns the next free number. The rest get numbers from there unless assigned is true,
		// in which case they stay -1 and out of the map. Example: a return of 5 with two unplaced
		// resources gives them 5 and 6.
		int last_number = 1;

		config.resource_id_posistion_to_all.clear();

		for(Enumeration e1 = config.resource_id_num_to_all.elements(); e1.hasMoreElements() ;) {
		    	tempRI = (ResourceId) e1.nextElement();
		    	tempRI.posistion = new Long(-1);
		}

		last_number =FileI.reOrderResourceIds(ord_type,name_num);

		for(Enumeration e1 = config.resource_id_num_to_all.elements(); e1.hasMoreElements() ;) {
		    tempRI = (ResourceId) e1.nextElement();
			if(tempRI.posistion.intValue() == -1 && !assigned) {
		    		tempRI.posistion = new Long(last_number);
				last_number++;
			}

			if(tempRI.posistion.longValue() != -1)
		    		config.resource_id_posistion_to_all.put(tempRI.posistion,tempRI);
		}
	}
        
        //print the visible part of the window to a text file
	public int printWindow(File outFile, boolean side_view, boolean bottom_shows) {

		// Widths of up to ten side columns; ann_on_display buffers stacked symbols under a row, at
		// most 20 deep and 400 visible columns wide.
		int[] side_lens = new int[10];

		boolean any_on_display = false;	
		int max_vert = 0;

		char ann_on_display[][] = new char[20][400];

		for(int a = 0; a< 20; a++)
			for(int b=0; b < 400; b++) 
				ann_on_display[a][b] = ' ';          

		// Returns 1 on success and 0 after reporting an IOException; try-with-resources closes the
		// writer on both paths.
		try (BufferedWriter out = new BufferedWriter(new FileWriter(outFile))) {
	   
			Rectangle r1 = new Rectangle();

			canvas.computeVisibleRect(r1);
		
			// Visible matrix range: start from the bar values, end from the visible rectangle
			// added to them, both turned into cells and shifted by the chunk start; rows run to
			// end_y inclusive, columns to end_x exclusive.
			int start_y = vert1.getValue()/canvas.LineToPix - (currentLine) * (DisplayMatrix.Length/2);
	    		int start_x = (horiz.getValue())/canvas.StgWid - 
						(currentTime) * (DisplayMatrix.Width/2);

			//make sure we end the right side with the visible window
			int end_x = (new Double(r1.getWidth())).intValue() + horiz.getValue() ;
			int end_y = (new Double(r1.getHeight())).intValue() + vert1.getValue();
			end_y = end_y/canvas.LineToPix - (currentLine) * (DisplayMatrix.Length/2);
			end_x = end_x/canvas.StgWid - 
						(currentTime) * (DisplayMatrix.Width/2);


			int side = config.total_sides;

			if(side_view == true) {
				for(int i=0; i < side; i++) {
					tempIT =(InfoType) config.info_type_num_to_all.get(config.side_ids[i]);
					// Side width is the description length plus 2, widened to the last non-blank
					// column of any visible row; "Unit" gives 6, and a row using column 9 raises
					// it to 10.
					side_lens[i] = tempIT.description.length()+2;
				
					//widen to the last used column of the visible rows
					for(int row = start_y; row <= end_y; row++) {
						int last_used = 0;
						for(int col=0; col < DisplayMatrix.SideWidth; col++) {
							if(DMatrix.Side[i][row][col] != ' ')
								last_used = col+1;
						}
				
						if(side_lens[i] < last_used)
							side_lens[i] = last_used;
					}
				}
			}
		
			String line_s = new String("Window Printed from: " + config.pipe.getAbsolutePath());

			out.write(line_s,0,line_s.length());
			out.newLine();

			line_s = new String("                 to: " + outFile.getAbsolutePath());

			out.write(line_s,0,line_s.length());
			out.newLine();
			out.newLine();

			// The two top rows are written for the visible columns, each followed by its side
			// banner part.
			out.write(DMatrix.Top[0],start_x,(end_x-start_x));

			if(side_view == true) {
			
				line_s = new String("----------------------------------------------------------------------------");
		
				for(int i=0;i<side;i++) {

					out.write("|");
					// Dash and blank strings are cut to side width plus 2, matching the "| "
					// before and " " after each side cell in data rows.
					out.write(line_s,0,side_lens[i]+2);
				}
				out.write("|");

			}
			out.newLine();
			out.write(DMatrix.Top[1],start_x,(end_x-start_x));

			if(side_view == true) {
			
				for(int i=0;i<side;i++) {

					tempIT = (InfoType) config.info_type_num_to_all.get(config.side_ids[i]);

					out.write("|");

					line_s = new String("  " + tempIT.description + "                               ");	
		
					out.write(line_s,0,side_lens[i]+2);
				}
				out.write("|");
			}
			out.newLine();

			for(int i=start_x; i < end_x; i++)
				out.write("-");

			if(side_view == true) { 

				line_s = new String("----------------------------------------------------------------------------");

				for(int i=0;i<side;i++) {

					out.write("|");
					out.write(line_s,0,side_lens[i]+2);
		
				}
				out.write("|");
			}

			out.newLine();


			for(int i=start_y; i <=end_y; i++) {

			    	// With bottom_shows, cells are written one at a time so each symbol chain can
			    	// be copied into the buffer by column, the longest chain setting max_vert.
			    	if(bottom_shows) {
				   	any_on_display = false;
					max_vert = 0;
					for(int z=start_x; z < end_x; z++) {
				
						out.write(DMatrix.Pipe[i][z]);
					
		    				if(DMatrix.PipeInfo[i][z] != null)  {
							any_on_display = true;

							PipeSymbol tempPS = DMatrix.PipeInfo[i][z].pipeSymbol;

							int symbol_count = 0;
					    
					    		while(tempPS!= null) {
					    			ann_on_display[symbol_count][z-start_x] = tempPS.symbol;

								symbol_count++;
					    			tempPS = tempPS.next;
					    		}

					    		if(symbol_count > max_vert)
				    		 		max_vert = symbol_count;
						}
			    		
					}
		    		}else
					out.write(DMatrix.Pipe[i],start_x, end_x - start_x);
			
				if(side_view) {
					for(int b=0; b < side;b++) {
			
						out.write("| ");

						out.write(DMatrix.Side[b][i],0,(side_lens[b]));
						out.write(" ");
					}
					out.write("|");
				}		
			
				out.newLine();

				// Buffered symbol lines are printed under the row and blanked as they go, so the
				// next row starts clean; side columns get blank filler.
				if(any_on_display && bottom_shows) {
				    	for(int b=0; b <max_vert;b++) {
						for(int z=0; z < end_x - start_x;z++) {
							out.write(ann_on_display[b][z]);
							ann_on_display[b][z] = ' ';
						}
						line_s = new String("                                                                                     ");
						if(side_view == true) {
							for(int c=0;c<side;c++) {
								out.write("|");
								out.write(line_s,0,side_lens[c]+2);
							}

							out.write("|");
						}

						out.newLine();
            				}	
				}			
			}	
		
			for(int i=start_x; i < end_x; i++)
				out.write("-");

			if(side_view) {
				line_s = new String("----------------------------------------------------------------------------");
				for(int i=0;i<side;i++) {
					out.write("|");
					out.write(line_s,0,side_lens[i]+2);
				}
				out.write("|");
			}

			out.newLine();		
			out.newLine();
			out.close();

		} catch (IOException ioe) {
		        pc.popUpMSG("Error - Got IOException: "+ioe.getMessage(),"ERROR");
			return 0;
		}	

		return 1;
	}
        
        //put every resource id back at its default position
	public void resetResourceIds() {
		
		// Every resource goes back to its default_posistion and is entered in the map under it.
		config.resource_id_posistion_to_all.clear();

		for(Enumeration e1 = config.resource_id_num_to_all.elements(); e1.hasMoreElements() ;) {
			tempRI = (ResourceId) e1.nextElement();
			tempRI.posistion = tempRI.default_posistion;

			config.resource_id_posistion_to_all.put(tempRI.posistion,tempRI);
		}
	}

	public void removeTop() {
	
		// Only a real change makes the viewer rebuild the main pipe, with the colour setting from
		// the control panel.
		if(showTop) {
			showTop = false;
			spv.reloadMainPipe(pc.enableColors);
		}
	}
	public void showTop() {
	
		if(!showTop) {
			showTop = true;
			spv.reloadMainPipe(pc.enableColors);
		}
	}

	public void tieControls(int controlWho) {
	
		// Marks this window as driving the window with index controlWho; untieControls clears
		// both.
		Tie=true;
		this.controlWho = controlWho;
	}

	public void untieControls() {
	
		Tie=false;
		controlWho = -1; 
	}

	public void dumpDM() {
	
		// Prints each grid row of the matrix to standard output.
		for(int i=0; i < DisplayMatrix.Length; i++) {
		
			System.out.println(new String(DMatrix.Pipe[i]));
		}
	}
}
