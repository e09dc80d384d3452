/*
 * Runs the player-controlled fighter as a machine of numbered actions. Each tick, handleInput
 * reads keys and switches actions through setState. update freezes during hit stun, counts landed
 * hits, runs the combo and enrage timers, then calls the per-action step through updateState. draw
 * renders the fighter and, once an animation ends while ready is true, starts the action queued in
 * frameCount or falls back to action 0. The fields comboStep, comboWindow and inCombo are set by
 * the per-action updaters and read by the input handlers to chain up to three attack hits.
 */
import javax.microedition.lcdui.Graphics;

public class PlayerRole extends Role
{
  static final int ENRAGE_DURATION = 350;
  static final int GUARD_THRESHOLD = 10;
  static final int CHARGE_MAX = 30;
  static final int CHARGE_STEP = 30;
  static final int STRIKE_RANGE = 50;
  static final int KNOCKBACK_DIST = 50;
  static final int TICK_STEP = 5;
  boolean comboActive;
  int hitCount;
  int comboTimer2;
  int comboTimer;
  int chargeInput;
  int chargeLevel;
  int maxHitCount;
  private boolean enraged;
  private int enrageTimer;
  boolean inCombo;
  int comboStep;
  int comboWindow;
  boolean justHit;
  int pendingAction;
  boolean retreating;
  boolean landed;
  int aiPhase; 

  /**
   * Resets the frame and animation counters and the justHit flag, then picks the frame table from
   * extraData and extraInts by state and new action before doing action-specific setup.
   */
  public void setState(int paramInt)
  {
    this.frameIndex = 0;
    this.curAction = paramInt;
    selectFrames(extraData[this.state], extraInts[this.state][this.curAction]);
    this.hitStun = 0;
    this.animTick = 0;
    this.justHit = false;
    switch (this.curAction) {
    case 0:
      // Below a quarter of max health the idle action uses frame row 27 instead. For example, with
      // maxHealth 100 (100 >> 2 = 25), a health of 24 switches rows.
      if (this.health < this.maxHealth >> 2) {
        selectFrames(extraData[this.state], extraInts[this.state][27]);
      }
      this.waitTicks = 0;
      this.ready = true;
      setMotion(0, 0, 0);
      setSubPhase(0);
      break;
    case 2:
      setVisible(false);
      GameCanvas.resetRound();
      break;
    // Actions 3, 4 and 21 clear every combo and charge counter, so no chain survives them.
    case 3:
    case 4:
    case 21:
      this.comboTimer = 0;
      this.chargeInput = 0;
      this.chargeLevel = 0;
      this.comboStep = 0;
      this.comboWindow = 0;
      this.inCombo = false;
      setFrameCount(0);
      break;
    // Actions 17 and 18 cost rage through drainDander unless the fighter is enraged.
    case 17:
      if (!isEnraged()) {
        drainDander();
      }
      break;
    case 18:
      if (!isEnraged()) {
        drainDander();
      }
      break;
    case 26:
      this.comboStep = 0;
      setFrameCount(0);
      break;
    case 28:
      // The effect is only set up when it is not already running, so re-entering action 28 does
      // not restart it.
      if (!this.effect.isRunning())
        this.effect.setup(4, this.posX, this.offsetY, this.baseY, this.facing, 0);
      break;
    }
  }

  public void initialize(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6, int paramInt7) throws Exception {
    this.slotIndex = paramInt1;
    this.state = paramInt2;
    this.frameIndex = 0;
    setFacing(paramInt7, true);
    this.posX = paramInt4;
    this.offsetY = paramInt5;
    this.baseY = paramInt6;
    // speedTable holds two entries per state, so state 3 reads walkSpeed from index 6 and
    // heightOffset from index 7.
    this.walkSpeed = speedTable[(this.state << 1)];
    this.heightOffset = speedTable[((this.state << 1) + 1)];

    setMaxHealth(getMaxHealth());
    setHealth(getHealth());

    setMaxRage(getMaxRage());
    setRage(getRage());
    System.out.println("maxBlood=" + getMaxHealth() + ",blood=" + getHealth() + ",maxDander=" + getMaxRage() + ",dander=" + getRage());

    setAttackBonus(getAttackBonus());
    setDelay(getDelay());
    setGold(getGold());
    setVisible(true);
    this.deathTimer = 10;
    this.hitFlashTimer = 5;
    this.waitTicks = 0;
    this.ready = true;
    this.retreating = false;
    this.landed = false;
    this.aiPhase = 0;
    setFrameCount(0);
    // setState runs last because it reads state and resets animation fields that the lines above
    // depend on.
    setState(paramInt3);
  }

  /**
   * Gives fresh starting stats: full health of 100, empty rage out of 200, and no bonus, delay,
   * gold or best hit chain.
   */
  public void resetStats() {
    setMaxHealth(100);
    setHealth(getMaxHealth());
    setMaxRage(200);
    setRage(0);
    setAttackBonus(0);
    setDelay(0);
    setGold(0);
    this.maxHitCount = 0;
  }

  public void startRetreat() {
    this.retreating = true;
  }

  /**
   * Walks right at speed 4 and stops counting as retreating once posX is more than 30 past the
   * right edge of the camera view.
   */
  public void approachPlayer() {
    setFacing(1, true);
    setMotion(4, 0, 0);
    setFrameCount(1);

    if (this.posX > GameCanvas.cameraX + GameCanvas.screenWidth + 30) {
      this.retreating = false;
    }
  }

  public void markLanded()
  {
    // offsetY is negative while airborne, and the launch updaters treat 0 or more as ground.
    if (this.offsetY >= 0)
      this.landed = true;
  }

  public void updateAi()
  {
    byte b1 = 1;
    int j = 1;
    byte b3 = 0;
    byte b4 = 0;
    int m = GameCanvas.screenWidth - 120;
    // n is the middle of the walkable band. For example, a top of 100 and a bottom of 200 give 100
    // + (100 >> 1) = 150.
    int n = GameMap.getBandTop() + ((GameMap.getBandBottom() - GameMap.getBandTop()) >> 1);
    // phase 0 lines up on the ground's middle depth, phase 1 walks forward
    if (this.aiPhase == 0) {
      if (Math.abs(this.baseY - n) > 10) {
        // The fighter faces right (1) only while posX is at or left of screenWidth - 120, and it
        // shifts depth by ±2 toward n.
        j = this.posX - m <= 0 ? 1 : 0;
        b4 = 2;
        b1 = 1;
        b3 = (byte)(this.baseY - n <= 0 ? 2 : -2);
      } else {
        // On the tick the depth comes within 10, the defaults apply: face right, no motion, queue
        // value 1.
        this.aiPhase += 1;
      }
    } else if (this.aiPhase == 1) {
      j = 1;
      b4 = 6;
      b3 = 0;
      b1 = 10;
    }

    setFacing(j, true);
    setMotion(b4, 0, b3);
    setFrameCount(b1);
  }

  public void handleInput() {
    switch (this.curAction)
    {
    case 1:
      handleMoveInput();
      break;
    case 6:
      // During hit 1, an attack press while comboWindow is open queues hit 2 (action 7, or 14 when
      // enraged). draw starts it when the current animation ends.
      if ((GameCanvas.wasKeyPressed(16)) && (this.comboWindow > 0)) {
        this.comboWindow = 0;
        if (!this.enraged)
          setFrameCount(7);
        else
          setFrameCount(14);
      }
      break;
    case 7:
    case 14:
      if ((GameCanvas.wasKeyPressed(16)) && (this.comboWindow > 0)) {
        this.comboWindow = 0;
        if (!this.enraged)
          setFrameCount(8);
        else
          setFrameCount(15);
      }
      break;
    case 8:
    case 15:
      // From the third hit, key 256 or 512 can cancel into a special.
      if (GameCanvas.wasKeyPressed(16)) {
        if (this.comboWindow <= 0) break;
        this.comboWindow = 0;
        if (!this.enraged)
          setFrameCount(9);
        else
          setFrameCount(16);
      }
      else if (GameCanvas.wasKeyPressed(256)) {
        // The special is refused only when health is at most 25 and rage is at most 50. For
        // example, health 20 with rage 60 still passes.
        if ((this.health - 25 <= 0) && (getRage() - 50 <= 0)) break;
        this.comboStep = 0; this.comboWindow = 0; this.inCombo = false;
        setFrameCount(0);
        setState(17);
      }
      else if (GameCanvas.wasKeyPressed(512)) {
        if ((this.health - 25 <= 0) && (getRage() - 50 <= 0)) break;
        this.comboStep = 0; this.comboWindow = 0; this.inCombo = false;
        setFrameCount(26);
        setState(18);
        // Clearing ready stops draw from ending action 18 when its animation finishes, so
        // updateApproach ends it on landing instead.
        this.ready = false;
        setSubPhase(2);
        setMotion(0, computeFall(getStage(), 60), 0);
      }
      break;
    case 10:
      handleAttackInput();
      break;
    case 12:
      if (GameCanvas.wasKeyPressed(16)) {
        setState(13);
      }
      break;
    case 28:
      // Holding the key re-queues action 28. Releasing it fires action 29 only at full charge:
      // updateCharge adds 4 per tick, so 8 ticks reach the cap of 30, while 7 ticks give 28 and
      // fall back to idle.
      if (GameCanvas.isKeyDown(16)) {
        setFrameCount(28);
      } else {
        setFrameCount(0);
        if (this.chargeLevel >= CHARGE_MAX) {
          this.chargeLevel = 0;
          setState(29);
        } else {
          this.chargeLevel = 0;
          setState(0);
        }
      }
      break;
    case 0:
      handleIdleInput();
      break;
    }
  }

  /**
   * Handles idle: held keys pick walking or dashing first, then the attack hold counter, then one
   * pressed-key action in priority order.
   */
  private void handleIdleInput() { if (GameCanvas.isKeyDown(1)) {
      setMotion(0, 0, -4);
      setState(1);
    } else if (GameCanvas.isKeyDown(2)) {
      setMotion(0, 0, 4);
      setState(1);
    } else if (GameCanvas.isKeyDown(4)) {
      // A second press of a side key within 5 ticks of releasing it (comboTimer still positive)
      // dashes as action 10 instead of walking.
      if (this.comboTimer > 0) {
        setMotion(6, 0, 0);
        setState(10);
      } else {
        setMotion(-4, 0, 0);
        setState(1);
      }
      setFacing(0, true);
    } else if (GameCanvas.isKeyDown(8)) {
      if (this.comboTimer > 0) {
        setMotion(6, 0, 0);
        setState(10);
      } else {
        setMotion(4, 0, 0);
        setState(1);
      }
      setFacing(1, true);
    }

    if (GameCanvas.isKeyDown(16)) {
      // Holding attack for 10 consecutive idle ticks enters charge action 28. Releasing it earlier
      // resets the count.
      this.chargeInput += 1;
      if (this.chargeInput >= 10) {
        this.chargeInput = 0;
        setState(28);
      }
    } else {
      this.chargeInput = 0;
    }
    if (GameCanvas.wasKeyPressed(16)) {
      // comboStep picks the next hit. Step 0 always starts hit 1, while steps 1 to 3 need
      // comboWindow still open, otherwise the press does nothing.
      switch (this.comboStep) {
      case 0:
        setState(6);
        break;
      case 1:
        if (this.comboWindow > 0) {
          this.comboWindow = 0;
          if (!this.enraged)
            setState(7);
          else
            setState(14);
        }
        break;
      case 2:
        if (this.comboWindow > 0) {
          this.comboWindow = 0;
          if (!this.enraged)
            setState(8);
          else
            setState(15);
        }
        break;
      case 3:
        if (this.comboWindow > 0) {
          this.comboWindow = 0;
          if (!this.enraged)
            setState(9);
          else
            setState(16);
        }
        break;
      }
    }
    else if (GameCanvas.wasKeyPressed(256)) {
      // Same cost rule as the cancel from the third hit: the special is allowed unless health is
      // at most 25 and rage is at most 50.
      if ((this.health - 25 > 0) || (getRage() - 50 > 0)) {
        this.comboStep = 0; this.comboWindow = 0; this.inCombo = false;
        setFrameCount(0);
        setState(17);
      }
    }
    else if (GameCanvas.wasKeyPressed(512)) {
      if ((this.health - 25 > 0) || (getRage() - 50 > 0)) {
        this.comboStep = 0; this.comboWindow = 0; this.inCombo = false;
        setFrameCount(26);
        setState(18);
        this.ready = false;
        setSubPhase(2);
        setMotion(0, computeFall(getStage(), 60), 0);
      }
    }
    else if (GameCanvas.wasKeyPressed(64)) {
      // Keys 64 and 128 jump left or right with x motion of 5. Clearing ready keeps action 12
      // until updateLaunch lands it.
      setState(12);
      setFacing(0, true);
      this.ready = false;
      setSubPhase(3);
      setMotion(-5, computeFall(getStage(), 50), 0);
    } else if (GameCanvas.wasKeyPressed(128)) {
      setState(12);
      setFacing(1, true);
      this.ready = false;
      setSubPhase(3);
      setMotion(5, computeFall(getStage(), 50), 0);
    } else if (GameCanvas.wasKeyPressed(4)) {
      // Arms the double-tap window only when the pressed side matches the facing that the walk
      // branch above has just set.
      if (this.facing == 1) this.comboTimer = 0; else
        this.comboTimer = 5;
    }
    else if (GameCanvas.wasKeyPressed(8))
      if (this.facing == 0) this.comboTimer = 0; else
        this.comboTimer = 5;
  }

  /**
   * Any held direction keeps walking, with no key returning to idle. An attack press still wins,
   * because it switches to action 6 after that.
   */
  private void handleMoveInput()
  {
    if (GameCanvas.isKeyDown(1)) {
      setMotion(0, 0, -4);
    } else if (GameCanvas.isKeyDown(2)) {
      setMotion(0, 0, 4);
    } else if (GameCanvas.isKeyDown(4)) {
      setMotion(-4, 0, 0);
      setFacing(0, true);
    }
    else if (GameCanvas.isKeyDown(8)) {
      setMotion(4, 0, 0);
      setFacing(1, true);
    } else {
      setState(0);
    }

    if (GameCanvas.wasKeyPressed(16))
      setState(6);
  }

  /**
   * Handles the dash. Up and down keys keep dashing along direction while shifting depth by 3.
   * Attack turns it into action 11, and jump keys give a longer leap (x motion of 7, fall argument
   * 40).
   */
  private void handleAttackInput()
  {
    if (GameCanvas.isKeyDown(1)) {
      setMotion(this.direction, 0, -3);
      setFrameCount(10);
    } else if (GameCanvas.isKeyDown(2)) {
      setMotion(this.direction, 0, 3);
      setFrameCount(10);
    }
    else if (GameCanvas.wasKeyPressed(16)) {
      setMotion(5, 0, 0);
      setState(11);
      setFrameCount(0);
    }
    else if (GameCanvas.wasKeyPressed(64)) {
      setState(12);
      setFrameCount(0);
      setFacing(0, true);
      this.ready = false;
      setSubPhase(4);
      setMotion(-7, computeFall(getStage(), 40), 0);
    } else if (GameCanvas.wasKeyPressed(128)) {
      setState(12);
      setFrameCount(0);
      setFacing(1, true);
      this.ready = false;
      setSubPhase(4);
      setMotion(7, computeFall(getStage(), 40), 0);
    }
    else if (GameCanvas.wasKeyPressed(512)) {
      if ((this.health - 25 > 0) || (getRage() - 50 > 0)) {
        this.comboStep = 0; this.comboWindow = 0; this.inCombo = false;
        setFrameCount(26);
        setState(18);
        this.ready = false;
        setSubPhase(2);
        setMotion(4, computeFall(getStage(), 60), 0);
      }
    }
    else if (GameCanvas.noSideKeyDown()) {
      setFrameCount(0);
      setState(0);
    } else {
      setMotion(this.direction, 0, 0);
      setFrameCount(10);
    }
  }

  /**
   * Returns true while hit stun lasts, stepping frameIndex back one each frozen tick. update then
   * skips all logic for that tick.
   */
  public boolean tickHitStun()
  {
    if (this.hitStun <= 0) {
      this.hitStun = 0;
      return false;
    }
    this.hitStun -= 1;
    this.frameIndex -= 1;
    return true;
  }

  public void update()
  {
    if (!tickHitStun()) {
      if (isStruck()) {
        System.out.println("role be hitted");
        handleHit();
        setStruck(false);
      }
      // A landed hit freezes the fighter for 2 ticks (hitStun 2) and sets justHit, which
      // startCombo uses to open the chain.
      if (isHit()) {
        if (this.curAction == 17) GameCanvas.playSfx(2);
        if (this.curAction == 18) GameCanvas.playSfx(1);
        // The hit chain starts at 1 with a 30-tick window, and each hit inside the window adds one
        // and refills it. For example, hits 20 ticks apart keep counting, while a 30-tick gap
        // resets the count to 0 below.
        if (this.hitCount == 0) {
          this.hitCount += 1;
          this.comboTimer2 = 30;
        } else if (this.comboTimer2 > 0) {
          this.comboActive = true;
          this.hitCount += 1;
          this.comboTimer2 = 30;
        }
        recordMaxHits();
        // Each landed hit adds 5 dander, capped at getMaxRage.
        this.rage += 5;
        if (this.rage >= getMaxRage()) this.rage = getMaxRage();
        this.justHit = true;
        setHit(false);
        this.hitStun = 2;
      }
      // When the window closes, the chain drops to step 0, so the next attack press starts again
      // at hit 1.
      if (this.comboWindow > 0) {
        this.comboWindow -= 1;
        if (this.comboWindow <= 0) {
          this.comboWindow = 0;
          this.comboStep = 0; this.inCombo = false;
        }
      }
      if (this.comboTimer > 0) {
        this.comboTimer -= 1;
        if (this.comboTimer <= 0) this.comboTimer = 0;
      }
      if (this.comboTimer2 > 0) {
        this.comboTimer2 -= 1;
        if (this.comboTimer2 <= 0) {
          this.comboActive = false;
          this.hitCount = 0;
          this.comboTimer2 = 0;
        }
      }
      if (this.recoverTimer > 0) {
        this.recoverTimer -= 1;
        if (this.recoverTimer <= 0) this.recoverTimer = 0; 
      }
      updateEnrage();
      updateState();
    }
    // The effect follows the fighter's position even on frozen ticks.
    this.effect.setPosition(this.posX, this.offsetY, this.baseY);
    countAction();
  }

  public void draw(Graphics paramGraphics) {
    if (isOnScreen()) {
      drawShadow(paramGraphics, 20);
      drawFrame(paramGraphics);
    }
    this.effect.drawEffect(paramGraphics);
    advanceFrame();
    switch (this.curAction) {
    case 28:
      drawCharge(paramGraphics);
    }

    // The action only changes when the animation has finished and ready is true. Jumps and
    // specials clear ready so their own updaters end them.
    if (!isAnimationDone())
      return;
    if (!this.ready)
      return;
    if (this.frameCount != 0) {
      setState(this.frameCount);
      setFrameCount(0);
    } else {
      setState(0);
    }
  }

  /**
   * Draws a 1-pixel-high bar as wide as chargeLevel (0 to 30), placed 15 left of posX and 10 above
   * heightOffset in screen coordinates. When full, it switches colour on every third frame.
   */
  private void drawCharge(Graphics paramGraphics) {
    paramGraphics.setClip(0, 0, 240, 320);
    paramGraphics.setColor(16776960);
    if ((this.chargeLevel >= CHARGE_MAX) && (GameCanvas.getFrameCounter() % 3 == 0))
      paramGraphics.setColor(16711680);
    paramGraphics.fillRect(this.posX - GameCanvas.cameraX - 15, this.baseY + 
      this.offsetY - GameCanvas.cameraY - 
      this.heightOffset - 10, this.chargeLevel, 1);
  }

  /**
   * Actions with no case here have no per-tick step.
   */
  public void updateState()
  {
    switch (this.curAction) {
    case 0:
      updateIdle();
      break;
    case 1:
      updateMoving();
      break;
    case 21:
    case 4:
      updateGroundMove();
      break;
    case 3:
      updateFacing();
      break;
    case 2:
      updateDeadEmpty();
      break;
    case 18:
      updateApproach();
      break;
    case 19:
      updateEmptyHold();
      break;
    case 5:
      updateDying();
      break;
    case 26:
      updateKnockdown();
      break;
    case 6:
      startCombo();
      break;
    case 7:
      queueSecondHit();
      break;
    case 8:
      queueThirdHit();
      break;
    case 9:
      resetCombo();
      break;
    case 10:
      updateAirAttack();
      break;
    case 11:
      updateKnockback();
      break;
    case 12:
      updateLaunch();
      break;
    case 13:
      updateLaunchAlt();
      break;
    case 14:
      queueSecondHitAlt();
      break;
    case 15:
      queueThirdHitAlt();
      break;
    case 16:
      cancelCombo();
      break;
    case 20:
      updateStandby();
      break;
    case 28:
      updateCharge();
      break;
    case 29:
      updateShoot();
    }
  }

  private void updateIdle()
  {
  }

  private void updateMoving() {
    applyVelocity();
  }

  private void updateDeadEmpty()
  {
  }

  private void updateStandby() {
  }

  /**
   * The chain window opens only after hit 1 actually lands, and justHit is cleared so it opens
   * once per hit.
   */
  private void startCombo() {
    if (this.justHit) {
      this.inCombo = true; this.comboStep = 1; this.comboWindow = 10;
      this.justHit = false;
    }
  }

  private void queueSecondHit() {
    // This runs every tick of hit 2 and refills the window to 10, so the window only starts
    // counting down after the action ends.
    if (this.inCombo) { this.comboStep = 2; this.comboWindow = 10;
    }
  }

  private void queueThirdHit() {
    if (this.inCombo) { this.comboStep = 3; this.comboWindow = 10;
    }
  }

  private void resetCombo() {
    this.comboStep = 0; this.comboWindow = 0; this.inCombo = false;
  }

  private void updateAirAttack() {
    applyVelocity();
  }

  private void updateKnockback() {
    applyVelocity();
  }

  /**
   * Moves, then feeds speed plus getStage() back through setMotion each tick. On reaching the
   * ground it snaps offsetY to 0 and enters action 26 with ready restored.
   */
  private void updateLaunch() {
    applyVelocity();
    setMotion(this.direction, this.speed + getStage(), this.rangeLimit);
    if (this.offsetY >= 0) { this.offsetY = 0; this.speed = 0; setState(26);
      this.ready = true;
    }
  }

  private void updateLaunchAlt() {
    applyVelocity();
    setMotion(this.direction, this.speed + getStage(), this.rangeLimit);
    if (this.offsetY >= 0) { this.offsetY = 0; this.speed = 0; setState(26);
      this.ready = true;
    }
  }

  private void queueSecondHitAlt() {
    if (this.inCombo) { this.comboStep = 2; this.comboWindow = 10;
    }
  }

  private void queueThirdHitAlt() {
    if (this.inCombo) { this.comboStep = 3; this.comboWindow = 10;
    }
  }

  private void cancelCombo() {
    this.comboStep = 0; this.comboWindow = 0; this.inCombo = false;
  }

  private void updateEmptyState()
  {
  }

  private void updateApproach() {
    // Horizontal movement needs GameCanvas.canMoveX. Vertical motion starts only from frame 8, and
    // landing works as in updateLaunch.
    if (GameCanvas.canMoveX(this.posX, this.direction)) this.posX += this.direction;
    if (this.frameIndex >= 8) {
      this.offsetY += this.speed;
      setMotion(this.direction, this.speed + getStage(), this.rangeLimit);
      if (this.offsetY >= 0) { this.offsetY = 0; this.speed = 0; setState(26);
        this.ready = true;
      }
    }
  }

  private void updateKnockdown() {
    applyVelocity();
    setMotion(this.direction, this.speed + getStage(), this.rangeLimit);
  }

  private void updateEmptyHold() {
  }

  private void updateCharge() {
    // Adds 4 per tick, capped at CHARGE_MAX.
    this.chargeLevel += 4;
    if (this.chargeLevel >= CHARGE_MAX) this.chargeLevel = CHARGE_MAX;
  }

  private void updateShoot() {
    // The bullet is launched when frameIndex reaches the third-to-last frame. If no bullet slot is
    // free, no bullet is fired.
    if (this.frameIndex == this.animFrames.length - 3) {
      int i = GameCanvas.findFreeSlot(GameCanvas.bullets);
      if (i >= 0)
        GameCanvas.bullets[i].launch(0, 0, 0, this.posX, this.offsetY, this.baseY, 1, 0, 0, this.facing, 0);
    }
  }

  private void drainDander() {
    // Costs 50 rage, and half of any shortfall comes out of health. For example, rage 30 gives
    // -20, so rage becomes 0 and health drops by 10.
    int i = getRage() - 50;
    setRage(i);
    if (i <= 0) {
      setHealth(getHealth() - (Math.abs(i) >> 1));
      setRage(0);
    }
  }

  /**
   * Clears the running hit chain but keeps the best chain in maxHitCount.
   */
  public void resetComboState()
  {
    this.comboActive = false;
    this.hitCount = 0;
    this.comboTimer2 = 0;
  }

  public void resetMaxHits() {
    this.maxHitCount = 0;
  }

  public int getHitCount() { return this.hitCount; }

  public void recordMaxHits()
  {
    if (this.hitCount > this.maxHitCount)
      this.maxHitCount = this.hitCount;
  }

  public int getMaxHitCount() {
    return this.maxHitCount;
  }

  public void setEnraged(boolean paramBoolean) {
    // Every call restarts the 350-tick countdown.
    this.enraged = paramBoolean; this.enrageTimer = ENRAGE_DURATION;
  }

  public boolean isEnraged() { return this.enraged; }

  public int getEnrageTimer() {
    return this.enrageTimer;
  }

  private void updateEnrage() {
    // A full rage bar is spent on enraging the hero.
    if (!this.enraged && getMaxRage() > 0 && getRage() >= getMaxRage()) {
      setEnraged(true);
      setRage(0);
    }
    if (this.enrageTimer > 0) {
      this.enrageTimer -= 1;
      // When enrage runs out, the fighter returns to normal hits and comboWindow is set to 10.
      if (this.enrageTimer <= 0) {
        this.enrageTimer = 0;
        this.comboWindow = 10;

        this.enraged = false;
      }
    }
  }

}
