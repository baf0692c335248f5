/*
 * Plain holder of int words, with no methods; the rounds read and write its package-private fields
 * directly, so only code in this package can reach them. Each bit position of a word is its own
 * lane, so a bitwise AND, OR or XOR on two fields works on 32 lanes at once. Fields start at 0 in
 * a new instance and keep whatever the last round wrote, since nothing here resets them. All
 * rounds built with one instance share it, so two transforms must not run on the same state at the
 * same time.
 */
package unnamed;

/**
 * The shared state of the bitsliced rounds: each int is one state word, a vector of 32 independent
 * bit lanes. A round reads and rewrites these words in place.
 */
final class CipherState {
    /**
     * Each field is an independent int; a field's name is its only link to the rounds that use it,
     * so renaming one means renaming it in every round.
     */
    int regT2, w0, w1, w2, w3, w4, w5, w6, w7, w8, w9, w10, w11, w12, w13, w14, w15, w16, w17;
    int w18, w19, w20, w21, w22, w23, w24, w25, w26, w27, w28, w29, w30, w31, w32, w33, w34;
    int w35, w36, w37, w38, w39, w40, w41, w42, w43, w44, w45, w46, w47, w48, w49, w50, w51;
    int w52, w53, w54, w55, w56, w57, w58, w59, w60, w61, w62, w63, w64, w65, w66, w67, w68;
    int w69, w70, w71, w72, w73, w74, w75, w76, w77, w78, w79, w80, w81, w82, w83, w84, w85;
    int w86, w87, w88, w89, w90, w91, w92, w93, w94, w95, w96, w97, w98, w99, w100, w101, w102;
    int w103, w104, w105, w106, w107, w108, w109, w110, w111, w112, w113, w114, w115, w116;
    int w117, w118, w119, w120, w121, w122, w123, w124, w125, w126, w127, w128, w129, w130;
    int w131, w132, w133, w134, w135, w136, w137, w138, w139, w140, w141, w142, w143, w144;
    int w145, w146, w147, w148, w149, w150, w151, w152, w153, w154, w155, w156, w157, w158;
    int w159, w160, w161, w162, w163, w164, w165, w166, w167, w168, w169, w170, w171, w172;
    int w173, w174, w175, w176, w177, w178, w179, w180, w181, w182, w183, w184, w185, w186;
    int w187, w188, A, a, aA, aa, aB, ab, aC, ac, aD, ad, aE, ae, aF, af, aG, ag, aH, ah, aI;
    int ai, aJ, aj, aK, ak, aL, al, aM, am, aN, an, aO, ao, aP, ap, aQ, aq, aR, ar, aS, as;
    int aT, at, aU, au, aV, av, aW, aw, aX, ax, aY, ay, aZ, az, B, b, bA, ba, bB, bb, bC, bc;
    int bD, bd, bE, be, bF, bf, bG, bg, bH, bh, bI, bi, bJ, bj, bK, bk, bL, bl, bM, bm, bN;
    int bn, bO, bo, bP, bp, bQ, bq, bR, br, bS, bs, bT, bt, bU, bu, bV, bv, bW, bw, bX, bx;
    int bY, by, bZ, bz, C, c, ca, cb, cc, cd, ce, cf, cg, ch, ci, D, d, E, e, F, f, G, g, H;
    int h, I, i, J, j, K, k, L, l, M, m, N, n, O, o, P, p, Q, q, R, r, regA, rega, regAA, regAa;
    int regAB, regAb, regAC, regAc, regAD, regAd, regAE, regAe, regAf, regAg, regAH, regAh;
    int regAI, regAi, regAJ, regAj, regAK, regAk, regAL, regAl, regAm, regAN, regAn, regAO;
    int regAo, regAP, regAp, regAQ, regAq, regAR, regAr, regAS, regAs, regAT, regAt, regAU;
    int regAu, regAV, regAv, regAW, regAw, regAX, regAx, regAY, regAy, regAZ, regAz, regB;
    int regb, regBA, regBa, regBB, regBb, regBC, regBc, regBD, regBd, regBE, regBe, regBF;
    int regBG, regBg, regBH, regBh, regBI, regBi, regBJ, regBj, regBK, regBk, regBL, regBl;
    int regBM, regBm, regBN, regBO, regBo, regBP, regBp, regBQ, regBq, regBR, regBr, regBs;
    int regBT, regBt, regBU, regBu, regBV, regBv, regBW, regBw, regBX, regBx, regBY, regBy;
    int regBZ, regBz, regC, regc, regCb, regCc, regCd, regCe, regCf, regCg, regCh, regCi, regD;
    int regd, regE, rege, regF, regf, regG, regg, regH, regh, regI, regi, regJ, regj, regK;
    int regk, regL, regl, regM, regm, regN, regn, regO, rego, regP, regp, regq, regR, regr;
    int regs, regT, regU, regu, regV, regW, regw, regX, regx, regY, regZ, regz, S, s, T, t;
    int U, u, V, v, W, w, X, x, Y, y, Z, z;
}
