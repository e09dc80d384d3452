import javax.microedition.lcdui.Graphics;

/**
 * A fighter on the ground band: the hero (PlayerRole) or an enemy. The hit reaction, the falls, the
 * stagger and the death blink below are shared; setState, update and draw here are the enemy's, and
 * PlayerRole overrides them for the hero.
 */
public class Role extends Actor
{
  /** Added to the fall speed each frame; computeFall needs it positive. */
  static final int GRAVITY = 2;
  /** Two values per actor row: walk speed, then the height of the body. */
  static final int[] speedTable = { 4, 50, 2, 50, 2, 50, 2, 50, 2, 50, 2, 50, 2, 50,
    2, 50, 2, 50, 2, 50, 2, 50, 2, 50, 2, 50 };
  int slotIndex;
  int hitStun;
  int animTick;
  boolean ready;
  int deathTimer;
  int hitFlashTimer;
  int recoverTimer;
  int walkSpeed;
  int heightOffset;
  int boundMinX;
  int boundMaxX;
  int subPhase;
  /** Frames the current action still plays, 1 while it waits to land; the demo steps on at 0. */
  int actionTimer;
  /**
   * Per actor row, the Bullet types it fires at the hero in turn: the red dragon (6) a fireball
   * that speeds up (1), the rock orc (10) a rock that bounces to a stop (4), the black dragon (12)
   * a straight beam (2), a blast that comes down and bursts (3) and a bolt dropped on the hero (5).
   */
  static final int[][] missiles = { {}, {}, {}, {}, {}, {}, {1}, {}, {}, {}, {4}, {}, {2, 3, 5} };
  /** Per Bullet type 1 to 4: its speed across and the speed it starts with upward (below 0) or down. */
  static final int[][] missileSpeeds = { {}, {4, 0}, {6, 0}, {4, 1}, {3, -8} };
  /** The bolt (type 5) starts above the view, as the falling rocks do. */
  static final int DROP_HEIGHT = -200;
  int shots;

  public void setSubPhase(int phase) {
    this.subPhase = phase;
  }

  public void setVisible(boolean flag) {
    this.visible = flag;
  }

  public boolean isAttacking() {
    return (this.curAction >= 6 && this.curAction <= 9) || this.curAction == 11 || (this.curAction >= 13 && this.curAction <= 18) || this.curAction == 29;
  }

  public boolean isCameraLocked() {
    return isActive();
  }

  /**
   * Gives a role just placed its body size, gravity and the map's side bounds, and makes it live.
   */
  void setBody() {
    this.width = spriteSize[this.state << 1];
    this.height = spriteSize[(this.state << 1) + 1];
    setStage(GRAVITY);
    this.boundMinX = 10;
    this.boundMaxX = GameMap.getMapLength() - 10;
    setStruck(false);
    setHit(false);
    setActive(true);
  }

  /**
   * Places an enemy from a level record of StageData: [0] actor row, [1] attack bonus, [2] facing,
   * [4] x, [5] height (below 0 it drops in), [6] depth, [7] health.
   */
  public void spawn(int slot, short[] data, int at) {
    this.slotIndex = slot;
    this.state = data[at];
    setAttackBonus(data[at + 1]);
    setFacing(data[at + 2], true);
    this.posX = data[at + 4];
    this.offsetY = data[at + 5];
    this.baseY = data[at + 6];
    setMaxHealth(data[at + 7]);
    setHealth(data[at + 7]);
    this.walkSpeed = speedTable[this.state << 1];
    this.heightOffset = speedTable[(this.state << 1) + 1];
    this.deathTimer = 10;
    this.hitFlashTimer = 5;
    this.recoverTimer = 0;
    this.hitTimer = 0;
    this.speed = 0;
    setVisible(true);
    setBody();
    this.ready = this.offsetY >= 0;
    setState(this.ready ? 0 : 20);
  }

  public void setState(int s) {
    this.frameIndex = 0;
    this.curAction = s;
    selectFrames(extraData[this.state], extraInts[this.state][s]);
    this.animTick = 0;
    switch (s) {
    case 0:
      this.waitTicks = 0;
      this.ready = true;
      setMotion(0, 0, 0);
      break;
    case 2:
      // The dead enemy frees its slot and counts for the mission.
      setActive(false);
      GameCanvas.progress.triggerEvent(2, this.state);
      break;
    }
  }

  public void update() {
    if (isStruck()) {
      handleHit();
      setStruck(false);
    }
    if (this.recoverTimer > 0)
      this.recoverTimer -= 1;
    switch (this.curAction) {
    case 1:
      applyVelocity();
      break;
    case 3:
      updateFacing();
      break;
    case 4:
    case 21:
      updateGroundMove();
      break;
    case 5:
      updateDying();
      break;
    case 20:
      // Drops in from above until it stands on the ground.
      this.offsetY += this.speed;
      this.speed += getStage();
      if (this.offsetY >= 0) {
        this.offsetY = 0;
        setState(0);
      }
      break;
    }
    if (!GameCanvas.demoRunning)
      think();
    this.effect.setPosition(this.posX, this.offsetY, this.baseY);
    countAction();
  }

  /**
   * Walks to the hero and, once in reach of its attack box and on his depth, swings every 20 frames;
   * a row with missiles fires one every 40 frames while on screen, on his depth and out of reach.
   */
  void think() {
    Role hero = GameCanvas.player;
    if (this.hitTimer > 0)
      this.hitTimer -= 1;
    if (!this.ready || (this.curAction != 0 && this.curAction != 1) || !hero.isAlive())
      return;
    int dx = hero.posX - this.posX;
    int dz = hero.baseY - this.baseY;
    setFacing(dx > 0 ? 1 : 0, true);
    int[] box = hitBoxes[this.state][actionIndex[this.state][6]];
    if (Math.abs(dx) <= box[0] + box[2] && Math.abs(dz) <= 6) {
      if (this.hitTimer == 0) {
        this.hitTimer = 20;
        setState(6);
      } else if (this.curAction != 0) {
        setState(0);
      }
    } else if (Math.abs(dz) <= 6 && this.hitTimer == 0 && missiles[this.state].length > 0 && isOnScreen()) {
      this.hitTimer = 40;
      setState(6);
      fire(hero);
    } else {
      setMotion(this.walkSpeed, 0, dz > 0 ? 1 : (dz < 0 ? -1 : 0));
      if (this.curAction != 1)
        setState(1);
    }
  }

  /**
   * Launches this row's next missile, an enemy's (kind 1), from the role toward the hero; the bolt
   * drops on the hero's spot.
   */
  void fire(Role hero) {
    int i = GameCanvas.findFreeSlot(GameCanvas.bullets);
    if (i < 0)
      return;
    int type = missiles[this.state][this.shots++ % missiles[this.state].length];
    if (type == 5)
      GameCanvas.bullets[i].launch(1, 5, 0, hero.posX, DROP_HEIGHT, hero.baseY, 0, 0, 0, this.facing, 0);
    else
      GameCanvas.bullets[i].launch(1, type, 0, this.posX, this.offsetY, this.baseY, missileSpeeds[type][0], missileSpeeds[type][1], 0, this.facing, 0);
  }

  void countAction() {
    this.actionTimer = this.ready ? Math.max(0, this.animFrames.length - 1 - this.frameIndex) : 1;
  }

  public void draw(Graphics g) {
    if (isOnScreen()) {
      drawShadow(g, 20);
      drawFrame(g);
    }
    this.effect.drawEffect(g);
    advanceFrame();
    if (isAnimationDone() && this.ready)
      setState(0);
  }

  protected void applyVelocity() {
    this.offsetY += this.speed;
    // Y always moves, but X and Z only move when the canvas allows, so walls stop sideways and
    // depth movement and never a fall.
    if (GameCanvas.canMoveX(this.posX, this.direction)) {
      this.posX += this.direction;
    }
    if (GameCanvas.canMoveZ(this.baseY + this.rangeLimit))
      this.baseY += this.rangeLimit;
  }

  public void handleHit() {
    // frameTable is read as: [0] x used for facing, [4] damage, [5] hit type, [6] pose, [7]
    // nonzero picks state 21 over 4.
    int i = this.tags[0];
    int j = this.tags[1];
    int k = this.tags[2];
    int m = this.tags[3];
    int n = this.tags[4];
    int i1 = this.tags[5];
    int i2 = this.tags[6];
    int i3 = this.tags[7];

    // When the x values are equal, facing is left as it was.
    if (this.posX < i)
      setFacing(0, false);
    else if (this.posX > i) {
      setFacing(1, false);
    }
    this.effect.setup(i2, this.posX, this.offsetY, this.baseY, this.facing, -30);
    this.animTick = 2;
    applyDamage(n);
    GameCanvas.riseNumber(this, n);
    System.out.println("blood:" + this.health);
    byte b = (byte)(i3 != 0 ? 21 : 4);
    switch (i1) {
    case 0:
      if (this.health <= 0)
      {
        setState(b);
        setSubPhase(1);
        setMotion(2, computeFall(getStage(), 5), 0);
        this.ready = false;
      }
      else {
        setState(3);
        this.waitTicks = 5;
        this.ready = false;
      }
      // This runs after the health check, so a hit while airborne (posY below 0) overrides the
      // stagger of state 3 with a fall.
      if (this.offsetY < 0)
      {
        setState(b);
        setSubPhase(2);
        setMotion(10, computeFall(getStage(), 5), 0);
        this.ready = false;
      }
      break;
    case 1:
      setState(b);
      setSubPhase(1);
      setMotion(3, computeFall(getStage(), 5), 0);
      this.ready = false;
      break;
    default:
      break;
    }
  }

  protected void updateFacing() {
    this.waitTicks -= 1;
    if (this.waitTicks <= 0) {
      this.waitTicks = 0;
      this.ready = true;
    }
    byte b = 0;
    switch (this.facing) {
    case 0:
      if (this.animTick % 2 == 0) b = 1; else
        b = -1; break;
    case 1:
      if (this.animTick % 2 == 0) b = -1; else b = 1;
    }

    // posX steps +1 and -1 on alternate animTick values, a shake with no net drift.
    this.posX += b;
    this.animTick -= 1;
  }


  protected void updateGroundMove() {
    applyVelocity();
    // Gravity adds getStage to velY each frame while airborne.
    if (this.offsetY < 0) this.speed += getStage();
    setMotion(this.direction, this.speed, this.rangeLimit);
    switch (this.tags[5]) {
    case 0:
      if (this.posX > boundMaxX) this.posX = boundMaxX; else if (this.posX < boundMinX) this.posX = boundMinX;
      if (this.offsetY >= 0) { this.offsetY = 0; setState(5);
      }break;
    case 1:
      if (this.posX > boundMaxX) this.posX = boundMaxX; else if (this.posX < boundMinX) this.posX = boundMinX;
      if (this.offsetY >= 0) { this.offsetY = 0; setState(5);
      }break;
    case 2:
      if (this.posX > boundMaxX) this.posX = boundMaxX; else if (this.posX < boundMinX) this.posX = boundMinX;
      if (this.offsetY >= 0) { this.offsetY = 0; setState(5);
      }break;
    case 3:
      if (this.posX > boundMaxX) this.posX = boundMaxX; else if (this.posX < boundMinX) this.posX = boundMinX;
      if (this.offsetY >= 0) { this.offsetY = 0; setState(5);
      }break;
    case 4:
      // Hit type 4 bounces off the side bounds at speed 6 back into play; the other types just
      // clamp.
      if (this.posX > boundMaxX) {
        setSubPhase(1);
        setFacing(0, false);
        setMotion(-6, computeFall(getStage(), 5), this.rangeLimit);
        this.posX = boundMaxX;
      } else if (this.posX < boundMinX) {
        setSubPhase(1);
        setFacing(1, false);
        setMotion(6, computeFall(getStage(), 5), this.rangeLimit);
        this.posX = boundMinX;
      }
      if (this.offsetY >= 0) { this.offsetY = 0; setState(5);
      }break;
    }
  }

  protected void updateDying() {
    this.offsetY += 1;
    if (this.offsetY >= 0) {
      if (this.health <= 0) {
        this.deathTimer -= 1;
        setVisible(true);
        // With deathTimer 10 the role blinks for 10 frames, hidden on even values, and then goes
        // to state 2.
        if (this.deathTimer % 2 == 0) setVisible(false);
        if (this.deathTimer <= 0) {
          this.deathTimer = 0;
          setState(2);
        }
      } else {
        // A survivor gets hitFlashTimer frames where isHittable is false.
        this.recoverTimer = this.hitFlashTimer;
        this.ready = true;
      }
      this.offsetY = 0;
    }
  }

  public boolean isHittable() {
    // The role cannot be hit while its slot is empty, while recoverTimer runs or in the listed
    // states.
    return isActive() && (this.recoverTimer == 0) && (this.curAction != 20) && 
      (this.curAction != 2) && (this.curAction != 4) && (this.curAction != 21) && (this.curAction != 5) && (this.curAction != 17) && (this.curAction != 18);
  }
}
