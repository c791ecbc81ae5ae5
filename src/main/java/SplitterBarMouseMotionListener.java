/*
 * Forwards mouse drag events to the given SplitterBar's mouseDrag; plain moves fall to the
 * adapter's empty default.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

	class SplitterBarMouseMotionListener extends MouseMotionAdapter{
		private SplitterBar s;
		 public SplitterBarMouseMotionListener(SplitterBar splitter){
			super();
			s = splitter;

		}

		public void mouseDragged(MouseEvent e){

			s.mouseDrag(e);
		}

	}
