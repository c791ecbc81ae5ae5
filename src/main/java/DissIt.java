/**
 * Turns one 32-bit PowerPC instruction word into a single line of assembler text, covering
 * integer, floating-point, vector and system forms. DissThis stores the word in the static field
 * inst, switches on the primary opcode in the top six bits and, for most opcodes, on an extended
 * opcode, the record bit or a whole-word mask. The small accessors each cut one bit field out of
 * inst to supply the operands. Every accessor reads that shared field, so the store at the top of
 * DissThis must happen before any of them runs. Words that match no known pattern come back as a
 * marker such as ???? followed by the word in hex.
 */
class DissIt {

    /**
     * The word being decoded, written by DissThis on entry and read by every accessor; it holds
     * only the most recent word. In these comments bits count from 0 at the least significant end,
     * so the primary opcode is bits 26-31 and the record bit is bit 0.
     */
    static private int inst;

  //----------------------------------------------------------------------------
  // Various accessors into inst, each function masks for the relevant section
  // of the instruction.
    private static int crBitA()                 { return (inst>>>16)&0x1F; } //(CR bit A)
    /**
     * Bits 11-15, 0-31. gprB, fprB, vrb, shiftAmount, numBytesField and signedField11 read these
     * same five bits, so they return the same number and differ only in the prefix or sign
     * handling that DissThis gives it.
     */
    private static int crBitB()                 { return (inst>>>11)&0x1F; } //(CR bit B)
    /**
     * Keeps bits 2-15 with the low two bits cleared, giving 0 to 0xFFFC with no sign. Case 16
     * sign-extends it with (x<<16)>>16, so 0xFFFC becomes -4, and reads the two cleared bits
     * separately to choose among bc, bcl, bca and bcla.
     */
    private static int branchDisp()             { return inst&0xFFFC; } //(branch displacement)
    /**
     * Bits 23-25, 0-7. The compare cases, mcrf, fcmpu, fcmpo, mcrfs, mcrxr and mtfsfi print it as
     * their destination field.
     */
    private static int crField()                { return (inst>>>23)&0x7;} //(CR field)
    /**
     * Bits 18-20, 0-7, the source field that mcrf prints after CR and mcrfs prints as a bare
     * number.
     */
    private static int crFieldA()               { return (inst>>>18)&0x7;} //(CR field A)
    /**
     * Same bits 16-20 as crBitA and gprA; the conditional branch and branch-to-register cases
     * print it as the second operand, after branchOptions.
     */
    private static int condBitIndex()           { return (inst>>>16)&0x001F;} //(CR condition bit index)
    /**
     * Bits 21-25, 0-31; the CR logic cases print it first, and mtfsb0 and mtfsb1 print it as their
     * only operand.
     */
    private static int crBitTarget()            { return (inst>>>21)&0x1F; } //(CR bit target)
    /**
     * Returns the low 16 bits as 0-65535 with no sign. DissThis casts it to short as dispValue, so
     * the D-form loads and stores print it signed: 0xFFF8 shows as -8 and 0x0010 as 16.
     */
    private static int dispField16()            { return inst&0xFFFF; } //(displacement field)
    /**
     * The low 16 bits with bits 0-1 cleared; those two bits are the sub-opcode that dsOpcode
     * reads. Cases 58 and 62 cast the result to short, so a low half of 0xFFF9 gives 0xFFF8,
     * printed as -8, together with sub-opcode 1.
     */
    private static int dispDS()                 { return inst&0xFFFC; } //(displacement field in DS form)
    /**
     * The low 16 bits with bits 0-3 cleared. DissThis casts it to short as dqValue, so it always
     * prints as a signed multiple of 16, and opcode 56 prints the cleared nibble separately
     * through lowNibble.
     */
    private static int dispDQ()                 { return inst&0xFFF0; } //(displacement field in DQ form)
    /**
     * Bits 17-24 as an eight-bit mask, 0-255, which mtfsf prints in hex; bit 24 of the word is the
     * top bit of the mask.
     */
    private static int fpFieldMask()            { return (inst>>>17)&0x00FF; } //(FPSCR field mask)
    /**
     * The FPR accessors reuse the GPR and VR positions: A is bits 16-20, B bits 11-15, C bits
     * 6-10, S and T bits 21-25. Only the F prefix that DissThis prints tells them apart.
     */
    private static int fprA()                   { return (inst>>>16)&0x1F; } //(FPR A field)
    private static int fprB()                   { return (inst>>>11)&0x1F; } //(FPR B field)
    private static int fprC()                   { return (inst>>>6)&0x1F; } //(FPR C field)
    private static int fprS()                   { return (inst>>>21)&0x1F; } //(FPR S field)
    /**
     * Reads exactly the same bits as fprS; loads call one and stores the other, and both print in
     * the first operand slot.
     */
    private static int fprT()                   { return (inst>>>21)&0x1F; } //(FPR T field)
    /**
     * Bits 12-19 as 0-255, the eight-bit field mask that mtcrf prints in hex; bit 19 of the word
     * becomes the top bit of the mask.
     */
    private static int crFieldMask()            { return (inst>>>12)&0xFF; } //(CR field mask)
    /**
     * Returns bits 11-15 unsigned, 0-31. Case 30 sign-extends it from five bits with (x<<27)>>27,
     * so 31 prints as -1, 16 as -16, and 0-15 print unchanged.
     */
    private static int signedField11()          { return (inst>>>11)&0x001F; } //(field for IB in SELII SELIR)
    /**
     * Bits 21-25 unsigned, 0-31. Case 30 sign-extends it the same way for the first immediate of
     * selii and selir, so 17 prints as -15.
     */
    private static int signedField21()          { return (inst>>>21)&0x001F; } //(field for IS in SELII, SELIR)
    /**
     * Only bit 21, 0 or 1. cmp, cmpl, cmpi and cmpli print it as their second operand; cmp and
     * cmpl print it in hex.
     */
    private static int syncLengthBit()          { return (inst>>>21)&0x1; } //(Shared instruction field)
    /**
     * Bits 2-25 with the low two bits cleared, 0 to 0x03FFFFFC. Case 18 sign-extends it from 26
     * bits with (x<<6)>>6, so 0x03FFFFF8 becomes -8 and 0x00000100 stays 256.
     */
    private static int branchLiField()          { return inst&0x03FFFFFC; } //(Branch form LI field)
    /**
     * Bits 6-10, 0-31, printed as the mask start by rlwimi, rlwinm and rlwnm.
     */
    private static int maskBegin()              { return (inst>>>6)&0x1F; } //(Mask begin)
    /**
     * Keeps bit 5 of the word in place as the 32 bit of the result and adds bits 6-10 as the low
     * five bits, giving 0-63. With bit 5 set and bits 6-10 equal to 3 it returns 0x20|3 = 35; with
     * bit 5 clear it equals maskBegin.
     */
    private static int maskBeginExt()           { return (inst&0x20)|((inst>>>6)&0x1F); } //(Extended mask begin)
    /**
     * Bit 5 stays in place as the 32 bit and bits 6-10 fill the low five, giving 0-63; rldcr
     * prints it as its last operand, for example 32+1 = 33 when bit 5 is set and bits 6-10 hold 1.
     */
    private static int maskEndExt()             { return (inst&0x20)|((inst>>>6)&0x1F); } //(Extended mask end)
    /**
     * Bits 1-5, 0-31, printed as the mask end by the 32-bit rotates; bit 0, the record bit, is
     * left out.
     */
    private static int maskEnd()                { return (inst>>>1)&0x1F; } //(Mask end)
    /**
     * Bits 11-15, 0-31; the lswi, lsdi, stswi and stsdi cases print 32 in place of 0.
     */
    private static int numBytesField()          { return (inst>>>11)&0x1F; } //(Shared number of bytes field)
    /**
     * Bits 0-3, exactly the bits that dispDQ clears; opcode 56 prints them in hex after the base
     * register.
     */
    private static int lowNibble()              { return inst&0xF; } //(Shared low nibble field)
    /**
     * gprA, gprB, gprS and gprT sit at bits 16-20, 11-15, 21-25 and 21-25, the same positions as
     * the CR, FPR and VR accessors. gprS and gprT are one field, named by whether a case reads or
     * writes that register.
     */
    private static int gprA()                   { return (inst>>>16)&0x1F; } //(GPR A field)
    private static int gprB()                   { return (inst>>>11)&0x1F; } //(GPR B field)
    private static int gprS()                   { return (inst>>>21)&0x1F; } //(GPR S field)
    private static int gprT()                   { return (inst>>>21)&0x1F; } //(GPR T field)
    /**
     * Bits 11-15, 0-31, printed as the shift count by rlwimi, rlwinm, rlwnm and srawi.
     */
    private static int shiftAmount()            { return (inst>>>11)&0x1F; } //(Shift amount)
    /**
     * Builds a six-bit shift: inst<<4 moves bit 1 up to bit 5, the 0x20 mask keeps only that bit,
     * and bits 11-15 fill the low five. With bit 1 set and bits 11-15 equal to 3 the result is
     * 32+3 = 35; with bit 1 clear it equals shiftAmount. The immediate rotates of case 30 and
     * sradi use it.
     */
    private static int shiftAmountExt()         { return (inst<<4&0x20)|((inst>>>11)&0x1F); } //(Extended shift amount)
    /**
     * Returns the low 16 bits unsigned, 0-65535; a sign appears only through the short cast into
     * simm in DissThis. twi and tdi call it directly and print hex, so 0xFFF8 shows there as
     * 0xfff8, not -8.
     */
    private static int simm16()                 { return inst&0xffff; } //(16bit signed operand)
    /**
     * Bits 21-25, 0-31; twi, tdi, tw and td print it in hex as their first operand.
     */
    private static int trapOptions()            { return (inst>>>21)&0x1F; } //(Trap options)
    /**
     * Bits 12-15, 0-15, printed in hex by mtfsfi after the field number.
     */
    private static int fpscrImmediate()         { return (inst>>>12)&0xF; } //(FPSCR immediate)
    /**
     * The same low 16 bits as simm16 and dispField16, never sign-extended. The logical immediates
     * print it in hex and cmpli prints it in decimal, so 0xFFFF shows as 0xffff or 65535.
     */
    private static int uimm16()                 { return inst&0xffff; } //(16bit unsigned operand)
    /**
     * Bits 7-10, 0-15, printed last by txer and by each select form in case 30.
     */
    private static int crBitSelect()            { return (inst>>>7)&0xF; } //(CR bit select)
    private static int extOpcode10()            { return (inst>>>1)&0x3ff; } //(Extended 10bit opcdode or XO field)
    /**
     * Bits 0-1, 0-3, which pick among the four DS-form mnemonics in cases 58 and 62; dispDS clears
     * these same two bits.
     */
    private static int dsOpcode()               { return inst&0x3; } //(opcode for DS form)
    /**
     * Bits 16-19, 0-15, printed in hex by mtsr, mtsrd and mfsr.
     */
    private static int segmentRegister()        { return (inst>>>16)&0xF; } //(segment register)
    /**
     * Bit 0, 0 or 1; wherever the decoder reads it, 1 selects the spelling with a trailing dot.
     */
    private static int rcBit()                  { return inst&0x1; } //(indicates record condition register updates)
    /**
     * Swaps the two five-bit halves of the ten-bit SPR field: bits 16-20 become the low five bits,
     * and bits 11-15, shifted down by 6 and masked with 0x3E0, become the high five. With bits
     * 16-20 equal to 1 and bits 11-15 equal to 1 it returns 32+1 = 33. mfspr, mtspr and mftb print
     * it in decimal.
     */
    private static int sprNumber()              { return ((inst>>>6&0x3E0))|((inst>>>16)&0x1F); }
    /**
     * Bits 21-25, 0-31. Opcode 19 tests bits 2 and 4 of it together through 0x14 and turns bit 0
     * into the + or - suffix; the conditional branches print it first.
     */
    private static int branchOptions()          { return (inst>>>21)&0x1F; } //(Branch options)
    /**
     * The VR accessors read the same positions as the GPR ones: T is bits 21-25, A 16-20, B 11-15,
     * C 6-10. Opcode 31 also uses vra and vrb for address registers that it prints with R.
     */
    private static int vrt()                    { return (inst>>>21)&0x1F; } //(VR T field)
    private static int vra()                    { return (inst>>>16)&0x1F; } //(VR A field)
    private static int vrb()                    { return (inst>>>11)&0x1F; } //(VR B field)
    private static int vrc()                    { return (inst>>>6)&0x1F; } //(VR C field)
    /**
     * Bits 21-22, 0-3, the stream number printed last by dss, dst, dstt, dstst and dststt; bit 25,
     * read as vrt()&0x10, picks between each pair separately.
     */
    private static int dstStreamBits()          { return (inst>>>21)&0x3; } //(DST stream select bits)
    /**
     * Low 11 bits, 0-2047, the key of the two-source vector switch. It includes bit 5, but
     * DissThis only uses it when vectorBit5 is 0, so every key that switch sees has bit 5 clear.
     */
    private static int vxOpcode11()             { return inst&0x7FF; } //(Extended 11 bit opcode)
    /**
     * Low six bits, 0-63, the key of the four-register vector switch; DissThis uses it only with
     * bit 5 set, so the key there is always 32-63.
     */
    private static int vaOpcode6()              { return inst&0x3F; } //(Extended 6 bit opcode)
    /**
     * Reads bits 16-20 as a signed five-bit value with bit 20 as the sign. If bit 20 is set the
     * result is -16 plus bits 16-19, so a field of 0x1F gives -16+15 = -1 and 0x10 gives -16;
     * otherwise bits 16-19 come back as 0-15.
     */
    private static int vsplatImmediate()        {
        if ((inst&0x00100000)!=0)
            return -16 + ((inst&0x000F0000)>>>16);
        else
            return ((inst&0x000F0000)>>>16);
    } //(Splat immediate)
    /**
     * Bit 5; 1 sends opcode 4 to the switch keyed by vaOpcode6, and 0 sends it to the switch keyed
     * by vxOpcode11.
     */
    private static int vectorBit5()             { return (inst>>>5)&0x1; } //(selects the four operand vector form)

    /**
     * Returns the text for one word: a mnemonic padded with spaces to a column, then operands
     * joined by commas, with R, F, V or CR in front of register numbers. Every path returns a
     * non-null string; a word it cannot place gives ???? or ??-19 followed by 0x and the word in
     * lower-case hex without leading zeros.
     */
    public static String DissThis(int instruc_in) {
        inst = instruc_in;
      // Assign 16-bit displacements to immediate shorts for signed operations.
        short simm = (short)simm16();
        short dispValue =(short)dispField16();
        // dqValue comes from dispDQ, whose low four bits are already zero, so after the cast it is
        // a signed multiple of 16: 0xFFF0 gives -16.
        short dqValue =(short)dispDQ();
        // Switches on the primary opcode in bits 26-31, 0-63. The cases are not in numeric order,
        // so search for a value rather than a position before adding one.
        switch ((inst>>>26)&0x3f) {
            // Prints both the trap options and the immediate in hex through simm16, so the
            // immediate is unsigned: a low half of 0xFFFF shows as 0xffff.
            case 3: return new StringBuffer().append("twi     0x").append(Integer.toHexString(trapOptions())).append(",R").append(gprA()).append(",0x").append(Integer.toHexString(simm16())).toString();
            // The arithmetic immediates print simm, the sign-extended low half, in decimal; a low
            // half of 0xFFFF shows as -1.
            case 8: return new StringBuffer().append("subfic  R").append(gprT()).append(",R").append(gprA()).append(",").append(simm).toString();
            case 12: return new StringBuffer().append("addic   R").append(gprT()).append(",R").append(gprA()).append(",").append(simm).toString();
            case 14: return new StringBuffer().append("addi    R").append(gprT()).append(",R").append(gprA()).append(",").append(simm).toString();
            // D-form loads print the target, the signed displacement, then the base in parentheses
            // after a comma: target 3, base 1 and a low half of 0xFFF8 give lwz R3,-8,(R1).
            case 32: return new StringBuffer().append("lwz     R").append(gprT()).append(",").append(dispValue).append(",(R").append(gprA()).append(")").toString();
            // The update forms share the plain form's layout; only the mnemonic tells them apart.
            case 33: return new StringBuffer().append("lwzu    R").append(gprT()).append(",").append(dispValue).append(",(R").append(gprA()).append(")").toString();
            // Stores print gprS, the same bits 21-25 that loads read through gprT, so the stored
            // register stays in the first slot.
            case 36: return new StringBuffer().append("stw     R").append(gprS()).append(",").append(dispValue).append(",(R").append(gprA()).append(")").toString();
            case 37: return new StringBuffer().append("stwu    R").append(gprS()).append(",").append(dispValue).append(",(R").append(gprA()).append(")").toString();
            case 42: return new StringBuffer().append("lha     R").append(gprT()).append(",").append(dispValue).append(",(R").append(gprA()).append(")").toString();
            case 43: return new StringBuffer().append("lhau    R").append(gprT()).append(",").append(dispValue).append(",(R").append(gprA()).append(")").toString();
            case 44: return new StringBuffer().append("sth     R").append(gprS()).append(",").append(dispValue).append(",(R").append(gprA()).append(")").toString();
            // lmw and stmw print a single register from bits 21-25 with the same displacement and
            // base layout as the other D-forms.
            case 46: return new StringBuffer().append("lmw     R").append(gprT()).append(",").append(dispValue).append(",(R").append(gprA()).append(")").toString();
            case 47: return new StringBuffer().append("stmw    R").append(gprS()).append(",").append(dispValue).append(",(R").append(gprA()).append(")").toString();
            // Float loads and stores print the data register with F but keep R for the base
            // register from gprA.
            case 51: return new StringBuffer().append("lfdu    F").append(fprT()).append(",").append(dispValue).append(",(R").append(gprA()).append(")").toString();
            // tdi uses twi's layout: trap options and immediate both in hex, with the immediate
            // unsigned.
            case 2: return new StringBuffer().append("tdi     0x").append(Integer.toHexString(trapOptions())).append(",R").append(gprA()).append(",0x").append(Integer.toHexString(simm16())).toString();
            case 4:
                // Vector instructions; unknown ones are shown as ????.
                if (vectorBit5()==0) {
                    // Every key here has bit 5 clear. A dotted compare differs from its plain form
                    // by 1024, bit 10 of the word: key 6 gives vcmpequb and key 1030 the dotted
                    // form, and the same gap links 70 and 1094, 134 and 1158, and the other
                    // compare pairs.
                    switch (vxOpcode11()) {
                        // The three-register vector forms print T, A and B, each with a V prefix,
                        // taken from bits 21-25, 16-20 and 11-15: T=1, A=2, B=3 gives vaddubm
                        // V1,V2,V3.
                        case 0: return new StringBuffer().append("vaddubm     V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 2: return new StringBuffer().append("vmaxub      V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 4: return new StringBuffer().append("vrlb        V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 6: return new StringBuffer().append("vcmpequb    V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 8: return new StringBuffer().append("vmuloub     V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 10: return new StringBuffer().append("vaddfp      V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 12: return new StringBuffer().append("vmrghb      V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 14: return new StringBuffer().append("vpkuhum     V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 64: return new StringBuffer().append("vadduhm     V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 66: return new StringBuffer().append("vmaxuh      V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 68: return new StringBuffer().append("vrlh        V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 70: return new StringBuffer().append("vcmpequh    V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 72: return new StringBuffer().append("vmulouh     V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 74: return new StringBuffer().append("vsubfp      V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 76: return new StringBuffer().append("vmrghh      V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 78: return new StringBuffer().append("vpkuwum     V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 128: return new StringBuffer().append("vadduwm     V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 130: return new StringBuffer().append("vmaxuw      V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 132: return new StringBuffer().append("vrlw        V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 134: return new StringBuffer().append("vcmpequw    V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 140: return new StringBuffer().append("vmrghw      V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 142: return new StringBuffer().append("vpkuhus     V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 198: return new StringBuffer().append("vcmpeqfp    V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 206: return new StringBuffer().append("vpkuwus     V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 258: return new StringBuffer().append("vmaxsb      V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 260: return new StringBuffer().append("vslb        V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 264: return new StringBuffer().append("vmulosb     V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        // vrefp and the other single-source forms (vrsqrtefp, vexptefp, vlogefp,
                        // the vrfi and the vupk forms) print only T and B, so bits 16-20 never
                        // appear in their text.
                        case 266: return new StringBuffer().append("vrefp       V").append(vrt()).append(",V").append(vrb()).toString();
                        case 268: return new StringBuffer().append("vmrglb      V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 270: return new StringBuffer().append("vpkshus     V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 322: return new StringBuffer().append("vmaxsh      V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 324: return new StringBuffer().append("vslh        V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 328: return new StringBuffer().append("vmulosh     V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 330: return new StringBuffer().append("vrsqrtefp   V").append(vrt()).append(",V").append(vrb()).toString();
                        case 332: return new StringBuffer().append("vmrglh      V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 334: return new StringBuffer().append("vpkswus     V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 384: return new StringBuffer().append("vaddcuw     V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 386: return new StringBuffer().append("vmaxsw      V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 388: return new StringBuffer().append("vslw        V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 394: return new StringBuffer().append("vexptefp    V").append(vrt()).append(",V").append(vrb()).toString();
                        case 396: return new StringBuffer().append("vmrglw      V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 398: return new StringBuffer().append("vpkshss     V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 452: return new StringBuffer().append("vsl         V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 454: return new StringBuffer().append("vcmpgefp    V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 458: return new StringBuffer().append("vlogefp     V").append(vrt()).append(",V").append(vrb()).toString();
                        case 462: return new StringBuffer().append("vpkswss     V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 512: return new StringBuffer().append("vaddubs     V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 514: return new StringBuffer().append("vminub      V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 516: return new StringBuffer().append("vsrb        V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 518: return new StringBuffer().append("vcmpgtub    V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 520: return new StringBuffer().append("vmuleub     V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 522: return new StringBuffer().append("vrfin       V").append(vrt()).append(",V").append(vrb()).toString();
                        // The element splats print B before A, and A, the element index, still
                        // carries a V prefix: T=1, A=3, B=2 gives vspltb V1,V2,V3.
                        case 524: return new StringBuffer().append("vspltb      V").append(vrt()).append(",V").append(vrb()).append(",V").append(vra()).toString();
                        case 526: return new StringBuffer().append("vupkhsb     V").append(vrt()).append(",V").append(vrb()).toString();
                        case 576: return new StringBuffer().append("vadduhs     V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 578: return new StringBuffer().append("vminuh      V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 580: return new StringBuffer().append("vsrh        V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 582: return new StringBuffer().append("vcmpgtuh    V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 584: return new StringBuffer().append("vmuleuh     V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 586: return new StringBuffer().append("vrfiz       V").append(vrt()).append(",V").append(vrb()).toString();
                        case 588: return new StringBuffer().append("vsplth      V").append(vrt()).append(",V").append(vrb()).append(",V").append(vra()).toString();
                        case 590: return new StringBuffer().append("vupkhsh     V").append(vrt()).append(",V").append(vrb()).toString();
                        case 640: return new StringBuffer().append("vadduws     V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 642: return new StringBuffer().append("vminuw      V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 644: return new StringBuffer().append("vsrw        V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 646: return new StringBuffer().append("vcmpgtuw    V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 650: return new StringBuffer().append("vrfip       V").append(vrt()).append(",V").append(vrb()).toString();
                        case 652: return new StringBuffer().append("vspltw      V").append(vrt()).append(",V").append(vrb()).append(",V").append(vra()).toString();
                        case 654: return new StringBuffer().append("vupklsb     V").append(vrt()).append(",V").append(vrb()).toString();
                        case 708: return new StringBuffer().append("vsr         V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 710: return new StringBuffer().append("vcmpgtfp    V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 714: return new StringBuffer().append("vrfim       V").append(vrt()).append(",V").append(vrb()).toString();
                        case 718: return new StringBuffer().append("vupklsh     V").append(vrt()).append(",V").append(vrb()).toString();
                        case 768: return new StringBuffer().append("vaddsbs     V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 770: return new StringBuffer().append("vminsb      V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 772: return new StringBuffer().append("vsrab       V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 774: return new StringBuffer().append("vcmpgtsb    V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 776: return new StringBuffer().append("vmulesb     V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        // vcfux, vcfsx, vctuxs and vctsxs also print B second and A last, with A
                        // printed as a V register.
                        case 778: return new StringBuffer().append("vcfux       V").append(vrt()).append(",V").append(vrb()).append(",V").append(vra()).toString();
                        // vspltisb, vspltish and vspltisw print the signed value from
                        // vsplatImmediate in decimal: T=1 and a field of 0x1F give vspltisb V1,-1.
                        case 780: return new StringBuffer().append("vspltisb    V").append(vrt()).append(",").append(vsplatImmediate()).toString();
                        case 782: return new StringBuffer().append("vpkpx       V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 832: return new StringBuffer().append("vaddshs     V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 834: return new StringBuffer().append("vminsh      V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 836: return new StringBuffer().append("vsrah       V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 838: return new StringBuffer().append("vcmpgtsh    V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 840: return new StringBuffer().append("vmulesh     V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 842: return new StringBuffer().append("vcfsx       V").append(vrt()).append(",V").append(vrb()).append(",V").append(vra()).toString();
                        case 844: return new StringBuffer().append("vspltish    V").append(vrt()).append(",").append(vsplatImmediate()).toString();
                        case 846: return new StringBuffer().append("vupkhpx     V").append(vrt()).append(",V").append(vrb()).toString();
                        case 896: return new StringBuffer().append("vaddsws     V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 898: return new StringBuffer().append("vminsw      V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 900: return new StringBuffer().append("vsraw       V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 902: return new StringBuffer().append("vcmpgtsw    V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 906: return new StringBuffer().append("vctuxs      V").append(vrt()).append(",V").append(vrb()).append(",V").append(vra()).toString();
                        case 908: return new StringBuffer().append("vspltisw    V").append(vrt()).append(",").append(vsplatImmediate()).toString();
                        case 966: return new StringBuffer().append("vcmpbfp     V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 970: return new StringBuffer().append("vctsxs      V").append(vrt()).append(",V").append(vrb()).append(",V").append(vra()).toString();
                        case 974: return new StringBuffer().append("vupklpx     V").append(vrt()).append(",V").append(vrb()).toString();
                        case 1024: return new StringBuffer().append("vsububm     V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 1026: return new StringBuffer().append("vavgub      V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 1028: return new StringBuffer().append("vand        V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 1030: return new StringBuffer().append("vcmpequb.   V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 1034: return new StringBuffer().append("vmaxfp      V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 1036: return new StringBuffer().append("vslo        V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 1088: return new StringBuffer().append("vsubuhm     V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 1090: return new StringBuffer().append("vavguh      V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 1092: return new StringBuffer().append("vandc       V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 1094: return new StringBuffer().append("vcmpequh.   V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 1098: return new StringBuffer().append("vminfp      V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 1100: return new StringBuffer().append("vsro        V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 1152: return new StringBuffer().append("vsubuwm     V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 1154: return new StringBuffer().append("vavguw      V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        // Three spellings: T, A and B all zero give vnop; A equal to B with a
                        // different T gives vmr; anything else gives vor. T=3 with A=B=5 prints
                        // vmr V3,V5, while T=A=B=5 prints vor V5,V5,V5 because T matches A.
                        case 1156:
                            if ((vrt()==0)&&(vra()==0)&&(vrb()==0)){ return "vnop"; }
                            if ((vra()==vrb())&&(vrt()!=vra())){ return new StringBuffer().append("vmr         V").append(vrt()).append(",V").append(vra()).toString(); }
                            return new StringBuffer().append("vor         V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 1158: return new StringBuffer().append("vcmpequw.   V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 1220: return new StringBuffer().append("vxor        V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 1222: return new StringBuffer().append("vcmpeqfp.   V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 1282: return new StringBuffer().append("vavgsb      V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 1284: return new StringBuffer().append("vnor        V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 1346: return new StringBuffer().append("vavgsh      V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 1408: return new StringBuffer().append("vsubcuw     V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 1410: return new StringBuffer().append("vavgsw      V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 1478: return new StringBuffer().append("vcmpgefp.   V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        // mfvscr prints only the target T, and mtvscr below prints only the source
                        // B; the other register fields are not shown.
                        case 1540: return new StringBuffer().append("mfvscr      V").append(vrt()).toString();
                        case 1536: return new StringBuffer().append("vsububs     V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 1542: return new StringBuffer().append("vcmpgtub.   V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 1544: return new StringBuffer().append("vsum4ubs    V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 1600: return new StringBuffer().append("vsubuhs     V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 1604: return new StringBuffer().append("mtvscr      V").append(vrb()).toString();
                        case 1606: return new StringBuffer().append("vcmpgtuh.   V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 1608: return new StringBuffer().append("vsum4shs    V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 1664: return new StringBuffer().append("vsubuws     V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 1670: return new StringBuffer().append("vcmpgtuw.   V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 1672: return new StringBuffer().append("vsum2sws    V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 1734: return new StringBuffer().append("vcmpgtfp.   V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 1792: return new StringBuffer().append("vsubsbs     V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 1798: return new StringBuffer().append("vcmpgtsb.   V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 1800: return new StringBuffer().append("vsum4sbs    V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 1856: return new StringBuffer().append("vsubshs     V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 1862: return new StringBuffer().append("vcmpgtsh.   V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 1920: return new StringBuffer().append("vsubsws     V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 1926: return new StringBuffer().append("vcmpgtsw.   V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 1928: return new StringBuffer().append("vsumsws     V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        case 1990: return new StringBuffer().append("vcmpbfp.    V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).toString();
                        default: break;
                    }
                } else {
                    // Keys here are 32-63 since bit 5 is set. 35, 45 and 48-63 have no case and
                    // reach the ???? line after the switch.
                    switch (vaOpcode6()) {
                        // The four-register forms print T, A, B, C in that order, so the register
                        // from bits 6-10 comes last: T=1, A=2, B=3, C=4 gives vmhaddshs
                        // V1,V2,V3,V4.
                        case 32: return new StringBuffer().append("vmhaddshs   V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).append(",V").append(vrc()).toString();
                        case 33: return new StringBuffer().append("vmhraddshs  V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).append(",V").append(vrc()).toString();
                        case 34: return new StringBuffer().append("vmladduhm   V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).append(",V").append(vrc()).toString();
                        case 36: return new StringBuffer().append("vmsumubm    V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).append(",V").append(vrc()).toString();
                        case 37: return new StringBuffer().append("vmsummbm    V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).append(",V").append(vrc()).toString();
                        case 38: return new StringBuffer().append("vmsumuhm    V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).append(",V").append(vrc()).toString();
                        case 39: return new StringBuffer().append("vmsumuhs    V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).append(",V").append(vrc()).toString();
                        case 40: return new StringBuffer().append("vmsumshm    V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).append(",V").append(vrc()).toString();
                        case 41: return new StringBuffer().append("vmsumshs    V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).append(",V").append(vrc()).toString();
                        case 42: return new StringBuffer().append("vsel        V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).append(",V").append(vrc()).toString();
                        case 43: return new StringBuffer().append("vperm       V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).append(",V").append(vrc()).toString();
                        // vsldoi prints C as a bare number, not as a V register.
                        case 44: return new StringBuffer().append("vsldoi      V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).append(",").append(vrc()).toString();
                        case 46: return new StringBuffer().append("vmaddfp     V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).append(",V").append(vrc()).toString();
                        case 47: return new StringBuffer().append("vnmsubfp    V").append(vrt()).append(",V").append(vra()).append(",V").append(vrb()).append(",V").append(vrc()).toString();
                        default: break;
                    }
                }
                // Reached when either vector switch breaks without returning; the word prints in
                // hex as on the other unknown paths.
                return new StringBuffer().append("????    0x").append(Integer.toHexString(inst)).toString();
            // mulli and DOZI print simm in decimal, signed from the low 16 bits.
            case 7: return new StringBuffer().append("mulli   R").append(gprT()).append(",R").append(gprA()).append(",").append(simm).toString();
            case 9: return new StringBuffer().append("DOZI    R").append(gprT()).append(",R").append(gprA()).append(",").append(simm).toString();
            // cmpli prints the CR field, the bit 21 flag, A, and uimm16 unsigned in decimal; cmpi
            // below prints simm instead, so a low half of 0xFFFF reads 65535 here and -1 there.
            case 10: return new StringBuffer().append("cmpli   CR").append(crField()).append(",").append(syncLengthBit()).append(",R").append(gprA()).append(",").append(uimm16()).toString();
            case 11: return new StringBuffer().append("cmpi    CR").append(crField()).append(",").append(syncLengthBit()).append(",R").append(gprA()).append(",").append(simm).toString();
            // addic. always carries the dot because the primary opcode alone selects it; rcBit is
            // not read.
            case 13: return new StringBuffer().append("addic.  R").append(gprT()).append(",R").append(gprA()).append(",").append(simm).toString();
            // addis prints simm as it stands, not shifted into the upper half, so 0x8000 shows as
            // -32768.
            case 15: return new StringBuffer().append("addis   R").append(gprT()).append(",R").append(gprA()).append(",").append(simm).toString();
            case 16: {
                 // Sign-extends the 16-bit displacement: <<16 puts bit 15 at the sign bit and the
                 // arithmetic >>16 copies it back down, so 0xFFFC becomes -4 and 0x0008 stays 8.
                 int branchDispFld = (branchDisp()<<16)>>16;
                 // The relative text is BO,BI,.+disp, built here for zero or positive values:
                 // BO=12, BI=2 and displacement 8 give 12,2,.+8.
                 String relative = new String(new StringBuffer().append(branchOptions()).append(",").append(condBitIndex()).append(",.+").append(branchDispFld).toString());
                 // A negative value carries its own minus sign, so only the dot is added and the
                 // text reads 12,2,.-4 with no + before it.
                 if (branchDispFld<0){
                     relative = new String(new StringBuffer().append(branchOptions()).append(",").append(condBitIndex()).append(",.").append(branchDispFld).toString());
                 }
                 // Bits 0-1 pick the form: 0 relative, 1 relative with link, 2 absolute, 3
                 // absolute with link; each of the four values returns.
                 switch (inst&0x3){
                        case 0: return new StringBuffer().append("bc     ").append(relative).toString();
                        case 1: return new StringBuffer().append("bcl    ").append(relative).toString();
                        // The absolute forms print the sign-extended value through
                        // Integer.toHexString, so -4 appears as 0xfffffffc and 0x100 as 0x100.
                        case 2: return new StringBuffer().append("bca    ").append(branchOptions()).append(",").append(condBitIndex()).append(",0x").append(Integer.toHexString(branchDispFld)).toString();
                        case 3: return new StringBuffer().append("bcla    ").append(branchOptions()).append(",").append(condBitIndex()).append(",0x").append(Integer.toHexString(branchDispFld)).toString();
                        default: break;
                 }
            }
            case 17:
                // Bits 0-1 again: 0 has no mnemonic, 1 prints scv, and 2 and 3 both print sc with
                // no operands.
                switch (inst&0x3){
                    case 0: {
                        // Integer.toHexString yields lower-case digits without leading zeros and
                        // never more than eight for an int, so the text after 0x is the whole
                        // word: 0x44000000 prints as 44000000.
                        String instruction = Integer.toHexString(inst);
                        if (instruction.length()<8){
                            return new StringBuffer().append("????   0x").append(instruction.substring(0,instruction.length())).toString();
                        } else {
                            return new StringBuffer().append("????   0x").append(instruction.substring(instruction.length()-8,instruction.length())).toString();
                        }
                    }
                    case 1: return new StringBuffer().append("scv     ").toString();
                    case 2: return new StringBuffer().append("sc     ").toString();
                    case 3: return new StringBuffer().append("sc     ").toString();
                    default: break;
                }
            case 18: {
                                 // Sign-extends the 26-bit LI value: <<6 moves bit 25 to the sign
                                 // bit and >>6 copies it back down, so 0x03FFFFF8 becomes -8 and
                                 // 0x00000100 stays 256.
                                 int branchDispFld = (branchLiField()<<6)>>6;
                                 // Same relative text as opcode 16 but without BO and BI: 256
                                 // gives .+256, and the negative branch below gives .-8.
                                 String relative2 = new String(new StringBuffer().append(".+").append(branchDispFld).toString());
                                 if (branchDispFld<0){
                                     relative2 = new String(new StringBuffer().append(".").append(branchDispFld).toString());
                                 }
                                 // 0 gives b, 1 bl, 2 ba, 3 bla; the absolute forms print the
                                 // signed value in hex, so -8 shows as 0xfffffff8.
                                 switch (inst&0x3){
                                         case 0: return new StringBuffer().append("b      ").append(relative2).toString();
                                         case 1: return new StringBuffer().append("bl     ").append(relative2).toString();
                                         case 2: return new StringBuffer().append("ba     0x").append(Integer.toHexString(branchDispFld)).toString();
                                         case 3: return new StringBuffer().append("bla    0x").append(Integer.toHexString(branchDispFld)).toString();
                                         default: break;
                                 }
            }
            case 19:
                // Keyed by bits 1-10, 0-1023. Bit 0 stays out of the key and is read separately as
                // the link bit by the two branch-to-register cases.
                switch ((inst>>>1)&0x3FF){
                // mcrf prints the destination field from bits 23-25 and the source from bits
                // 18-20, both after CR.
                case 0: return new StringBuffer().append("mcrf    CR").append(crField()).append(",CR").append(crFieldA()).toString();
                case 16: {
                    // When bits 2 and 4 of BO are both set, BO&0x14 equals 0x14 and the text is a
                    // plain blr or blrl with BI not printed; BO values 20-23 and 28-31 take this
                    // path.
                    if ((branchOptions()&0x14) == 0x14){
                        // Bit 0 alone chooses blr or blrl; the padded text carries no operands.
                        if ((inst&0x1)==0){ return "blr    "; } else { return "blrl   "; }
                    } else {
                        // Builds a key 0-3 from BO bit 0, shifted up to bit 1, and the link bit:
                        // BO bit 0 clear gives -, set gives +, and the link bit adds l. BO=12 with
                        // link 0 gives key 0 and bclr- 12,BI; BO=13 with link 1 gives key 3 and
                        // bclrl+ 13,BI.
                        switch (((branchOptions()<<1)&0x2)|(inst&0x1)){
                            case 0: return new StringBuffer().append("bclr-   ").append(branchOptions()).append(",").append(condBitIndex()).toString();
                            case 1: return new StringBuffer().append("bclrl-  ").append(branchOptions()).append(",").append(condBitIndex()).toString();
                            case 2: return new StringBuffer().append("bclr+   ").append(branchOptions()).append(",").append(condBitIndex()).toString();
                            case 3: return new StringBuffer().append("bclrl+  ").append(branchOptions()).append(",").append(condBitIndex()).toString();
                            default: {
                                String instruction = Integer.toHexString(inst);
                                if (instruction.length()<8){
                                    return new StringBuffer().append("bclr??  0x").append(instruction.substring(0,instruction.length())).toString();
                                 } else {
                                     return new StringBuffer().append("bclr??  0x").append(instruction.substring(instruction.length()-8,instruction.length())).toString();
                                 }

                            }
                        }
                    }
                }
                // rfid, rfi, rfscv and isync print fixed text and read no other field of the word.
                case 18: return "rfid    ";
                // The CR logic forms print the target bit, then bits 16-20 and 11-15, as bare
                // numbers 0-31 without a CR prefix.
                case 33: return new StringBuffer().append("crnor   ").append(crBitTarget()).append(",").append(crBitA()).append(",").append(crBitB()).toString();
                case 50: return "rfi     ";
                case 82: return "rfscv   ";
                case 129: return new StringBuffer().append("crandc  ").append(crBitTarget()).append(",").append(crBitA()).append(",").append(crBitB()).toString();
                case 150: return "isync   ";
                case 193: return new StringBuffer().append("crxor   ").append(crBitTarget()).append(",").append(crBitA()).append(",").append(crBitB()).toString();
                case 225: return new StringBuffer().append("crnand  ").append(crBitTarget()).append(",").append(crBitA()).append(",").append(crBitB()).toString();
                case 257: return new StringBuffer().append("crand   ").append(crBitTarget()).append(",").append(crBitA()).append(",").append(crBitB()).toString();
                case 289: return new StringBuffer().append("creqv   ").append(crBitTarget()).append(",").append(crBitA()).append(",").append(crBitB()).toString();
                case 417: return new StringBuffer().append("crorc   ").append(crBitTarget()).append(",").append(crBitA()).append(",").append(crBitB()).toString();
                case 449: return new StringBuffer().append("cror    ").append(crBitTarget()).append(",").append(crBitA()).append(",").append(crBitB()).toString();
                // bcctr follows the bclr rules: BO&0x14 equal to 0x14 gives bctr or bctrl,
                // otherwise BO bit 0 and the link bit choose among four forms. BO=4 with link 1
                // gives key 1 and bcctrl- 4,BI.
                case 528: {
                    if ((branchOptions()&0x14) == 0x14){
                        if ((inst&0x1)==0){
                         return "bctr   ";
                        } else {
                         return "bctrl  ";
                        }
                    } else {
                        switch (((branchOptions()<<1)&0x2)|(inst&0x1)){
                            case 0: return new StringBuffer().append("bcctr-  ").append(branchOptions()).append(",").append(condBitIndex()).toString();
                            case 1: return new StringBuffer().append("bcctrl- ").append(branchOptions()).append(",").append(condBitIndex()).toString();
                            case 2: return new StringBuffer().append("bcctr+  ").append(branchOptions()).append(",").append(condBitIndex()).toString();
                            case 3: return new StringBuffer().append("bcctrl+ ").append(branchOptions()).append(",").append(condBitIndex()).toString();
                            default: {
                                String instruction = Integer.toHexString(inst);
                                if (instruction.length()<8){
                                             return new StringBuffer().append("bcctr?? 0x").append(instruction.substring(0,instruction.length())).toString();
                                 } else {
                                             return new StringBuffer().append("bcctr?? 0x").append(instruction.substring(instruction.length()-8,instruction.length())).toString();
                                 }
                            }
                        }
                     }
                }
                // Any other bits 1-10 value prints ??-19 and the word in hex, marking an opcode 19
                // word with no known extended opcode.
                default: String instruction = Integer.toHexString(inst);
                     if (instruction.length()<8){
                         return new StringBuffer().append("??-19   0x").append(instruction.substring(0,instruction.length())).toString();
                     } else {
                         return new StringBuffer().append("??-19   0x").append(instruction.substring(instruction.length()-8,instruction.length())).toString();
                     }
                }
            // The 32-bit rotates print A, S, shift, mask start and mask end, and rcBit picks the
            // dot: A=3, S=4, shift 2, start 0, end 29 with bit 0 clear gives rlwimi R3,R4,2,0,29.
            case 20:if (rcBit()==0){return new StringBuffer().append("rlwimi  R").append(gprA()).append(",R").append(gprS()).append(",").append(shiftAmount()).append(",").append(maskBegin()).append(",").append(maskEnd()).toString();} return new StringBuffer().append("rlwimi. R").append(gprA()).append(",R").append(gprS()).append(",").append(shiftAmount()).append(",").append(maskBegin()).append(",").append(maskEnd()).toString();
            // Same five operands: A=3, S=4, shift 0, start 16, end 31 with bit 0 set gives rlwinm.
            // R3,R4,0,16,31.
            case 21: if (rcBit()==0){return new StringBuffer().append("rlwinm  R").append(gprA()).append(",R").append(gprS()).append(",").append(shiftAmount()).append(",").append(maskBegin()).append(",").append(maskEnd()).toString();} return new StringBuffer().append("rlwinm. R").append(gprA()).append(",R").append(gprS()).append(",").append(shiftAmount()).append(",").append(maskBegin()).append(",").append(maskEnd()).toString();
            case 23: if (rcBit()==0){return new StringBuffer().append("rlwnm   R").append(gprA()).append(",R").append(gprS()).append(",").append(shiftAmount()).append(",").append(maskBegin()).append(",").append(maskEnd()).toString();} return new StringBuffer().append("rlwnm.  R").append(gprA()).append(",R").append(gprS()).append(",").append(shiftAmount()).append(",").append(maskBegin()).append(",").append(maskEnd()).toString();
            // A, S and the immediate all zero give nop_ori; any nonzero field gives ori with the
            // immediate in hex.
            case 24:if ((gprA()==0)&&(gprS()==0)&&(uimm16()==0)){ return "nop_ori "; } else {return new StringBuffer().append("ori     R").append(gprA()).append(",R").append(gprS()).append(",0x").append(Integer.toHexString(uimm16())).toString();}
            // The logical immediates print A, then S, then uimm16 in hex: A=3, S=4 and 0x00FF give
            // oris R3,R4,0xff.
            case 25: return new StringBuffer().append("oris    R").append(gprA()).append(",R").append(gprS()).append(",0x").append(Integer.toHexString(uimm16())).toString();
            case 26: return new StringBuffer().append("xori    R").append(gprA()).append(",R").append(gprS()).append(",0x").append(Integer.toHexString(uimm16())).toString();
            case 27: return new StringBuffer().append("xoris   R").append(gprA()).append(",R").append(gprS()).append(",0x").append(Integer.toHexString(uimm16())).toString();
            // andi. and andis. always carry the dot; rcBit is not read for them.
            case 28: return new StringBuffer().append("andi.   R").append(gprA()).append(",R").append(gprS()).append(",0x").append(Integer.toHexString(uimm16())).toString();
            case 29: return new StringBuffer().append("andis.  R").append(gprA()).append(",R").append(gprS()).append(",0x").append(Integer.toHexString(uimm16())).toString();
            // (inst>>>2)&0x7 is below 4 exactly when bit 4 is clear. That branch holds the four
            // immediate rotates; the else branch holds the register rotates and the select forms.
            case 30:if (((inst>>>2)&0x7)<4){
                      // Bits 2-3 choose rldicl, rldicr, rldic or rldimi; each prints A, S, the
                      // six-bit shift and the six-bit mask value, rcBit picks the dot, and each of
                      // the four values returns.
                      switch ((inst>>>2)&0x3) {
                         case 0:
                             if (rcBit()==0){
                                 // A=3, S=4, bits 11-15 equal to 4, bit 1 clear, bits 6-10 equal
                                 // to 0 and bit 5 set give rldicl R3,R4,4,32.
                                 return new StringBuffer().append("rldicl  R").append(gprA()).append(",R").append(gprS()).append(",").append(shiftAmountExt()).append(",").append(maskBeginExt()).toString();
                             } else {
                                 return new StringBuffer().append("rldicl. R").append(gprA()).append(",R").append(gprS()).append(",").append(shiftAmountExt()).append(",").append(maskBeginExt()).toString();
                             }
                         case 1:
                             if (rcBit()==0){
                                 return new StringBuffer().append("rldicr  R").append(gprA()).append(",R").append(gprS()).append(",").append(shiftAmountExt()).append(",").append(maskBeginExt()).toString();
                             } else {
                                 return new StringBuffer().append("rldicr. R").append(gprA()).append(",R").append(gprS()).append(",").append(shiftAmountExt()).append(",").append(maskBeginExt()).toString();
                             }
                         case 2:
                             if (rcBit()==0){
                                 return new StringBuffer().append("rldic   R").append(gprA()).append(",R").append(gprS()).append(",").append(shiftAmountExt()).append(",").append(maskBeginExt()).toString();
                             } else {
                                 return new StringBuffer().append("rldic.  R").append(gprA()).append(",R").append(gprS()).append(",").append(shiftAmountExt()).append(",").append(maskBeginExt()).toString();
                             }
                         case 3:
                             if (rcBit()==0){
                                 return new StringBuffer().append("rldimi  R").append(gprA()).append(",R").append(gprS()).append(",").append(shiftAmountExt()).append(",").append(maskBeginExt()).toString();
                             } else {
                                 return new StringBuffer().append("rldimi. R").append(gprA()).append(",R").append(gprS()).append(",").append(shiftAmountExt()).append(",").append(maskBeginExt()).toString();
                             }
                          default: break;
                      }
                    } else {
                        // simmSignIS and simmSignIB stay 0-31 after the short cast; <<27 then >>27
                        // on the promoted int sign-extends from bit 4, so 31 becomes -1, 16
                        // becomes -16 and 15 stays 15.
                        short simmSignIS = (short)signedField21();
                        short simmSignIB = (short)signedField11();
                        int sigField21 = (simmSignIS<<27)>>27;
                        int sigField11 = (simmSignIB<<27)>>27;
                        // With bit 4 set, bits 1-4 fall in 8-15: 8 is rldcl, 9 rldcr, 12-15 the
                        // select forms, and 10 and 11 go to the default.
                        switch ((inst>>>1)&0xF) {
                            case 8:
                                if (rcBit()==0){
                                     // rldcl and rldcr take the rotate count from register B and
                                     // print the six-bit mask value last.
                                     return new StringBuffer().append("rldcl   R").append(gprA()).append(",R").append(gprS()).append(",R").append(gprB()).append(",").append(maskBeginExt()).toString();
                                } else {
                                     return new StringBuffer().append("rldcl.  R").append(gprA()).append(",R").append(gprS()).append(",R").append(gprB()).append(",").append(maskBeginExt()).toString();
                                }
                            case 9:
                                if (rcBit()==0){
                                     return new StringBuffer().append("rldcr   R").append(gprA()).append(",R").append(gprS()).append(",R").append(gprB()).append(",").append(maskEndExt()).toString();
                                } else {
                                     return new StringBuffer().append("rldcr.  R").append(gprA()).append(",R").append(gprS()).append(",R").append(gprB()).append(",").append(maskEndExt()).toString();
                                }
                            case 14:
                                if (rcBit()==0){
                                     // selri prints register S and the signed value from bits
                                     // 11-15, then crBitSelect: a field of 30 prints as -2.
                                     return new StringBuffer().append("selri   R").append(gprA()).append(",R").append(gprS()).append(",").append(sigField11).append(",").append(crBitSelect()).toString();
                                } else {
                                     return new StringBuffer().append("selri.  R").append(gprA()).append(",R").append(gprS()).append(",").append(sigField11).append(",").append(crBitSelect()).toString();
                                }
                            case 12:
                                if (rcBit()==0){
                                     // selii prints two signed immediates from bits 21-25 and
                                     // 11-15 in place of registers: with both fields 31 they print
                                     // as -1,-1.
                                     return new StringBuffer().append("selii   R").append(gprA()).append(",").append(sigField21).append(",").append(sigField11).append(",").append(crBitSelect()).toString();
                                } else {
                                     return new StringBuffer().append("selii.  R").append(gprA()).append(",").append(sigField21).append(",").append(sigField11).append(",").append(crBitSelect()).toString();
                                }
                            case 15:
                                if (rcBit()==0){
                                     // selrr prints three registers, A, S and B, followed by
                                     // crBitSelect.
                                     return new StringBuffer().append("selrr   R").append(gprA()).append(",R").append(gprS()).append(",R").append(gprB()).append(",").append(crBitSelect()).toString();
                                } else {
                                     return new StringBuffer().append("selrr.  R").append(gprA()).append(",R").append(gprS()).append(",R").append(gprB()).append(",").append(crBitSelect()).toString();
                                }
                            case 13:
                                if (rcBit()==0){
                                     // selir puts the signed bits 21-25 value where selri has S,
                                     // and register B third.
                                     return new StringBuffer().append("selir   R").append(gprA()).append(",").append(sigField21).append(",R").append(gprB()).append(",").append(crBitSelect()).toString();
                                } else {
                                     return new StringBuffer().append("selir.  R").append(gprA()).append(",").append(sigField21).append(",R").append(gprB()).append(",").append(crBitSelect()).toString();
                                }
                            // Bits 1-4 values with no rotate or select case print ???? and the
                            // word in hex.
                            default: String instruction = Integer.toHexString(inst);
                                     if (instruction.length()<8){
                                         return new StringBuffer().append("????    0x").append(instruction.substring(0,instruction.length())).toString();
                                     } else {
                                         return new StringBuffer().append("????    0x").append(instruction.substring(instruction.length()-8,instruction.length())).toString();
                                     }
                        }
                    }
            case 31: {
                // Instructions selected by the extended opcode field.
                if (((inst>>>1)&0x3F)==36){
                    // This test runs before the switch, so any word whose bits 1-6 equal 36 is
                    // txer whatever bits 7-10 hold; extended opcode 100 has low six bits 36 and
                    // prints as txer. Its second operand is bits 12-21 in hex.
                    return new StringBuffer().append("txer    0x").append(trapOptions()).append(",0x").append(Integer.toHexString((inst>>12)&0x3FF)).append(",").append(crBitSelect()).toString();
                }
                // Keyed by bits 1-10, 0-1023; the signed >> gives the same value as >>> because
                // the 1023 mask drops any copied sign bits. Bit 0 is outside the key, so dotted
                // and plain forms share a case and rcBit splits them.
                switch ((inst>>1)&1023) {
                    // cmp and cmpl print the CR field, the bit 21 flag in hex after 0x, then A and
                    // B.
                    case 0: return new StringBuffer().append("cmp     CR").append(crField()).append(",0x").append(Integer.toHexString(syncLengthBit())).append(",R").append(gprA()).append(",R").append(gprB()).toString();
                    // Two-source arithmetic forms print T, A, B: T=3, A=4, B=5 with bit 0 set
                    // gives subfc. R3,R4,R5.
                    case 8: if (rcBit()==0){ return new StringBuffer().append("subfc   R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                            else { return new StringBuffer().append("subfc.  R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                    // addc, adde, add and their o variants keep the same T, A, B order and the
                    // same dot rule.
                    case 10: if (rcBit()==0){ return new StringBuffer().append("addc    R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                             else { return new StringBuffer().append("addc.   R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                    // tw and td print the trap options in hex, then A and B.
                    case 4: return new StringBuffer().append("tw      0x").append(Integer.toHexString(trapOptions())).append(",R").append(gprA()).append(",R").append(gprB()).toString();
                    case 138: if (rcBit()==0){ return new StringBuffer().append("adde    R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                              else { return new StringBuffer().append("adde.   R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                    // subfme, addme, subfze and neg print only T and A; bits 11-15 are not shown.
                    case 232: if (rcBit()==0){ return new StringBuffer().append("subfme  R").append(gprT()).append(",R").append(gprA()).toString(); }
                              else { return new StringBuffer().append("subfme. R").append(gprT()).append(",R").append(gprA()).toString(); }
                    case 234: if (rcBit()==0){ return new StringBuffer().append("addme   R").append(gprT()).append(",R").append(gprA()).toString(); }
                              else { return new StringBuffer().append("addme.  R").append(gprT()).append(",R").append(gprA()).toString(); }
                    case 200: if (rcBit()==0){ return new StringBuffer().append("subfze  R").append(gprT()).append(",R").append(gprA()).toString(); }
                              else { return new StringBuffer().append("subfze. R").append(gprT()).append(",R").append(gprA()).toString(); }
                    // lwarx, lwzx and the other indexed loads print T, A, B with no displacement,
                    // e.g. lwzx R3,R4,R5.
                    case 20: return new StringBuffer().append("lwarx   R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString();
                    case 23: return new StringBuffer().append("lwzx    R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString();
                    // Logical and shift forms print A (bits 16-20) before S (bits 21-25): A=9,
                    // S=3, B=4 gives slw R9,R3,R4.
                    case 24: if (rcBit()==0){ return new StringBuffer().append("slw     R").append(gprA()).append(",R").append(gprS()).append(",R").append(gprB()).toString(); }
                             else { return new StringBuffer().append("slw.    R").append(gprA()).append(",R").append(gprS()).append(",R").append(gprB()).toString(); }
                    // cntlzw and cntlzd print only A and S.
                    case 26: if (rcBit()==0){ return new StringBuffer().append("cntlzw  R").append(gprA()).append(",R").append(gprS()).toString(); }
                             else { return new StringBuffer().append("cntlzw. R").append(gprA()).append(",R").append(gprS()).toString(); }
                    case 28: if (rcBit()==0){ return new StringBuffer().append("and     R").append(gprA()).append(",R").append(gprS()).append(",R").append(gprB()).toString(); }
                             else { return new StringBuffer().append("and.    R").append(gprA()).append(",R").append(gprS()).append(",R").append(gprB()).toString(); }
                    // Cache operations print only A and B; bits 21-25 are not shown.
                    case 54: return new StringBuffer().append("dcbst   R").append(gprA()).append(",R").append(gprB()).toString();
                    case 55: return new StringBuffer().append("lwzux   R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString();
                    case 60: if (rcBit()==0){ return new StringBuffer().append("andc    R").append(gprA()).append(",R").append(gprS()).append(",R").append(gprB()).toString(); }
                             else { return new StringBuffer().append("andc.   R").append(gprA()).append(",R").append(gprS()).append(",R").append(gprB()).toString(); }
                    case 86: return new StringBuffer().append("dcbf    R").append(gprA()).append(",R").append(gprB()).toString();
                    case 87: return new StringBuffer().append("lbzx    R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString();
                    case 124: if (rcBit()==0){ return new StringBuffer().append("nor     R").append(gprA()).append(",R").append(gprS()).append(",R").append(gprB()).toString(); }
                              else { return new StringBuffer().append("nor.    R").append(gprA()).append(",R").append(gprS()).append(",R").append(gprB()).toString(); }
                    // stwcx. and stdcx. always carry the dot; rcBit is not read.
                    case 150: return new StringBuffer().append("stwcx.  R").append(gprS()).append(",R").append(gprA()).append(",R").append(gprB()).toString();
                    // Indexed stores print S, A, B in that order.
                    case 151: return new StringBuffer().append("stwx    R").append(gprS()).append(",R").append(gprA()).append(",R").append(gprB()).toString();
                    case 183: return new StringBuffer().append("stwux   R").append(gprS()).append(",R").append(gprA()).append(",R").append(gprB()).toString();
                    case 316: if (rcBit()==0){ return new StringBuffer().append("xor     R").append(gprA()).append(",R").append(gprS()).append(",R").append(gprB()).toString(); }
                              else { return new StringBuffer().append("xor.    R").append(gprA()).append(",R").append(gprS()).append(",R").append(gprB()).toString(); }
                    case 339: {
                                 // The mask 0xfc1ffffe clears bits 21-25 and bit 0, so each test
                                 // compares only the primary opcode, the ten-bit SPR field and
                                 // bits 1-10, and any target register matches. Four patterns print
                                 // XER, LR, CTR or PVR; any other SPR falls through to the numeric
                                 // form.
                                 if ((inst&0xfc1ffffe) == 0x7c0102a6){
                                 return new StringBuffer().append("mfspr   R").append(gprT()).append(",").append("XER").toString(); }
                                 else if ((inst&0xfc1ffffe) == 0x7c0802a6) {
                                 return new StringBuffer().append("mfspr   R").append(gprT()).append(",").append("LR").toString(); }
                                 else if ((inst&0xfc1ffffe) == 0x7c0902a6) {
                                 return new StringBuffer().append("mfspr   R").append(gprT()).append(",").append("CTR").toString(); }
                                 else if ((inst&0xfc1ffffe) == 0x7c1f42a6) {
                                 return new StringBuffer().append("mfspr   R").append(gprT()).append(",").append("PVR").toString(); }
                                 else {
                                 // The fallback prints the swapped-half number from sprNumber,
                                 // e.g. 33 when both five-bit halves hold 1.
                                 return new StringBuffer().append("mfspr   R").append(gprT()).append(",").append(sprNumber()).toString(); }
                             }
                    case 215: return new StringBuffer().append("stbx    R").append(gprS()).append(",R").append(gprA()).append(",R").append(gprB()).toString();
                    case 278: return new StringBuffer().append("dcbt    R").append(gprA()).append(",R").append(gprB()).toString();
                    case 279: return new StringBuffer().append("lhzx    R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString();
                    case 284: if (rcBit()==0){ return new StringBuffer().append("eqv     R").append(gprA()).append(",R").append(gprS()).append(",R").append(gprB()).toString(); }
                              else { return new StringBuffer().append("eqv.    R").append(gprA()).append(",R").append(gprS()).append(",R").append(gprB()).toString(); }
                    case 310: return new StringBuffer().append("eciwx   R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString();
                    case 311: return new StringBuffer().append("lhzux   R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString();
                    case 343: return new StringBuffer().append("lhax    R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString();
                    case 375: return new StringBuffer().append("lhaux   R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString();
                    case 407: return new StringBuffer().append("sthx    R").append(gprS()).append(",R").append(gprA()).append(",R").append(gprB()).toString();
                    case 412: if (rcBit()==0){ return new StringBuffer().append("orc     R").append(gprA()).append(",R").append(gprS()).append(",R").append(gprB()).toString(); }
                              else { return new StringBuffer().append("orc.    R").append(gprA()).append(",R").append(gprS()).append(",R").append(gprB()).toString(); }
                    case 444: if (rcBit()==0){ return new StringBuffer().append("or      R").append(gprA()).append(",R").append(gprS()).append(",R").append(gprB()).toString(); }
                              else { return new StringBuffer().append("or.     R").append(gprA()).append(",R").append(gprS()).append(",R").append(gprB()).toString();}
                    // mtspr uses the same mask, so the source in bits 21-25 and bit 0 do not
                    // affect the match; six patterns print a register name, and any other SPR
                    // prints the sprNumber value before the source.
                    case 467: { if ((inst&0xfc1ffffe)==0x7c0103a6){ return new StringBuffer().append("mtspr   XER,R").append(gprS()).toString(); }
                             else if ((inst&0xfc1ffffe)==0x7c0803a6){ return new StringBuffer().append("mtspr   LR,R").append(gprS()).toString(); }
                             else if ((inst&0xfc1ffffe)==0x7c0903a6){ return new StringBuffer().append("mtspr   CTR,R").append(gprS()).toString(); }
                             else if ((inst&0xfc1ffffe)==0x7c10fba6){ return new StringBuffer().append("mtspr   HID,R").append(gprS()).toString(); }
                             else if ((inst&0xfc1ffffe)==0x7c1603a6){ return new StringBuffer().append("mtspr   DEC,R").append(gprS()).toString(); }
                             else if ((inst&0xfc1ffffe)==0x7c1243a6){ return new StringBuffer().append("mtspr   SPRG2,R").append(gprS()).toString(); }
                            else { return new StringBuffer().append("mtspr   ").append(sprNumber()).append(",R").append(gprS()).toString(); }
                    }
                    case 476: if (rcBit()==0){ return new StringBuffer().append("nand    R").append(gprA()).append(",R").append(gprS()).append(",R").append(gprB()).toString(); }
                              else { return new StringBuffer().append("nand.   R").append(gprA()).append(",R").append(gprS()).append(",R").append(gprB()).toString(); }
                    case 534: return new StringBuffer().append("lwbrx   R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString();
                    case 536: if (rcBit()==0){ return new StringBuffer().append("srw     R").append(gprA()).append(",R").append(gprS()).append(",R").append(gprB()).toString(); }
                              else { return new StringBuffer().append("srw.    R").append(gprA()).append(",R").append(gprS()).append(",R").append(gprB()).toString(); }
                    case 792: if (rcBit()==0){ return new StringBuffer().append("sraw    R").append(gprA()).append(",R").append(gprS()).append(",R").append(gprB()).toString(); }
                              else { return new StringBuffer().append("sraw.   R").append(gprA()).append(",R").append(gprS()).append(",R").append(gprB()).toString(); }
                    // srawi prints A, S and the shift from bits 11-15 as a number.
                    case 824: {     if (rcBit()==0){ return new StringBuffer().append("srawi   R").append(gprA()).append(",R").append(gprS()).append(",").append(shiftAmount()).toString(); }
                                else { return new StringBuffer().append("srawi.  R").append(gprA()).append(",R").append(gprS()).append(",").append(shiftAmount()).toString(); }
                    }
                    // extsh, extsb and extsw print only A and S.
                    case 922: if (rcBit()==0){ return new StringBuffer().append("extsh   R").append(gprA()).append(",R").append(gprS()).toString(); }
                              else { return new StringBuffer().append("extsh.  R").append(gprA()).append(",R").append(gprS()).toString(); }
                    case 954: if (rcBit()==0){ return new StringBuffer().append("extsb   R").append(gprA()).append(",R").append(gprS()).toString(); }
                              else { return new StringBuffer().append("extsb.  R").append(gprA()).append(",R").append(gprS()).toString(); }
                    case 266: if (rcBit()==0){ return new StringBuffer().append("add     R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                              else { return new StringBuffer().append("add.    R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                    case 982: return new StringBuffer().append("icbi    R").append(gprA()).append(",R").append(gprB()).toString();
                    case 1014: return new StringBuffer().append("dcbz    R").append(gprA()).append(",R").append(gprB()).toString();
                    // sync, eieio and vsync print fixed text and read no other field.
                    case 598: return "sync     ";
                    case 854: return "eieio   ";
                    case 747: if (rcBit()==0){ return new StringBuffer().append("mullwo  R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                              else { return new StringBuffer().append("mullwo. R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                    // mftb reads its register number with the same swapped-half decode as mfspr
                    // and prints it in decimal.
                    case 371: { return new StringBuffer().append("mftb    R").append(gprT()).append(",").append(sprNumber()).toString(); }
                    // mfsrin and mtsrin print two registers, the second from bits 11-15.
                    case 659: return new StringBuffer().append("mfsrin  R").append(gprT()).append(",R").append(gprB()).toString();
                    case 331: if (rcBit()==0){ return new StringBuffer().append("DIV     R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                              else { return new StringBuffer().append("DIV.    R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                    // mfcr, mfmsr and mtmsr print a single register.
                    case 19: return new StringBuffer().append("mfcr    R").append(gprT()).toString();
                    // mtcrf prints the eight-bit mask from bits 12-19 in hex, so all bits set give
                    // 0xff, then S.
                    case 144: return new StringBuffer().append("mtcrf   0x").append(Integer.toHexString(crFieldMask())).append(",R").append(gprS()).toString();
                    case 107: if (rcBit()==0){ return new StringBuffer().append("MUL     R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                              else { return new StringBuffer().append("MUL.    R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                    case 264: if (rcBit()==0){ return new StringBuffer().append("DOZ     R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                              else { return new StringBuffer().append("DOZ.    R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString();}
                    // mtsr prints the four-bit segment number from bits 16-19 in hex, then S.
                    case 210: return new StringBuffer().append("mtsr    0x").append(Integer.toHexString(segmentRegister())).append(",R").append(gprS()).toString();
                    case 114: return new StringBuffer().append("mtsrdin R").append(gprS()).append(",R").append(gprB()).toString();
                    case 83: return new StringBuffer().append("mfmsr   R").append(gprT()).toString();
                    case 146: return new StringBuffer().append("mtmsr   R").append(gprS()).toString();
                    case 93: return new StringBuffer().append("dtcs.   R").append(gprA()).append(",R").append(gprS()).toString();
                    // Bit 25, read as vrt()&0x10, set gives dssall with no operands; clear gives
                    // dss with the stream number from bits 21-22.
                    case 822: if ((vrt()&0x10)>0)
                                  return "dssall  ";
                              else
                                  return new StringBuffer().append("dss     ").append(dstStreamBits()).toString();
                    case 886: return "vsync   ";
                    // Bit 25 picks dstt or dststt when set and dst or dstst when clear. A and B
                    // come from vra and vrb but print with R, followed by the stream number.
                    case 342: if ((vrt()&0x10)>0)return new StringBuffer().append("dstt    R").append(vra()).append(",R").append(vrb()).append(",").append(dstStreamBits()).toString();
                                 else return new StringBuffer().append("dst     R").append(vra()).append(",R").append(vrb()).append(",").append(dstStreamBits()).toString();
                    case 374: if ((vrt()&0x10)>0)return new StringBuffer().append("dststt  R").append(vra()).append(",R").append(vrb()).append(",").append(dstStreamBits()).toString();
                                 else return new StringBuffer().append("dstst   R").append(vra()).append(",R").append(vrb()).append(",").append(dstStreamBits()).toString();
                    // Vector loads and stores print T from bits 21-25 with V and the address pair
                    // A, B with R, e.g. lvx V1,R3,R4.
                    case 7: return new StringBuffer().append("lvebx   V").append(vrt()).append(",R").append(vra()).append(",R").append(vrb()).toString();
                    case 39: return new StringBuffer().append("lvehx   V").append(vrt()).append(",R").append(vra()).append(",R").append(vrb()).toString();
                    case 71: return new StringBuffer().append("lvewx   V").append(vrt()).append(",R").append(vra()).append(",R").append(vrb()).toString();
                    case 103: return new StringBuffer().append("lvx     V").append(vrt()).append(",R").append(vra()).append(",R").append(vrb()).toString();
                    case 359: return new StringBuffer().append("lvxl    V").append(vrt()).append(",R").append(vra()).append(",R").append(vrb()).toString();
                    // lvsl and lvsr use the same V, R, R layout as the vector loads.
                    case 6: return new StringBuffer().append("lvsl    V").append(vrt()).append(",R").append(vra()).append(",R").append(vrb()).toString();
                    case 38: return new StringBuffer().append("lvsr    V").append(vrt()).append(",R").append(vra()).append(",R").append(vrb()).toString();
                    case 135: return new StringBuffer().append("stvebx  V").append(vrt()).append(",R").append(vra()).append(",R").append(vrb()).toString();
                    // The t-suffixed vector loads and stores share the layout of their plain forms
                    // and differ only by key, e.g. 133 for stvebxt beside 135 for stvebx.
                    case 133: return new StringBuffer().append("stvebxt V").append(vrt()).append(",R").append(vra()).append(",R").append(vrb()).toString();
                    case 167: return new StringBuffer().append("stvehx  V").append(vrt()).append(",R").append(vra()).append(",R").append(vrb()).toString();
                    case 165: return new StringBuffer().append("stvehxt V").append(vrt()).append(",R").append(vra()).append(",R").append(vrb()).toString();
                    case 199: return new StringBuffer().append("stvewx  V").append(vrt()).append(",R").append(vra()).append(",R").append(vrb()).toString();
                    case 197: return new StringBuffer().append("stvewxt V").append(vrt()).append(",R").append(vra()).append(",R").append(vrb()).toString();
                    case 231: return new StringBuffer().append("stvx    V").append(vrt()).append(",R").append(vra()).append(",R").append(vrb()).toString();
                    case 229: return new StringBuffer().append("stvxt   V").append(vrt()).append(",R").append(vra()).append(",R").append(vrb()).toString();
                    case 5: return new StringBuffer().append("lvebxt  V").append(vrt()).append(",R").append(vra()).append(",R").append(vrb()).toString();
                    case 9: if (rcBit()==0){ return new StringBuffer().append("mulhdu  R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                            else { return new StringBuffer().append("mulhdu. R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                    case 11: if (rcBit()==0){ return new StringBuffer().append("mulhwu  R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                             else { return new StringBuffer().append("mulhwu. R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                    // ldx, ldux, lwax and lwaux print T, A, B like the other indexed loads.
                    case 21: return new StringBuffer().append("ldx     R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString();
                    case 27: if (rcBit()==0){ return new StringBuffer().append("sld     R").append(gprA()).append(",R").append(gprS()).append(",R").append(gprB()).toString(); }
                             else { return new StringBuffer().append("sld.    R").append(gprA()).append(",R").append(gprS()).append(",R").append(gprB()).toString(); }
                    // cmpl uses cmp's layout; cmpla below leaves out the bit 21 flag.
                    case 32: return new StringBuffer().append("cmpl    CR").append(crField()).append(",0x").append(Integer.toHexString(syncLengthBit())).append(",R").append(gprA()).append(",R").append(gprB()).toString();
                    case 37: return new StringBuffer().append("lvehxt  V").append(vrt()).append(",R").append(vra()).append(",R").append(vrb()).toString();
                    case 40: if (rcBit()==0){ return new StringBuffer().append("subf    R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                             else { return new StringBuffer().append("subf.   R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                    case 53: return new StringBuffer().append("ldux    R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString();
                    case 58: if (rcBit()==0){ return new StringBuffer().append("cntlzd  R").append(gprA()).append(",R").append(gprS()).toString(); }
                             else { return new StringBuffer().append("cntlzd. R").append(gprA()).append(",R").append(gprS()).toString(); }
                    case 61: return new StringBuffer().append("dcbst   R").append(gprA()).append(",R").append(gprB()).toString();
                    case 64: return new StringBuffer().append("cmpla   CR").append(crField()).append(",R").append(gprA()).append(",R").append(gprB()).toString();
                    case 68: return new StringBuffer().append("td      0x").append(Integer.toHexString(trapOptions())).append(",R").append(gprA()).append(",R").append(gprB()).toString();
                    case 69: return new StringBuffer().append("lvewxt  V").append(vrt()).append(",R").append(vra()).append(",R").append(vrb()).toString();
                    case 73: if (rcBit()==0){ return new StringBuffer().append("mulhd   R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                             else { return new StringBuffer().append("mulhd.  R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                    case 75: if (rcBit()==0){ return new StringBuffer().append("mulhw   R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                             else { return new StringBuffer().append("mulhw.  R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                    // mtsrd prints the segment number in hex like mtsr.
                    case 82: return new StringBuffer().append("mtsrd   0x").append(Integer.toHexString(segmentRegister())).append(",R").append(gprS()).toString();
                    case 84: return new StringBuffer().append("ldarx   R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString();
                    case 101: return new StringBuffer().append("lvxt    V").append(vrt()).append(",R").append(vra()).append(",R").append(vrb()).toString();
                    // neg and nego print only T and A.
                    case 104: if (rcBit()==0){ return new StringBuffer().append("neg     R").append(gprT()).append(",R").append(gprA()).toString(); }
                              else { return new StringBuffer().append("neg.    R").append(gprT()).append(",R").append(gprA()).toString(); }
                    case 119: return new StringBuffer().append("lbzux   R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString();
                    case 136: if (rcBit()==0){ return new StringBuffer().append("subfe   R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                              else { return new StringBuffer().append("subfe.  R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                    case 149: return new StringBuffer().append("stdx    R").append(gprS()).append(",R").append(gprA()).append(",R").append(gprB()).toString();
                    // mtmsrd prints only S.
                    case 178: return new StringBuffer().append("mtmsrd  R").append(gprS()).toString();
                    case 181: return new StringBuffer().append("stdux   R").append(gprS()).append(",R").append(gprA()).append(",R").append(gprB()).toString();
                    case 214: return new StringBuffer().append("stdcx.  R").append(gprS()).append(",R").append(gprA()).append(",R").append(gprB()).toString();
                    case 233: if (rcBit()==0){ return new StringBuffer().append("mulld   R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                              else { return new StringBuffer().append("mulld.  R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                    case 235: if (rcBit()==0){ return new StringBuffer().append("mullw   R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                              else { return new StringBuffer().append("mullw.  R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                    case 242: return new StringBuffer().append("mtsrin  R").append(gprS()).append(",R").append(gprB()).toString();
                    case 246: return new StringBuffer().append("dcbtst  R").append(gprA()).append(",R").append(gprB()).toString();
                    case 247: return new StringBuffer().append("stbux   R").append(gprS()).append(",R").append(gprA()).append(",R").append(gprB()).toString();
                    case 277: if (rcBit()==0){ return new StringBuffer().append("LSCBX   R").append(gprS()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                              else { return new StringBuffer().append("LSCBX.  R").append(gprS()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                    // tlbie, tlbir-M, slbie and the two -603 forms print only register B; tlbia,
                    // slbia, tlbsync and settag print fixed text.
                    case 306: return new StringBuffer().append("tlbie   R").append(gprB()).toString();
                    case 308: return new StringBuffer().append("tlbir-M R").append(gprB()).toString();
                    case 341: return new StringBuffer().append("lwax    R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString();
                    case 357: return new StringBuffer().append("lvxlt   V").append(vrt()).append(",R").append(vra()).append(",R").append(vrb()).toString();
                    // ABS and NABS print only T and A, with rcBit picking the dot.
                    case 360: if (rcBit()==0){ return new StringBuffer().append("ABS     R").append(gprT()).append(",R").append(gprA()).toString(); }
                              else { return new StringBuffer().append("ABS.    R").append(gprT()).append(",R").append(gprA()).toString(); }
                    case 363: if (rcBit()==0){ return new StringBuffer().append("DIVS    R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                              else { return new StringBuffer().append("DIVS.   R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                    case 370: return "tlbia   ";
                    case 373: return new StringBuffer().append("lwaux   R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString();
                    case 434: return new StringBuffer().append("slbie   R").append(gprB()).toString();
                    case 438: return new StringBuffer().append("ecowx   R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString();
                    case 439: return new StringBuffer().append("sthux   R").append(gprS()).append(",R").append(gprA()).append(",R").append(gprB()).toString();
                    case 457: if (rcBit()==0){ return new StringBuffer().append("divdu   R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                              else { return new StringBuffer().append("divdu.  R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                    case 459: if (rcBit()==0){ return new StringBuffer().append("divwu   R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                              else { return new StringBuffer().append("divwu.  R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                    // dcbi, like dcbtst and icbi, prints only A and B.
                    case 470: return new StringBuffer().append("dcbi    R").append(gprA()).append(",R").append(gprB()).toString();
                    case 485: return new StringBuffer().append("stvxlt  V").append(vrt()).append(",R").append(vra()).append(",R").append(vrb()).toString();
                    case 487: return new StringBuffer().append("stvxl   V").append(vrt()).append(",R").append(vra()).append(",R").append(vrb()).toString();
                    case 488: if (rcBit()==0){ return new StringBuffer().append("NABS    R").append(gprT()).append(",R").append(gprA()).toString(); }
                              else { return new StringBuffer().append("NABS.   R").append(gprT()).append(",R").append(gprA()).toString(); }
                    case 489: if (rcBit()==0){ return new StringBuffer().append("divd    R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                              else { return new StringBuffer().append("divd.   R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                    case 491: if (rcBit()==0){ return new StringBuffer().append("divw    R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                              else { return new StringBuffer().append("divw.   R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                    case 498: return "slbia   ";
                    case 499: return "settag  ";
                    // mcrxr and mcrxt print the field from bits 23-25 as a bare number.
                    case 512: return new StringBuffer().append("mcrxr   ").append(crField()).toString();
                    case 520: if (rcBit()==0){ return new StringBuffer().append("subfco  R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                              else { return new StringBuffer().append("subfco. R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                    case 522: if (rcBit()==0){ return new StringBuffer().append("addco   R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                              else { return new StringBuffer().append("addco.  R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                    // lswx and stswx print T or S, then A and B, with no byte count; the immediate
                    // string forms take their count from bits 11-15.
                    case 533: return new StringBuffer().append("lswx    R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString();
                    case 535: return new StringBuffer().append("lfsx    R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString();
                    case 539: if (rcBit()==0){ return new StringBuffer().append("srd     R").append(gprA()).append(",R").append(gprS()).append(",R").append(gprB()).toString(); }
                              else { return new StringBuffer().append("srd.    R").append(gprA()).append(",R").append(gprS()).append(",R").append(gprB()).toString(); }
                    case 544: return new StringBuffer().append("mcrxt    ").append(crField()).toString();
                    case 552: if (rcBit()==0){ return new StringBuffer().append("subfo   R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                              else { return new StringBuffer().append("subfo.  R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                    case 565: return new StringBuffer().append("lsdx    R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString();
                    case 566: return "tlbsync ";
                    case 567: return new StringBuffer().append("lfsux   F").append(fprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString();
                    // mfsr prints T, then the segment number from bits 16-19 in hex.
                    case 595: return new StringBuffer().append("mfsr    R").append(gprT()).append(",0x").append(Integer.toHexString(segmentRegister())).toString();
                    case 597: {
                              // A byte count of zero means 32 bytes.
                              int byteCount = numBytesField();
                              if (byteCount==0){ byteCount = 32; }
                              return new StringBuffer().append("lswi    R").append(gprT()).append(",R").append(gprA()).append(",").append(byteCount).toString();
                    }
                    // lfdx, lfdux, stfdx, stfdux and stfiwx print the float register with F and
                    // the address pair with R.
                    case 599: return new StringBuffer().append("lfdx    F").append(fprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString();
                    case 616: if (rcBit()==0){ return new StringBuffer().append("nego    R").append(gprT()).append(",R").append(gprA()).toString(); }
                              else { return new StringBuffer().append("nego.   R").append(gprT()).append(",R").append(gprA()).toString(); }
                    // For T=3 and A=4, bits 11-15 equal to 0 print lsdi R3,R4,32, and a field of 8
                    // prints 8.
                    case 629: {
                              int byteCount = numBytesField();
                              if (byteCount==0){ byteCount = 32; }
                              return new StringBuffer().append("lsdi    R").append(gprT()).append(",R").append(gprA()).append(",").append(byteCount).toString();
                    }
                    case 631: return new StringBuffer().append("lfdux   F").append(fprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString();
                    case 648: if (rcBit()==0){ return new StringBuffer().append("subfeo  R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                              else { return new StringBuffer().append("subfeo. R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                    case 650: if (rcBit()==0){ return new StringBuffer().append("addeo   R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                              else { return new StringBuffer().append("addeo.  R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                    case 661: return new StringBuffer().append("stswx   R").append(gprS()).append(",R").append(gprA()).append(",R").append(gprB()).toString();
                    case 662: return new StringBuffer().append("stwbrx  R").append(gprS()).append(",R").append(gprA()).append(",R").append(gprB()).toString();
                    case 663: return new StringBuffer().append("stfsx   F").append(fprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString();
                    case 693: return new StringBuffer().append("stsdx   R").append(gprS()).append(",R").append(gprA()).append(",R").append(gprB()).toString();
                    case 695: return new StringBuffer().append("stfsux  R").append(gprS()).append(",R").append(gprA()).append(",R").append(gprB()).toString();
                    case 712: if (rcBit()==0){ return new StringBuffer().append("subfzeo R").append(gprT()).append(",R").append(gprA()).toString(); }
                              else { return new StringBuffer().append("subfzeo. R").append(gprT()).append(",R").append(gprA()).toString(); }
                    // stswi and stsdi print S where the loads print T; the count is read as in
                    // lswi.
                    case 725: {
                              int byteCount = numBytesField();
                              if (byteCount==0){ byteCount = 32; }
                              return new StringBuffer().append("stswi   R").append(gprS()).append(",R").append(gprA()).append(",").append(byteCount).toString();
                    }
                    case 727: return new StringBuffer().append("stfdx   F").append(fprS()).append(",R").append(gprA()).append(",R").append(gprB()).toString();
                    case 744: if (rcBit()==0){ return new StringBuffer().append("subfmeo R").append(gprT()).append(",R").append(gprA()).toString(); }
                              else { return new StringBuffer().append("subfmeo. R").append(gprT()).append(",R").append(gprA()).toString(); }
                    case 745: if (rcBit()==0){ return new StringBuffer().append("mulldo  R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                              else { return new StringBuffer().append("mulldo. R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                    case 746: if (rcBit()==0){ return new StringBuffer().append("addmeo  R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                              else { return new StringBuffer().append("addmeo. R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                    case 757: {
                              int byteCount = numBytesField();
                              if (byteCount==0){ byteCount = 32; }
                              return new StringBuffer().append("stsdi   R").append(gprS()).append(",R").append(gprA()).append(",").append(byteCount).toString();
                    }
                    case 759: return new StringBuffer().append("stfdux  F").append(fprS()).append(",R").append(gprA()).append(",R").append(gprB()).toString();
                    case 778: if (rcBit()==0){ return new StringBuffer().append("addo    R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                              else { return new StringBuffer().append("addo.   R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                    case 790: return new StringBuffer().append("lhbrx   R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString();
                    case 794: if (rcBit()==0){ return new StringBuffer().append("srad    R").append(gprA()).append(",R").append(gprS()).append(",R").append(gprB()).toString(); }
                              else { return new StringBuffer().append("srad.   R").append(gprA()).append(",R").append(gprS()).append(",R").append(gprB()).toString(); }
                    // 826 and 827 differ only in bit 0 of the key, which is bit 1 of the word and
                    // the high bit of the shift; both print sradi, and shiftAmountExt restores
                    // that bit, so key 827 with bits 11-15 equal to 1 shows a shift of 33.
                    case 826:
                    case 827: if (rcBit()==0){ return new StringBuffer().append("sradi   R").append(gprA()).append(",R").append(gprS()).append(",").append(shiftAmountExt()).toString(); }
                              else { return new StringBuffer().append("sradi.  R").append(gprA()).append(",R").append(gprS()).append(",").append(shiftAmountExt()).toString(); }
                    // The byte-reversed loads and stores, lhbrx, lwbrx, sthbrx and stwbrx, use the
                    // plain indexed layout.
                    case 918: return new StringBuffer().append("sthbrx  R").append(gprS()).append(",R").append(gprA()).append(",R").append(gprB()).toString();
                    case 969: if (rcBit()==0){ return new StringBuffer().append("divduo  R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                              else { return new StringBuffer().append("divduo. R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                    case 971: if (rcBit()==0){ return new StringBuffer().append("divwuo  R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                              else { return new StringBuffer().append("divwuo. R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                    case 978: return new StringBuffer().append("tlbld-603 R").append(gprB()).toString();
                    case 983: return new StringBuffer().append("stfiwx  F").append(fprS()).append(",R").append(gprA()).append(",R").append(gprB()).toString();
                    case 986: if (rcBit()==0){ return new StringBuffer().append("extsw   R").append(gprA()).append(",R").append(gprS()).toString(); }
                              else { return new StringBuffer().append("extsw.  R").append(gprA()).append(",R").append(gprS()).toString(); }
                    case 1001: if (rcBit()==0){ return new StringBuffer().append("divdo   R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                               else { return new StringBuffer().append("divdo.  R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                    case 1003: if (rcBit()==0){ return new StringBuffer().append("divwo   R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                               else { return new StringBuffer().append("divwo.  R").append(gprT()).append(",R").append(gprA()).append(",R").append(gprB()).toString(); }
                    case 1009: return new StringBuffer().append("tlbli-603 R").append(gprB()).toString();
                    // Extended opcodes with no case print ???? and the word in hex.
                    default: String instruction = Integer.toHexString(inst);
                             if (instruction.length()<8){
                                 return new StringBuffer().append("????    0x").append(instruction.substring(0,instruction.length())).toString();
                             } else {
                                 return new StringBuffer().append("????    0x").append(instruction.substring(instruction.length()-8,instruction.length())).toString();
                             }
                }
            }
            case 58: {
                 // The short cast sign-extends a value whose low two bits are already clear, so
                 // the displacement is a signed multiple of 4: 0xFFF8 prints as -8.
                 int xpDispDS = (short)dispDS();
                 // Bits 0-1 choose ld, ldu, lwa or lmd; each of the four values returns.
                 switch (dsOpcode()){
                 // T=3, A=1 and a low half of 0x0010 give ld R3,16,(R1).
                 case 0: return new StringBuffer().append("ld      R").append(gprT()).append(",").append(xpDispDS).append(",(R").append(gprA()).append(")").toString();
                 case 1: return new StringBuffer().append("ldu     R").append(gprT()).append(",").append(xpDispDS).append(",(R").append(gprA()).append(")").toString();
                 case 2: return new StringBuffer().append("lwa     R").append(gprT()).append(",").append(xpDispDS).append(",(R").append(gprA()).append(")").toString();
                 case 3: return new StringBuffer().append("lmd     R").append(gprT()).append(",").append(xpDispDS).append(",(R").append(gprA()).append(")").toString();
                 default: break;
                 }
             }
            case 59: {
                // Each test keeps the primary opcode and bits 0-5 (mask 0xFC00003F), so bits 6-25
                // do not affect the choice. Every pattern's top six bits equal 59, leaving bits
                // 0-5 as the selector; an odd value is the dotted form, e.g. 0x24 gives fdivs and
                // 0x25 the dotted fdivs.
                if ((inst&0xFC00003F)==0xec000024){
                    return new StringBuffer().append("fdivs   F").append(fprT()).append(",F").append(fprA()).append(",F").append(fprB()).toString();
                }
                else if ((inst&0xFC00003F)==0xec000025){
                    return new StringBuffer().append("fdivs.  F").append(fprT()).append(",F").append(fprA()).append(",F").append(fprB()).toString();
                }
                else if ((inst&0xFC00003F)==0xec000028){
                    return new StringBuffer().append("fsubs   F").append(fprT()).append(",F").append(fprA()).append(",F").append(fprB()).toString();
                }
                else if ((inst&0xFC00003F)==0xec000029){
                    return new StringBuffer().append("fsubs.  F").append(fprT()).append(",F").append(fprA()).append(",F").append(fprB()).toString();
                }
                else if ((inst&0xFC00003F)==0xec00002a){
                    return new StringBuffer().append("fadds   F").append(fprT()).append(",F").append(fprA()).append(",F").append(fprB()).toString();
                }
                else if ((inst&0xFC00003F)==0xec00002b){
                    return new StringBuffer().append("fadds.  F").append(fprT()).append(",F").append(fprA()).append(",F").append(fprB()).toString();
                }
                else if ((inst&0xFC00003F)==0xec00002c){
                    // fsqrts and fres print only T and B.
                    return new StringBuffer().append("fsqrts  F").append(fprT()).append(",F").append(fprB()).toString();
                }
                else if ((inst&0xFC00003F)==0xec00002d){
                    return new StringBuffer().append("fsqrts. F").append(fprT()).append(",F").append(fprB()).toString();
                }
                else if ((inst&0xFC00003F)==0xec000030){
                    return new StringBuffer().append("fres    F").append(fprT()).append(",F").append(fprB()).toString();
                }
                else if ((inst&0xFC00003F)==0xec000031){
                    return new StringBuffer().append("fres.   F").append(fprT()).append(",F").append(fprB()).toString();
                }
                else if ((inst&0xFC00003F)==0xec000032){
                    // fmuls takes its second source from bits 6-10 through fprC, not from B.
                    return new StringBuffer().append("fmuls   F").append(fprT()).append(",F").append(fprA()).append(",F").append(fprC()).toString();
                }
                else if ((inst&0xFC00003F)==0xec000033){
                    return new StringBuffer().append("fmuls.  F").append(fprT()).append(",F").append(fprA()).append(",F").append(fprC()).toString();
                }
                else if ((inst&0xFC00003F)==0xec000038){
                    // The fused forms print T, A, C, B, with C from bits 6-10 ahead of B: T=1,
                    // A=2, C=3, B=4 give fmsubs F1,F2,F3,F4.
                    return new StringBuffer().append("fmsubs  F").append(fprT()).append(",F").append(fprA()).append(",F").append(fprC()).append(",F").append(fprB()).toString();
                }
                else if ((inst&0xFC00003F)==0xec000039){
                    return new StringBuffer().append("fmsubs. F").append(fprT()).append(",F").append(fprA()).append(",F").append(fprC()).append(",F").append(fprB()).toString();
                }
                else if ((inst&0xFC00003F)==0xec00003a){
                    return new StringBuffer().append("fmadds  F").append(fprT()).append(",F").append(fprA()).append(",F").append(fprC()).append(",F").append(fprB()).toString();
                }
                else if ((inst&0xFC00003F)==0xec00003b){
                    return new StringBuffer().append("fmadds. F").append(fprT()).append(",F").append(fprA()).append(",F").append(fprC()).append(",F").append(fprB()).toString();
                }
                else if ((inst&0xFC00003F)==0xec00003c){
                    return new StringBuffer().append("fnmsubs F").append(fprT()).append(",F").append(fprA()).append(",F").append(fprC()).append(",F").append(fprB()).toString();
                }
                else if ((inst&0xFC00003F)==0xec00003d){
                    return new StringBuffer().append("fnmsubs.F").append(fprT()).append(",F").append(fprA()).append(",F").append(fprC()).append(",F").append(fprB()).toString();
                }
                else if ((inst&0xFC00003F)==0xec00003e){
                    return new StringBuffer().append("fnmadds F").append(fprT()).append(",F").append(fprA()).append(",F").append(fprC()).append(",F").append(fprB()).toString();
                }
                else if ((inst&0xFC00003F)==0xec00003f){
                    return new StringBuffer().append("fnmadds.F").append(fprT()).append(",F").append(fprA()).append(",F").append(fprC()).append(",F").append(fprB()).toString();
                }
                else { String instruction = Integer.toHexString(inst);
                     // Bits 0-5 matching none of the patterns print ???? and the word in hex.
                     if (instruction.length()<8){
                         return new StringBuffer().append("????    0x").append(instruction.substring(0,instruction.length())).toString();
                     } else {
                         return new StringBuffer().append("????    0x").append(instruction.substring(instruction.length()-8,instruction.length())).toString();
                     }
                 }
             }
            case 62: {
                 int xpDispDS = (short)dispDS();
                 switch (dsOpcode()){
                 // DS-form stores print S, the signed multiple-of-4 displacement and the base;
                 // bits 0-1 choose std, stdu, stq or stmd.
                 case 0: return new StringBuffer().append("std     R").append(gprS()).append(",").append(xpDispDS).append(",(R").append(gprA()).append(")").toString();
                 case 1: return new StringBuffer().append("stdu    R").append(gprS()).append(",").append(xpDispDS).append(",(R").append(gprA()).append(")").toString();
                 case 2: return new StringBuffer().append("stq     R").append(gprS()).append(",").append(xpDispDS).append(",(R").append(gprA()).append(")").toString();
                 case 3: return new StringBuffer().append("stmd    R").append(gprS()).append(",").append(xpDispDS).append(",(R").append(gprA()).append(")").toString();
                 default: break;
                 }
             }
            case 63: {
                // Same scheme with top six bits equal to 63. The six-bit tests come first, so a
                // word whose bits 0-5 match one of them is named by it whatever bits 6-10 hold.
                if ((inst&0xFC00003F)==0xfc000024){
                    return new StringBuffer().append("fdiv    F").append(fprT()).append(",F").append(fprA()).append(",F").append(fprB()).toString();
                }
                else if ((inst&0xFC00003F)==0xfc000025){
                    return new StringBuffer().append("fdiv.   F").append(fprT()).append(",F").append(fprA()).append(",F").append(fprB()).toString();
                }
                else if ((inst&0xFC00003F)==0xfc000028){
                    return new StringBuffer().append("fsub    F").append(fprT()).append(",F").append(fprA()).append(",F").append(fprB()).toString();
                }
                else if ((inst&0xFC00003F)==0xfc000029){
                    return new StringBuffer().append("fsub.   F").append(fprT()).append(",F").append(fprA()).append(",F").append(fprB()).toString();
                }
                else if ((inst&0xFC00003F)==0xfc00002a){
                    return new StringBuffer().append("fadd    F").append(fprT()).append(",F").append(fprA()).append(",F").append(fprB()).toString();
                }
                else if ((inst&0xFC00003F)==0xfc00002b){
                    return new StringBuffer().append("fadd.   F").append(fprT()).append(",F").append(fprA()).append(",F").append(fprB()).toString();
                }
                else if ((inst&0xFC00003F)==0xfc00002c){
                    return new StringBuffer().append("fsqrt   F").append(fprT()).append(",F").append(fprB()).toString();
                }
                else if ((inst&0xFC00003F)==0xfc00002d){
                    return new StringBuffer().append("fsqrt.  F").append(fprT()).append(",F").append(fprB()).toString();
                }
                else if ((inst&0xFC00003F)==0xfc00002e){
                     // fsel prints T, A, C, B like the fused forms.
                     return new StringBuffer().append("fsel    F").append(fprT()).append(",F").append(fprA()).append(",F").append(fprC()).append(",F").append(fprB()).toString();
                }
                else if ((inst&0xFC00003F)==0xfc00002f){
                    return new StringBuffer().append("fsel.   F").append(fprT()).append(",F").append(fprA()).append(",F").append(fprC()).append(",F").append(fprB()).toString();
                }
                else if ((inst&0xFC00003F)==0xfc000032){
                    // fmul, like fmuls, takes its second source from C.
                    return new StringBuffer().append("fmul    F").append(fprT()).append(",F").append(fprA()).append(",F").append(fprC()).toString();
                }
                else if ((inst&0xFC00003F)==0xfc000033){
                    return new StringBuffer().append("fmul.   F").append(fprT()).append(",F").append(fprA()).append(",F").append(fprC()).toString();
                }
                 else if ((inst&0xFC00003F)==0xfc000034){
                    // frsqrte, like fsqrt, prints only T and B.
                    return new StringBuffer().append("frsqrte F").append(fprT()).append(",F").append(fprB()).toString();
                }
                 else if ((inst&0xFC00003F)==0xfc000035){
                    return new StringBuffer().append("frsqrte.F").append(fprT()).append(",F").append(fprB()).toString();
                }
                else if ((inst&0xFC00003F)==0xfc000038){
                     // fmsub, fmadd, fnmsub and fnmadd put C before B, as the single-precision
                     // forms do.
                     return new StringBuffer().append("fmsub   F").append(fprT()).append(",F").append(fprA()).append(",F").append(fprC()).append(",F").append(fprB()).toString();
                 }
                else if ((inst&0xFC00003F)==0xfc000039){
                     return new StringBuffer().append("fmsub.  F").append(fprT()).append(",F").append(fprA()).append(",F").append(fprC()).append(",F").append(fprB()).toString();
                 }
                else if ((inst&0xFC00003F)==0xfc00003a){
                     return new StringBuffer().append("fmadd   F").append(fprT()).append(",F").append(fprA()).append(",F").append(fprC()).append(",F").append(fprB()).toString();
                 }
                else if ((inst&0xFC00003F)==0xfc00003b){
                     return new StringBuffer().append("fmadd.  F").append(fprT()).append(",F").append(fprA()).append(",F").append(fprC()).append(",F").append(fprB()).toString();
                 }
                else if ((inst&0xFC00003F)==0xfc00003c){
                     return new StringBuffer().append("fnmsub  F").append(fprT()).append(",F").append(fprA()).append(",F").append(fprC()).append(",F").append(fprB()).toString();
                 }
                else if ((inst&0xFC00003F)==0xfc00003d){
                     return new StringBuffer().append("fnmsub. F").append(fprT()).append(",F").append(fprA()).append(",F").append(fprC()).append(",F").append(fprB()).toString();
                 }
                else if ((inst&0xFC00003F)==0xfc00003e){
                     return new StringBuffer().append("fnmadd  F").append(fprT()).append(",F").append(fprA()).append(",F").append(fprC()).append(",F").append(fprB()).toString();
                 }
                else if ((inst&0xFC00003F)==0xfc00003f){
                     return new StringBuffer().append("fnmadd. F").append(fprT()).append(",F").append(fprA()).append(",F").append(fprC()).append(",F").append(fprB()).toString();
                 }
                else if ((inst&0xFC0007FE)==0xfc000000){
                     // fcmpu and fcmpo print the CR field from bits 23-25, then A and B.
                     return new StringBuffer().append("fcmpu   CR").append(crField()).append(",F").append(fprA()).append(",F").append(fprB()).toString();
                 }
                else if ((inst&0xFC0007FE)==0xfc000040){
                     return new StringBuffer().append("fcmpo   CR").append(crField()).append(",F").append(fprA()).append(",F").append(fprB()).toString();
                 }
                else if ((inst&0xFC0007FE)==0xfc000080){
                     // mcrfs prints the destination field after CR and the source field from bits
                     // 18-20 as a bare number.
                     return new StringBuffer().append("mcrfs   CR").append(crField()).append(",").append(crFieldA()).toString();
                 }
                else if ((inst&0xFC0007FF)==0xfc000018){
                     // frsp, fctiw, fctiwz, fneg, fmr, fnabs and fabs print only T and B, and bit
                     // 0 picks the dotted form.
                     return new StringBuffer().append("frsp    F").append(fprT()).append(",F").append(fprB()).toString();
                 }
                else if ((inst&0xFC0007FF)==0xfc000019){
                     return new StringBuffer().append("frsp.   F").append(fprT()).append(",F").append(fprB()).toString();
                 }
                else if ((inst&0xFC0007FF)==0xfc00001c){
                     return new StringBuffer().append("fctiw   F").append(fprT()).append(",F").append(fprB()).toString();
                 }
                else if ((inst&0xFC0007FF)==0xfc00001d){
                     return new StringBuffer().append("fctiw.  F").append(fprT()).append(",F").append(fprB()).toString();
                 }
                else if ((inst&0xFC0007FF)==0xfc00001e){
                     return new StringBuffer().append("fctiwz  F").append(fprT()).append(",F").append(fprB()).toString();
                 }
                else if ((inst&0xFC0007FF)==0xfc00001f){
                     return new StringBuffer().append("fctiwz. F").append(fprT()).append(",F").append(fprB()).toString();
                 }
                else if ((inst&0xFC0007FF)==0xfc00004c){
                     // mtfsb1 and mtfsb0 print only bits 21-25, a bit number 0-31.
                     return new StringBuffer().append("mtfsb1  ").append(crBitTarget()).toString();
                 }
                else if ((inst&0xFC0007FF)==0xfc00004d){
                     return new StringBuffer().append("mtfsb1. ").append(crBitTarget()).toString();
                 }
                else if ((inst&0xFC0007FF)==0xfc000050){
                     return new StringBuffer().append("fneg    F").append(fprT()).append(",F").append(fprB()).toString();
                 }
                else if ((inst&0xFC0007FF)==0xfc000051){
                     return new StringBuffer().append("fneg.   F").append(fprT()).append(",F").append(fprB()).toString();
                 }
                else if ((inst&0xFC0007FF)==0xfc00008c){
                     return new StringBuffer().append("mtfsb0  ").append(crBitTarget()).toString();
                 }
                else if ((inst&0xFC0007FF)==0xfc00008d){
                     return new StringBuffer().append("mtfsb0. ").append(crBitTarget()).toString();
                 }
                else if ((inst&0xFC0007FF)==0xfc000090){
                     return new StringBuffer().append("fmr     F").append(fprT()).append(",F").append(fprB()).toString();
                 }
                else if ((inst&0xFC0007FF)==0xfc000091){
                     return new StringBuffer().append("fmr.    F").append(fprT()).append(",F").append(fprB()).toString();
                 }
                else if ((inst&0xFC0007FF)==0xfc00010c){
                     // mtfsfi prints the field from bits 23-25 and the four-bit immediate from
                     // bits 12-15 in hex.
                     return new StringBuffer().append("mtfsfi  ").append(crField()).append(",0x").append(Integer.toHexString(fpscrImmediate())).toString();
                 }
                else if ((inst&0xFC0007FF)==0xfc00010d){
                     return new StringBuffer().append("mtfsfi. ").append(crField()).append(",0x").append(Integer.toHexString(fpscrImmediate())).toString();
                 }
                else if ((inst&0xFC0007FF)==0xfc000110){
                     return new StringBuffer().append("fnabs   F").append(fprT()).append(",F").append(fprB()).toString();
                 }
                else if ((inst&0xFC0007FF)==0xfc000111){
                     return new StringBuffer().append("fnabs.  F").append(fprT()).append(",F").append(fprB()).toString();
                 }
                else if ((inst&0xFC0007FF)==0xfc000210){
                     return new StringBuffer().append("fabs    F").append(fprT()).append(",F").append(fprB()).toString();
                 }
                else if ((inst&0xFC0007FF)==0xfc000211){
                     return new StringBuffer().append("fabs.   F").append(fprT()).append(",F").append(fprB()).toString();
                 }
                else if ((inst&0xFC0007FF)==0xfc00048e){
                     // mffs prints only the target register.
                     return new StringBuffer().append("mffs    F").append(fprT()).toString();
                 }
                else if ((inst&0xFC0007FF)==0xfc00048f){
                     return new StringBuffer().append("mffs.   F").append(fprT()).toString();
                 }
                else if ((inst&0xFC0007FF)==0xfc00058e){
                     // mtfsf prints the eight-bit field mask from bits 17-24 in hex, then B.
                     return new StringBuffer().append("mtfsf   0x,").append(Integer.toHexString(fpFieldMask())).append(",F").append(fprB()).toString();
                 }
                else if ((inst&0xFC0007FF)==0xfc00058f){
                     return new StringBuffer().append("mtfsf.  0x,").append(Integer.toHexString(fpFieldMask())).append(",F").append(fprB()).toString();
                 }
                else { String instruction = Integer.toHexString(inst);
                     // Words matching no opcode 63 pattern print ???? and the word in hex.
                     if (instruction.length()<8){
                         return new StringBuffer().append("????    0x").append(instruction.substring(0,instruction.length())).toString();
                     } else {
                         return new StringBuffer().append("????    0x").append(instruction.substring(instruction.length()-8,instruction.length())).toString();
                     }
                 }
             }
            // Float loads and stores use the signed dispValue and the same comma and (R base)
            // layout as the integer D-forms.
            case 48: return new StringBuffer().append("lfs     F").append(fprT()).append(",").append(dispValue).append(",(R").append(gprA()).append(")").toString();
            // The update forms print the same fields as the plain forms; only the mnemonic
            // differs.
            case 49: return new StringBuffer().append("lfsu    F").append(fprT()).append(",").append(dispValue).append(",(R").append(gprA()).append(")").toString();
            case 50: return new StringBuffer().append("lfd     F").append(fprT()).append(",").append(dispValue).append(",(R").append(gprA()).append(")").toString();
            case 52: return new StringBuffer().append("stfs    F").append(fprS()).append(",").append(dispValue).append(",(R").append(gprA()).append(")").toString();
            case 53: return new StringBuffer().append("stfsu   F").append(fprS()).append(",").append(dispValue).append(",(R").append(gprA()).append(")").toString();
            case 54: return new StringBuffer().append("stfd    F").append(fprS()).append(",").append(dispValue).append(",(R").append(gprA()).append(")").toString();
            case 55: return new StringBuffer().append("stfdu   F").append(fprS()).append(",").append(dispValue).append(",(R").append(gprA()).append(")").toString();
            // lq prints T, the signed multiple-of-16 dqValue, the base, and bits 0-3 in hex: T=4,
            // A=1 and a low half of 0xFFF2 give lq R4,-16,(R1),0x2.
            case 56: return new StringBuffer().append("lq      R").append(gprT()).append(",").append(dqValue).append(",(R").append(gprA()).append(")").append(",0x").append(Integer.toHexString(lowNibble())).toString();
            // lhz, lbz and their update forms use the same layout as lwz.
            case 40: return new StringBuffer().append("lhz     R").append(gprT()).append(",").append(dispValue).append(",(R").append(gprA()).append(")").toString();
            case 41: return new StringBuffer().append("lhzu    R").append(gprT()).append(",").append(dispValue).append(",(R").append(gprA()).append(")").toString();
            case 34: return new StringBuffer().append("lbz     R").append(gprT()).append(",").append(dispValue).append(",(R").append(gprA()).append(")").toString();
            case 35: return new StringBuffer().append("lbzu    R").append(gprT()).append(",").append(dispValue).append(",(R").append(gprA()).append(")").toString();
            // stb, stbu and sthu print the stored register from gprS first.
            case 38: return new StringBuffer().append("stb     R").append(gprS()).append(",").append(dispValue).append(",(R").append(gprA()).append(")").toString();
            case 39: return new StringBuffer().append("stbu    R").append(gprS()).append(",").append(dispValue).append(",(R").append(gprA()).append(")").toString();
            case 45: return new StringBuffer().append("sthu    R").append(gprS()).append(",").append(dispValue).append(",(R").append(gprA()).append(")").toString();
            // Primary opcodes with no case, such as 0, 1, 5, 6 or 22, print ???? and the word in
            // hex.
            default: String instruction = Integer.toHexString(inst);
                     if (instruction.length()<8){
                         return new StringBuffer().append("????    0x").append(instruction.substring(0,instruction.length())).toString();
                     } else {
                     return new StringBuffer().append("????    0x").append(instruction.substring(instruction.length()-8,instruction.length())).toString();
                     }

        }
    }
 }
