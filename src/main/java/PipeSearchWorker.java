/*
 * Searches the text of a line display for a pattern typed into a search field. It starts at the
 * current slider position and moves one line at a time up or down until a line's text, or a
 * checked side column's text, matches. construct first splits the search string into up to five
 * terms on '*' and '#' delimiters, recording a '#' count per term in term_ignore. It then loops
 * over lines, taking each line's first and last column from the table that controls.figureTimes
 * fills, reading that range through controls.pw.FileI.FillLineScroll and passing terms and text to
 * controls.searchThis. On the first match it scrolls the view, places the slider there and
 * returns; when no further line can be loaded it returns without moving anything. finished then
 * restores controls.pw.Track and, unless controls.haltSearch is set, redraws and clears the search
 * state.
 */
import java.util.Enumeration;

/**
 * All of the search runs inside one construct call and the cleanup in finished; the only state
 * kept between them is the controls object given at construction.
 */
class PipeSearchWorker extends SwingWorker {
	
	/**
	 * Source of every search setting construct reads (search text, direction, scope, column check
	 * boxes, config) and the target of every change it makes when a match is found.
	 */
	private final PipeControls controls;

	PipeSearchWorker(PipeControls controls)
	  {
		this.controls = controls;
	  }

	/**
	 * Always returns null; a result exists only as side effects on controls, and only when a match
	 * is found.
	 */
	public Object construct(){
	  // Up to five search pieces; total_terms counts the slots in use, and term_ignore holds for
	  // each piece the number of '#' that followed it, negated when that '#' run was joined to a
	  // '*'.
	  String term_match[] = new String[5];
      int total_terms = 0;
      int term_ignore[] = new int[5];
      // One pair per line of the loaded list, filled by controls.figureTimes: [0] is the line's
      // first column and [1] its last, indexed by the line's offset curl - cur_page*500.
      long line_times[][] = new long[DisplayMatrix.Length][2];
      // One row of main text, one char per column; each fill covers at most Width columns, which
      // is why longer lines are read in chunks.
      char text[] = new char[DisplayMatrix.Width];
      // Side-column text indexed by a column's posistion; only the first total_sides entries are
      // reset before each fill.
      char side_text[][][] = new char[10][1][DisplayMatrix.SideWidth];
      char blank_text[] = new char[DisplayMatrix.Width];
      char blank_side_text[] = new char[DisplayMatrix.SideWidth];
      // Filled beside text by FillLineScroll; the search itself reads only text and side_text.
      PipeInfo info[] = new PipeInfo[DisplayMatrix.Width];
      PipeInfo blank_info[] = new PipeInfo[DisplayMatrix.Width];
      int i, j, k;
      // Absolute line number, not an offset into the loaded list.
      int curl; // current line
      // Counts in units of 500 lines, so curl - cur_page*500 is the line's offset in the loaded
      // list.
      int cur_page = 0;
      // Column where the search resumes; it only picks the range read on the first line.
      int start;
      // tmp_init and end are the first and last column of the range read on the current line, both
      // inclusive.
      long end, tmp_init;
      Head lptr = null;
      Head lptr1;
      // True only on the first pass of the main loop, which finds the starting line in the list
      // already loaded; later passes step one line at a time.
      boolean load_up = true;
      // Nodes of the loaded list by offset, needed for upward searching because the list is
      // followed forward through next.
      Head lptrs[] = new Head[DisplayMatrix.Length];
      // Set when the chosen range is wider than one buffer, so the rest of the line must be read
      // in further chunks.
      boolean fetch_next;
      int tmp, tmp1;
      int trim = 0;
      // Lets the mixed '*' and '#' parser store the text after the last delimiter only once,
      // although all four of its repeated steps can reach that case.
      boolean found_not_last = false;
      //init varables
      for (i = 0; i < DisplayMatrix.Width ; i++){
        // Template copied into text before each fill, so columns the fill does not reach read as
        // '.'.
        blank_text[i] ='.';
        blank_info[i] = null;
      }
      // Template copied into every side column before each fill.
      for (i = 0; i < DisplayMatrix.SideWidth; i++){
        blank_side_text[i] = ' ';
      }

      // With the current slider visible the search starts at its absolute pixel position,
      // otherwise at the top left of the scrolled view; dividing by StgWid and LineToPix turns
      // pixels into a column and a line, e.g. linex_abs 450 with StgWid 3 gives column 150.
      if (controls.pw.canvas.isLineVis(controls.pw.current_slider)) {
        start = controls.pw.canvas.linex_abs[controls.pw.current_slider]/controls.pw.canvas.StgWid;
        curl =  controls.pw.canvas.liney_abs[controls.pw.current_slider]/controls.pw.canvas.LineToPix;
      }
      else{
        start =  controls.pw.horiz.getValue()/controls.pw.canvas.StgWid;
        curl =   controls.pw.vert1.getValue()/controls.pw.canvas.LineToPix;
      }
      
      // Raises the search window; a null SearchFrame would stop construct here.
      controls.SearchFrame.toFront();
      // Terms with no '#' after them keep 0.
      for (i = 0; i < 5 ; i++){
        term_ignore[i] = 0;
      }
      // Three parsers follow: with no '#' the text is split on '*' only; with '#' but no '*' it is
      // split on runs of '#' whose length is recorded; with both, a delimiter may be a run of '*',
      // of '#', or of one directly followed by the other.
      String cur_str = controls.searchField.getText();
    
//######## 
//######## Preprossess the terms ####################
 
  if (cur_str.indexOf("#") == -1){
        // Unrolled rather than looped: each level takes the text up to the next '*' and, when none
        // is left, the text after the last one. 'ab*cd*' gives 'ab', 'cd' and an empty tail that
        // is dropped, so two terms. With five or more '*' the text after the fifth is not read, so
        // at most five pieces are stored.
        i = cur_str.indexOf("*");
        j = i;
        
        // Without '*' the whole string is one term, even when it is empty.
        if(i == -1){//No *
          term_match[total_terms] = cur_str;
          total_terms++;
        }
        else{ 
          // The piece before the first '*' is kept even when empty, so '*ab' gives the terms ''
          // and 'ab'.
          term_match[total_terms] = cur_str.substring(0, i );//grab our term
          total_terms++;
          
          // j keeps the position of the last '*' found, so each piece is the text strictly between
          // j and i.
          i = cur_str.indexOf("*", j + 1);

          if(i == -1){//It was the final last * so copy the rest in 
            term_match[total_terms] = cur_str.substring(j + 1, cur_str.length() );
            total_terms++;
            // Dropping an empty piece steps total_terms back so the next piece overwrites the same
            // slot.
            if (term_match[total_terms - 1].compareTo("") ==0){
               total_terms--;//its blank
            }
          }

          else{
            term_match[total_terms] = cur_str.substring(j + 1, i );
            total_terms++;
            if (term_match[total_terms - 1].compareTo("") ==0){
               total_terms--;//its blank
            }
            j = i;
            i = cur_str.indexOf("*", j + 1);

            if(i == -1){//It was the final last * so copy the rest in 
              term_match[total_terms] = cur_str.substring(j + 1, cur_str.length() );
              total_terms++;
              if (term_match[total_terms - 1].compareTo("") ==0){
                total_terms--;//its blank
              }
            }
            else{
              term_match[total_terms] = cur_str.substring(j + 1, i );
              total_terms++;
              if (term_match[total_terms - 1].compareTo("") ==0){
                total_terms--;//its blank
              }
              j = i;
              i = cur_str.indexOf("*", j + 1);

              if(i == -1){//It was the final last * so copy the rest in
                term_match[total_terms] = cur_str.substring(j + 1, cur_str.length() );
                total_terms++;
                if (term_match[total_terms - 1].compareTo("") ==0){
                  total_terms--;//its blank
                }
              }
              else{
                term_match[total_terms] = cur_str.substring(j + 1, i );
                total_terms++;
                if (term_match[total_terms - 1].compareTo("") ==0){
                  total_terms--;//its blank
                }
                j = i;
                i = cur_str.indexOf("*", j + 1);

                if(i == -1){//It was the final last * so copy the rest in 
                  term_match[total_terms] = cur_str.substring(j + 1, cur_str.length() );
                  total_terms++;
                  if (term_match[total_terms - 1].compareTo("") ==0){
                    total_terms--;//its blank
                  }
                }
                else{
                  term_match[total_terms] = cur_str.substring(j + 1, i );
                  total_terms++;
                  if (term_match[total_terms - 1].compareTo("") ==0){
                    total_terms--;//its blank
                  }
                  j = i;
                  i = cur_str.indexOf("*", j + 1);
                }
              }
            }
          }
        }
      
      }
      else{ //Search for # for : 
        // i is the first '*' and tmp the first '#'; i decides between the '#' only parser and the
        // mixed one.
        i = cur_str.indexOf("*"); 
        tmp =   cur_str.indexOf("#"); 
        j=  i;
        
        if(i == -1){//No *
          // Only '#' delimiters here: each run of consecutive '#' ends a term and its length goes
          // into term_ignore for the term before it. 'ab##cd#ef' gives 'ab' with 2, 'cd' with 1
          // and the tail 'ef' with 0.
          k = cur_str.indexOf("#");
          tmp = k;
          term_match[total_terms] = cur_str.substring(0, k );//grab our term
          total_terms++;
          tmp1 = 0;
          //count up the #s
          while (cur_str.charAt(k) == '#'){
            // Walks k past the whole run, leaving tmp1 as the run's length and k on the first char
            // after it.
            k++;
            tmp1++;
          }
          term_ignore[total_terms - 1] = tmp1;
          
          // The next search starts at k, after the run, so '##' counts as one delimiter of length
          // 2 and not two delimiters.
          i = cur_str.indexOf("#", k);

          if(i == -1){//It was the final last # so copy the rest in 
            // tmp + tmp1 is the first char after the run, so the tail excludes all of its '#'.
            term_match[total_terms] = cur_str.substring(tmp + tmp1, cur_str.length() );
            total_terms++;
            if (term_match[total_terms - 1].compareTo("") ==0){
               total_terms--;//its blank
            }
          }

          else{//stll mores
            // Unlike the tail, a middle piece gets the length of the '#' run that ends it.
            term_match[total_terms] = cur_str.substring(tmp + tmp1, i );
            total_terms++;
            j = i;
            k = i;
            tmp1 = 0;
            //count up the #s
            while (cur_str.charAt(k) == '#'){
              k++;
              tmp1++;
            }
            term_ignore[total_terms - 1] = tmp1;
            if (term_match[total_terms - 1].compareTo("") ==0){
               total_terms--;//its blank
            }
            i = cur_str.indexOf("#", k);

            if(i == -1){//It was the final last # so copy the rest in 
              // j is where the last run began and tmp1 its length, so j + tmp1 is the first char
              // after it.
              term_match[total_terms] = cur_str.substring(j + tmp1, cur_str.length() );
              total_terms++;
              if (term_match[total_terms - 1].compareTo("") ==0){
                total_terms--;//its blank
              }
            }

            else{
              term_match[total_terms] = cur_str.substring(j + tmp1, i );
              total_terms++;
              j = i;
              k = i;
              tmp1 = 0;
              //count up the #s
              while (cur_str.charAt(k) == '#'){
                k++;
                tmp1++;
              }
              term_ignore[total_terms - 1] = tmp1;
              if (term_match[total_terms - 1].compareTo("") ==0){
                 total_terms--;//its blank
              }
              i = cur_str.indexOf("#", k);

              if(i == -1){//It was the final last # so copy the rest in 
                term_match[total_terms] = cur_str.substring(j + tmp1, cur_str.length() );
                total_terms++;
                if (term_match[total_terms - 1].compareTo("") ==0){
                  total_terms--;//its blank
                }
              }
              else{
                term_match[total_terms] = cur_str.substring(j + tmp1, i );
                total_terms++;
                j = i;
                k = i;
                tmp1 = 0;
                //count up the #s
                while (cur_str.charAt(k) == '#'){
                  k++;
                  tmp1++;
                }
                term_ignore[total_terms - 1] = tmp1;
                if (term_match[total_terms - 1].compareTo("") ==0){
                   total_terms--;//its blank
                }
                i = cur_str.indexOf("#", k);

                if(i == -1){//It was the final last # so copy the rest in 
                  term_match[total_terms] = cur_str.substring(j + tmp1, cur_str.length() );
                  total_terms++;
                  if (term_match[total_terms - 1].compareTo("") ==0){
                    total_terms--;//its blank
                  }
                }
                else{
                  term_match[total_terms] = cur_str.substring(j + tmp1, i );
                  total_terms++;
                  j = i;
                  k = i;
                  tmp1 = 0;
                  //count up the #s
                  while (cur_str.charAt(k) == '#'){
                    k++;
                    tmp1++;
                  }
                  term_ignore[total_terms - 1] = tmp1;
                  if (term_match[total_terms - 1].compareTo("") ==0){
                     total_terms--;//its blank
                  }
                  i = cur_str.indexOf("#", k);
                }
              }
            }
          }
        }
        else{
        //Find the closest # or * and add onto term_match
            tmp = 0;
            // Both characters occur somewhere, so neither index is -1 and the first delimiter is
            // whichever comes first.
            i = cur_str.indexOf("*");
            j = cur_str.indexOf("#");
            
            // A '*' run comes first: it is skipped, and any '#' directly after it are skipped too
            // and stored negated, marking a joined '*#' delimiter. 'ab*##cd' gives 'ab' with -2
            // and leaves j at 2 and tmp1 at 3, so the next piece starts at 5.
            if(i < j){ // the * comes first
              term_match[total_terms] = cur_str.substring(0, i );//grab our term
              total_terms++;
              j = i;
              k = i;
              tmp1 = 0;
              //count up the *s
              while (cur_str.charAt(k) == '*'){
                k++;
                tmp1++;
              }
              //SKIP Aall of them
              
              //Is there a # directly after the little pack of *
              if (cur_str.charAt(k) == '#'){
                //now count them up as - as well
                while (cur_str.charAt(k) == '#'){
                  k++;
                  tmp1++;
                  tmp++;
                }
                term_ignore[total_terms - 1] = 0 - tmp;                
              }
              if (term_match[total_terms - 1].compareTo("") ==0){
                 total_terms--;//its blank
              }
            }
            else{
              // A '#' run comes first; on this path the leading piece is kept even when empty.
              term_match[total_terms] = cur_str.substring(0, j );//grab our term
              total_terms++;
              k = j;
              tmp1 = 0;
              //count up the #s
              while (cur_str.charAt(k) == '#'){
                k++;
                tmp1++;
              }
              // tmp1 is negated only for the store into term_ignore and flipped back right after,
              // because it must stay the delimiter's length for finding the next piece.
              if (cur_str.charAt(k) == '*'){
                tmp1 = 0 - tmp1;
              }
              term_ignore[total_terms - 1] = tmp1;                

              if (cur_str.charAt(k) == '*'){
                tmp1 = 0 - tmp1;
              }
                      
              //Is there a * directly after the little pack of #s
              while (cur_str.charAt(k) == '*'){
                // A '*' run right after the '#' run is added to tmp1 so j + tmp1 points past the
                // whole '#*' delimiter.
                k++;
                tmp1++;
              }
            }            
            
            // j is where the last delimiter started, tmp1 how many chars it took
            i = cur_str.indexOf("*", j + tmp1);
            // First of four repeated steps; each finds the next '*' and '#' after the current
            // delimiter and takes the piece up to the nearer one. 'ab#cd*ef' gives 'ab' with 1,
            // then 'cd' up to the '*', then 'ef' as the tail.
            k = cur_str.indexOf("#", j + tmp1);
                        
          //Deal with this stuff over again

            if(i < k){ // the * comes first
                // i < k with i == -1 means no '*' is left but a '#' is; with i >= 0 the '*' is
                // simply the nearer one.
                if(i == -1){//no * left, the term runs up to the #
                  term_match[total_terms] = cur_str.substring(j + tmp1, k );
                  total_terms++;
                  j = k;
                  tmp1 = 0;
                  //count up the #s
                  while (cur_str.charAt(k) == '#'){
                    k++;
                    tmp1++;
                  }

                  if (cur_str.charAt(k) == '*'){
                    tmp1 = 0 - tmp1;
                  }
                  term_ignore[total_terms - 1] = tmp1;                
                  
                  if (cur_str.charAt(k) == '*'){
                    tmp1 = 0 - tmp1;
                  }
                          
                  //Is there a * directly after the little pack of #s
                  while (cur_str.charAt(k) == '*'){
                    k++;
                    tmp1++;
                  }
                }
                else{
                  term_match[total_terms] = cur_str.substring(j + tmp1, i );//grab our term
                  total_terms++;
                  j = i;
                  k = i;
                  tmp1 = 0;
                  //count up the *s
                  while (cur_str.charAt(k) == '*'){
                    k++;
                    tmp1++;
                  }
                  //SKIP Aall of them
                  tmp = 0;
                  //Is there a # directly after the little pack of *
                  if (cur_str.charAt(k) == '#'){
                    //now count them up as - as well
                    while (cur_str.charAt(k) == '#'){
                      k++;
                      tmp1++;
                      tmp++;
                    }
                    term_ignore[total_terms - 1] = 0 - tmp;                
                  }
                  if (term_match[total_terms - 1].compareTo("") ==0){
                     total_terms--;//its blank
                  }
                }
            }
            else{
              if (k < i){
                // k < i with k == -1 means no '#' is left but a '*' is.
                if(k == -1){//no # left, the term runs up to the *
                  term_match[total_terms] = cur_str.substring(j + tmp1, i );
                  total_terms++;
                  j = i;
                  k = i;
                  tmp1 = 0;
                  //count up the *s
                  while (cur_str.charAt(k) == '*'){
                    k++;
                    tmp1++;
                  }
                  //SKIP Aall of them
                  tmp = 0;
                  //Is there a # directly after the little pack of *
                  if (cur_str.charAt(k) == '#'){
                    //now count them up as - as well
                    while (cur_str.charAt(k) == '#'){
                      k++;
                      tmp1++;
                      tmp++;
                    }
                    term_ignore[total_terms - 1] = 0 - tmp;                
                  }
                  if (term_match[total_terms - 1].compareTo("") ==0){
                     total_terms--;//its blank
                  }
                }
                else{
                  term_match[total_terms] = cur_str.substring(j + tmp1, k );//grab our term
                  total_terms++;
                  j = k;
                  tmp1 = 0;
                  //count up the #s
                  while (cur_str.charAt(k) == '#'){
                    k++;
                    tmp1++;
                  }
                  if (cur_str.charAt(k) == '*'){
                    tmp1 = 0 - tmp1;
                  }
                  term_ignore[total_terms - 1] = tmp1;                

                  if (cur_str.charAt(k) == '*'){
                    tmp1 = 0 - tmp1;
                  }
                          
                  //Is there a * directly after the little pack of #s
                  while (cur_str.charAt(k) == '*'){
                    k++;
                    tmp1++;
                  }
                }
              }
              else{ //they are the samw
                // i and k can only be equal when both are -1, so the rest of the string is the
                // last piece; since j and tmp1 then stop changing, every later step lands here
                // again, and the flag keeps the tail from being stored twice.
                if (!found_not_last){
                  term_match[total_terms] = cur_str.substring(j + tmp1, cur_str.length() );
                  total_terms++;
                  if (term_match[total_terms - 1].compareTo("") ==0){
                    total_terms--;//its blank
                  }
                  found_not_last = true;
                }
              }
            }           
            
            // Second repeat, with j and tmp1 carried over from the delimiter just consumed.
            i = cur_str.indexOf("*", j + tmp1);
            k = cur_str.indexOf("#", j + tmp1);

            // Same four cases as the first step: '*' nearer, only '#' left, '#' nearer, only '*'
            // left, or nothing left.
            if(i < k){ // the * comes first
                if(i == -1){//no * left, the term runs up to the #
                  term_match[total_terms] = cur_str.substring(j + tmp1, k );
                  total_terms++;
                  j = k;
                  tmp1 = 0;
                  //count up the #s
                  while (cur_str.charAt(k) == '#'){
                    k++;
                    tmp1++;
                  }
                  
                  if (cur_str.charAt(k) == '*'){
                    tmp1 = 0 - tmp1;
                  }
                  term_ignore[total_terms - 1] = tmp1;                

                  if (cur_str.charAt(k) == '*'){
                    tmp1 = 0 - tmp1;
                  }
                          
                  //Is there a * directly after the little pack of #s
                  while (cur_str.charAt(k) == '*'){
                    k++;
                    tmp1++;
                  }
                 }
                else{
                  term_match[total_terms] = cur_str.substring(j + tmp1, i );//grab our term
                  total_terms++;
                  j = i;
                  k = i;
                  tmp1 = 0;
                  //count up the *s
                  while (cur_str.charAt(k) == '*'){
                    k++;
                    tmp1++;
                  }
                  //SKIP Aall of them
                  tmp = 0;
                  //Is there a # directly after the little pack of *
                  if (cur_str.charAt(k) == '#'){
                    //now count them up as - as well
                    while (cur_str.charAt(k) == '#'){
                      k++;
                      tmp1++;
                      tmp++;
                    }
                    term_ignore[total_terms - 1] = 0 - tmp;                
                  }
                  
                  if (term_match[total_terms - 1].compareTo("") ==0){
                     total_terms--;//its blank
                  }
                }
            }
            else{// second a #
              if (k < i){
                if(k == -1){//no # left, the term runs up to the *
                  term_match[total_terms] = cur_str.substring(j + tmp1, i );
                  total_terms++;
                  j = i;
                  k = i;
                  tmp1 = 0;
                  //count up the *s
                  while (cur_str.charAt(k) == '*'){
                    k++;
                    tmp1++;
                  }
                  //SKIP Aall of them
                  tmp = 0;
                  //Is there a # directly after the little pack of *
                  if (cur_str.charAt(k) == '#'){
                    //now count them up as - as well
                    while (cur_str.charAt(k) == '#'){
                      k++;
                      tmp1++;
                      tmp++;
                    }
                    term_ignore[total_terms - 1] = 0 - tmp;                
                  }
                  if (term_match[total_terms - 1].compareTo("") ==0){
                     total_terms--;//its blank
                  }
                }
                else{
                  term_match[total_terms] = cur_str.substring(j + tmp1, k );//grab our term
                  total_terms++;
                  j = k;
                  tmp1 = 0;
                  //count up the #s
                  while (cur_str.charAt(k) == '#'){
                    k++;
                    tmp1++;
                  }
                  if (cur_str.charAt(k) == '*'){
                    tmp1 = 0 - tmp1;
                  }
                          
                  term_ignore[total_terms - 1] = tmp1;                

                  if (cur_str.charAt(k) == '*'){
                    tmp1 = 0 - tmp1;
                  }
                  
                  //Is there a * directly after the little pack of #s
                  while (cur_str.charAt(k) == '*'){
                    k++;
                    tmp1++;
                  }
                }
              }
              else{ 
                if (!found_not_last){
                  //they are the samw
                  term_match[total_terms] = cur_str.substring(j + tmp1, cur_str.length() );
                  total_terms++;
                  if (term_match[total_terms - 1].compareTo("") ==0){
                    total_terms--;//its blank
                  }
                  found_not_last = true;
                }

              }
            }           

            // Third repeat of the same step.
            i = cur_str.indexOf("*", j + tmp1);
            k = cur_str.indexOf("#", j + tmp1);

            if(i < k){ // the * comes first
              if(i == -1){//no * left, the term runs up to the #
                term_match[total_terms] = cur_str.substring(j + tmp1, k );
                total_terms++;
                j = k;
                tmp1 = 0;
                //count up the #s
                while (cur_str.charAt(k) == '#'){
                  k++;
                  tmp1++;
                }

                if (cur_str.charAt(k) == '*'){
                  tmp1 = 0 - tmp1;
                }

                term_ignore[total_terms - 1] = tmp1;                

                if (cur_str.charAt(k) == '*'){
                  tmp1 = 0 - tmp1;
                }
                          
                //Is there a * directly after the little pack of #s
                while (cur_str.charAt(k) == '*'){
                  k++;
                  tmp1++;
                }
              }
              else{
                term_match[total_terms] = cur_str.substring(j + tmp1, i );//grab our term
                total_terms++;
                j = i;
                k = i;
                tmp1 = 0;
                //count up the *s
                while (cur_str.charAt(k) == '*'){
                  k++;
                  tmp1++;
                }
                //SKIP Aall of them
                tmp = 0;
                //Is there a # directly after the little pack of *
                if (cur_str.charAt(k) == '#'){
                  //now count them up as - as well
                  while (cur_str.charAt(k) == '#'){
                    k++;
                    tmp1++;
                    tmp++;
                  }
                  term_ignore[total_terms - 1] = 0 - tmp;                
                }
                
            if (term_match[total_terms - 1].compareTo("") ==0){
               total_terms--;//its blank
            }
              }
            }
            else{// second a #
              if (k < i){
                if(k == -1){//no # left, the term runs up to the *
                  term_match[total_terms] = cur_str.substring(j + tmp1, i );
                  total_terms++;
                  j = i;
                  k = i;
                  tmp1 = 0;
                  //count up the *s
                  while (cur_str.charAt(k) == '*'){
                    k++;
                    tmp1++;
                  }
                  //SKIP Aall of them
                  tmp = 0;
                  //Is there a # directly after the little pack of *
                  if (cur_str.charAt(k) == '#'){
                    //now count them up as - as well
                    while (cur_str.charAt(k) == '#'){
                      k++;
                      tmp1++;
                      tmp++;
                    }
                    term_ignore[total_terms - 1] = 0 - tmp;                
                  }
                  if (term_match[total_terms - 1].compareTo("") ==0){
                     total_terms--;//its blank
                  }
                }
                else{
                  term_match[total_terms] = cur_str.substring(j + tmp1, k );//grab our term
                  total_terms++;
                  j = k;
                  tmp1 = 0;
                  //count up the #s
                  while (cur_str.charAt(k) == '#'){
                    k++;
                    tmp1++;
                  }
                  
                  if (cur_str.charAt(k) == '*'){
                    tmp1 = 0 - tmp1;
                  }
                          
                  term_ignore[total_terms - 1] = tmp1;                

                  if (cur_str.charAt(k) == '*'){
                    tmp1 = 0 - tmp1;
                  }
                          
                  //Is there a * directly after the little pack of #s
                  while (cur_str.charAt(k) == '*'){
                    k++;
                    tmp1++;
                  }
                }
              }
              else{ 
                if (!found_not_last){

                  //they are the samw
                  term_match[total_terms] = cur_str.substring(j + tmp1, cur_str.length() );
                  total_terms++;
                  if (term_match[total_terms - 1].compareTo("") ==0){
                    total_terms--;//its blank
                  }
                  found_not_last = true;
                }
              }
              
            }

            // Fourth and last repeat, so the mixed parser yields at most five pieces; delimiters
            // after this one are not read.
            i = cur_str.indexOf("*", j + tmp1);
            k = cur_str.indexOf("#", j + tmp1);
            
            if(i < k){ // the * comes first
            
              if(i == -1){//no * left, the term runs up to the #
                term_match[total_terms] = cur_str.substring(j + tmp1, k );
                total_terms++;
                j = k;
                tmp1 = 0;
                //count up the #s
                while (cur_str.charAt(k) == '#'){
                  k++;
                  tmp1++;
                }
                
                if (cur_str.charAt(k) == '*'){
                  tmp1 = 0 - tmp1;
                }
                
                term_ignore[total_terms - 1] = tmp1;                

                if (cur_str.charAt(k) == '*'){
                  tmp1 = 0 - tmp1;
                }
                        
                //Is there a * directly after the little pack of #s
                while (cur_str.charAt(k) == '*'){
                  k++;
                  tmp1++;
                }
              
              }
              else{
                term_match[total_terms] = cur_str.substring(j + tmp1, i );//grab our term
                total_terms++;
                j = i;
                k = i;
                tmp1 = 0;
                //count up the *s
                while (cur_str.charAt(k) == '*'){
                  k++;
                  tmp1++;
                }
                //SKIP Aall of them
                tmp = 0;
                //Is there a # directly after the little pack of *
                if (cur_str.charAt(k) == '#'){
                  //now count them up as - as well
                  while (cur_str.charAt(k) == '#'){
                    k++;
                    tmp1++;
                    tmp++;
                  }
                  term_ignore[total_terms - 1] = 0 - tmp;                
                }
                
              if (term_match[total_terms - 1].compareTo("") ==0){
                 total_terms--;//its blank
              }

              }
            }
            
            else{// second a #
              if (k < i){
              
                if(k == -1){//no # left, the term runs up to the *
                  term_match[total_terms] = cur_str.substring(j + tmp1, i );
                  total_terms++;
                  j = i;
                  k = i;
                  tmp1 = 0;
                  //count up the *s
                  while (cur_str.charAt(k) == '*'){
                    k++;
                    tmp1++;
                  }
                  //SKIP Aall of them
                  tmp = 0;
                  //Is there a # directly after the little pack of *
                  if (cur_str.charAt(k) == '#'){
                    //now count them up as - as well
                    while (cur_str.charAt(k) == '#'){
                      k++;
                      tmp1++;
                      tmp++;
                    }
                    term_ignore[total_terms - 1] = 0 - tmp;                
                  }
                  if (term_match[total_terms - 1].compareTo("") ==0){
                     total_terms--;//its blank
                  }
                }
                else{
                  term_match[total_terms] = cur_str.substring(j + tmp1, k );//grab our term
                  total_terms++;
                  j = k;
                  tmp1 = 0;
                  //count up the #s
                  while (cur_str.charAt(k) == '#'){
                    k++;
                    tmp1++;
                  }
                  if (cur_str.charAt(k) == '*'){
                    tmp1 = 0 - tmp1;
                  }
                          
                  term_ignore[total_terms - 1] = tmp1;                

                  if (cur_str.charAt(k) == '*'){
                    tmp1 = 0 - tmp1;
                  }
                  
                  //Is there a * directly after the little pack of #s
                  while (cur_str.charAt(k) == '*'){
                    k++;
                    tmp1++;
                  }
                }
                
              }
              else{ 
                if (!found_not_last){

                  term_match[total_terms] = cur_str.substring(j + tmp1, cur_str.length() );
                  total_terms++;
                  if (term_match[total_terms - 1].compareTo("") ==0){
                    total_terms--;//its blank
                  }
                  found_not_last = true;
                }
              }
            }           

          
//######## 
//######## Preprossess the terms ####################

 
      }
  }

//
//######### Check Data
//
//Check Data
  if (controls.searchUp.isSelected()){
    // Moves one column in the search direction so a hit at the slider's own column is not found
    // again; searching up from column 0 stays at 0.
    if (start != 0){
      start--;
    }
  }
  else{
    // Downward searches start one column to the right of the slider.
    start++;
  }

//Count the info types shown as scroll columns
  Enumeration types = controls.config.info_type_num_to_all.elements(); 
  
 // Counts the info types flagged scroll_column; the count bounds the side-column loop, which
 // indexes controls.info_types and controls.tcheckboxes by the same position.
 i=0;
  
  while (types.hasMoreElements()) {
    InfoType type = (InfoType)types.nextElement(); 
    if (type.scroll_column){
      i++;
    }
  }
   
 int num_scrollers = i;
 
  
  // Each pass handles one line: pick the line and column range, fill the buffers, search them. The
  // loop ends only through a return, on a match or when no further line exists.
  while (true){
    if (load_up){
      // First pass, searching down: the starting line is found in the list already loaded.
      if (!controls.searchUp.isSelected()){//The Hard Way


        load_up = false;
        // headPtr.next is the first line of the loaded list and cur_page is taken from
        // controls.pw.currentLine; line_times is rebuilt for that list before it is indexed.
        lptr = controls.pw.headPtr.next;
        cur_page = controls.pw.currentLine;
       
        controls.figureTimes(line_times, lptr);

        //load up the page werre on
        fetch_next = false; 
        // If start is at or past the line's last column the search begins on the next line and
        // reads it whole; if start is at or before the first column the whole current line is
        // read; otherwise columns from start to the line's end.
        if (start >= line_times[curl-cur_page*500][1] ){
          curl++;
          end = line_times[curl-cur_page*500][1];
          tmp_init = line_times[curl-cur_page*500][0];
           // Clips to one buffer: with Width 100, a range 30..250 gives 250 - 30 = 220 >= 100, so
           // end becomes 129 and fetch_next is set.
           if (end - tmp_init >= DisplayMatrix.Width){
             fetch_next = true;
             end = tmp_init + (DisplayMatrix.Width -1);
          }
        }
        else{
          if (start <= line_times[curl-cur_page*500][0] ){
            end = line_times[curl-cur_page*500][1];
            tmp_init = line_times[curl-cur_page*500][0];
             if (end - tmp_init >= DisplayMatrix.Width){
               fetch_next = true;
               end = tmp_init + (DisplayMatrix.Width -1);
            }
          }
          else{
            end = line_times[curl-cur_page*500][1];
            tmp_init = start;
             if (end - tmp_init >= DisplayMatrix.Width){
               fetch_next = true;
               end = tmp_init + (DisplayMatrix.Width -1);
            }
          }
        }
  

        // When the main text is not searched the line advances after the range is chosen, so the
        // starting line's side columns are not searched again.
        if (!controls.searchMainPipe.isSelected()){
          // start with the next line
          curl++;
        }

       

        //Find curl
        for (i = 0; i < (curl - cur_page*500); i++){
          // Walks from the first loaded line to curl's offset; running off the end of the list
          // means there is nothing left to search.
          lptr = lptr.next;
          if (lptr == null){
            return(null);
          }
        }

        

      }
      else{ //SO we are going backwards
        // First pass, searching up: the same start from the loaded list, but with an index of
        // nodes for stepping backward.
        load_up = false;
        lptr = controls.pw.headPtr.next;
        
        cur_page = controls.pw.currentLine;

        // remember every line of the page so we can step back through them
        lptr1 = lptr;
        // Stores up to Length nodes by offset, with null after the list ends.
        for (j = 0; j < DisplayMatrix.Length; j++){
          lptrs[j] = lptr1;

          if (lptr1 != null){
            lptr1 = lptr1.next;
          }
        }
        // Built from the first node, as in the downward case, so offsets match lptrs.
        controls.figureTimes(line_times, lptr);

        fetch_next = false; 
  
        // If start is at or before the line's first column the search moves to the previous line
        // and reads it whole, returning when curl drops below 0; if start lies inside the line
        // only the part from the line's start up to start is read; otherwise the whole line.
        if (start <= line_times[curl-cur_page*500][0] ){
          curl--;
          if ( curl < 0 ){
            return(null);
          }
          end = line_times[curl-cur_page*500][1];
          tmp_init = line_times[curl-cur_page*500][0];
           if (end - tmp_init >= DisplayMatrix.Width){
             fetch_next = true;
             end = tmp_init + (DisplayMatrix.Width -1);
          }
        }
        else{
          if (start <= line_times[curl-cur_page*500][1] ){
            // e.g. a line spanning 10..400 with start 60 reads 10..60, clipped to Width from the
            // left.
            end = start;
            tmp_init = line_times[curl-cur_page*500][0];
             if (end - tmp_init >= DisplayMatrix.Width){
               fetch_next = true;
               end = tmp_init + (DisplayMatrix.Width -1);
            }
          }
          else{
            end = line_times[curl-cur_page*500][1];
            tmp_init = line_times[curl-cur_page*500][0];
             if (end - tmp_init >= DisplayMatrix.Width){
               fetch_next = true;
               end =  tmp_init + (DisplayMatrix.Width -1); 
            }
          }
        }
  
        // Same skip as the downward case, one line up.
        if (!controls.searchMainPipe.isSelected()){
          // start with the previous line
          curl--;
        }

        // Walks forward from the first loaded node to curl's offset.
        for (i = 0; i < curl - cur_page*500; i++){
          lptr = lptr.next;
        }        
        //set it up to go back
      }
      
    }
    else{//Load_up is false so we are not starting a new line
    
      // Later passes, searching down: one line per pass.
      if (!controls.searchUp.isSelected()){

        curl++;
        lptr = lptr.next;
        // A new list is loaded when the offset reaches 1000, so the list covers the 1000 lines
        // from cur_page*500. cur_page normally advances by 2; when that would be lastLine + 1 it
        // becomes lastLine, and beyond lastLine the search ends. E.g. cur_page 4 reloads at curl
        // 3000 with cur_page 6, offset 0.
        if (curl >= ((cur_page+2)*500)){
          if ((cur_page+2) == controls.pw.fs.lastLine+1){
            cur_page = controls.pw.fs.lastLine;
          }
          else{
            cur_page+=2;
          }
          if (cur_page > controls.pw.fs.lastLine){
            return(null);
          }
          // Loads the list named by the two controls.pw.fs.lookup entries for cur_page and starts
          // at .next, as headPtr.next does for the first list.
          lptr = controls.pw.FileI.LoadLinkedList(controls.pw.fs.lookup[0][cur_page],
                                                       controls.pw.fs.lookup[1][cur_page],
                                                       0).next;
          controls.figureTimes(line_times, lptr);
        }
        // A null node means the loaded lines ran out.
        if (lptr == null){
          return(null);
        }

        fetch_next = false;
        // Later lines are read whole from their first column, clipped to Width with fetch_next set
        // when longer.
        end = line_times[curl-cur_page*500][1];
        tmp_init =  line_times[curl-cur_page*500][0];

         if (end - line_times[curl-cur_page*500][0] >= DisplayMatrix.Width){
           fetch_next = true;
           end = line_times[curl-cur_page*500][0] + (DisplayMatrix.Width-1);
        }

        
      }
      else{// Was up and we have more lines
 
          curl--;
          if ( curl < 0 ){
            return(null);
          }  
          // Moving above the first loaded line loads an earlier list: cur_page drops by 2, or to 0
          // when it was 1. lptrs and line_times are rebuilt for it and the node is taken by
          // offset, e.g. cur_page 2 at curl 999 becomes cur_page 0 with offset 999.
          if ( curl < cur_page*500){
            if (cur_page == 1){
              cur_page =0;
            }
            else{
              cur_page-=2;
            }
  
            if ( cur_page < 0){
              return(null);
            }
         
            lptr = controls.pw.FileI.LoadLinkedList(controls.pw.fs.lookup[0][cur_page],
                                                         controls.pw.fs.lookup[1][cur_page],
                                                         0).next;

            lptr1 = lptr;  
            for (i = 0; i < DisplayMatrix.Length; i++){
              lptrs[i] = lptr1;

              if (lptr1 != null){
                lptr1 = lptr1.next;
              }
            }  
            controls.figureTimes(line_times, lptr);
            lptr = lptrs[curl-(cur_page*500)];
          }
          else{
            // Within the loaded list the node comes straight from the index, so no walk is needed.
            lptr = lptrs[curl-(cur_page*500)];
          }
          fetch_next = false;

          // A null slot means the offset lies past the end of the loaded list.
          if (lptr == null){
            return(null);
          }
        end = line_times[curl-cur_page*500][1];
        tmp_init =  line_times[curl-cur_page*500][0];

         // Same whole-line range and clipping as the downward step.
         if (end - line_times[curl-cur_page*500][0] >= DisplayMatrix.Width){
           fetch_next = true;
           end = line_times[curl-cur_page*500][0] + (DisplayMatrix.Width-1);
        }
        
      }
    }
    
           // Resets text and info before each fill so chars from an earlier, longer line cannot
           // remain in the buffer.
           for(j = 0; j < DisplayMatrix.Width ; j++){
              text[j] = blank_text[j];
              info[j] = blank_info[j];
            }     
           // Side columns are reset the same way, but only for the configured total_sides.
           for (i = 0; i < controls.config.total_sides ; i++){
             for (j = 0; j < DisplayMatrix.SideWidth  ; j++){
                side_text[i][0][j] = blank_side_text[j];
             }
          }

    // If either bound is negative both become 0, so a single column 0..0 is read.
    if (end < 0 || tmp_init < 0){
      end = 0;
      tmp_init = 0;
    }

    // Fills text and side_text for the range; the upper bound is passed as end + 1, and box_text
    // then takes end - tmp_init + 1 chars, the full inclusive range.
    controls.pw.FileI.FillLineScroll((int)tmp_init, (int)(end)+1, lptr,
                                    text, info, 1, 0, side_text);

    String box_text;

    if (fetch_next && controls.searchMainPipe.isSelected()){
      
      // fill in the rest of the text with extra text
      box_text = new String (text, 0 , (int)end - (int)tmp_init+ 1);

      while(fetch_next){

        // The chunk starts one column after the last one read, and the same text buffer is
        // refilled for it.
        int fill_start = (int)end+1;//gotta hit last one
        end = line_times[curl-cur_page*500][1];

        if (end - fill_start >= DisplayMatrix.Width){
          end = fill_start + (DisplayMatrix.Width -1);
          fetch_next = true;
        }
        else{
          fetch_next = false;//reset marker
        }


        controls.pw.FileI.FillLineScroll (fill_start , (int)(end)+1, lptr,
                                      text, info, 1, 0, side_text);

          box_text = box_text.concat (new String (text, 0, (int)end - fill_start+1));
      }
    }else
      {
        // Single chunk: the text covers end - tmp_init + 1 columns.
        box_text = new String(text, 0 , (int)end - (int)tmp_init+ 1);
      }                 

//Search the text

              if (controls.searchMainPipe.isSelected()){
                // A result other than -1 is taken as the matched column, in the same units as
                // tmp_init and end.
                tmp = controls.searchThis (term_match,total_terms, term_ignore,tmp_init,end, box_text);
                if (tmp != -1){
                  // Centres the hit: the column and line are turned back into pixels by StgWid and
                  // LineToPix, minus half the main canvas width and height.
                  controls.pw.scrollChanged ((tmp * controls.pw.canvas.StgWid) - controls.pw.canvas.main.width/2, curl*controls.pw.canvas.LineToPix - controls.pw.canvas.main.height/2);
                  
                  // drawLine is set on the main canvas and on each side canvas that exists, so
                  // each view draws the slider line.
                  controls.pw.canvas.drawLine = true;
                  if (controls.pw.canvasSide1 != null){
                    controls.pw.canvasSide1.drawLine  = true;
                  }
                    if (controls.pw.canvasSide2 != null){
                      controls.pw.canvasSide2.drawLine  = true;
                    }
                      if (controls.pw.canvasSide3 != null){
                        controls.pw.canvasSide3.drawLine  = true;
                      }
                        if (controls.pw.canvasSide4 != null){
                          controls.pw.canvasSide4.drawLine  = true;
                        }
                          if (controls.pw.canvasSide5 != null){
                            controls.pw.canvasSide5.drawLine  = true;
                          }
                            if (controls.pw.canvasSide6 != null){
                              controls.pw.canvasSide6.drawLine  = true;
                            }
                              if (controls.pw.canvasSide7 != null){
                                controls.pw.canvasSide7.drawLine  = true;
                              }
                                if (controls.pw.canvasSide8 != null){
                                  controls.pw.canvasSide8.drawLine  = true;
                                }
                                  if (controls.pw.canvasSide9 != null){
                                    controls.pw.canvasSide9.drawLine  = true;
                                  }
                                    if (controls.pw.canvasSide10 != null){
                                      controls.pw.canvasSide10.drawLine  = true;
                                    }
                  // Enables the slider control, shows the matched column in sliderTime and stores
                  // it in controls.pw.slider.
                  controls.enableSlider.setEnabled(true);
                  controls.spv.sliderTime.setText (String.valueOf(tmp));
                  controls.pw.slider = tmp;
                  // The slider goes both in view coordinates (absolute pixels minus the horiz and
                  // vert1 values, read after scrollChanged) and in absolute pixels; half a
                  // LineToPix is added to y so the mark sits in the middle of the row.
                  controls.pw.drawLine(controls.pw.current_slider,tmp*controls.pw.canvas.StgWid - controls.pw.horiz.getValue(),
                                    curl*controls.pw.canvas.LineToPix - controls.pw.vert1.getValue() + controls.pw.canvas.LineToPix/2, tmp*controls.pw.canvas.StgWid,
                                    curl*controls.pw.canvas.LineToPix  + controls.pw.canvas.LineToPix/2);
                   // Stops at the first match.
                   return(null);
                }
              }

     // search the side columns that are shown and checked
     for (i = 0; i < num_scrollers; i++){
      // Side columns are searched after the main text, and only for types that are shown and
      // checked.
      InfoType type = controls.info_types[i]; 
      if (type.show){
        if (controls.tcheckboxes[i].isSelected()){
         // The column's text comes from slot type.posistion and is always read at full SideWidth.
         box_text = new String (side_text[type.posistion][0],0,DisplayMatrix.SideWidth);
          // tmp_init and end are passed as for the main text, though box_text here holds
          // side-column text.
          if (controls.searchThis (term_match,total_terms, term_ignore,tmp_init,end, box_text) != -1){
  // Side text has no columns of its own, so a hit scrolls to tmp_init, the first column read on
  // this line, and not to the returned position.
  controls.pw.scrollChanged ( ((int)tmp_init * controls.pw.canvas.StgWid) - controls.pw.canvas.main.width/2, (curl*controls.pw.canvas.LineToPix - controls.pw.canvas.main.height/2));
                  
                  controls.pw.canvas.drawLine = true;
                  if (controls.pw.canvasSide1 != null){
                    controls.pw.canvasSide1.drawLine  = true;
                  }
                    if (controls.pw.canvasSide2 != null){
                      controls.pw.canvasSide2.drawLine  = true;
                    }
                      if (controls.pw.canvasSide3 != null){
                        controls.pw.canvasSide3.drawLine  = true;
                      }
                        if (controls.pw.canvasSide4 != null){
                          controls.pw.canvasSide4.drawLine  = true;
                        }
                          if (controls.pw.canvasSide5 != null){
                            controls.pw.canvasSide5.drawLine  = true;
                          }
                            if (controls.pw.canvasSide6 != null){
                              controls.pw.canvasSide6.drawLine  = true;
                            }
                              if (controls.pw.canvasSide7 != null){
                                controls.pw.canvasSide7.drawLine  = true;
                              }
                                if (controls.pw.canvasSide8 != null){
                                  controls.pw.canvasSide8.drawLine  = true;
                                }
                                  if (controls.pw.canvasSide9 != null){
                                    controls.pw.canvasSide9.drawLine  = true;
                                  }
                                    if (controls.pw.canvasSide10 != null){
                                      controls.pw.canvasSide10.drawLine  = true;
                                    }

                  controls.enableSlider.setEnabled(true);
                  // The slider is set to tmp_init for the same reason.
                  controls.spv.sliderTime.setText (String.valueOf(tmp_init));
                  controls.pw.slider = (int)tmp_init;
                  controls.pw.drawLine(controls.pw.current_slider,((int)tmp_init * controls.pw.canvas.StgWid) - controls.pw.horiz.getValue(),
                                    curl*controls.pw.canvas.LineToPix - controls.pw.vert1.getValue() + controls.pw.canvas.LineToPix/2, (int)tmp_init*controls.pw.canvas.StgWid,
                                    curl*controls.pw.canvas.LineToPix+ controls.pw.canvas.LineToPix/2);
                   
                   // Stops at the first side-column match; with no match the loop goes on to the
                   // next line.
                   return(null);
          }
        }
      }
  }
  }


}
/**
 * controls.pw.Track is restored from controls.saveTrack in every case; the redraw and the rest of
 * the cleanup run only when controls.haltSearch is false.
 */
public void finished(){
  controls.pw.Track = controls.saveTrack;
  if (!controls.haltSearch){
    controls.pw.reDraw();
    controls.worker3.stop();
    // SearchFrame becomes null here, so a later search needs a new frame before construct calls
    // toFront on it.
    controls.SearchFrame = null;
     // Clears the shared ScrollPipeViewer.loading flag.
     ScrollPipeViewer.loading = false;
  }
 }

}
