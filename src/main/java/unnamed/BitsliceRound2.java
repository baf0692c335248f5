/*
 * Runs one fixed, straight-line sequence of bitwise AND, AND-NOT, OR and XOR steps over the
 * registers of a shared CipherState. Because every operator acts bit by bit, each bit position
 * across the registers is an independent lane that goes through the same boolean circuit.
 * BitsliceRound2 receives the CipherState at construction, and transform reads and rewrites
 * registers of that object in a single pass with no branches or loops. Many registers act as
 * scratch values and are overwritten several times within the pass. Others are combined with their
 * own earlier contents, so results carry over from whatever the state held before the call. Each
 * step reads values written by earlier steps, so the result holds only for exactly this order of
 * statements.
 */
package unnamed;

/**
 * Holds nothing of its own besides the CipherState reference, so two instances built on the same
 * CipherState act on the same registers and see each other's writes.
 */
final class BitsliceRound2 implements BlockTransform {

    // State of the bitslice registers
    private final CipherState state;

    /**
     * Keeps the given object itself rather than a copy, so register writes in transform are
     * visible to every other holder of that CipherState. A null argument is not rejected here; it
     * surfaces as a NullPointerException on the first transform call.
     */
    BitsliceRound2(CipherState cipherState) {
        this.state = cipherState;
    }

    // Updates the shared registers in place; input and output are not read here.
    @Override
    public final void transform(byte[] input, byte[] output) {
        // No register is reset first, so the pass starts from whatever the state already holds,
        // and a second call starts from the values the first call left. AND-NOT clears regAp in
        // each lane where regI is set: regAp 0b1100 with regI 0b1010 gives 0b0100.
        state.regAp = state.regAp & (~state.regI);
        state.regAp = state.regBJ ^ state.regAp;
        state.regAp = state.regBb | state.regAp;
        state.regAp = state.regAr ^ state.regAp;
        // regAm and then regT are XORed with their own previous contents rather than replaced.
        // After the next step regT equals the new regAp XOR the old regAm XOR the old regT.
        state.regAm = state.regAp ^ state.regAm;
        state.regT = state.regAm ^ state.regT;
        state.regBk = state.regc | state.regBk;
        state.regBk = state.regAQ ^ state.regBk;
        // ORing in regI sets every lane where regI is set, so in those lanes the following XOR
        // yields the complement of regBW whatever regc and regAQ held.
        state.regBk = state.regBk | state.regI;
        state.regBk = state.regBW ^ state.regBk;
        state.regAS = state.regBk ^ state.regAS;
        // The AND with regk keeps the chain only in lanes where regk is set. Elsewhere regAS
        // becomes zero, the next step reduces it to regBL, and regR is XORed with regBL alone in
        // those lanes.
        state.regAS = state.regk & state.regAS;
        state.regAS = state.regBL ^ state.regAS;
        state.regR = state.regAS ^ state.regR;
        // regAA serves first as scratch for regBm ^ regAA, which is folded into regE. regE must be
        // updated before regAA is overwritten with regE & rega, because that AND reads the new
        // regE.
        state.regAA = state.regBm ^ state.regAA;
        state.regE = state.regAA ^ state.regE;
        state.regAA = state.regE & state.rega;
        // From here regAA holds regE & rega and is used as a mask. regAS and regBL start from the
        // same product regAk & regAA, and regBL is then turned into regAc with those lanes
        // removed.
        state.regBm = state.regAk & (~state.regAA);
        state.regAS = state.regAk & state.regAA;
        state.regBL = state.regAk & state.regAA;
        state.regBL = state.regAc & (~state.regBL);
        state.regBk = state.regAc & state.regAA;
        // regBW is reloaded from the new regAA; its earlier value was last read when regBk was
        // built above.
        state.regBW = state.rega & (~state.regAA);
        // regAk & ~regBW is computed into regAQ, regAm and regAp and finally into regBW itself.
        // The write to regBW must come last, because it replaces the regBW that the three earlier
        // copies read.
        state.regAQ = state.regAk & (~state.regBW);
        state.regAm = state.regAk & (~state.regBW);
        state.regAm = state.regE ^ state.regAm;
        state.regAp = state.regAk & (~state.regBW);
        state.regAp = state.regAA ^ state.regAp;
        state.regAp = state.regAp | state.regAc;
        state.regBW = state.regAk & (~state.regBW);
        // regAr is built, used to finish regBJ below, and then reloaded with a new chain. The
        // reload must wait until regBJ has read it.
        state.regAr = state.regE | state.regCe;
        state.regAr = state.regCh ^ state.regAr;
        state.regAr = state.regAr ^ state.regM;
        state.regBJ = state.regBe & (~state.regE);
        state.regBJ = state.regBJ & state.regM;
        state.regBJ = state.regCh ^ state.regBJ;
        // Clearing regBJ where regg is set makes the next XOR collapse to regAr in those lanes.
        // Where regg is clear, regAr is XORed with the chain derived from regBe, regM and regCh.
        state.regBJ = state.regBJ & (~state.regg);
        state.regBJ = state.regAr ^ state.regBJ;
        state.regAr = state.regCe & (~state.regE);
        state.regAr = state.regAh ^ state.regAr;
        state.regAr = state.regAr & state.regM;
        state.regAT = state.regE | state.rega;
        // The two steps compute regAT | regAk, because regAk & ~regAT shares no set bit with
        // regAT. For example, regAT 0b1100 and regAk 0b1010 give 0b0010, and XOR with regAT gives
        // 0b1110. regAc then keeps only the lanes outside that union.
        state.regAJ = state.regAk & (~state.regAT);
        state.regAJ = state.regAT ^ state.regAJ;
        state.regAJ = state.regAc & (~state.regAJ);
        state.regBh = state.regAk & state.regAT;
        state.regBh = state.regE ^ state.regBh;
        // regBh is XORed into regBk before it is narrowed to regAc & regBh. Swapping these two
        // steps would change regBk.
        state.regBk = state.regBh ^ state.regBk;
        state.regBk = state.regM | state.regBk;
        state.regBh = state.regAc & state.regBh;
        // regCg and regBm both read the current regAT (regE | rega) before regAT is replaced by
        // regBm ^ regAc. The replacement must follow both reads.
        state.regCg = state.regAT | state.regAc;
        state.regBm = state.regAT ^ state.regBm;
        state.regAT = state.regBm ^ state.regAc;
        // regs = regE & ~rega is the seed for several chains below: regBW, regBA, regAS and regBm
        // each fold it in before regs itself is changed.
        state.regs = state.regE & (~state.rega);
        state.regBW = state.regs ^ state.regBW;
        state.regBW = state.regBW & (~state.regAc);
        state.regBW = state.regBX ^ state.regBW;
        state.regBA = state.regs ^ state.regAk;
        state.regBh = state.regBA ^ state.regBh;
        state.regBA = state.regs & (~state.regAc);
        state.regBA = state.regBm ^ state.regBA;
        state.regBA = state.regM | state.regBA;
        state.regAS = state.regs ^ state.regAS;
        state.regBm = state.regAk & state.regs;
        state.regBm = state.regAA ^ state.regBm;
        state.regBm = state.regAc & (~state.regBm);
        state.regBm = state.regAS ^ state.regBm;
        state.regBm = state.regBm & (~state.regM);
        state.regBm = state.regAT ^ state.regBm;
        // regAT's previous value was last read by the regBm chain just above, so regAT can now
        // hold regE ^ rega. The updated regs, regAS and regAV then use it as a mask.
        state.regs = state.regAk & state.regs;
        state.regAT = state.regE ^ state.rega;
        state.regs = state.regAT ^ state.regs;
        state.regAp = state.regs ^ state.regAp;
        state.regAp = state.regAp & (~state.regM);
        state.regAS = state.regAk & state.regAT;
        state.regAS = state.regAA ^ state.regAS;
        state.regAV = state.regAk & (~state.regAT);
        state.regAV = state.regAA ^ state.regAV;
        // The two steps reduce to regAi & regE, since XORing regAi with regAi & ~regE removes
        // exactly those lanes. For example, regAi 0b1100 and regE 0b1010 give 0b0100, then 0b1000.
        state.regAA = state.regAi & (~state.regE);
        state.regAA = state.regAi ^ state.regAA;
        state.regAA = state.regAA & state.regM;
        // XOR with regE, clear where regg is set, then XOR with regE again: this selects per lane.
        // Where regg is set the result is regE, and where it is clear the result is the masked
        // regAi & regE value from before. The following AND-NOT with rego then inverts that
        // selection inside rego's lanes.
        state.regAA = state.regE ^ state.regAA;
        state.regAA = state.regAA & (~state.regg);
        state.regAA = state.regE ^ state.regAA;
        state.regAA = state.rego & (~state.regAA);
        // regBR = rega & ~regE and its product with regAk feed regAo, regBO and regAV below. regBO
        // is read by regAo before it is narrowed with regAc.
        state.regBR = state.rega & (~state.regE);
        state.regBO = state.regAk & state.regBR;
        state.regAo = state.regAc & (~state.regBO);
        state.regAo = state.regAm ^ state.regAo;
        state.regAo = state.regM | state.regAo;
        state.regAo = state.regBh ^ state.regAo;
        state.regBO = state.regAc & state.regBO;
        state.regBO = state.regAV ^ state.regBO;
        state.regAV = state.regAk & state.regBR;
        state.regAV = state.regAT ^ state.regAV;
        state.regBL = state.regAV ^ state.regBL;
        state.regBL = state.regM | state.regBL;
        // The two steps reduce to regBR & ~regAk. For example, regBR 0b1100 and regAk 0b1010 give
        // 0b1000, then 0b0100.
        state.regAV = state.regAk & state.regBR;
        state.regAV = state.regBR ^ state.regAV;
        state.regAV = state.regAc & state.regAV;
        state.regAV = state.regs ^ state.regAV;
        state.regBA = state.regAV ^ state.regBA;
        // ANDing with regU keeps the regAV-based part only where regU is set. Where regU is clear,
        // the XOR leaves regBA equal to regAo before it is folded into regBr.
        state.regBA = state.regU & state.regBA;
        state.regBA = state.regAo ^ state.regBA;
        // regBr is accumulated first. regCf, regAy and regBA then all read the new regBr, so none
        // of those steps may be moved above this one.
        state.regBr = state.regBA ^ state.regBr;
        state.regCf = state.regBr | state.regCf;
        state.regAy = state.regAy & (~state.regBr);
        state.regBA = state.regBr | state.regCb;
        state.regAo = state.regAc & state.regBR;
        state.regAo = state.regBX ^ state.regAo;
        state.regAo = state.regAo & (~state.regM);
        state.regAo = state.regBO ^ state.regAo;
        // regAo becomes regU & ~regAo, which is zero wherever regU is clear. In those lanes the
        // update of regj below sees only regBm.
        state.regAo = state.regU & (~state.regAo);
        state.regAo = state.regBm ^ state.regAo;
        state.regj = state.regAo ^ state.regj;
        // regj & regBE is formed once and feeds regBm, regBO and regBH. regAo is then reused for
        // regj & ~regBE.
        state.regAo = state.regj & state.regBE;
        state.regBm = state.regAo & (~state.regBl);
        state.regBO = state.regAo & (~state.regBl);
        state.regBH = state.regAo ^ state.regBH;
        state.regAo = state.regj & (~state.regBE);
        // The two steps reduce to regAo & regBl, since XORing regAo with regAo & ~regBl leaves
        // only the lanes regBl keeps.
        state.regBX = state.regAo & (~state.regBl);
        state.regBX = state.regAo ^ state.regBX;
        state.regAV = state.regAo ^ state.regBl;
        state.regs = state.regAL & (~state.regAV);
        state.regAT = state.regAL & state.regAV;
        state.regAT = state.regBH ^ state.regAT;
        // regAo is narrowed with regAL only after regAV has read it, and then absorbs regBX. regBX
        // is reloaded with regBE ^ regj only after this.
        state.regAo = state.regAo & state.regAL;
        state.regAo = state.regBX ^ state.regAo;
        state.regBX = state.regBE ^ state.regj;
        state.regBH = state.regBX & (~state.regAL);
        state.regBV = state.regBX ^ state.regBV;
        state.regBh = state.regAL & state.regBV;
        state.regAm = state.regAL & (~state.regBV);
        state.regAm = state.regj ^ state.regAm;
        // regAw = regBE | regj, and regBu = regAw & ~regj reduces to regBE & ~regj. For example,
        // regBE 0b1100 and regj 0b1010 give regAw 0b1110 and regBu 0b0100.
        state.regAw = state.regBE | state.regj;
        state.regBu = state.regAw & (~state.regj);
        state.regBN = state.regAL | state.regBu;
        state.regBN = state.regAV ^ state.regBN;
        state.regCi = state.regBu ^ state.regCi;
        // regCi & regAL is written to regBu and then to regCi itself. regBu must read the value
        // first, because the next write replaces regCi's unmasked value.
        state.regBu = state.regCi & state.regAL;
        state.regBu = state.regj ^ state.regBu;
        state.regCi = state.regCi & state.regAL;
        state.regBm = state.regAw ^ state.regBm;
        state.regCi = state.regBm ^ state.regCi;
        state.regAI = state.regAw ^ state.regAI;
        state.regAI = state.regAI & (~state.regAL);
        // regBm's earlier value was folded into regCi just above, so it is free to start a chain
        // from regj & ~regBl, filtered by regAL and finished with regBV.
        state.regBm = state.regj & (~state.regBl);
        state.regBm = state.regBE ^ state.regBm;
        state.regBm = state.regBm & (~state.regAL);
        state.regBm = state.regBV ^ state.regBm;
        // regBV is reloaded with regBE & ~regj after its previous value finished regBm. The new
        // value feeds regBO, and its own masked form is folded into regCc.
        state.regBV = state.regBE & (~state.regj);
        state.regBO = state.regBV ^ state.regBO;
        state.regs = state.regBO ^ state.regs;
        state.regBO = state.regBV & (~state.regBl);
        state.regBO = state.regAw ^ state.regBO;
        state.regBh = state.regBO ^ state.regBh;
        state.regBH = state.regBO ^ state.regBH;
        state.regBV = state.regBV & (~state.regBl);
        state.regBV = state.regj ^ state.regBV;
        state.regCc = state.regBV ^ state.regCc;
        // regBV is reused once more, after its value was folded into regCc, for a chain that ends
        // with the regBX computed earlier.
        state.regBV = state.regj ^ state.regBl;
        state.regBV = state.regAL | state.regBV;
        state.regBV = state.regBX ^ state.regBV;
        // regAQ still holds regAk & ~regBW from the start of the pass. Here it is combined with
        // regBR, masked by regAc and regAS, and folded into regAp.
        state.regAQ = state.regBR ^ state.regAQ;
        state.regAQ = state.regAc & state.regAQ;
        state.regAQ = state.regAS ^ state.regAQ;
        state.regAp = state.regAQ ^ state.regAp;
        // XOR, AND-NOT with regM, and XOR again select regBw where regM is set and regE where it
        // is clear. For example, regBw 0b1010, regE 0b0110 and regM 0b1100 give 0b1010.
        state.regAQ = state.regBw ^ state.regE;
        state.regAQ = state.regAQ & (~state.regM);
        state.regAQ = state.regBw ^ state.regAQ;
        state.regAQ = state.regg | state.regAQ;
        // regBw is overwritten only now, after the selection above has read its old value.
        state.regBw = state.regAi & (~state.regE);
        state.regAn = state.regBw ^ state.regAn;
        state.regAn = state.regg | state.regAn;
        state.regAS = state.regBw & state.regM;
        state.regAS = state.regCh ^ state.regAS;
        state.regAS = state.regg | state.regAS;
        state.regAS = state.regBw ^ state.regAS;
        state.regAS = state.rego & state.regAS;
        state.regAS = state.regBJ ^ state.regAS;
        // regAS now holds a finished value that is used as a mask across the next block. regCi,
        // regBH, regCc, regBI, regBc and others are all derived from it before it is accumulated
        // into regAB.
        state.regAS = state.regAS ^ state.regH;
        state.regCi = state.regCi & (~state.regAS);
        state.regCi = state.regBH ^ state.regCi;
        // regBH = regAS & ~regP is read by regBJ and regn and is then replaced by regP | regAS.
        // The two uses must stay on the correct side of that replacement.
        state.regBH = state.regAS & (~state.regP);
        state.regBJ = state.regAf & state.regBH;
        state.regBH = state.regBH ^ state.regAf;
        state.regn = state.regBH ^ state.regn;
        state.regCc = state.regCc | state.regAS;
        state.regBH = state.regP | state.regAS;
        state.regBw = state.regAf & (~state.regBH);
        state.regBw = state.regAS ^ state.regBw;
        state.regBw = state.regBw & state.regd;
        state.regCh = state.regAf & state.regBH;
        state.regBR = state.regAf & (~state.regBH);
        // regBX reads regBy before regBy is overwritten with regBH & ~regAS. Moving regBy's update
        // above this would change regBX.
        state.regBX = state.regd & (~state.regBR);
        state.regBX = state.regBy ^ state.regBX;
        state.regBy = state.regBH & (~state.regAS);
        state.regBO = state.regBH ^ state.regAf;
        state.regAw = state.regd | state.regBO;
        state.regBB = state.regBH ^ state.regBB;
        state.regBw = state.regBB ^ state.regBw;
        // regBB's previous value was folded into regBw just above, so it can hold regAS & regP
        // here. That value then feeds regAV, regAW and regBI.
        state.regBB = state.regAS & state.regP;
        state.regAV = state.regd | state.regBB;
        state.regAW = state.regBB ^ state.regAf;
        state.regAW = state.regAW ^ state.regd;
        // regBI = regAS & ~regBB is folded into regBJ, regAu and regBU. regBI is then reused for
        // regd & ~regBU, which reads the BU value updated in between.
        state.regBI = state.regAS & (~state.regBB);
        state.regBJ = state.regBI ^ state.regBJ;
        state.regAu = state.regBI ^ state.regAu;
        state.regAu = state.regd | state.regAu;
        state.regAu = state.regAf ^ state.regAu;
        state.regBU = state.regBI ^ state.regBU;
        state.regBI = state.regd & (~state.regBU);
        // regBc = regP ^ regAS feeds regCh, regBZ and regBU before being reloaded with a chain
        // based on regAf & ~regBc. That chain must read the XOR value before it is lost.
        state.regBc = state.regP ^ state.regAS;
        state.regCh = state.regBc ^ state.regCh;
        state.regCh = state.regd | state.regCh;
        state.regBZ = state.regAf & state.regBc;
        state.regBZ = state.regBB ^ state.regBZ;
        state.regBZ = state.regBZ & (~state.regd);
        state.regBZ = state.regBU ^ state.regBZ;
        state.regBU = state.regAf & state.regBc;
        state.regBU = state.regBy ^ state.regBU;
        state.regBU = state.regd & (~state.regBU);
        state.regBc = state.regAf & (~state.regBc);
        state.regBc = state.regBH ^ state.regBc;
        state.regBc = state.regd | state.regBc;
        state.regBc = state.regBR ^ state.regBc;
        // regAB accumulates regAS and is then folded into regCh and regBx. Both read the updated
        // regAB.
        state.regAB = state.regAS ^ state.regAB;
        state.regCh = state.regAB ^ state.regCh;
        state.regBx = state.regAB ^ state.regBx;
        state.regBu = state.regAS | state.regBu;
        state.regBu = state.regAo ^ state.regBu;
        state.regAo = state.regd & (~state.regAS);
        state.regAo = state.regBJ ^ state.regAo;
        state.regs = state.regs & (~state.regAS);
        state.regs = state.regAT ^ state.regs;
        state.regAm = state.regAm & (~state.regAS);
        state.regAm = state.regBV ^ state.regAm;
        // The two steps reduce to regAS | regAf, because regAf & ~regAS has no bit in common with
        // regAS. For example, regAS 0b1100 and regAf 0b1010 give 0b1110.
        state.regBV = state.regAf & (~state.regAS);
        state.regBV = state.regAS ^ state.regBV;
        state.regBU = state.regBV ^ state.regBU;
        state.regBV = state.regd | state.regBV;
        state.regBh = state.regBh & (~state.regAS);
        state.regBh = state.regBm ^ state.regBh;
        state.regAI = state.regAS | state.regAI;
        state.regAI = state.regBN ^ state.regAI;
        // regBN is reloaded after its last read into regAI. regAh is overwritten only after it has
        // been XORed into regBN.
        state.regBN = state.regAx & (~state.regE);
        state.regBN = state.regAh ^ state.regBN;
        state.regAh = state.regBN & state.regM;
        state.regAt = state.regBN ^ state.regAt;
        state.regBN = state.regBe & (~state.regE);
        state.regBN = state.regCe ^ state.regBN;
        state.regAh = state.regBN ^ state.regAh;
        state.regAh = state.regg | state.regAh;
        // regAx is narrowed with its own earlier value, so it depends on the state before this
        // block. regCe is reused for regE ^ regAk only after its previous value finished regBN.
        state.regAx = state.regAx & (~state.regE);
        state.regAx = state.regBe ^ state.regAx;
        state.regAx = state.regAx & state.regM;
        state.regCe = state.regE ^ state.regAk;
        state.regCg = state.regCe ^ state.regCg;
        state.regBL = state.regCg ^ state.regBL;
        state.regAJ = state.regCe ^ state.regAJ;
        state.regBk = state.regAJ ^ state.regBk;
        state.regBk = state.regU & (~state.regBk);
        state.regBk = state.regAp ^ state.regBk;
        state.regl = state.regBk ^ state.regl;
        // regAO is read into regBk here and is not replaced until later in the pass.
        state.regBk = state.regE | state.regAi;
        state.regBk = state.regAO ^ state.regBk;
        state.regAr = state.regBk ^ state.regAr;
        state.regAx = state.regBk ^ state.regAx;
        state.regAh = state.regAx ^ state.regAh;

        // regAx's previous value was consumed by regAh just above, so it is free to hold the new
        // chain starting from regE | regAi. rego & ~regAx is zero wherever rego is clear.
        state.regAx = state.regE | state.regAi;
        state.regAx = state.regw ^ state.regAx;
        state.regAx = state.regAx & (~state.regM);
        state.regAx = state.regg | state.regAx;
        state.regAx = state.regAr ^ state.regAx;
        state.regAx = state.rego & (~state.regAx);
        state.regAr = state.regE | state.regBe;
        state.regAr = state.regM & state.regAr;
        state.regAr = state.regBN ^ state.regAr;
        state.regAQ = state.regAr ^ state.regAQ;
        state.regAA = state.regAQ ^ state.regAA;
        // regD is accumulated and then read by regAA, regAR, regBj, regBP and the masks below.
        // Every later use of regD sees the new value.
        state.regD = state.regAA ^ state.regD;
        state.regAA = state.regT ^ state.regD;
        state.regAR = state.regD | state.regAR;
        state.regAR = state.regAv ^ state.regAR;
        // regAv must read regAR before regAR is replaced by regBr & ~regAR. The same
        // read-then-overwrite order applies to regAH and regBP a few steps later.
        state.regAv = state.regAR & (~state.regBr);
        state.regAR = state.regBr & (~state.regAR);
        state.regBj = state.regBj & (~state.regD);
        state.regBj = state.regBg ^ state.regBj;
        state.regAv = state.regBj ^ state.regAv;
        state.regI = state.regAv ^ state.regI;
        state.regAR = state.regBj ^ state.regAR;
        state.regBT = state.regAR ^ state.regBT;
        state.regBP = state.regBP & (~state.regD);
        state.regBP = state.regAH ^ state.regBP;
        state.regAH = state.regBP & (~state.regBr);
        state.regBP = state.regBr & (~state.regBP);
        // regT & ~regD goes to regAR, and its narrowing by regL is written to both regBj and
        // regAv.
        state.regAR = state.regT & (~state.regD);
        state.regBj = state.regAR & (~state.regL);
        state.regAv = state.regAR & (~state.regL);
        state.regBg = state.regT & state.regD;
        // regBg holds regT & regD, so regD & ~regBg reduces to regD & ~regT. For example, regT
        // 0b1100 and regD 0b1010 give regBg 0b1000 and the result 0b0010.
        state.regAQ = state.regD & (~state.regBg);
        state.regAr = state.regL | state.regAQ;
        // regD | regT followed by AND-NOT regD reduces to regT & ~regD.
        state.regBN = state.regD | state.regT;
        state.regBN = state.regBN & (~state.regD);
        state.regBd = state.regD | state.regBd;
        state.regBd = state.regBq ^ state.regBd;
        state.regAH = state.regBd ^ state.regAH;
        state.regAk = state.regAH ^ state.regAk;
        state.regBP = state.regBd ^ state.regBP;
        state.regAa = state.regBP ^ state.regAa;
        state.regBP = state.regD & (~state.regT);
        // regBs, regAq and regAj are accumulated in turn. regAj then serves as the mask for the
        // whole following block.
        state.regBs = state.regE ^ state.regBs;
        state.regAq = state.regBs ^ state.regAq;
        state.regAq = state.regAq & (~state.regM);
        state.regAq = state.regBW ^ state.regAq;
        state.regAq = state.regU & state.regAq;
        state.regAq = state.regBL ^ state.regAq;
        state.regAj = state.regAq ^ state.regAj;
        state.regAq = state.regF | state.regAj;
        state.regBL = state.regp & (~state.regAj);
        state.regBW = state.regp & (~state.regAj);
        state.regBs = state.regp & state.regAj;
        state.regBs = state.regF & (~state.regBs);
        state.regBD = state.regAj ^ state.regBD;
        state.regBd = state.regAj & (~state.regx);
        state.regAH = state.regp & state.regBd;
        // regBd holds regAj & ~regx, so regAj & ~regBd reduces to regAj & regx. That is the same
        // value regAp receives a few steps later.
        state.regBq = state.regAj & (~state.regBd);
        state.regBk = state.regF & (~state.regBq);
        state.regAO = state.regp & (~state.regBd);
        state.regAO = state.regBd ^ state.regAO;
        state.regAp = state.regAj & state.regx;
        // regAJ = regAp ^ regp is read into regAq before being narrowed with regF. Swapping those
        // two steps would change regAq.
        state.regAJ = state.regAp ^ state.regp;
        state.regAq = state.regAJ ^ state.regAq;
        state.regAJ = state.regAJ & state.regF;
        state.regCe = state.regp & state.regAj;
        state.regCg = state.regp & (~state.regAj);
        state.regCg = state.regCg & state.regF;
        state.regCg = state.regBK ^ state.regCg;
        state.regCg = state.regh & (~state.regCg);
        state.regBK = state.regp & (~state.regAj);
        state.regBK = state.regBd ^ state.regBK;
        state.regBd = state.regp & state.regAj;
        state.regBd = state.regAp ^ state.regBd;
        state.regBm = state.regBd & state.regF;
        // The two steps reduce to regBd & regF, the same value regBm received just before.
        state.regAT = state.regBd & (~state.regF);
        state.regAT = state.regBd ^ state.regAT;
        state.regAT = state.regh & state.regAT;
        state.regAT = state.regN | state.regAT;
        state.regBd = state.regp & state.regAj;
        state.regBJ = state.regp & (~state.regAj);
        state.regBJ = state.regAp ^ state.regBJ;
        state.regBJ = state.regBJ & state.regF;
        state.regBJ = state.regBD ^ state.regBJ;
        state.regBJ = state.regh & state.regBJ;
        // regBD is reloaded with regx ^ regAj after its earlier value was folded into regBJ.
        state.regBD = state.regx ^ state.regAj;
        state.regBd = state.regBD ^ state.regBd;
        state.regBd = state.regBd & (~state.regF);
        state.regBd = state.regBK ^ state.regBd;
        state.regAp = state.regp & (~state.regBD);
        state.regAp = state.regAp & state.regF;
        state.regBL = state.regBD ^ state.regBL;
        state.regBm = state.regBL ^ state.regBm;
        state.regBm = state.regh & state.regBm;
        state.regBm = state.regAq ^ state.regBm;
        state.regAJ = state.regBD ^ state.regAJ;
        state.regBG = state.regAJ ^ state.regBG;
        // regBg still holds regT & regD at this point, so regAJ receives regAj with those lanes
        // removed.
        state.regAJ = state.regAj & (~state.regBg);
        state.regBD = state.regx & (~state.regAj);
        state.regAq = state.regF & (~state.regBD);
        state.regAq = state.regBK ^ state.regAq;
        state.regAq = state.regh & state.regAq;
        state.regBW = state.regBD ^ state.regBW;
        // regBK reads the regBW updated just above, and regAq is then finished and accumulated
        // into regY.
        state.regBK = state.regF & (~state.regBW);
        state.regBK = state.regBq ^ state.regBK;
        state.regAq = state.regBK ^ state.regAq;
        state.regAq = state.regAq & (~state.regN);
        state.regAq = state.regBm ^ state.regAq;
        state.regY = state.regAq ^ state.regY;
        state.regBW = state.regF & (~state.regBW);
        state.regBW = state.regAO ^ state.regBW;
        state.regCg = state.regBW ^ state.regCg;
        state.regBW = state.regBD | state.regAj;
        state.regCe = state.regBW ^ state.regCe;
        state.regBs = state.regCe ^ state.regBs;
        state.regBs = state.regh & state.regBs;
        state.regBs = state.regBk ^ state.regBs;
        // ORing with regN sets every lane where regN is set. In those lanes regBs ends up as the
        // complement of regBG XOR regC.
        state.regBs = state.regBs | state.regN;
        state.regBs = state.regBG ^ state.regBs;
        state.regBs = state.regBs ^ state.regC;
        state.regAH = state.regBW ^ state.regAH;
        state.regAp = state.regAH ^ state.regAp;
        state.regBJ = state.regAp ^ state.regBJ;
        state.regBJ = state.regBJ & (~state.regN);
        state.regBJ = state.regCg ^ state.regBJ;
        // regAc is accumulated from the regBJ chain, and regBJ is then free to be reloaded.
        state.regAc = state.regBJ ^ state.regAc;
        // The two steps reduce to regBD & ~regp. For example, regBD 0b1100 and regp 0b1010 give
        // 0b1000, then 0b0100.
        state.regBJ = state.regp & state.regBD;
        state.regBJ = state.regBD ^ state.regBJ;
        state.regBJ = state.regh & (~state.regBJ);
        state.regBJ = state.regBd ^ state.regBJ;
        state.regAT = state.regBJ ^ state.regAT;
        // regG is accumulated with the finished regAT chain. regAT is not read again until it is
        // reloaded below.
        state.regG = state.regAT ^ state.regG;
        state.regBe = state.regBe & (~state.regE);
        state.regBe = state.regAi ^ state.regBe;
        state.regBe = state.regBe & state.regM;
        state.regBe = state.regg | state.regBe;
        state.regBe = state.regAt ^ state.regBe;
        state.regAx = state.regBe ^ state.regAx;
        state.regAd = state.regAx ^ state.regAd;
        // regW and regAN are both masked with the freshly accumulated regAd, one with regAd's
        // complement and the other with regAN's own complement.
        state.regW = state.regW & (~state.regAd);
        state.regAN = state.regAd & (~state.regAN);
        state.regAx = state.regE | state.regAi;
        state.regAx = state.regM & (~state.regAx);
        state.regAn = state.regAx ^ state.regAn;
        state.regAn = state.rego & state.regAn;
        state.regAn = state.regAh ^ state.regAn;
        // regZ is accumulated and then drives the following block. regf, regB and regBr are
        // combined with regZ into masks such as regAn, regAx and regCg.
        state.regZ = state.regAn ^ state.regZ;
        state.regBM = state.regZ ^ state.regBM;
        state.regAn = state.regf | state.regZ;
        state.regAh = state.regB | state.regAn;
        state.regAh = state.regBr | state.regAh;
        state.regAn = state.regB | state.regAn;
        state.regAx = state.regZ & (~state.regf);
        state.regBe = state.regAx & (~state.regB);
        state.regAt = state.regAx & (~state.regBr);
        state.regAT = state.regAx ^ state.regB;
        state.regAT = state.regAT ^ state.regBr;
        // regAx holds regZ & ~regf, so regZ & ~regAx reduces to regZ & regf.
        state.regBJ = state.regZ & (~state.regAx);
        state.regBd = state.regBr | state.regBJ;
        state.regBd = state.regZ ^ state.regBd;
        state.regBD = state.regBJ ^ state.regB;
        state.regBD = state.regBD & (~state.regBr);
        state.regBD = state.regCb ^ state.regBD;
        state.regAn = state.regBJ ^ state.regAn;
        state.regAn = state.regAn & (~state.regBr);
        state.regAn = state.regZ ^ state.regAn;
        state.regBJ = state.regAx & (~state.regB);
        state.regCb = state.regB | state.regAx;
        state.regAy = state.regCb ^ state.regAy;
        state.regCb = state.regZ & (~state.regB);
        state.regCg = state.regZ & state.regf;
        state.regAp = state.regf ^ state.regZ;
        state.regAH = state.regAp & (~state.regB);
        state.regAH = state.regCg ^ state.regAH;
        state.regCf = state.regAH ^ state.regCf;
        state.regAH = state.regAp & (~state.regB);
        state.regAH = state.regAx ^ state.regAH;
        state.regCb = state.regAp ^ state.regCb;
        state.regCb = state.regBr | state.regCb;
        // regAx is reloaded with regf & ~regZ, and regAx | regZ below therefore equals regf |
        // regZ.
        state.regAx = state.regf & (~state.regZ);
        state.regCg = state.regB | state.regAx;
        state.regCg = state.regAp ^ state.regCg;
        state.regCb = state.regCg ^ state.regCb;
        state.regCg = state.regB | state.regAx;
        state.regCg = state.regf ^ state.regCg;
        state.regBW = state.regBr | state.regCg;
        state.regAt = state.regCg ^ state.regAt;
        state.regCg = state.regAx | state.regZ;
        // regCg & ~regB is computed three times. Each copy is finished differently: once folded
        // into regBA and regAh, once XORed with regZ, and once XORed with regAp and ORed with
        // regBr.
        state.regBG = state.regCg & (~state.regB);
        state.regBA = state.regBG ^ state.regBA;
        state.regAh = state.regBG ^ state.regAh;
        state.regBG = state.regCg & (~state.regB);
        state.regBG = state.regZ ^ state.regBG;
        state.regBW = state.regBG ^ state.regBW;
        state.regBG = state.regCg & (~state.regB);
        state.regBG = state.regAp ^ state.regBG;
        state.regBG = state.regBr | state.regBG;
        state.regBJ = state.regCg ^ state.regBJ;
        state.regBG = state.regBJ ^ state.regBG;
        state.regBJ = state.regAx & (~state.regB);
        state.regBJ = state.regAp ^ state.regBJ;
        state.regBJ = state.regBr | state.regBJ;
        state.regBJ = state.regBM ^ state.regBJ;
        state.regBe = state.regAx ^ state.regBe;
        state.regBe = state.regBe ^ state.regBr;
        // regb and regz are each rewritten from their own old values, so this block depends on the
        // state they held before the call.
        state.regb = state.regr & (~state.regb);
        state.regz = state.regb & (~state.regz);
        state.regz = state.regH & (~state.regz);
        state.regAC = state.regz ^ state.regAC;
        state.regAC = state.regAC | state.regAl;
        state.regAC = state.regAZ ^ state.regAC;
        // regm is accumulated, and the following masks all read the new regm.
        state.regm = state.regAC ^ state.regm;
        state.regAC = state.regm & (~state.regAX);
        state.regAC = state.regAC & (~state.regK);
        state.regAZ = state.regm & state.rege;
        state.regAZ = state.regu ^ state.regAZ;
        state.regz = state.rege ^ state.regm;
        // The two steps reduce to regBi | regm, because regm & ~regBi has no bit in common with
        // regBi.
        state.regH = state.regm & (~state.regBi);
        state.regH = state.regBi ^ state.regH;
        state.regH = state.regH | state.regK;
        state.regb = state.regm & state.rege;
        state.regb = state.regAs ^ state.regb;
        state.regAs = state.regm & (~state.regBQ);
        state.regAs = state.regBi ^ state.regAs;
        state.regr = state.regAs | state.regK;
        state.regr = state.regz ^ state.regr;
        state.regAs = state.regAs | state.regK;
        state.regAs = state.regb ^ state.regAs;
        state.regAs = state.regC | state.regAs;
        state.regb = state.regm & (~state.regu);
        state.regb = state.regAU ^ state.regb;
        state.regH = state.regb ^ state.regH;
        state.regBa = state.regm & state.regBa;
        state.regBa = state.regK | state.regBa;
        state.regb = state.regm & (~state.rege);
        state.regb = state.regBQ ^ state.regb;
        state.regBa = state.regb ^ state.regBa;
        state.regAs = state.regBa ^ state.regAs;
        state.regBz = state.regm & (~state.regBz);
        state.regBz = state.regAX ^ state.regBz;
        state.regAC = state.regBz ^ state.regAC;
        state.regBz = state.regm & (~state.regBQ);
        state.regBz = state.regBz & (~state.regK);
        state.regBz = state.regAZ ^ state.regBz;
        state.regBz = state.regBz & (~state.regC);
        state.regBz = state.regr ^ state.regBz;
        // regBQ is replaced by regm & regBQ only after regAs and regBz have read its old value.
        state.regBQ = state.regm & state.regBQ;
        state.regBQ = state.regBi ^ state.regBQ;
        state.regAz = state.regBQ ^ state.regAz;
        state.regAz = state.regC | state.regAz;
        state.regAz = state.regH ^ state.regAz;
        state.regH = state.regAg & (~state.regAz);
        state.regH = state.regAs ^ state.regH;
        state.regAl = state.regH ^ state.regAl;
        // regH's earlier value was folded into regAl just above, so regH is reused for regF &
        // ~regAl and drives the block that follows.
        state.regH = state.regF & (~state.regAl);
        state.regBi = state.regN & (~state.regH);
        state.regr = state.regH ^ state.regN;
        state.regr = state.regr & (~state.regAd);
        state.regAZ = state.regN & state.regH;
        state.regAZ = state.regAZ & (~state.regAd);
        state.regAZ = state.regH ^ state.regAZ;
        // regBa = regN & ~regAX followed by XOR with regAX reduces to regAX | regN. regAX is then
        // reloaded from its own old value before it is ORed with regAd.
        state.regAX = state.regF & (~state.regH);
        state.regBa = state.regN & (~state.regAX);
        state.regBa = state.regAX ^ state.regBa;
        state.regAX = state.regN & (~state.regAX);
        state.regAX = state.regAd | state.regAX;
        state.regb = state.regN & (~state.regH);
        state.regAU = state.regAl ^ state.regF;
        state.regz = state.regN & state.regAU;
        state.regz = state.regH ^ state.regz;
        state.regBM = state.regN & state.regAU;
        state.regAp = state.regAU ^ state.regN;
        state.regAp = state.regAp & (~state.regAd);
        state.regBi = state.regAU ^ state.regBi;
        state.regAX = state.regBi ^ state.regAX;
        // regAU = regN & ~regAU reads regAU's previous value, regAl ^ regF, which regz, regBM,
        // regAp and regBi have already used.
        state.regAU = state.regN & (~state.regAU);
        state.regAU = state.regH ^ state.regAU;
        state.regW = state.regAU ^ state.regW;
        state.regW = state.regV & (~state.regW);
        state.regAU = state.regAl & state.regF;
        state.regAU = state.regN & state.regAU;
        state.regAU = state.regF ^ state.regAU;
        state.regAU = state.regAd | state.regAU;
        state.regH = state.regN & (~state.regAl);
        state.regAU = state.regH ^ state.regAU;
        // regBu, regm, regCi and regE are accumulated in sequence. regCi is then reused for regAl
        // | regF, which feeds regBo and regAm.
        state.regBu = state.regAl & (~state.regBu);
        state.regBu = state.regAm ^ state.regBu;
        state.regm = state.regBu ^ state.regm;
        state.regCi = state.regCi & (~state.regAl);
        state.regCi = state.regAI ^ state.regCi;
        state.regE = state.regCi ^ state.regE;
        state.regCi = state.regAl | state.regF;
        state.regBo = state.regCi ^ state.regBo;
        state.regBu = state.regAd & (~state.regBo);
        state.regBu = state.regBa ^ state.regBu;
        state.regBu = state.regV & (~state.regBu);
        state.regBo = state.regAd | state.regBo;
        state.regAm = state.regAd & (~state.regCi);
        state.regAm = state.regBi ^ state.regAm;
        state.regAm = state.regV & state.regAm;
        state.regBi = state.regN & state.regAl;
        state.regBh = state.regAl & (~state.regBh);
        state.regBh = state.regAI ^ state.regBh;
        // regA is accumulated, and regY, regI and the new regA combine into several masks such as
        // regAI, regH, regCg, regCe and regAO.
        state.regA = state.regBh ^ state.regA;
        state.regBh = state.regY & state.regA;
        state.regAI = state.regI ^ state.regA;
        state.regH = state.regI & state.regA;
        state.regCg = state.regI & (~state.regA);
        state.regBk = state.regA | state.regCg;
        state.regCe = state.regA & (~state.regI);
        state.regAO = state.regA | state.regI;
        state.regAq = state.regN & (~state.regAl);
        state.regAq = state.regAl ^ state.regAq;
        state.regBm = state.regAq & (~state.regAd);

        // regCc is narrowed with regAl before regs is XORed in, and the result is accumulated into
        // regO.
        state.regCc = state.regAl & state.regCc;
        state.regCc = state.regs ^ state.regCc;
        state.regO = state.regCc ^ state.regO;

        state.regBt = state.regAl ^ state.regBt;
        state.regAN = state.regBt ^ state.regAN;
        state.regAp = state.regBt ^ state.regAp;
        state.regAp = state.regV & state.regAp;
        state.regAp = state.regAN ^ state.regAp;
        state.regAN = state.regAl & (~state.regF);
        state.regBM = state.regAN ^ state.regBM;
        state.regr = state.regBM ^ state.regr;
        state.regW = state.regr ^ state.regW;
        state.regBv = state.regAN ^ state.regBv;
        state.regBv = state.regBv & (~state.regAd);
        state.regBv = state.regz ^ state.regBv;
        state.regBv = state.regV & state.regBv;
        state.regBv = state.regAZ ^ state.regBv;
        // ORing with regAL sets every lane where regAL is set, so there regi receives the
        // complement of the regBi chain XOR its old value.
        state.regBv = state.regAL | state.regBv;
        state.regBi = state.regAN ^ state.regBi;
        state.regBi = state.regV & (~state.regBi);
        state.regBi = state.regAX ^ state.regBi;
        state.regBv = state.regBi ^ state.regBv;
        state.regi = state.regBv ^ state.regi;
        // The two steps reduce to regAN & ~regN. For example, regAN 0b1100 and regN 0b1010 give
        // 0b1000, then 0b0100.
        state.regBv = state.regN & state.regAN;
        state.regBv = state.regAN ^ state.regBv;
        state.regBv = state.regBv & (~state.regAd);
        state.regBv = state.regCi ^ state.regBv;
        state.regBu = state.regBv ^ state.regBu;
        state.regBu = state.regBu & (~state.regAL);
        state.regBu = state.regW ^ state.regBu;
        state.regBu = state.regBu ^ state.regAg;
        state.regb = state.regAN ^ state.regb;
        state.regBm = state.regb ^ state.regBm;
        state.regAm = state.regBm ^ state.regAm;
        state.regAN = state.regF | state.regAN;
        state.regBm = state.regAN ^ state.regN;
        state.regBm = state.regBm & (~state.regAd);
        state.regBm = state.regAq ^ state.regBm;
        state.regBm = state.regV & (~state.regBm);
        state.regBm = state.regAU ^ state.regBm;
        state.regBm = state.regAL | state.regBm;
        state.regBm = state.regAp ^ state.regBm;
        state.regAi = state.regBm ^ state.regAi;
        // regAi was just accumulated, and regE | regAi XOR regAi reduces to regE & ~regAi. regAi &
        // ~regE is then written to regAp, regAq and regW.
        state.regBm = state.regE | state.regAi;
        state.regBm = state.regAi ^ state.regBm;
        state.regAp = state.regAi & (~state.regE);
        state.regAU = state.regAi & (~state.regBs);
        state.regAq = state.regAi & (~state.regE);
        state.regb = state.regE | state.regAi;
        state.regW = state.regAi & (~state.regE);
        state.regAN = state.regN & state.regAN;
        state.regAN = state.regCi ^ state.regAN;
        state.regBo = state.regAN ^ state.regBo;
        state.regBo = state.regV & state.regBo;
        state.regAN = state.regAd | state.regAN;
        state.regAN = state.regBa ^ state.regAN;
        state.regBo = state.regAN ^ state.regBo;
        state.regBo = state.regBo & (~state.regAL);
        state.regBo = state.regAm ^ state.regBo;
        state.regk = state.regBo ^ state.regk;

        // regAz is narrowed with regAg and combined with regAs, then accumulated into regAb, which
        // drives the block below.
        state.regAz = state.regAz & (~state.regAg);
        state.regAz = state.regAs ^ state.regAz;
        state.regAb = state.regAz ^ state.regAb;
        state.regAz = state.regD ^ state.regAb;
        state.regAz = state.regAz & (~state.regL);

        state.regAs = state.regAb & state.regBg;
        state.regAs = state.regAs & (~state.regL);

        state.regBo = state.regAb & state.regBP;
        state.regBo = state.regAA ^ state.regBo;
        state.regBo = state.regBo & (~state.regL);

        state.regAm = state.regAb & state.regAA;
        state.regAm = state.regAA ^ state.regAm;

        state.regAN = state.regAb & (~state.regD);
        state.regAN = state.regAN & state.regL;

        state.regBa = state.regAb & (~state.regT);
        state.regBj = state.regBa ^ state.regBj;
        state.regBj = state.regAj & state.regBj;

        state.regBa = state.regAb & (~state.regT);
        state.regBa = state.regAQ ^ state.regBa;
        state.regBo = state.regBa ^ state.regBo;

        state.regBj = state.regBo ^ state.regBj;
        state.regBj = state.regBj | state.regh;

        state.regBo = state.regAR ^ state.regAb;
        state.regBo = state.regBo ^ state.regL;

        // The two steps reduce to regD | regAb, because regAb & ~regD has no bit in common with
        // regD.
        state.regBa = state.regAb & (~state.regD);
        state.regBa = state.regD ^ state.regBa;
        state.regCi = state.regBa & (~state.regL);
        state.regCi = state.regAA ^ state.regCi;

        state.regBa = state.regL | state.regBa;
        state.regBa = state.regAb ^ state.regBa;
        state.regBa = state.regAj & state.regBa;
        state.regBa = state.regCi ^ state.regBa;
        state.regBj = state.regBa ^ state.regBj;

        // regc is accumulated. regc & ~regBT is written to regBj, regBa and regBv, and XORing regc
        // with that copy in regBv leaves regc & regBT.
        state.regc = state.regBj ^ state.regc;
        state.regBj = state.regc & (~state.regBT);
        state.regBa = state.regc & (~state.regBT);
        state.regCi = state.regCg & state.regc;
        state.regCi = state.regk | state.regCi;
        state.regBv = state.regc & (~state.regBT);
        state.regBv = state.regc ^ state.regBv;
        state.regBi = state.regAI & (~state.regc);
        state.regAX = state.regc & (~state.regCe);
        state.regAX = state.regAX & (~state.regk);
        state.regAZ = state.regAb & (~state.regD);
        state.regAZ = state.regBg ^ state.regAZ;
        state.regAv = state.regAZ ^ state.regAv;
        state.regAv = state.regAj & state.regAv;
        state.regAZ = state.regAb & state.regBg;
        state.regAZ = state.regAA ^ state.regAZ;
        state.regz = state.regAb & state.regT;
        state.regAN = state.regz ^ state.regAN;
        state.regAN = state.regAj & state.regAN;
        state.regAN = state.regAs ^ state.regAN;
        state.regAN = state.regh | state.regAN;
        state.regz = state.regL | state.regz;
        state.regz = state.regAm ^ state.regz;
        state.regAv = state.regz ^ state.regAv;
        state.regAR = state.regAb & state.regAR;
        state.regAR = state.regD ^ state.regAR;
        state.regAr = state.regAR ^ state.regAr;
        state.regAr = state.regAj & (~state.regAr);
        state.regBP = state.regBP ^ state.regAb;
        state.regAR = state.regAb & (~state.regBg);
        state.regAR = state.regBN ^ state.regAR;
        state.regAR = state.regL & (~state.regAR);
        state.regAR = state.regAZ ^ state.regAR;
        state.regAJ = state.regAR ^ state.regAJ;
        state.regAN = state.regAJ ^ state.regAN;
        // rege is accumulated, and the following masks combine it with regA and regY.
        state.rege = state.regAN ^ state.rege;
        state.regAN = state.regm & state.rege;
        state.regAJ = state.rege & state.regA;
        state.regAR = state.regY & state.regAJ;
        state.regBh = state.regAJ ^ state.regBh;
        // regBN = rege & ~regA, so rege & ~regBN reduces to rege & regA, the same value held in
        // regAJ.
        state.regBN = state.rege & (~state.regA);
        state.regz = state.rege & (~state.regBN);
        state.regAm = state.regY & (~state.regz);
        state.regAs = state.regY & (~state.regBN);
        // regY & regBN is written to regr, regBM, regBt and regCc. regBN is replaced by regY &
        // ~regBN only after all four reads.
        state.regr = state.regY & state.regBN;
        state.regBM = state.regY & state.regBN;
        state.regBt = state.regY & state.regBN;
        state.regBt = state.regA ^ state.regBt;
        state.regAR = state.regBN ^ state.regAR;
        state.regCc = state.regY & state.regBN;
        state.regBN = state.regY & (~state.regBN);
        state.regBN = state.regA ^ state.regBN;
        // The two steps reduce to rege | regY, since regY & ~rege has no bit in common with rege.
        state.regs = state.regY & (~state.rege);
        state.regs = state.rege ^ state.regs;
        state.regBK = state.regA ^ state.rege;
        state.regAs = state.regBK ^ state.regAs;
        state.regBq = state.regY & (~state.regBK);
        state.regBq = state.regAJ ^ state.regBq;
        state.regAJ = state.regY & state.regBK;
        state.regAJ = state.regz ^ state.regAJ;
        state.regz = state.regA | state.rege;
        state.regCc = state.regz ^ state.regCc;
        state.regAm = state.regz ^ state.regAm;
        state.regBL = state.regY & (~state.rege);
        state.regBL = state.regBK ^ state.regBL;
        state.regAB = state.regY & (~state.rege);
        state.regAB = state.regz ^ state.regAB;
        state.regz = state.regA & (~state.rege);
        state.regBR = state.regY & state.regz;
        state.regBM = state.regz ^ state.regBM;
        state.regBH = state.regz | state.rege;
        state.regBy = state.regY & state.regBH;
        state.regBy = state.regBK ^ state.regBy;
        state.regBB = state.regY & state.regBH;
        state.regBB = state.regA ^ state.regBB;
        state.regBY = state.regAb & (~state.regAQ);
        state.regBY = state.regAA ^ state.regBY;
        state.regBY = state.regL | state.regBY;
        state.regBY = state.regAZ ^ state.regBY;
        state.regAr = state.regBY ^ state.regAr;
        state.regAr = state.regAr & (~state.regh);
        state.regAr = state.regAv ^ state.regAr;
        // regq is accumulated. regq & ~regG XORed with regG gives regG | regq, and regq & ~regG is
        // kept separately in regAv.
        state.regq = state.regAr ^ state.regq;
        state.regAr = state.regq & (~state.regG);
        state.regAr = state.regG ^ state.regAr;
        state.regAv = state.regq & (~state.regG);
        state.regBY = state.regG ^ state.regq;
        state.regAZ = state.regq & state.regG;
        state.regAQ = state.regAb & (~state.regAQ);
        state.regAQ = state.regBg ^ state.regAQ;
        state.regAz = state.regAQ ^ state.regAz;
        state.regAQ = state.regAj & (~state.regAz);
        state.regAQ = state.regBo ^ state.regAQ;
        state.regAz = state.regAj & state.regAz;

        state.regBo = state.regT ^ state.regAb;
        state.regBo = state.regBo & (~state.regL);
        state.regBo = state.regBP ^ state.regBo;

        state.regAz = state.regBo ^ state.regAz;
        state.regAz = state.regAz & (~state.regh);
        state.regAz = state.regAQ ^ state.regAz;
        // regw is accumulated, and regAz, regBo and regAE are then built from regw, regAi and
        // regE.
        state.regw = state.regAz ^ state.regw;
        state.regAz = state.regAi | state.regw;
        state.regW = state.regAz ^ state.regW;
        state.regAQ = state.regAz & (~state.regAi);
        state.regAQ = state.regE | state.regAQ;
        state.regBo = state.regw & state.regAi;
        state.regBP = state.regE | state.regBo;
        state.regBP = state.regAz ^ state.regBP;
        state.regBg = state.regE | state.regBo;
        state.regAA = state.regAi & (~state.regBo);
        state.regBC = state.regAA ^ state.regE;
        state.regAq = state.regw ^ state.regAq;
        state.regAE = state.regw ^ state.regAi;
        state.regAD = state.regE | state.regAE;
        state.regAD = state.regBo ^ state.regAD;
        state.regAY = state.regAE & (~state.regE);
        state.regAY = state.regAz ^ state.regAY;
        // regw & ~regAi is masked with ~regE three times, into regAe, regBp and regAz. regAz takes
        // its copy last, because the first two read regAz before it is replaced.
        state.regAz = state.regw & (~state.regAi);
        state.regBg = state.regAz ^ state.regBg;
        state.regAe = state.regAz & (~state.regE);
        state.regAe = state.regAi ^ state.regAe;
        state.regBp = state.regAz & (~state.regE);
        state.regAz = state.regAz & (~state.regE);
        state.regAz = state.regAE ^ state.regAz;

        // regAK, regAC and regX are accumulated in sequence. regX then masks the block that
        // follows.
        state.regAK = state.regBQ ^ state.regAK;
        state.regAK = state.regC | state.regAK;
        state.regAK = state.regAC ^ state.regAK;
        state.regAC = state.regAg & (~state.regAK);
        state.regAC = state.regBz ^ state.regAC;
        state.regX = state.regAC ^ state.regX;

        state.regBI = state.regX | state.regBI;
        state.regBI = state.regAV ^ state.regBI;
        state.regBI = state.regBE | state.regBI;
        state.regAu = state.regX | state.regAu;
        state.regAu = state.regBx ^ state.regAu;

        state.regBU = state.regX | state.regBU;
        state.regBU = state.regAo ^ state.regBU;
        state.regBU = state.regBU & (~state.regBE);

        state.regBO = state.regBO & (~state.regX);
        state.regBO = state.regAW ^ state.regBO;
        state.regAw = state.regX | state.regAw;
        state.regAw = state.regBc ^ state.regAw;
        state.regAw = state.regBE | state.regAw;
        state.regAw = state.regBO ^ state.regAw;
        // rego is accumulated here. Its use as a mask for regBO and regAw must come after this
        // step.
        state.rego = state.regAw ^ state.rego;
        state.regAw = state.rego | state.regE;
        state.regBO = state.regb & (~state.rego);
        state.regBZ = state.regX | state.regBZ;
        state.regBZ = state.regCh ^ state.regBZ;
        state.regBI = state.regBZ ^ state.regBI;
        // rega is accumulated, and regAc & ~rega is then written to several registers: regBZ,
        // regCh, regAo and regAV.
        state.rega = state.regBI ^ state.rega;

        state.regBI = state.regG & (~state.rega);
        state.regBI = state.regi & (~state.regBI);
        state.regBZ = state.regAc & (~state.rega);
        state.regCh = state.regAc & (~state.rega);
        state.regBc = state.regAc & state.rega;
        state.regAW = state.regAc & state.rega;
        state.regAW = state.regE & (~state.regAW);
        state.regAo = state.regAc & (~state.rega);
        state.regAv = state.rega & state.regAv;
        state.regBY = state.regBY & (~state.rega);
        state.regBx = state.regAc & (~state.rega);
        state.regBx = state.regBx & state.regE;
        state.regAV = state.regAc & (~state.rega);

        state.regn = state.regn & (~state.regX);
        state.regn = state.regBX ^ state.regn;
        state.regn = state.regBE | state.regn;
        state.regn = state.regAu ^ state.regn;
        // regK receives the finished regn chain, and regn is free to be reused below.
        state.regK = state.regn ^ state.regK;

        state.regBV = state.regBV & (~state.regX);
        state.regBV = state.regBw ^ state.regBV;
        state.regBU = state.regBV ^ state.regBU;
        // regBb is accumulated and masks the block that follows. regBU and regBV are each reloaded
        // from it more than once.
        state.regBb = state.regBU ^ state.regBb;
        state.regBU = state.regBb & state.regCe;
        state.regBU = state.regBU & (~state.regc);

        state.regBV = state.regCe ^ state.regBb;
        state.regBV = state.regc | state.regBV;
        state.regBw = state.regBb & state.regI;
        state.regBw = state.regH ^ state.regBw;
        state.regH = state.regBw & (~state.regc);

        // regn is reloaded from regBb & regBk. regBk keeps its value until it is narrowed near the
        // end of this block.
        state.regn = state.regBb & state.regBk;
        state.regn = state.regc | state.regn;
        state.regAu = state.regBb & (~state.regAO);
        state.regAu = state.regAI ^ state.regAu;
        state.regBi = state.regAu ^ state.regBi;
        state.regBi = state.regBi & (~state.regk);
        state.regBi = state.regBU ^ state.regBi;
        state.regBU = state.regBb & (~state.regI);
        state.regBU = state.regAI ^ state.regBU;
        state.regn = state.regBU ^ state.regn;
        state.regBU = state.regBb & state.regI;
        state.regBU = state.regI ^ state.regBU;
        state.regBU = state.regc | state.regBU;
        state.regCg = state.regBb & state.regCg;
        state.regBV = state.regCg ^ state.regBV;
        state.regBV = state.regBV | state.regk;
        state.regCg = state.regBb & state.regI;
        state.regCg = state.regCe ^ state.regCg;
        state.regCg = state.regCg & (~state.regc);
        state.regCg = state.regBw ^ state.regCg;
        state.regCg = state.regCg & (~state.regk);
        state.regCg = state.regn ^ state.regCg;

        // regn is reloaded after its value finished regCg. regBw is reloaded several times, each
        // time only after the previous value has been read.
        state.regn = state.regc | state.regBb;
        state.regn = state.regk & state.regn;
        state.regBw = state.regBb & (~state.regAI);
        state.regBw = state.regI ^ state.regBw;
        state.regBX = state.regc | state.regBw;
        state.regAC = state.regBb & (~state.regI);
        state.regAC = state.regc | state.regAC;
        state.regAC = state.regBw ^ state.regAC;
        state.regAO = state.regBb & (~state.regAO);
        state.regAO = state.regCe ^ state.regAO;
        state.regBw = state.regBb & state.regCe;
        state.regBw = state.regA ^ state.regBw;
        state.regBw = state.regc | state.regBw;
        state.regBw = state.regAu ^ state.regBw;
        state.regAX = state.regBw ^ state.regAX;

        state.regBw = state.regBb & (~state.regA);
        state.regBw = state.regAI ^ state.regBw;
        state.regBU = state.regBw ^ state.regBU;
        state.regn = state.regBU ^ state.regn;
        state.regBU = state.regk | state.regBU;
        state.regBU = state.regAC ^ state.regBU;
        state.regH = state.regBw ^ state.regH;
        state.regH = state.regH | state.regk;
        state.regH = state.regAO ^ state.regH;
        state.regAO = state.regBb & (~state.regCe);
        state.regAO = state.regI ^ state.regAO;
        state.regAO = state.regAO & (~state.regc);
        state.regBV = state.regAO ^ state.regBV;
        state.regBk = state.regBb & state.regBk;
        state.regBk = state.regCe ^ state.regBk;
        state.regBX = state.regBk ^ state.regBX;
        state.regCi = state.regBX ^ state.regCi;

        // regAg is replaced by regAK & ~regAg, which reads regAg's previous value, and the result
        // is accumulated into regJ.
        state.regAg = state.regAK & (~state.regAg);
        state.regAg = state.regBz ^ state.regAg;
        state.regJ = state.regAg ^ state.regJ;
        state.regCf = state.regJ | state.regCf;
        state.regCf = state.regBD ^ state.regCf;
        state.regCf = state.regCf & state.regR;

        state.regAn = state.regAn & (~state.regJ);
        state.regAn = state.regBe ^ state.regAn;

        state.regAx = state.regJ | state.regAx;
        state.regAx = state.regAT ^ state.regAx;

        // regAT = regT2 & ~regJ, and regT2 & ~regAT reduces to regT2 & regJ. For example, regT2
        // 0b1100 and regJ 0b1010 give 0b0100, then 0b1000.
        state.regAT = state.regT2 & (~state.regJ);
        state.regBe = state.regT2 & (~state.regAT);
        state.regBD = state.regd | state.regBe;
        state.regAg = state.regB | state.regBe;
        state.regBe = state.regB | state.regBe;
        state.regBe = state.regAf & state.regBe;

        state.regBz = state.regAT & (~state.regB);
        state.regBz = state.regAT ^ state.regBz;
        state.regBz = state.regAf & state.regBz;

        state.regCb = state.regCb & (~state.regJ);
        state.regCb = state.regBW ^ state.regCb;
        state.regCf = state.regCb ^ state.regCf;
        // regg is accumulated. regg | regBs XOR regBs reduces to regg & ~regBs, which regAi then
        // narrows into both regCb and regCf.
        state.regg = state.regCf ^ state.regg;
        state.regCf = state.regg | state.regBs;
        state.regCf = state.regBs ^ state.regCf;
        state.regCb = state.regCf & state.regAi;
        state.regCf = state.regCf & state.regAi;
        state.regBW = state.regAi & (~state.regg);
        state.regBW = state.regAa & (~state.regBW);

        state.regAK = state.regg | state.regBs;
        state.regBX = state.regAK & (~state.regAi);
        state.regAK = state.regAi | state.regAK;

        state.regBk = state.regJ ^ state.regB;
        state.regBk = state.regAf & state.regBk;

        // XORing with regT2 on both sides of the AND-NOT regAf gives regT2 where regAf is set.
        // Where regAf is clear it gives regJ & ~regB with regT2's lanes cleared.
        state.regCe = state.regJ & (~state.regB);
        state.regCe = state.regT2 ^ state.regCe;
        state.regCe = state.regAf & (~state.regCe);
        state.regCe = state.regT2 ^ state.regCe;
        state.regCe = state.regd | state.regCe;
        state.regCe = state.regBz ^ state.regCe;
        state.regCe = state.regCe & (~state.regl);

        state.regBA = state.regJ | state.regBA;
        state.regBA = state.regAh ^ state.regBA;
        state.regBA = state.regR & (~state.regBA);
        state.regBA = state.regAn ^ state.regBA;
        // regBF is accumulated and masks the updates of regBV, regAX, regBi, regH and regBv that
        // follow.
        state.regBF = state.regBA ^ state.regBF;

        state.regBV = state.regBV & (~state.regBF);
        state.regBV = state.regn ^ state.regBV;
        // regN and then regT are accumulated with the finished regBV and regAX chains. regAX is
        // reused right after its value reaches regT.
        state.regN = state.regBV ^ state.regN;

        state.regAX = state.regAX & (~state.regBF);
        state.regAX = state.regCi ^ state.regAX;
        state.regT = state.regAX ^ state.regT;

        state.regAX = state.regc & (~state.regBF);
        state.regBi = state.regBF | state.regBi;
        state.regBi = state.regCg ^ state.regBi;
        state.regBE = state.regBi ^ state.regBE;
        state.regH = state.regBF | state.regH;
        state.regH = state.regBU ^ state.regH;
        state.regH = state.regH ^ state.regR;

        state.regBv = state.regBv & (~state.regBF);

        state.regAy = state.regJ | state.regAy;
        state.regAy = state.regBd ^ state.regAy;
        state.regAy = state.regAy & state.regR;

        // regBd = regJ ^ regT2 is folded into regCd. regBU reads the accumulated regCd before
        // regCd is ORed with regAf.
        state.regBd = state.regJ ^ state.regT2;
        state.regCd = state.regBd ^ state.regCd;
        state.regBU = state.regCd ^ state.regAf;
        state.regCd = state.regAf | state.regCd;
        // regBi = regJ & ~regT2 starts the final chains. Only regAP, regBe, regn, regBk and regBA
        // are written after this point, and all remain in the CipherState for the next caller.
        state.regBi = state.regJ & (~state.regT2);
        state.regCg = state.regBi ^ state.regB;
        state.regCg = state.regCg ^ state.regAf;
        state.regAP = state.regBi ^ state.regAP;
        state.regBe = state.regAP ^ state.regBe;
        state.regBe = state.regBe & (~state.regd);
        state.regCi = state.regBi & (~state.regB);
        state.regBV = state.regBi & (~state.regB);
        state.regBV = state.regAT ^ state.regBV;
        state.regAg = state.regBi ^ state.regAg;
        state.regn = state.regAf & (~state.regAg);
        state.regn = state.regBV ^ state.regn;
        state.regBe = state.regn ^ state.regBe;
        state.regAg = state.regAf & state.regAg;
        state.regn = state.regJ & (~state.regB);
        state.regn = state.regAT ^ state.regn;
        state.regBk = state.regn ^ state.regBk;
        state.regBk = state.regBk & (~state.regd);
        state.regn = state.regJ & (~state.regB);
        state.regn = state.regAf & (~state.regn);
        state.regBV = state.regB | state.regJ;
        state.regBV = state.regAT ^ state.regBV;
        // regBA is the last register written. The pass ends here with no result returned, so every
        // effect of transform is a register value left in the shared state.
        state.regBA = state.regBV | state.regAf;
    }
}
