/*
 * Runs a fixed network of bitwise AND, OR, XOR and NOT steps over the fields of a shared
 * CipherState. Each statement reads some fields and writes one field back. The operators are
 * bitwise, so every bit position is computed on its own, and each bit lane acts as its own copy of
 * the network. Many fields act first as an input, then as scratch, then as an accumulator folded
 * in with XOR, so the order of statements fixes the result and moving one changes the value it
 * sees. Values left in the fields when a call ends are where the next call on the same CipherState
 * starts.
 */
package unnamed;

/**
 * Holds only a reference to a CipherState and changes that object, so instances built over the
 * same CipherState share every value transform reads and writes.
 */
final class BitsliceCipher implements BlockTransform {
    /**
     * Assigned only by the constructor; every statement of transform goes through this reference,
     * so a null here makes the first field access throw NullPointerException.
     */
    private CipherState state;

    /**
     * Stores the given reference as is, so changes made by transform are visible to any other
     * holder of that CipherState.
     */
    private BitsliceCipher(CipherState cipherState) {
        this.state = cipherState;
    }

    /**
     * The byte argument is not read; the call only delegates to the private constructor, so any
     * byte value gives the same object.
     */
    BitsliceCipher(CipherState cipherState, byte ignored) {
        this(cipherState);
    }

    // Updates the shared bit-sliced state in place; the byte arrays are not read or written.
    @Override
    public final void transform(byte[] in, byte[] out) {
	 // Per bit lane, rb becomes ((rA & rao) ^ rbJ | rQ) & ~rbu. Old rbJ and rao must be read here
	 // because both are overwritten further down. Example lane rA=1, rao=1, rbJ=1, rQ=0, rbu=0: 1,
	 // then 0, then 0, then 0.
	 state.rb = (state.rA & state.rao);
	 state.rb = (state.rbJ ^ state.rb);
	 state.rb = (state.rb | state.rQ);
	 state.rb = (state.rb & (~state.rbu));
         // rcv = rY ^ (rA & ~re) is folded into rbO and then into rb; rb keeps this value
         // untouched until it is combined with rbJ after rI is refreshed.
         state.rcv = (state.rA & (~state.re));
	 state.rcv = (state.rY ^ state.rcv);
	 state.rbO = (state.rcv ^ state.rbO);
	 state.rb = (state.rbO ^ state.rb);
	 // rcz is masked against its own previous value, giving rcC ^ (rA & ~rcz), which reaches rcs
	 // through rbI; rbI is then free to be reused as scratch.
	 state.rcz =(state.rA & (~state.rcz));
	 state.rcz = (state.rcC ^ state.rcz);
	 state.rbI = (state.rcz ^ state.rbI);
	 state.rcs = (state.rbI ^ state.rcs);
	 state.rbI = (state.rA & (~state.re));
	 state.rbI = (state.rao ^ state.rbI);
	 state.raW = (state.rbI ^ state.raW);
	 state.rbS = (state.raW ^ state.rbS);
	 // raW = rA & ~rY enters rS, and ram then absorbs all of rS, not just this step's term.
	 state.raW = (state.rA & (~state.rY ));
	 state.rS = (state.raW ^ state.rS);
	 state.ram = (state.rS ^ state.ram);
	 // rbJ advances in two stages that must stay in order: rcy ^ (rA & rbJ), also folded into rcm,
	 // then rat ^ (rQ & rbJ).
	 state.rbJ = (state.rA & state.rbJ );
	 state.rbJ = (state.rcy ^ state.rbJ);
	 state.rcm = (state.rbJ ^ state.rcm);
	 state.rbJ = (state.rQ & state.rbJ);
	 state.rbJ = (state.rat ^ state.rbJ);
	 // rcE ends as rcm ^ (rbu | (rbx ^ (rQ & ~(rcE ^ rA)))) and reads the rcm just updated.
	 // Example lane rcE=0, rA=1, rQ=1, rbx=0, rbu=0, rcm=1: 1, 0, 0, 0, then 1.
	 state.rcE =(state.rcE ^ state.rA);
	 state.rcE = (state.rQ & (~state.rcE));
	 state.rcE = (state.rbx ^ state.rcE);
	 state.rcE = (state.rbu | state.rcE);
	 state.rcE = (state.rcm ^ state.rcE);

	 // Running XOR chain: rby, raX and raE each absorb the one before, so rf gains rbs ^ old rby ^
	 // old raX ^ old raE. With those lanes 1,0,0,0 and rf=0, all four become 1.
	 state.rby = (state.rbs ^ state.rby);
	 state.raX = (state.rby ^ state.raX);
	 state.raE = (state.raX ^ state.raE);
	 state.rf = (state.raE ^ state.rf);

	 // Everything down to the rD terms reads this new rf. rby reduces to rf & ~rv, because (rv |
	 // rf) & ~rv drops every rv bit; raE ends as ((rv | rf) & ~rL) ^ rf.
	 state.raE = (state.rv | state.rf);
	 state.raX = (state.rL | state.raE );
	 state.rby = (state.raE & (~state.rv));
	 state.raE = (state.raE & (~state.rL));
	 state.raE = (state.rf ^ state.raE);
	 // With rbs = rf & rv, rby becomes rL & ~rbs, since XOR with rbs cancels its bits in rL | rbs,
	 // and rcy reduces to rD & ~(rbs & rL). Example lane rf=1, rv=1, rL=0, rD=1: rbs=1, rby=0,
	 // rbx=1, rat=1, rcy=1.
	 state.rbs =(state.rf & state.rv ); 
	 state.rcm = (state.rL | state.rbs);
	 state.rcm = (state.rby ^ state.rcm);
	 state.rcj = (state.rcm ^ state.rcj );
	 state.rby= (state.rL | state.rbs); 
	 state.rby= (state.rbs ^ state.rby); 
	 state.rbx  = (state.rbs & (~state.rL ));
	 state.rat = (state.rL | state.rbs );
	 state.rat = (state.rD & state.rat);
	 state.rcy = (state.rbs & (~state.rL));
	 state.rcy = (state.rbs ^ state.rcy);
	 state.rcy = (state.rD & (~state.rcy));

	 // rbs is reused as rbY & ~rf; this value stays live until rau absorbs it, after which rbs is
	 // rebuilt.
	 state.rbs = (state.rbY & (~state.rf));
	 state.rX = (state.rbs ^ state.rX);
	 state.rX = (state.rbr | state.rX);

	 // (rH & ~rbs) ^ rbs equals rH | rbs, since the operands share no set bit, so rS becomes (rH |
	 // rbs) & ~rbr.
	 state.rS = (state.rH & (~state.rbs));
	 state.rS = (state.rbs ^ state.rS);
	 state.rS = (state.rS & (~state.rbr));
	 state.raW =(state.rH & (~state.rbs));
	 state.raW = (state.rf ^ state.raW);
	 state.rX =(state.raW ^ state.rX);
	 // raW is recomputed as rH & ~rbs because the XOR with rf changed it and the later raN step
	 // needs the plain product.
	 state.raW=(state.rH & (~state.rbs));
	 // rbI = rf | rbs feeds rao, rC, and rcz = rbI ^ rH; rcz must be taken before rbI becomes (rH
	 // & rbI) ^ rbs, which then gives rcC.
	 state.rbI = (state.rf | state.rbs );
	 state.rao = (state.rbI & (~state.rbr));
	 state.rC = (state.rbI ^ state.rC);

	 state.rcz = (state.rbI ^ state.rH);
	 state.rbI= (state.rH & state.rbI);
	 state.rbI = (state.rbs ^ state.rbI);
	 state.rcC = (state.rbI & (~state.rbr));

	 state.rbO = (state.rH & (~state.rf));
	 state.rcv = (state.rbr | state.rbO);
	 state.rcv = (state.rcz ^ state.rcv);
	 state.rcv = (state.rZ | state.rcv);

	 // rcz now means rf ^ rv and is the common input of the rD and raG terms below; rD and raG are
	 // read with the values they held on entry, since neither is written before these reads.
	 state.rcz = (state.rf ^ state.rv);
	 state.raa = (state.rcz & (~state.rL));
	 state.raa = (state.rf ^ state.raa);

	 state.rck = (state.rD & (~state.rcz));
	 state.rck = (state.raE ^ state.rck);
	 state.rck = (state.raG & (~state.rck));
	 // raX still holds rL | rv | rf; it becomes raa ^ (rD & ~(rcz ^ raX)), and must read raa
	 // before raa is reassigned.
	 state.raX = (state.rcz ^ state.raX);
	 state.raX = (state.rD & (~state.raX));
	 state.raX = (state.raa ^ state.raX);
	 state.raa = (state.rcz & (~state.rL ));
	 state.raa = (state.rv ^ state.raa);
	 state.raE = (state.rD & (~state.raa));
	 state.raE = (state.rf ^ state.raE);
	 state.raE = (state.raG & state.raE);
	 state.raE = (state.rcj ^ state.raE);
	 state.raa = (state.rD & (~state.raa));
	 state.raa = (state.rby ^ state.raa);
	 state.raa = (state.raG & (~state.raa));
	 // rby = raX ^ (raG & (rcm ^ (rD & ~rcz))) is split by rbr; raX = rbr | rby must come before
	 // rby is reduced to rby & rbr.
	 state.rby = (state.rD & (~state.rcz )); 
	 state.rby = (state.rcm ^ state.rby);
	 state.rby = (state.raG & state.rby); 
	 state.rby = (state.raX ^ state.rby);
	 state.raX = (state.rbr | state.rby); 
	 state.rby = (state.rby & state.rbr); 
	 // XOR chain: rbx absorbs rcz, rcy absorbs rbx, rck absorbs rcy. rcy is then rebuilt as raE ^
	 // (rbr | rck), folded into rbe, and left as raP ^ rbe for the rbe-side terms later.
	 state.rbx = (state.rcz ^ state.rbx);
	 state.rcy = (state.rbx ^ state.rcy);
	 state.rck = (state.rcy ^ state.rck);
	 state.rcy = (state.rbr | state.rck);
	 state.rcy = (state.raE ^ state.rcy);
	 state.rbe = (state.rcy ^ state.rbe);
	 state.rcy = (state.raP ^ state.rbe);

	 state.rck = (state.rbr & state.rck);
	 state.rck = (state.raE ^ state.rck);
	 state.rci = (state.rck ^ state.rci);
	 // rbp, rg and rag are each combined with rci using their old value and folded into rP, raG or
	 // rF, then overwritten with a product of rM and rci. Within transform, rbp, rbB, rg, rcr and
	 // rag are read only in this group, before being rewritten.
	 state.rbp = (state.rci & state.rbp);
	 state.rbp = (state.rbB ^ state.rbp);
	 state.rP = (state.rbp ^ state.rP);
	 state.rbp = (state.rci ^ state.rM);
	 state.rbB= (state.rM & state.rci); 
	 state.rg= (state.rci & (~state.rg)); 
	 state.rg = (state.rcr ^ state.rg); 
	 state.raG = (state.rg ^ state.raG); 
	 state.rg = (state.rM & (~state.rci)); 
	 state.rcr = (state.rM & (~state.rci)); 
	 state.rag = (state.rci & (~state.rag)); 
	 state.rag = (state.rcq ^ state.rag); 
	 state.rF = (state.rag ^ state.rF); 
	 state.rag = (state.rM & state.rci); 
	 // raF = (raF & ~rci) ^ rcq ^ rbY is the raF later split against raT and rbn.
	 state.raF = (state.raF & (~state.rci)); 
	 state.raF = (state.rcq ^ state.raF); 
	 state.raF = (state.raF ^ state.rbY);

	 // rat, raa and raX each absorb the one before, and rI gains them all; rI then gates the rbS,
	 // rcs, ram and rbJ updates.
	 state.rat = (state.rbx ^ state.rat); 
	 state.raa = (state.rat ^ state.raa);
	 state.raX = (state.raa ^ state.raX);
	 state.rI = (state.raX ^ state.rI);
	 // rbS and rcs reuse their old values under rI and accumulate into rcf and rh.
	 state.rbS = (state.rI & state.rbS );
	 state.rbS = (state.raq ^ state.rbS);
	 state.rcf = (state.rbS ^ state.rcf);
	 state.rcs = (state.rI & state.rcs );
	 state.rcs = (state.rcE ^ state.rcs);
	 state.rh = (state.rcs ^ state.rh);

	 state.ram = (state.rI & (~state.ram));
	 state.ram = (state.raw ^ state.ram);
	 state.rV = (state.ram ^ state.rV); 
	 // ram, raw, rcs and rcE all restart from rV & rF, each as the base of a different accumulator
	 // in the rN group: ram with rbZ, raw with rcl, rcs with raW, rcE with rN.
	 state.ram = state.rV & state.rF; 
	 state.raw = state.rV & state.rF; 
	 state.rcs = state.rV & state.rF;
	 state.rcE = state.rV & state.rF; 

	 // Reads the rb formed at the start of this method; the result enters rv, and rbJ is then
	 // reset to raG | rv.
	 state.rbJ = (state.rI & (~state.rbJ));
	 state.rbJ = (state.rb ^ state.rbJ);
	 state.rv = (state.rbJ ^ state.rv);
	 state.rbJ = (state.raG | state.rv); 
	 // rby = raa ^ (rby & rbr) enters rbT, which then gates a run of updates of the form old value
	 // AND or AND NOT rbT, often combined with rc.
	 state.rby = (state.raa ^ state.rby);
	 state.rbT = (state.rby ^ state.rbT);
	 // rbk = rcp ^ (rbk & rbT) must precede rai, which folds it in: rai = rbk ^ ((raT ^ (rai &
	 // rbT)) & ~rc).
	 state.rbk = (state.rbk & state.rbT);
	 state.rbk = (state.rcp ^ state.rbk);

	 state.rai = (state.rai & state.rbT);
	 state.rai = (state.raT ^ state.rai);
	 state.rai = (state.rai & (~state.rc));
	 state.rai = (state.rbk ^ state.rai);

	 // rct and raQ both read the old rbM; rcp = raD ^ (rbT | rcp) is then XOR-ed into rbk and raQ.
	 state.rbk = (state.rbT & (~state.raD));
	 state.rbk = (state.rct ^ state.rbk); 
	 state.rbk = (state.rbk | state.rc);
	 state.rct = (state.rbT & (~state.rbM));
	 state.rct = (state.rt ^ state.rct);
	 state.rct = (state.rct | state.rc);
	 state.raQ = (state.rbT & (~state.raQ)); 
	 state.raQ = (state.rbM ^ state.raQ);
	 state.raQ = (state.rc & state.raQ);

	 state.rae = (state.rae & state.rbT );
	 state.rae = (state.rO ^ state.rae);

	 state.rcp = (state.rbT | state.rcp);
	 state.rcp = (state.raD ^ state.rcp);
	 state.rbk = (state.rcp ^ state.rbk);
	 state.raQ = (state.rcp ^ state.raQ);
	 state.raY = (state.raY ^ state.rbT); 
	 state.rct = (state.raY ^ state.rct); 

	 // rcl reads the rae just formed, so it must follow it; rae is then rebuilt from rt and raT.
	 state.rcl = (state.rbT & state.rcl);
	 state.rcl = (state.raT ^ state.rcl);
	 state.rcl = (state.rcl | state.rc);
	 state.rcl = (state.rae ^ state.rcl);
	 state.rae = (state.rt & (~state.rbT ));
	 state.rae = (state.rc | state.rae);
	 // Old raT has been read by rai and rcl before it becomes raR ^ (rbT & ~raT); it is then
	 // rebuilt from rau and ry and XOR-ed with rt after rt absorbs rbT.
	 state.raT = (state.rbT & (~state.raT));
	 state.raT = (state.raR ^ state.raT);
	 state.rae = (state.raT ^ state.rae);
	 state.raT = (state.rbT & (~state.ry));
	 state.raT = (state.rau ^ state.raT);
	 state.raT = (state.raT & (~state.rc));
	 state.rt = (state.rt ^ state.rbT);
	 state.raT = (state.rt ^ state.raT);

	 // rcB, rcD and rcc are read here with their entry values and reassigned right after.
	 state.rbG = (state.rbT & (~state.rbG));
	 state.rbG = (state.rcc ^ state.rbG);
	 state.rbG = (state.rc | state.rbG);
	 state.rcB = (state.rbT & state.rcB );
	 state.rcB = (state.rcD ^ state.rcB);
	 state.rbG = (state.rcB ^ state.rbG);
	 state.rcB = (state.rH & (~state.rf));
	 state.rcD = (state.rH & (~state.rf));
	 state.rcD = (state.rbs ^ state.rcD);
	 state.rcD = (state.rcD & (~state.rbr));
	 // rcc = rbY | rf feeds three rH & ~rcc products; rau must take rbs before rbs becomes rH |
	 // rcc. Example lane rbY=0, rf=1, rH=1: rcc=1, rt=0, rbs=1, then rcc=0, raR=1.
	 state.rcc = (state.rbY | state.rf);
	 state.rt = (state.rH & (~state.rcc));
	 state.rau = (state.rH & (~state.rcc));
	 state.rau = (state.rbs ^ state.rau);
	 state.rbs = (state.rH & (~state.rcc));
	 state.rbs = (state.rcc ^ state.rbs);
	 state.rcc = (state.rbY & state.rf);
	 state.raR = (state.rf & (~state.rbY));
	 // rcD = rX ^ (rZ | (raR ^ rcD)) reads rX before it is rebuilt, so it stays ahead of the rX
	 // steps.
	 state.rcD = (state.raR ^ state.rcD);
	 state.rcD = (state.rZ | state.rcD);
	 state.rcD = (state.rX ^ state.rcD);
	 // (rH & ~raR) ^ raR equals rH | raR, so rX becomes rZ | (rbO ^ (rbr & ~(rH | raR))).
	 state.rX = (state.rH & (~state.raR));
	 state.rX = (state.raR ^ state.rX);
	 state.rX = (state.rbr & (~state.rX));
	 state.rX = (state.rbO ^ state.rX);
	 state.rX = (state.rZ | state.rX);
	 // rf & ~raR reduces to rf & rbY, since raR = rf & ~rbY.
	 state.rbO = (state.rf & (~state.raR));
	 state.raY = (state.rbr | state.rbO);
	 state.raN = (state.rbO ^ state.raN);
	 state.rcv = (state.raN ^ state.rcv);
	 // raN = (rH & raR) ^ raR, i.e. raR & ~rH, drives rcp and rao; rcp also absorbs rbO = rbI ^
	 // (rbr | raN).
	 state.raN = (state.rH & state.raR );
	 state.raN = (state.raR ^ state.raN);
	 state.rcp = (state.raN & state.rbr);
	 state.rcp = (state.rbO ^ state.rcp);
	 state.rcp = (state.rZ | state.rcp);
	 state.rao = (state.raN ^ state.rao);
	 state.rao = (state.rZ | state.rao);
	 state.rbO = (state.rbr | state.raN);
	 state.rbO = (state.rbI ^ state.rbO);
	 state.rcp = (state.rbO ^ state.rcp);
	 state.raY = (state.raN ^ state.raY);
	 state.raY = (state.raY & (~state.rZ ));

	 // raN = rbY ^ rf stays live: rt, rcB, rS, rck and the final step all read it.
	 state.raN = (state.rbY ^ state.rf);
	 // raW here is rH & ~(rbY & ~rf) and rbs is rH | rbY | rf; the result enters raY, which is
	 // masked as rbt & ~raY.
	 state.raW = (state.raN ^ state.raW);
	 state.raW = (state.raW & (~state.rbr));
	 state.raW = (state.rbs ^ state.raW);
	 state.raY = (state.raW ^ state.raY);
	 state.raY = (state.rbt & (~state.raY));

	 // rbF absorbs raY ^ rcp; the steps up to the rp update are driven by this rbF with rA, rk, rI
	 // and rbb.
	 state.raY = (state.rcp ^ state.raY);
	 state.rbF = (state.raY ^ state.rbF);

	       state.raY = (state.rA & state. rbF); 
	       state.raY = (state.raY & (~state.rI )); 
	       state.raY = (state.rbb | state.raY); 
	       state.rcp = (state.rk ^ state.rbF); 
	       state.raW = (state.rA & state.rcp); 
	       state.rbs = (state.rcp ^ state.rA);

	 // rbO = rk & ~rbF is the base of rbI, raD, rbM and raa. Example lane rk=1, rbF=0, rA=1, rI=0,
	 // rbb=0: rbO=1, rbI=0, raD=1.
	 state.rbO = (state.rk & (~state.rbF)); 
	 state.rbI = (state.rA & state.rbO); 
	 state.rbI = (state.rk ^ state.rbI); 
	 state.raD = (state.rbI | state.rI); 
	 state.raD = (state.rk ^ state.raD); 
	 state.raD = (state.rbb | state.raD); 

	 // rI & ~rbM is computed twice because rby consumes the first result; raa must be taken before
	 // rbM is rewritten.
	 state.rbM = (state.rA & state.rbO); 
	 state.rby = (state.rI & (~state.rbM)); 
	 state.rby = (state.rk ^ state.rby);
	 state.raa = (state.rI & (~state.rbM)); 
	 state.raa = (state.rcp ^ state.raa); 
	 state.rbM= (state.rI & state.rbM); 
	 state.rbM = (state.rA ^ state.rbM); 
	 state.rbM = (state.rbM & (~state.rbb)); 
	 state.rbM = (state.raa ^ state.rbM); 

	 // rbF ^ (rA & ~rbF) equals rA | rbF; rbS reads rb & ~rI before rb itself is masked.
	 state.raa = (state.rA & (~state.rbO));
	 state.raa = (state.rbF ^ state.raa);
	 state.rb = (state.rA & (~state.rbF));
	 state.rb = (state.rbF ^ state.rb);
	 state.rbS = (state.rb & (~state.rI));
	 state.rbS = (state.rA ^ state.rbS);
	 state.rbS = (state.rbb | state.rbS);

	 state.rb = (state.rb & (~state.rI ));
	 // The updated rL with rh yields products read much later with rD: rct = rh ^ rL, raQ = rh &
	 // rL, raq = raX = rL & ~rh, rat = rh | rL, rbx = rcq = rh & ~rL. Example lane rh=1, rL=0:
	 // rct=1, raQ=0, rat=1, rbx=1.
	 state.rct = (state.rbF & (~state.rct )); 
	 state.rct = (state.raQ ^ state.rct); 
	 state.rL = (state.rct ^ state.rL); 
	 state.rct = (state.rh ^ state.rL);
	 state.raQ = (state.rh & state.rL);
	 state.raq = (state.rL & (~state.raQ ));
	 state.raX = (state.rL & (~state.rh)); 
	 state.rat = (state.rh | state.rL);
	 state.rbx = (state.rat & (~state.rL));
	 state.rcq = (state.rh & (~state.rL));

	 // Uses the rcl formed in the rbT group; the result enters raL, which gates the rN group.
	 state.rcl = (state.rbF & (~state.rcl)); 
	 state.rcl = (state.rbk ^ state.rcl); 
	 state.raL = (state.rcl ^ state.raL); 

	 // rk & ~rbF and rbF & rk share no set bit, so the XOR acts as OR: rcl = rI & ((rk & ~rbF) |
	 // (rA & rbF & rk)).
	 state.rcl = (state.rbF & state. rk); 
	 state.rcl = (state.rA & state.rcl); 
	 state.rcl = (state.rbO ^ state.rcl); 
	 state.rcl = (state.rI & state.rcl); 

	 // rck must read rbO = rk & ~rbF before rbO becomes rbk ^ rA.
	 state.rbk = (state.rk | state.rbF); 
	 state.rck = (state.rA & (~state.rbk)); 
	 state.rck = (state.rbO ^ state.rck); 
	 state.rck = (state.rck & (~state.rI)); 

	 state.rbO = (state.rbk ^ state.rA); 
	 state.rcl = (state.rbO ^ state.rcl); 
	 state.raD = (state.rcl ^ state.raD); 

	 state.raW = (state.rbk ^ state.raW); 
	 state.raW = (state.raW | state.rI); 
	 state.raW = (state.rbI ^ state.raW); 
	 // rai = rbG ^ (rbF & ~rai) enters rap; rai is then reset to rI & ~(rA & ~rbF).
	 state.rai = (state.rbF & (~state.rai)); 
	 state.rai = (state.rbG ^ state.rai); 
	 state.rap = (state.rai ^ state.rap); 

	 state.rai = (state.rA & (~state.rbF ));
	 state.rai = (state.rI & (~state.rai )); 

	 // rbG is rebuilt by alternating XOR and masks, ending with rc & ~rbG and XOR raD; the total
	 // enters rbE.
	 state.rbG = (state.rA & state.rbF); 
	 state.rbG = (state.rcp ^ state.rbG); 
	 state.rbG = (state.rbG | state.rI); 
	 state.rbG = (state.rk ^ state.rbG);
	 state.rbG = (state.rbG & (~state.rbb )); 
	 state.rbG = (state.raW ^ state.rbG); 
	 state.rbG = (state.rc & (~state.rbG)); 
	 state.rbG = (state.raD ^ state.rbG); 
	 state.rbE = (state.rbG ^ state.rbE); 

	 state.raT = (state.rbF & (~state.raT )); 
	 state.raT = (state.rae ^ state.raT); 
	 state.rp = (state.raT ^ state.rp); 

	 // With raT = rbF & ~rk, rbF & ~raT reduces to rbF & rk. rb, here (rA | rbF) & ~rI, is
	 // completed and enters rN.
	 state.raT = (state.rbF & (~state.rk)); 
	 state.rae = (state.rbF & (~state.raT)); 
	 state.rae = (state.rI & (~state.rae )); 
	 state.rae = (state.rbb | state.rae); 
	 state.rae = (state.rby ^ state.rae); 
	 state.rae = (state.rc &(~ state.rae)); 
	 state.rb = (state.raT ^ state.rb); 
	 state.rb = (state.rbb | state.rb); 
	 state.rb = (state.rck ^ state.rb); 

	 state.rb = (state.rc & state.rb); 
	 state.rb = (state.rbM ^ state.rb); 
	 state.rN = (state.rb ^ state.rN); 
	 // rb = rN & rF, rck = rV & rN & rF, rbM = raL & ~(rN ^ (rV & rb)). Example lane rN=1, rF=1,
	 // rV=0, raL=1: rb=1, rbM=0.
	 state.rb = (state.rN & state.rF); 
	 state.rbM = (state.rV & state.rb); 
	 state.rbM = (state.rN ^ state.rbM); 
	 state.rbM = (state.raL & (~state.rbM )); 
	 state.rck = (state.rV & state.rb);
	 state.rby = (state.rV & (~state.rN )); 
	 state.rby = (state.rF ^ state.rby); 
	 state.rby = (state.rby | state.raL); 
         state.rbG = (state.rN & state.rh); 

	 state.raD = (state.rh & (~state.rbG)); 
	 state.rcE = (state.rN ^ state.rcE); 
	 state.raW = (state.rV & (~state.rN)); 
	 state.rcp = (state.rN & (~ state.rh)); 
        // rcl = rF ^ rN is the pivot for rbO, raE, rcz = rcm = rV & rcl and rcj = rV & ~rcl.
        state.rcl = (state.rF ^ state.rN); 
        state.rbO = (state.rV & (~state.rcl)); 
        state.rbO = (state.rF ^ state.rbO); 
        state.rbO = (state.raL & state.rbO); 
        state.rbO = (state.rN ^ state.rbO); 
	 state.raE = (state.rV & (~state.rcl ));
         state.raE = (state.rb ^ state.raE); 

         state.raE = (state.raE &(~state.raL)); 

	 state.rcz = (state.rV & state.rcl); 
         state.rcm = (state.rV & state.rcl); 
         state.raw = (state.rcl ^ state.raw); 
         state.raw = (state.raw & (~state.raL )); 
         state.rcj = (state.rV & (~state.rcl)); 

	 state.rcu = (state.rN & state.rp);
	 // raW becomes (rF | rN) ^ (rV & ~rN) for rbh and rbM; rcA enters raw before being masked by
	 // raL, so those three steps keep their order.
	 state.rcA = (state.rF | state.rN);
	 state.raW = (state.rcA ^ state.raW);
         state.rbh = (state.raW | state.raL); 
         state.rbh =(state.rcm ^ state.rbh); 
	 state.rbM = (state.raW ^ state.rbM); 
	 state.rcA = (state.rV & (~state.rcA ));
         state.rcA = (state.rb ^ state.rcA);
         state.raw = (state.rcA ^ state.raw);  
         state.rcA = (state.raL & state.rcA ); 

         state.rb = (state.rh & (~state.rN));
         state.raW= (state.rF & (~state.rN)); 
         state.rcz = (state.raW ^ state.rcz); 
         state.rby = (state.rcz ^ state.rby);
         state.rcz = (state.raW | state.raL); 
         state.rcw = (state.rV & (~state.raW)); 
         state.rcs = (state.raW ^ state.rcs); 
         // raV and the new rcs share the masked rcs, so raV is computed first.
         state.raV = (state.rcs & (~state.raL)); 
         state.raV = (state.rcE ^ state.raV); 
         state.rcs = (state.rcs & (~state.raL )); 
         state.rcs = (state.rF ^ state.rcs); 
         // raW | rN turns rF & ~rN into rF | rN. rcj reads rcm = rV & rcl before rcm is rebuilt as
         // rcE ^ (raW & ~rV & ~raL).
         state.raW =( state.raW | state.rN ); 
         state.rch = (state.rV & state.raW); 
         state.rch = (state.rch & (~state.raL));
         state.rcj = (state.raW ^ state.rcj); 
         state.rcj = (state.raL & state.rcj); 
	 state.rcj = (state.rcm ^ state.rcj); 
         state.rcm = (state.rV & state.raW); 
         state.rcm = (state.raW ^ state.rcm); 
         state.rcm = (state.rcm & (~state.raL )); 
         state.rcm = (state.rcE ^ state.rcm); 
        state.rcE = (state.rN | state.rh); 
        state.raW = (state.rcE & (~state.rh)); 

        state.rbj = (state.rp | state.raW); 

        // rbZ = rN & ~rF enters rck, rcw and ram; rcA absorbs rck before rck resets, and rcz
        // absorbs rcw before rcw resets.
        state.rbZ = (state.rN & (~state.rF)); 
        state.rck = (state.rbZ ^ state.rck); 
        state.rcA = (state.rck ^ state.rcA); 
        state.rck= (state.rck & (~state.raL )); 
        state.rck = (state.rN ^ state.rck); 
	state.rcw = (state.rbZ ^ state.rcw); 
        state.rcz = (state.rcw ^ state.rcz); 
        state.rcw = (state.rV & state.rbZ); 

        state.rcw = (state.rcl ^ state.rcw); 
	state.rch = (state.rcw ^ state.rch);
        // rcw = rbZ ^ (ram & ~raL) and ram = rV ^ (ram & ~raL) read the same ram, so rcw comes
        // first.
        state.ram = (state.rbZ ^ state.ram);
        state.rcw = (state.ram & (~state.raL)); 
	state.rcw = (state.rbZ ^ state.rcw);

        state.ram = (state.ram & (~state.raL ));
        state.ram = (state.rV ^ state.ram); 
        state.rbZ = (state.rN ^ state.rh);

	 // rai gains (rA & raT) masked by ~rbb and rbs ^ (rI & ~raT), with rbs = rk ^ rbF ^ rA; the
	 // total enters rae.
	 state.rcl = (state.rA & state.raT); 
	 state.rai = (state.rcl ^ state.rai); 
	 state.rai = (state.rai & (~state.rbb)); 

	 state.rcl = (state.rI & (~state.raT)); 
	 state.rcl = (state.rbs ^ state.rcl); 
	 state.rai = (state.rcl ^ state.rai); 

	  state.rae = (state.rai ^ state.rae); 
	 state.rae = (state.rae ^ state.rH); 

	 // raT = rbk ^ (rA & ~raT) feeds rbk, then rbS, and raY; rbS gathers raY and enters rT.
	 state.raT = (state.rA & (~state.raT)); 
	 state.raT = (state.rbk ^ state.raT); 
	 state.rbk = (state.rI & (~state.raT)); 
	 state.rbk = (state.raa ^ state.rbk); 
	 state.rbS = (state.rbk ^ state.rbS); 
	 state.rbS = (state.rc & (~state.rbS )); 

	 state.raT = (state.rI & state.raT ); 
	 state.raT = (state.rbI ^ state.raT); 
	 state.raY = (state.raT ^ state.raY); 
	 state.rbS = (state.raY ^ state.rbS); 
	 state.rT = (state.rbS ^ state.rT); 

       // rbS and raY get the same rh & rT; with rbx, they are read again in the rD group.
       state.rbS = (state.rh& state.rT); 
       state.raY = (state.rh & state.rT); 

       state.rbx = (state.rT & (~ state.rbx)); 

       // raN enters rt, rt enters rcC; raN enters rcB, rcB enters rS, rS enters rX.
       state.rt = (state.raN ^ state.rt); 
	state.rcC = (state.rt ^ state.rcC); 
        state.rcB = (state.raN ^ state.rcB); 
	state.rS = (state.rcB ^ state.rS); 
	state.rX = (state.rS ^ state.rX); 
	// rS is rebuilt from rH, raN, rZ, rau and rbt and added into ru; ru, re and rK drive the next
	// group.
	state.rS = (state.rH & (~ state.raN));
	state.rS = (state.rbY ^ state.rS); 
	state.rS = (state.rS & (~state.rZ)); 
	state.rS = (state.rau ^ state.rS);
	state.rS = (state.rbt & (~ state.rS)); 

	state.rS = (state.rX ^ state.rS); 
	state.ru = (state.rS ^ state.ru); 

	  // (re | ru) & ~re leaves ru & ~re. Example lane re=0, ru=1, rK=0: rS=1, rX=1.
	  state.rS = (state.re | state.ru); 

	state.rS = (state.rS & (~ state.re));

	  // rau, rbY and rcB all start from rK | rS as bases of separate accumulators.
	  state.rX = (state.rK | state.rS); 

	  state.rX = (state.re ^ state.rX); 
	  state.rau = (state.rK | state.rS); 

	  state.rbY = (state.rK | state.rS); 

	  state.rcB = (state.rK | state.rS); 

	 state.rt = (state.re & (~ state.ru));

	state.rt = (state.rt & (~ state.rK));

	 state.rt = (state.rS ^ state.rt);

	 state.rt = (state.rbK & (~ state.rt)); 

	 // re & ~(ru & re) drops the shared bits, giving raT = re & ~ru.
	 state.rS = (state.ru & state.re); 

	 state.raT = (state.re & (~ state.rS)); 
	 state.rbI = (state.rK | state.raT); 

	state.rbI = (state.rS ^ state.rbI);

	 // rS = ru & ~re is read by rau and rbk before it is masked with ~rK and XOR-ed with raT; that
	 // result enters both.
	 state.rS = (state.ru & (~ state.re)); 

	 state.rau = (state.rS ^ state.rau); 
	 state.rau = (state.rbK & (~ state.rau));

	 state.rbk = (state.rS & (~ state.rK )); 

	state.rbk = (state.rbK & (~ state.rbk));

	 state.rS = (state.rS & (~ state.rK)); 

	  state.rS = (state.raT ^ state.rS); 
	 state.rau = (state.rS ^ state.rau); 

	  state.rbk = (state.rS ^ state.rbk); 

	 // rS absorbs rbY before rbY is replaced by rm & (rX ^ (rbK & raT)).
	 state.rS = (state.rbK & state.ru); 

	state.raT = (state.ru ^ state.re); 

	state.rbY = (state.raT ^ state.rbY);
	state.rS = (state.rbY ^ state.rS); 

	state.rbY = (state.rbK & state.raT); 

	state.rbY = (state.rX ^ state.rbY); 

	state.rbY = (state.rbY & state.rm); 

	 // rt = rbu & ~rbY must be taken before rbY is masked with ~rbu.
	 state.rX = (state.rK | state.raT); 

	 state.rX = (state.ru ^ state.rX); 

	 state.rt = (state.rX ^ state.rt); 
	 state.rbY = (state.rt ^ state.rbY); 

	 state.rt = (state.rbu & (~ state.rbY)); 
	 state.rbY = (state.rbY & (~ state.rbu)); 

	 // raa enters rt, and rt enters ral.
	 state.rX = (state.rK | state.raT); 

	 state.rX = (state.re ^ state.rX); 
	 state.raa = (state.rbK & (~ state.rX )); 

	 state.raa = (state.rcB ^ state.raa); 

	 state.raa = (state.rm & state.raa); 
	 state.raa = (state.rau ^ state.raa); 
	 state.rt = (state.raa ^ state.rt); 
	 state.ral = (state.rt ^ state.ral); 

	  // ral selects per bit for eight values from the rN group: each becomes base ^ (ral & x) or
	  // base ^ (ral & ~x). Example rck=1, rcw=1: ral=1 gives 0, ral=0 gives 1.
	  state.rcw = (state.ral & state.rcw); 
	state.rcw = (state.rck ^ state.rcw); 

	  state.rbM = (state.ral & state.rbM); 
	   state.rbM = (state.rcz ^ state.rbM); 

	   state.raV = (state.ral & (~ state.raV)); 
	    state.raV = (state.rcm ^ state.raV); 

	    state.rcs = (state.ral & (~ state.rcs));
	    state.rcs = (state.rch ^ state.rcs); 

	    state.raE = (state.ral & (~ state.raE)); 
	    state.raE = (state.raw ^ state.raE); 

	    state.rbh = (state.ral & state.rbh); 
	    state.rbh = (state.rcj^ state.rbh); 

	    state.rcA = (state.ral & (~ state.rcA)); 

	    state.rcA = (state.rby ^ state.rcA); 
	    state.ram = (state.ral & state.ram); 

	    state.ram = (state.rbO ^ state.ram); 

	    state.rbY = (state.raa ^ state.rbY); 

	    state.rab = (state.rbY ^ state.rab);

	 // rbk = rX ^ (rbu & ~raT) is built from the rm-masked rX and raT and added into rl.
	 state.rX = (state.rbK & (~state.rX)); 
	 state.rX = (state.re ^ state.rX); 
	 state.rX = (state.rm & (~state.rX)); 
	 state.rX = (state.rS ^ state.rX); 
	 state.raT = (state.rbK & state.raT); 
	 state.raT = (state.rbI ^ state.raT); 
	 state.raT = (state.rm & state.raT); 
	 state.raT = (state.rbk ^ state.raT); 
	state.rbk = (state.rbu & (~state.raT));
	 state.rbk = (state.rX ^ state.rbk);
	 state.rl = (state.rbk ^ state.rl); 

	 // rl with rP gives rbk = rl | rP, rS = rP & ~rl, and rbI as rl & rP then rl & ~rP. Example
	 // lane rl=1, rP=0, rbE=0: rbk=1, rbY=0, rS=0, rbI=1.
	 state.rbk = (state.rl & (~state.rP)); 
	 state.rbk = (state.rP ^ state.rbk); 

	 state.rbI = (state.rl & state.rP); 

	 state.rS = (state.rl & state.rP); 
	 state.rS = (state.rP ^ state.rS); 

	 state.rbY = (state.rS & (~state.rbE));
	 state.rbY = (state.rbI ^ state.rbY); 

	 state.rS = (state.rS & (~state.rbE )); 
	 state.rbI = (state.rl & (~state.rP)); 

	 // raF splits raT: rX = raT & ~raF, and rX | raF equals raT | raF.
	 state.raT = (state.raT & (~state.rbu )); 
	state.raT = (state.rX ^ state.raT);
	state.raT = (state.raT ^ state.rbt); 
	state.rX = (state.raT & (~state.raF));

	state.raa = (state.rX | state.raF);
	state.rbO = (state.raT | state.raF);

	// Example lane raT=1, raF=0, rap=0: rby=1, raw=1, rch=0, rcm=0, rcj=1; rcz = raF & ~rcm
	// reduces to raF & raT.
	state.rby = (state.rap | state.rbO);

	state.rcj = (state.rap | state.rbO); 

	state.raw = (state.raT ^ state.raF); 

	state.rch = (state.raF & state.raT);

	state.rcm = (state.raF & (~state.raT));

	state.rcj = (state.rcm ^ state.rcj);
        	state.rcz = (state.raF & (~state.rcm));

	 // rcc is rbY & rf and raN is rbY ^ rf; rbv gathers rck, is masked by rZ and rbt, and enters
	 // rbC.
	 state.rck = (state.rH & state.raN);

	 state.rck = (state.rcc ^ state.rck);

	 state.rbv = (state.rck ^ state.rbv);

	 state.rbv = (state.rbv & (~state.rZ));

	 state.rbv = (state.rcC ^ state.rbv); 

	 state.rbv = (state.rbt & state.rbv); 

	 state.rbv = (state.rcD ^ state.rbv); 

	 state.rbC = (state.rbv ^ state.rbC); 

	 // rbC drives this group; rcD and rd read rK as it stood on entry, because rK is rewritten
	 // only later.
	 state.rbv = (state.ra ^ state.rbC); 

	 state.rcD = (state.rK | state.rbC); 

	 // rcC and rbL read rW before rW is reassigned, so both stay ahead of that step.
	 state.rcC = (state.rbC & (~state.rW )); 
	 state.rcC = (state.rbL ^ state.rcC); 
	 state.rcC = (state.rE | state.rcC); 

	 state.rck = (state.rba & (~state.rbC)); 
	 state.rck = (state.rcF ^ state.rck); 
	 state.rck = (state.rE | state.rck); 

	 state.rca = (state.rbC & (~state.rca)); 
	 state.rca = (state.rd ^ state.rca); 
	 state.rcC = (state.rca ^ state.rcC); 

	 state.rca = (state.rbC & state.ro); 
	 state.rca = (state.rs ^ state.rca);
	 state.rca = (state.rE | state.rca);
	 state.rca = (state.rbv ^ state.rca);

	 state.rbL = (state.rbC & (~state.rbL )); 
	 state.rbL = (state.rW ^ state.rbL); 
	 state.rbL = (state.rE | state.rbL); 

	// rba ^ (rbC & rba) is rba & ~rbC; rbv then becomes (rW & rE) | rM.
	state.rW = (state.rbC & state.rba); 
	state.rW = (state.rba ^ state.rW); 

	state.rbv = (state.rW & (~state.rE)); 
	 state.rbv = (state.rW ^ state.rbv); 
	 state.rbv = (state.rbv | state.rM); 

	state.rW = (state.rbC & (~state.raP)); 

	state.rs = (state.rbe & state.rW); 

	state.rd = (state.rW ^ state.rbe); 

	state.rd = (state.rd & state.rK); 

	state.rd = (state.rd & (~state.rcF));

	state.rcc = (state.rW & state.rK); 

	// rcg enters rr, rr enters rbv, rbv enters rbi; rbv is then reused as rP ^ rbi.
	state.rcg = (state.rbC & (~state.rcg)); 
	state.rcg = (state.rbH ^ state.rcg); 
	state.rr = (state.rcg ^ state.rr); 

	state.rbv = (state.rr ^ state.rbv);

	state.rbi = (state.rbv ^ state.rbi); 
	 state.rbv = (state.rP ^ state.rbi); 

	state.rr = (state.rbv ^ state.rl); 

	state.rr = (state.rr | state.rbE); 
	 state.rcg = (state.rl & (~state.rbv));

	state.rbH =  (state.rl & (~state.rbv)); 

	state.rbH = (state.rbv ^ state.rbH); 

	state.rbH = (state.rbH | state.rbE); 

	 // rbI is rl & ~rP and rbk is rl | rP, giving rbI = rbk ^ (rbE & (rt ^ rbI)).
	 state.rt = (state.rbi & (~state.rP)); 

	 state.rbI = (state.rt ^ state.rbI); 

	 state.rbI = (state.rbE & state.rbI); 
	 state.rbI = (state.rbk ^ state.rbI); 

	 // rbi & ~rt reduces to rbi & rP.
	 state.rau = (state.rbi & (~state.rt)); 

	 state.rau = (state.rl & (~state.rau )); 
	 state.rau = (state.rt ^ state.rau); 
	 state.rau = (state.rau | state.rbE); 

	 state.rcB = (state.rl & state.rt); 
	 state.rcB = (state.rcB & (~state.rbE )); 

	 state.rai = (state.rt & (~state.rbE)); 
	 state.rai = (state.rl ^ state.rai); 

	 // rbs reads rbk = rl | rP before rbk is reset; rbv = rbk | rbE must precede rbk ^= rbE.
	 state.rcl = (state.rt ^ state.rl); 
	 state.rbs = (state.rcl | state.rbE); 
	 state.rbs = (state.rbk ^ state.rbs); 

	state.rbk = (state.rl & (~state.rt)); 
	state.rbk = (state.rbv ^ state.rbk);

	 state.rbv = (state.rbk | state.rbE); 

	 state.rbk = (state.rbk ^ state.rbE); 

	// ri = rP & ~rbi makes rcg = rbi | ri equal rbi | rP, which then gates raH, rcx, rcl and rce.
	state.ri = (state.rP & (~state.rbi)); 
	 state.rcg = (state.ri ^ state.rcg); 
	 state.rS = (state.rcg ^ state.rS);

	  state.rcg = (state.rbi | state.ri); 

	state.raH = (state.rl & state.rcg); 

	state.raH = (state.ri ^ state.raH); 

	  state.rcx = (state.rbE & state.rcg); 

	state.rcx = (state.rcl ^ state.rcx);

	state.rcl = (state.rl & state.rcg);

	 state.rcl = (state.rt ^ state.rcl); 

	 state.rcl = (state.rcl ^ state.rbE); 

	 state.rce = (state.rl & state.rcg); 

	state.rce = (state.rbi ^ state.rce); 

	 state.rce = (state.rce | state.rbE); 

	 state.ri = (state.rl & state.ri); 

	state.ri = (state.rt ^ state.ri);

	 state.rce = (state.ri ^ state.rce);

	 state.ri = (state.rl & state.rbi); 

	state.rau = ( state.ri ^ state.rau);

	 state.ri = (state.rl &state.rbi); 

	state.rt = (state.rP & state.rbi); 

	  state.ri = (state.rt ^ state.ri); 

	  state.rbH = (state.ri ^ state.rbH); 

	 // rt is finally raH ^ ((rcg ^ (rl & ~(rbi | rP))) & ~rbE), read later by rce and rcl under
	 // rbn.
	 state.rt = (state.rt ^ state.rl);

	 state.rbv = (state.rt ^ state.rbv); 

	 state.rt = (state.rbi | state.rP); 

	 state.rt = (state.rl & (~state.rt));

	 state.rt = (state.rcg ^ state.rt);

	 state.rt = (state.rt & (~state.rbE )); 

	 state.rt = (state.raH ^ state.rt); 

	 // raS reads raU before it becomes raP ^ rbC, which feeds rcc and rbU.
	 state.raS = (state.rbC & (~state.raS));

	state.raS = (state.raU ^ state.raS);

	 state.raS = (state.raS & (~state.rE )); 

	 state.raU = (state.raP ^ state.rbC); 

	 state.rcc = (state.raU ^ state.rcc); 

	 state.rcc = (state.rcF | state.rcc);

	 // rcg = raP & rbC, so raH = rK | (rbC & (rbe ^ raP)), and ri = (rbe | rcg) & ~rcF since rcg ^
	 // (rbe & ~rcg) equals rbe | rcg.
	 state.raH = (state.rbe & state.rbC); 

	 state.rcg = (state.raP & state.rbC); 

	 state.raH = (state.rcg ^ state.raH); 

	 state.raH = (state.rK | state.raH); 

	 state.ri = (state.rbe & (~state.rcg)); 

	 state.ri = (state.rcg ^ state.ri); 

	 state.ri = (state.ri & (~ state.rcF )); 

	 state.rbX = (state.rbe & (~ state.rcg)); 

	 state.rbX = (state.rW ^ state.rbX); 

	 state.rbX = (state.rbX & (~ state.rK )); 

	 state.rbD = (state.rbe & (~ state.rcg)); 

	state.rbD = (state.rbC ^ state.rbD); 

	 state.rbX = (state.rbD ^ state.rbX); 

	 state.rd = (state.rbX ^ state.rd);

	 state.rd = (state.rbK | state.rd);
	 // rbX is rebuilt with rbe & rcg and kept for the rK update; rbC & ~rcg equals rbC & ~raP.
	 state.rbX = (state.rbe & state.rcg); 

	 state.rbX = (state.rW ^ state.rbX);

	 state.rbX = (state.rbX & (~ state.rK )); 

	 state.rbD = (state.rbC & (~ state.rcg)); 

	state.rbD = (state.rbe & (~ state.rbD)); 

	 // rbU enters ri, ri enters rd, rd enters rbn, which gates the next group.
	 state.rbU = (state.rbe & state.rcg); 

	 state.rbU = (state.rK | state.rbU); 

	 state.rbU = (state.raU ^ state.rbU); 

	 state.ri = (state.rbU ^state. ri); 

	 state.rd = (state.ri ^ state.rd); 

	 state.rbn = (state.rd ^ state.rbn); 

	 // rd = rcm ^ (rbn & ~rcm) equals rcm | rbn. Example lane rbn=1, rcm=0, rap=0: rd=1, ri=1.
	 state.raa = (state.rbn & state.raa); 

	 state.raa = (state.rcm ^ state.raa); 

	 state.raa = (state.rap | state.raa); 

	 state.rd = (state.rbn & (~ state.rcm)); 

	 state.rd = (state.rcm ^ state.rd); 

	 state.ri = (state.rap | state.rd); 

	 state.rbU = (state.rbn & (~ state.rcm)); 

	 state.raU = (state.rbn & state.rcm); 

	 state.raU = (state.raF ^ state.raU); 

	 // rau must read rbv before rbv becomes raw ^ (rbn & raT).
	 state.rau = (state.rbn & state.rau); 

	 state.rau = (state.rbv ^ state.rau); 

	 state.rbv = (state.rbn & state.raT);

	 state.rbv = (state.raw ^state.rbv); 

	 state.rbQ = (state.rap | state.rbv); 

	 state.rbw = (state.rap | state.rbv); 

	 state.ran = (state.rbn & state.raw); 

	 state.rby = (state.ran ^ state.rby); 

	 state.ran = (state.rbn & state.rX); 

	 state.rbN = (state.rbn & state.raT); 
	 state.rbN = (state.rbN & (~ state.rap)); 

	 state.rbN = (state.raU ^ state.rbN);

	 state.rr = (state.rbn & (~ state.rr)); 
	 state.rr = (state.rai ^ state.rr); 

	state.rr = (state.rcf & state.rr); 

	 // rX here is raT & ~raF; rd is rebuilt as rcm & ~rbn & ~rap.
	 state.rX = (state.rX ^ state.rbn); 

	 state.rX = (state.rap | state.rX); 

	 state.rX = (state.rd ^ state.rX); 

	 state.rd = (state.rbn & state.rcm); 

	 state.rd = (state.rcm ^ state.rd); 

	 state.rd = (state.rd & (~ state.rap)); 

	 state.rai = (state.rap & (~ state.rbn)); 

	// rcm, raU and rch are rebuilt under rbn and folded into raM, rbw, rbQ and rcm.
	state.rcm = (state.rbn & state.rcm); 

	state.rcm = (state.raT ^ state.rcm); 

	 state.rcm = (state.rap | state.rcm); 

	 state.raU = (state.rbn & (~ state.raT)); 

	state.raU = (state.raF ^ state.raU); 

	 state.raM = (state.raU & state.rap); 

	 state.raM = (state.rbv ^ state.raM); 

	 state.rbw = (state.raU ^ state.rbw); 

	state.rch = (state.rbn & state.rch); 

	state.rch = (state.rbO ^ state.rch); 

	 state.rbQ = (state.rch ^ state.rbQ); 

	 state.rch = (state.rbn & (~ state.raF)); 

	state.rch = (state.raT ^ state.rch); 

	 state.rcm = (state.rch ^ state.rcm); 

	 state.rce = (state.rbn & (~ state.rce)); 

	state.rce = (state.rt ^ state.rce); 

	 state.rch = (state.rbn & (~ state.raT )); 

	state.rch = (state.rbO ^ state.rch); 

	 // rcB enters rr, rr enters ro; rr is then reset from rch, rap, rcz and raw.
	 state.rcB = (state.rbn & (~ state.rcB)); 

	state.rcB = (state.rbk ^ state.rcB); 

	 state.rr = (state.rcB ^ state.rr); 

	 state.ro = (state.rr ^ state.ro); 

	 state.rr = (state.rbn & (~ state.raw)); 

	state.rr = (state.rcz ^ state.rr); 

	 state.rr = (state.rap | state.rr); 

	 state.rr = (state.rch ^ state.rr); 

	 state.rch = (state.rbn & state.raT); 

	state.rch = (state.raT ^ state.rch); 

	 state.ri = (state.rch ^ state.ri); 

	 state.rcl = (state.rcl | state.rbn); 

	state.rcl = (state.rt ^ state.rcl); 

	 state.rbH = (state.rbn & (~ state.rbH)); 

	state.rbH = (state.rbI ^ state.rbH); 

	 state.rbH = (state.rbH & state.rcf); 

	 state.rbH = (state.rau ^ state.rbH); 

	 state.rbb = (state.rbH ^ state.rbb); 

	 // rce is left holding ~rS; ~ flips every bit of the field, so a lane with rS=1 gives rce=0.
	 state.rS = (state.rbn & state.rS); 

	state.rS = (state.rbY ^ state.rS); 

	 state.rS = (state.rcf & (~ state.rS)); 

	 state.rS = (state.rce ^ state.rS);

	 state.rS = (state.rS ^ state.ray); 

	 state.rce = (~ state.rS);

	 // rbs follows the same pattern with rcx, rcl and rK, and rcl is left holding ~rbs.
	 state.rbs = (state.rbn & (~ state.rbs)); 

	 state.rbs = (state.rcx ^ state.rbs); 

	 state.rbs = (state.rcf & (~ state.rbs)); 

	 state.rbs = (state.rcl ^ state.rbs); 

	 state.rbs = (state.rbs ^ state.rK); 

	 state.rcl = (~ state.rbs); 

	 state.raw = (state.raw ^ state.rbn); 

	 state.raa = (state.raw ^ state.raa); 

	// rbR, rbL, ra and rck combine under rbC, and rbL enters rZ; rbC ^ (rbe & rbC) keeps rbC's
	// bits outside rbe.
	state.rbR = (state.rbC & state.rbR); 

	state.rbR = (state.rcF ^ state.rbR);

	 state.rbL = (state.rbR ^ state.rbL); 

	state.rbL = (state.rM | state.rbL);

	 state.rbR = (state.rbe & state.rbC); 

	state.rbR = (state.rbC ^ state.rbR); 

	 state.rbR = (state.rbR & (~ state.rK)); 

	state.rbR = (state.raP ^ state.rbR); 

	 state.rbR = (state.rcF | state.rbR); 

	 state.raw = (state.rbe & (~ state.rbC)); 

	state.raw = (state.raw & (~ state.rK)); 

	state.ra = (state.rbC & (~ state.ra)); 

	state.ra = (state.rB ^ state.ra); 

	 state.rck = (state.ra ^ state.rck);

	 state.rbL = (state.rck ^ state.rbL); 

	 state.rZ = (state.rbL ^ state.rZ); 

	 // rbL and rck start from rZ & ~rae; rbL later absorbs rt and rck absorbs rs.
	 state.rbL = (state.rZ & (~state.rae)); 

	 state.rck = (state.rZ & (~state.rae)); 

	 // rav, rbA and raS mix their old values under rbC; raS enters rad, the next selector.
	 state.rav = (state.rbC & (~ state.rav)); 

	state.rav = (state.rba ^ state.rav); 

	 state.rav = (state.rav & (~ state.rE)); 

	state.rbA = (state.rbC & (~ state.rbA)); 

	state.rbA = (state.raf ^ state.rbA); 

	 state.raS = (state.rbA ^ state.raS); 

	 state.raS = (state.raS & (~ state.rM)); 

	state.raS = (state.rcC ^ state.raS); 

	 state.rad = (state.raS^state. rad); 

	 // rad selects like ral: rcs enters rbu, ram takes rcF, rcw enters raI, raV enters rk; rcs,
	 // raE and rcw are left as the complements of rbu, ram and raI.
	 state.rcs = (state.rad & (~ state.rcs)); 

	state.rcs = (state.rcA ^ state.rcs); 

	 state.rbu = (state.rcs ^state. rbu); 

	 state.rcs = (~state. rbu); 

	 state.ram = (state.rad & state.ram); 

	state.ram = (state.raE ^ state.ram); 

	state.ram = (state.ram ^ state.rcF); 

	 state.raE = (~ state.ram); 

	 state. rcw = (state.rad & (~ state.rcw));

	 state.rcw = (state.rbh ^ state.rcw);

	 state.raI = (state.rcw ^ state.raI); 

	 state.rcw = (~state. raI); 

	 state.raV = (state.rad & state.raV); 

	 state.raV = (state.rbM ^ state.raV); 

	 state.rk = (state.raV ^state. rk); 

	 // raV is reused as rbC ^ rbe, then raP | rbC, and near the end raP & ~rbC.
	 state.raV = (state.rbC ^ state.rbe); 

	 state.raH = (state.raV ^ state.raH); 

	 state.raV = (state.raP | state.rbC); 

	 state.rbM = (state.rbe & (~ state.raV)); 

	state.rbM = (state.rcg ^ state.rbM); 

	 state.rcg = (state.rbe & state.raV); 

	state.rcg = (state.raV ^ state.rcg); 

	state.rcg = (state.rK | state.rcg); 

	state.rcg = (state.rbM ^ state.rcg); 

	 state.rs = (state.raV ^ state.rs); 

	state.rs = (state.rs & (~ state.rcF));

	state.rs = (state.rcg ^ state.rs); 

	// rcy here is still raP ^ rbe; rbR gathers rcg and rs under rbK and enters rf.
	state.rcg = (state.rbe & (~ state.raV));

	 state.rcg = (state.raP ^ state.rcg); 

	state.rcg = (state.rcg & (~ state.rK)); 

	state.rcg = (state.rcy ^ state.rcg); 

	 state.rcc = (state.rcg ^ state.rcc); 

	state.rcg = (state.rbe & (~ state.raV)); 

	state.rcg = (state.rW ^ state.rcg); 

	state.rcg = (state.rcg & (state.rK )); 

	state.rcg = (state.raP ^ state.rcg); 

	 state.rbR = (state.rcg ^ state.rbR); 

	state.rbR = (state.rbR | state.rbK);

	 state.rbR = (state.rs ^ state.rbR); 

	 state.rf = (state.rbR ^ state.rf); 

	 // Example lane rf=1, rae=0, rZ=1: rs=1, rcg=1, rW=0, rcy=1.
	 state.rbR = (state.rf & (~ state.raG )); 

	 state.rs = (state.rf & (~ state.rae));

	 state.rcg = (state.rf & (~ state.rs));

	 state.rcg = (state.rZ & (~ state.rcg)); 

	 state.rck = (state.rs ^ state.rck);

	 state.rW = (state.rs ^ state.rZ); 
	 state.rcy = (state.rZ & state.rs);
	 state.rbM = (state.rZ & state.rs); 
	 state.rbh = (state.rf & (~ state.raG )); 

	state.rbh = (state.rv ^ state.rbh); 

	 state.rcA = (state.rf & (~ state.rv)); 

	// raS = rf ^ rv is the base of rcC, raf, rbA and rba, then reused as rv | rf, rf & ~rv, and rZ
	// & rf.
	state.raS = (state.rf ^ state.rv); 

	 state.rcC = (state.raG | state.raS); 

	 state.rbA = (state.raS & (~ state.raG));

	 state.raf = (state.raG | state.raS); 

	 state.rba = (state.raS & (~ state.raG)); 

	state.ra = (state.rZ & state.rf); 

	state.rcx = (state.rZ & (~ state.rf)); 

	state.rbY = (state.raG | state.rf); 

	state.rbY = (state.raS ^ state.rbY); 

	 state.raS = (state.rv | state.rf); 

	 state.rbH = (state.raG | state.raS); 

	 state.raS = (state.raS & (~ state.rv)); 

	 state.rau = (state.raG | state.raS); 

	 state.rbH = (state.raS ^ state.rbH); 

	 state.raS = (state.rZ & state.rf);

	 state.rbI = (state.rZ & (~ state.rf)); 

	 // rbL must read rt = rae | rf before rt is reset to rs ^ (rZ & ~rf).
	 state.rt = (state.rae | state.rf); 

	state.rch = (state.rt ^ state.rZ);

	 state.rcz = (state.rZ & (~ state.rt)); 
	 state.rcz = (state.rae ^ state.rcz); 

	state.rcB = (state.rZ & (~ state.rt));

	 state.rbL = (state.rt ^ state.rbL); 
	 state.rbL = (state.raT & (~ state.rbL)); 
	 state.rt = (state.rZ & (~ state.rf)); 
	 state.rt = (state.rs ^ state.rt); 

	// rbO = rv & ~rf, and raU = rbO ^ (raG | rbO) equals raG & ~rbO.
	state.rbk = (state.rf & state.rv);

	 state.rbO = (state.rv & (~ state.rbk)); 

	state.rcC = (state.rbO ^ state.rcC);

	 state.rba = (state.rbO ^ state.rba);

	 state.raU = (state.raG | state.rbO); 

	 state.raU = (state.rbO ^ state.raU);

	 state.rbJ = (state.rbk ^ state.rbJ);

	 // rbv = rbk | rf equals rae | rf, and later rbk | rZ.
	 state.rbk = (state.rae &(~ state.rf));

	 state.rbO = (state.rZ & (~ state.rbk)); 

	state.rcg = (state.rbk ^ state.rcg); 

	 state.raS = (state.rbk ^ state.raS); 

	state.rbM = (state.rbk ^ state.rbM); 

	 state.rbv = (state.rbk | state.rf); 

	 state.rcy = (state.rbv ^ state.rcy); 

	 state.rbO = (state.rbv ^ state.rbO); 

	 state.rbO = (state.raT & (state.rbO )); 

	 state.rbv = (state.rZ & (~ state.rbk)); 
	 state.rbv = (state.rbk ^ state.rbv); 

	 state.ras = (state.rZ & state.rbk); 

	state.ras = (state.rs ^ state.ras); 

	state.rbI = (state.rbk ^ state.rbI); 
	 state.rcb = (state.rbk ^ state.rZ); 

	// raJ changes from rae ^ rf to rv & ~rf; rar = rf ^ raG is read by rbh in the rD group.
	state.raK = (state.rZ & state.rf); 

	state.raK = (state.rae ^ state.raK);

	 state.raJ = (state.rae ^state.rf); 

	 state.rR = (state.rZ & state.raJ); 

	 state.rR = (state.rae ^ state.rR); 

	state.raO = (state.raJ ^ state.rZ); 

	state.rcx = (state.raJ ^ state.rcx); 

	 state.raJ = (state.rv & (~ state.rf)); 

	 state.rbR = (state.raJ ^ state.rbR); 

	state.rar = state.rf ^ state.raG;

	// raV becomes raP & ~rbC. rK is rewritten here for the first time in this call and enters rbl.
	state.raV = (state.raV & (~ state.rbC)); 

	state.rK = (state.rK | state.raV); 

	state.rK = (state.rbD ^ state.rK);

	state.rK = (state.rK & (~ state.rcF)); 

	state.rbD = (state.rbe & (~ state.rbC)); 

	state.rbD = (state.rbC ^ state.rbD); 

	state.rbX = (state.rbD ^ state.rbX); 

	state.rK = (state.rbX ^ state.rK);

	 state.rK = (state.rK & (~ state.rbK)); 

	state.rK = (state.rcc ^ state.rK);

	 state.rbl = (state.rK ^ state.rbl); 

	// rK = raL & ~rbl is not changed again this call, so the next call's rK reads start from it.
	// Example lane raL=1, rbl=0: rK=1, rcc=1, rbX=1.
	state.rK = (state.raL & (~ state.rbl)); 

	state.rcc = (state.raL ^ state.rbl); 

	 state.rbX = (state.rbl | state.raL); 

	state.rbD = (state.raL & (~ state.rbl));

	state.rbo = (state.rbl | state.raL); 

	state.rbf = (state.raL & (~ state.rbl));

	 state.rJ = (state.raL & (~ state.rbl)); 

	state.rJ = (state.raL ^ state.rJ); 
	 state.rJ = (state.rJ & state.rbi);

	state.rJ = (state.rbE & (~ state.rJ));

	 // rav enters rD; the remaining steps combine rD with rL, rh, rT, rat, rcq and rab.
	 state.raA = (state.rbC & (~ state.raA)); 

	state.raA = (state.rB ^ state.raA); 

	 state.rav = (state.raA ^ state.rav); 

	state.rav = (state.rav | state.rM);

	 state.rav = (state.rca ^ state.rav); 

	 state.rD = (state.rav ^ state.rD); 

	 // rcq ^ (rcq & ~rD) reduces to rcq & rD.
	 state.rav = (state.rat & (~ state.rD)); 

	 state.rav = (state.rL ^ state.rav); 

	state.rav = (state.rT | state.rav);

	 state.rca = (state.rcq & (~ state.rD)); 

	state.rca = (state.rcq ^ state.rca); 

	 state.raA = (state.rca & (~ state.rT )); 

	 state.rcA = (state.rcA & state.rD); 

	state.rcA = (state.raU ^ state.rcA); 

	 state.rcA = (state.rL & state.rcA);

	 // rbA must read rbH before rbH becomes raX & ~rD.
	 state.rB = (state.rD | state.rat); 

	state.rB = (state.rh ^ state.rB); 

	 state.rB = (state.rT & (~ state.rB)); 

	 state.rbA = (state.rD & (~ state.rbA)); 

	state.rbA = (state.rbH ^ state.rbA);

	 state.rbH = (state.raX & (~ state.rD));

	 // rbV = rD & ~rL enters raA and rbS before being masked by ~rT. Example lane rD=1, rL=0,
	 // rT=1: 1, then 0.
	 state.rbV = (state.rD | state.rL); 

	state.rbV = (state.rL ^ state.rbV); 

	 state.raA = (state.rbV ^ state.raA); 

	 state.rbS = (state.rbV ^ state.rbS); 

	 state.rbS = (state.rab & (~ state.rbS)); 

	state.rbS = (state.raA ^ state.rbS); 

	state.rbV = (state.rbV & (~ state.rT )); 

	 state.raA = (state.rD | state.rh); 

	 state.rbg = (state.rT & (~ state.raA));

	state.rbg = (state.raX ^ state.rbg); 

	state.rbg = (state.rab & state.rbg); 

	 state.rn = (state.rT & (~ state.raA)); 

	state.rn = (state.rbH ^ state.rn); 

	 state.rbg = (state.rn ^ state.rbg); 

	 state.raA = (state.rT & (~ state.raA));

	state.raA = (state.rL ^ state.raA); 

	 state.raA = (state.rab & (~ state.raA)); 

	 // rbx is reset to rct ^ rD, i.e. rh ^ rL ^ rD, and added into rbV.
	 state.raq = (state.rD | state.raq);

	 state.raq = (state.rat ^ state.raq); 

	state.rbx = (state.raq ^ state.rbx); 

	 state.raA = (state.rbx ^ state.raA); 

	 state.rbx = (state.rct ^ state.rD); 

	state.rbV = (state.rbx ^ state.rbV); 

	 // rcC reads raU before it becomes rcq ^ (raQ & ~rD).
	 state.rcC = (state.rcC & (~ state.rD));

	state.rcC = (state.raU ^ state.rcC); 

	state.rcC = (state.rL & (~ state.rcC)); 

	 state.raU = (state.raQ & (~ state.rD)); 

	state.raU = (state.rcq ^ state.raU); 

	 state.raY = (state.raU ^ state.raY); 

	state.raY = (state.rab & state.raY); 

	state.rav = (state.raU ^ state.rav); 

	 state.raQ = (state.raQ & (~ state.rD));

	state.raQ = (state.rT & (~ state.raQ)); 

	 state.raQ = (state.rbx ^ state.raQ); 

	 // rbh reads rar = rf ^ raG before rar becomes rT | rD.
	 state.rbh = (state.rD & state.rbh); 

	state.rbh = (state.rar ^ state.rbh); 

	state.rar = (state.rT | state.rD); 

	state.raY = (state.rar ^ state.raY); 

	// raf and the new raJ both read raJ = rv & ~rf, so raf must come first.
	state.raf = (state.rD | state.raf); 

	state.raf = (state.raJ ^ state.raf);

	 state.raf = (state.rL & state.raf); 

	state.raf = (state.rbh ^ state.raf); 

	 state.raJ = (state.rD & state.raJ); 

	state.raJ = (state.rau ^ state.raJ); 

	 state.raJ = (state.rL & (~ state.raJ)); 

	 state.raJ = (state.rbA ^ state.raJ); 

	 state.rbA = (state.rcq & (~ state.rD)); 

	state.rbA = (state.rct ^ state.rbA); 

	 state.rbA = (state.rbA & (~ state.rT )); 

	state.rbA = (state.rca ^ state.rbA);

	 state.rbA = (state.rab & (~ state.rbA)); 

	 state.rbR = (state.rD & state.rbR); 

	state.rbR = (state.rbY ^ state.rbR); 

	 state.rcC = (state.rbR ^ state.rcC); 

	 state.rba = (state.rD & (~ state.rba));

	state.rba = (state.rbJ ^ state.rba); 

	 state.rcA = (state.rba ^ state.rcA); 

	state.rba = (state.rat & (~ state.rD));

	state.rba = (state.raX ^ state.rba); 

	 state.rba = (state.rba & (~ state.rT )); 

	state.rba = (state.rbx ^ state.rba); 

	 state.rbA = (state.rba ^ state.rbA); 

	 // rB must read rbV before rbV is rebuilt; rh ^ (rh & ~rD) below equals rh & rD.
	 state.rct = (state.rD | state.rct); 

	state.rct = (state.rat ^ state.rct); 

	state.rB = (state.rct ^ state.rB);

	 state.rB = (state.rab & (~ state.rB)); 

	 state.rB = (state.rbV ^ state.rB); 

	 state.rbV = (state.rh & (~ state.rD)); 

	state.rbV = (state.rh ^ state.rbV); 

	 state.rbV = (state.rbV & (~ state.rT )); 

	state.rbV = (state.rD ^ state.rbV); 

	 state.rbV = (state.rab & state.rbV); 

	 state.rbV = (state.rav ^ state.rbV); 

	 state.rcq = (state.rcq & (~ state.rD)); 

	state.rcq = (state.rcq & state.rT); 

	state.rcq = (state.rab & (~ state.rcq)); 

	state.rcq = (state.raQ ^ state.rcq); 

	// raQ is reused as rbe & raP & ~rbC and enters rcD and raw; rcD still holds rK | rbC from the
	// rbC group.
	state.raQ = (state.raP & (~ state.rbC)); 

	state.raQ = (state.rbe & state.raQ);

	state.rcD = (state.raQ ^ state.rcD);

	 state.rcD = (state.rcF | state.rcD); 

	state.rcD = (state.raV ^ state.rcD);

	state.rcD = (state.rcD & (~ state.rbK )); 

	state.raw = (state.raQ ^ state.raw);

	 state.raw = (state.rcF | state.raw);

	 state.raw = (state.raH ^ state.raw);

	 state.rcD = (state.raw ^ state.rcD);

	 state.rx = (state.rcD ^ state.rx); 

	 // raN still holds the rbY ^ rf computed before rbY and rf were last rewritten; it becomes rH
	 // & ~raN, the last write of this call.
	 state.raN = (state.rH & (~ state.raN)); 
    }
}
