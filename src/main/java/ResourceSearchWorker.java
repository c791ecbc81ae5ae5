/*
 * construct scans resource positions one at a time, starting next to the visible slider or else at
 * the row given by the vertical scroll value, downward or upward, and only records the first hit
 * and a column. finished then centers the hit row, turns on line drawing on the main and side
 * canvases and moves the current slider to the hit, then clears the loading flag and redraws.
 */
import java.util.Enumeration;

//resource name search: find the next resource row whose name holds the search text
class ResourceSearchWorker extends SwingWorker {

  private final PipeControls controls;
  private int found = -1;
  private int column;

  ResourceSearchWorker(PipeControls controls) {
    this.controls = controls;
  }

  public Object construct() {
    PipeWindow pw = controls.pw;
    int row;
    boolean fromSlider = pw.canvas.isLineVis(pw.current_slider);

    //start at the slider, else at the top of the view
    if(fromSlider) {
      // Pixel positions become cells by dividing by the cell size: with LineToPix 16, y 330 is row
      // 20.
      row = pw.canvas.liney_abs[pw.current_slider] / pw.canvas.LineToPix;
      column = pw.canvas.linex_abs[pw.current_slider] / pw.canvas.StgWid;
    } else {
      row = pw.vert1.getValue() / pw.canvas.LineToPix;
      // Without a visible slider the column is the middle of the view.
      column = (pw.horiz.getValue() + pw.canvas.main.width / 2) / pw.canvas.StgWid;
    }

    String text = controls.searchField.getText();
    boolean up = controls.searchUp.isSelected();
    int step = up ? -1 : 1;

    //last position in use
    int last = -1;
    // last stays -1 when there are no resources, so the scan below never runs.
    for(Enumeration e = controls.config.resource_id_posistion_to_all.keys(); e.hasMoreElements();) {
      int pos = ((Long)e.nextElement()).intValue();
      if(pos > last)
        last = pos;
    }

    //the slider row itself was the last hit, so step off it
    if(fromSlider)
      row += step;

    // Searching down past the last position finds nothing; searching up starts at the last one.
    if(row > last && !up)
      return null;
    if(row > last)
      row = last;

    // Positions with no resource are skipped; the match is a case-sensitive substring of the unit
    // or, if there is none, the name.
    for(; row >= 0 && row <= last; row += step) {
      // An interrupted worker thread ends the scan with no hit.
      if(Thread.currentThread().isInterrupted())
        return null;

      ResourceId ri = (ResourceId)controls.config.resource_id_posistion_to_all.get(new Long(row));
      if(ri == null)
        continue;

      String name = ri.unit != null ? ri.unit : ri.name;
      if(name != null && name.indexOf(text) != -1) {
        found = row;
        return null;
      }
    }

    return null;
  }

  public void finished() {
    PipeWindow pw = controls.pw;

    if(found != -1) {
      // Scrolls so the hit row sits in the middle of the view.
      pw.scrollChanged(-1, found * pw.canvas.LineToPix - pw.canvas.main.height / 2);

      pw.canvas.drawLine = true;
      if(pw.canvasSide1 != null)
        pw.canvasSide1.drawLine = true;
      if(pw.canvasSide2 != null)
        pw.canvasSide2.drawLine = true;
      if(pw.canvasSide3 != null)
        pw.canvasSide3.drawLine = true;
      if(pw.canvasSide4 != null)
        pw.canvasSide4.drawLine = true;
      if(pw.canvasSide5 != null)
        pw.canvasSide5.drawLine = true;
      if(pw.canvasSide6 != null)
        pw.canvasSide6.drawLine = true;
      if(pw.canvasSide7 != null)
        pw.canvasSide7.drawLine = true;
      if(pw.canvasSide8 != null)
        pw.canvasSide8.drawLine = true;
      if(pw.canvasSide9 != null)
        pw.canvasSide9.drawLine = true;
      if(pw.canvasSide10 != null)
        pw.canvasSide10.drawLine = true;

      controls.enableSlider.setEnabled(true);
      controls.spv.sliderTime.setText(String.valueOf(column));
      pw.slider = column;
      // Puts the current slider on the hit: screen x and y first, then absolute ones, both at the
      // vertical middle of the row.
      pw.drawLine(pw.current_slider, column * pw.canvas.StgWid - pw.horiz.getValue(),
          found * pw.canvas.LineToPix - pw.vert1.getValue() + pw.canvas.LineToPix / 2,
          column * pw.canvas.StgWid,
          found * pw.canvas.LineToPix + pw.canvas.LineToPix / 2);
    }

    // Cleared whether or not a row was found.
    ScrollPipeViewer.loading = false;
    pw.reDraw();
  }
}
