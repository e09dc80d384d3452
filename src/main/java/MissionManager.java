/*
 * Runs a fixed chain of ten missions. Each mission moves through the states 0 (waiting), 1
 * (running) and 2 (done), which are held in missionState. Game code reports events through
 * triggerEvent, which counts progress in goodsCount against the current mission's end condition
 * and then calls advanceTask. advanceTask runs updateMission, which looks up start and end rows in
 * missionTable and conditions and tests them with isConditionMet. On completion, updateMission
 * removes the mission from activeMissions and stores a reward through finishMission, which
 * applyReward later adds to GameCanvas.player. Most fields are static and shared by every
 * instance; only completedCount and goodsCount belong to one instance.
 */
import java.util.Vector;

public class MissionManager
{
    public MissionManager(){}

    /**
     * Goes up by one on each move of a mission to state 2 in updateMission. Only resetAll sets it
     * back to zero; initTask does not touch it.
     */
    public int getCompletedCount()
    {
        return completedCount;
    }

    /**
     * Clears progress for the current task: the counter, the survival flag, the last counted
     * second and the pending reward. Mission states, ids and completedCount are left as they are.
     * finishMission calls this before it writes the new reward.
     */
    public void initTask()
    {
        goodsCount = 0;
        active = false;
        lastTickTime = 0;
        rewardItem = null;
        rewardItemCount = null;
    }

    /**
     * Counts an event only when its type and target both match the current mission's end
     * condition. Example: mission 0 uses row 9 {2,40,2}, so triggerEvent(2, 2) adds 10, and four
     * such calls reach 40. Types 3 to 7 and any unknown value are ignored.
     */
    public void triggerEvent(int type, int target)
    {
        // Column 2 of missionTable picks the end-condition row; for missions 0 to 9 this is rows 9
        // to 18. Every counted event calls advanceTask straight away, so completion is checked on
        // the same event.
        int index = missionTable[getCurrentMission()][2];
        switch(type)
        {

        case 0: // '\0'
            if(conditions[index][0] == type && target ==
conditions[index][2])
            {
                // Talk events add one. With row 13 {0,1,2}, a single talk with target 2 meets the
                // required amount of 1.
                goodsCount++;
                advanceTask();
                System.out.println("TALK_TO_NPC--goodsNum:" + goodsCount);
            }
            break;

        case 1: // '\001'
            if(conditions[index][0] == type && target ==
conditions[index][2])
            {
                // Collect events add one per call. Row 10 {1,17,2} for mission 1 needs 17 matching
                // calls.
                goodsCount++;
                advanceTask();
                System.out.println("GET_GOODS--goodsNum:" + goodsCount);
            }
            break;

        case 2: // '\002'
            if(conditions[index][0] == type && target ==
conditions[index][2])
            {
                // Kill events add 10 per call, so the required amount is reached in steps of ten.
                // Row 14 {2,15,6} is met after two kills (20 >= 15), and row 11 {2,1,10} after
                // one.
                goodsCount += 10;
                // The flag is set only when the count lands exactly on 40, which is the fourth
                // kill counted from zero after initTask.
                if(goodsCount==40){
		    GameCanvas.killCountAtForty=true;
		} 
                advanceTask();
                System.out.println("KILL_ENEMY--goodsNum:" + goodsCount);
            }
            break;

        case 3: // '\003'
        case 4: // '\004'
        case 5: // '\005'
        case 6: // '\006'
        case 7: // '\007'
        default:
            break;

        case 8: // '\b'
            // Survival events check only the type and ignore the target. They add nothing here and
            // just force a re-check; the time is counted inside isConditionMet, and only while
            // setActive(true) is in force.
            if(conditions[index][0] == type && active)
                advanceTask();
            break;
        }
    }

    /**
     * Tests one row of conditions; the argument is a row index, taken from missionTable column 1
     * or 2. Types 0 to 2 compare goodsCount with column 1, type 7 checks that the mission named in
     * column 1 is done, and type 8 counts seconds. Any other type returns false. The true paths
     * for types 0 to 2 and 8 also call GameCanvas.onGoalReached, once for each evaluation that
     * succeeds.
     */
    public boolean isConditionMet(int missionId)
    {
        switch(conditions[missionId][0])
        {
	case 0: // '\0'
        case 1: // '\001'
        case 2: // '\002'
            if(goodsCount >= conditions[missionId][1]){
		GameCanvas.onGoalReached();
                return true;
            }
            break;

        case 7: // '\007'
            // Links the missions into a chain. Start rows 0 to 8 hold {7, n, 0}, so mission n+1
            // may start only once missionState[n] is 2.
            if(missionState[conditions[missionId][1]] == 2){
                return true;
            }
            break;

        case 8: // '\b'
            if(active)
            {
                // counts one unit per elapsed second
                int curTime = (int)(System.currentTimeMillis() / 1000L);
                // Adds at most one unit per call, and only when the whole-second clock has passed
                // lastTickTime. lastTickTime is 0 after initTask, so the first call always counts.
                // Seconds that pass between calls are not made up, so row 12 {8,300,0} needs 300
                // calls in 300 different seconds.
                if(curTime > lastTickTime)
                {
                    goodsCount++;
                    lastTickTime = curTime;
                }
                if(goodsCount >= conditions[missionId][1]){
		    GameCanvas.onGoalReached();
                    return true;
		}
            }
            break;
        }
        return false;
    }

    /**
     * Gates survival counting: both triggerEvent type 8 and isConditionMet type 8 do nothing while
     * this is false. initTask sets it back to false after each finished mission.
     */
    public void setActive(boolean b)
    {
        active = b;
    }

    /**
     * The mission whose conditions triggerEvent and updateMission use. Only setCurrentMission and
     * resetAll change it; finishing a mission does not move it on.
     */
    public int getCurrentMission()
    {
        return missionId;
    }

    public void setCurrentMission(int id)
    {
        missionId = id;
    }

    /**
     * The mission that advanceTask checks for completion, and whose progress and completion
     * dialogues are shown. prepareMission sets it together with stepId.
     */
    public int getTaskId()
    {
        return taskId;
    }

    public void setTaskId(int i)
    {
        taskId = i;
    }

    public int getStep()
    {
        return stepId;
    }

    /**
     * Values at or above missionState.length (10) are dropped without notice, so advanceTask after
     * mission 9 leaves stepId at 9.
     */
    public void setStep(int i)
    {
        if(i < missionState.length)
            stepId = i;
    }

    /**
     * Entries are stored as decimal strings. This copies them in list order and parses each back
     * to int. Because the Vector is public, an entry that is not a number can be present, and
     * parseInt then throws NumberFormatException.
     */
    public int[] getActiveMissions()
    {
        String temp[] = new String[activeMissions.size()];
        activeMissions.copyInto(temp);
        int nTemp[] = new int[temp.length];
        for(int i = 0; i < nTemp.length; i++)
            nTemp[i] = Integer.parseInt(temp[i]);

        return nTemp;
    }

    /**
     * Appends without looking for an existing entry, so the same id can appear twice.
     * activateMission first drops a matching entry before appending.
     */
    public void addActiveMission(int id)
    {
        activeMissions.addElement((new StringBuffer()).append(id).toString());
    }

    /**
     * Returns the type of the mission's end condition, found through missionTable column 2. For
     * mission 0 that is row 9, which gives type 2.
     */
    public static int getConditionType(int missionId)
    {
        int index = missionTable[missionId][2];
        return conditions[index][0];
    }

    /**
     * Returns column 1 of the end-condition row, the amount needed; for mission 0 this is 40.
     */
    public static int getConditionTarget(int missionId)
    {
        int index = missionTable[missionId][2];
        return conditions[index][1];
    }

    /**
     * Returns column 2 of the end-condition row, the target that triggerEvent must match; for
     * mission 0 this is 2.
     */
    public static int getConditionParam(int missionId)
    {
        int index = missionTable[missionId][2];
        return conditions[index][2];
    }

    /**
     * Clears task progress, the completion count and all three ids. It then replaces the shared
     * list and the state array with new ones, which puts every mission back in state 0. References
     * taken earlier from the public static fields still point at the old objects.
     */
    public void resetAll()
    {
	initTask();
	this.completedCount=0;
	missionId=0;
	taskId=0;
	stepId=0;
	activeMissions=new Vector();
	missionState=new int[10];
   
    }

    /**
     * Puts the given mission back in state 0 and makes it both the step and the task, so the first
     * argument drives advanceTask and the dialogue lookups. The second argument is only stored in
     * lastParam. The current mission is not changed, so updateMission checks whatever
     * setCurrentMission last chose. An id of 10 or more throws ArrayIndexOutOfBoundsException on
     * the first line.
     */
    public void prepareMission(int missionId, int taskId)
    {
        missionState[missionId] = 0;
        setStep(missionId);
        setTaskId(missionId);
        lastParam = taskId;
    }

    /**
     * Sets the mission to state 1 and moves its id to the end of activeMissions by dropping a
     * matching entry before appending. Setting state 1 here skips the start-condition check in
     * updateMission. The second argument goes only to lastParam. The code after that only prints
     * missionState and the list to standard output.
     */
    public void activateMission(int missionId, int taskId)
    {
        if(activeMissions.size() > 0)
        {
            for(int i = 0; i < activeMissions.size(); i++)
                if(Integer.parseInt(activeMissions.elementAt(i).toString()) == missionId)
                    activeMissions.removeElementAt(i);

            activeMissions.addElement((new StringBuffer()).append(missionId).toString());
            missionState[missionId] = 1;
        } else
        {
            activeMissions.addElement((new StringBuffer()).append(missionId).toString());
            missionState[missionId] = 1;
        }
        lastParam = taskId;
        System.out.print("initMinorMission()----missionState[]={");
        for(int l = 0; l < missionState.length; l++)
            System.out.print((new StringBuffer(String.valueOf(missionState[l]))).append(",").toString());

        System.out.println("}");
        for(int l = 0; l < activeMissions.size(); l++)
            System.out.print((new StringBuffer(String.valueOf(activeMissions.elementAt(l).toString()))).append(",").toString());

        System.out.println();
    }

    /**
     * Runs one update of the current mission, then moves stepId to the next mission if the mission
     * in taskId is done. The step check reads taskId, not the current mission, so it moves on any
     * call while missionState[taskId] is 2. Example: with task 3 done, the step becomes 4.
     */
    public void advanceTask()
    {
        updateMission();
        if(missionState[getTaskId()] == 2)
            setStep(getTaskId() + 1);
    }

	/**
	 * Moves the current mission at most one state per call. It goes from 0 to 1 when its start
	 * condition holds or column 1 is -1, and from 1 to 2 when its end condition holds or column 2
	 * is -1. A mission that starts on this call is not checked for completion until the next call.
	 * A mission already in state 2 is left unchanged.
	 */
	public void updateMission()
    {
        int id = getCurrentMission();
        if(missionState[id] == 0)
        {
            // Mission 0 has no start condition. For mission n from 1 upward, column 1 is n-1, and
            // rows 0 to 8 require mission n-1 to be done.
            if(missionTable[id][1] != -1)
            {
                int tmp = missionTable[id][1];
                if(isConditionMet(tmp))
                {
                    missionState[id] = 1;
                    System.out.println((new StringBuffer("--<mission ")).append(id).append(" started>--").toString());
                    logTask(id);
                }
            } else
            {
                missionState[id] = 1;
                System.out.println((new StringBuffer("--<mission ")).append(id).append(" started>--").toString());
                logTask(id);
            }
        } else
        if(missionState[id] == 1)
            if(missionTable[id][2] == -1)
            {
                missionState[id] = 2;
                // The state is set to 2 before anything else, so later updates skip this branch
                // and completedCount goes up once per mission.
                completedCount++;
                System.out.println((new StringBuffer("++<mission ")).append(id).append(" ended>==").toString());
                GameCanvas.missionCompleted = true;
                // Removes only the first entry equal to id, because the loop stops at the break.
                for(int l = 0; l < activeMissions.size(); l++)
                {
                    if(id != Integer.parseInt(activeMissions.elementAt(l).toString()))
                        continue;
                    activeMissions.removeElementAt(l);
                    break;
                }

                // Runs after the state change. It clears goodsCount and active through initTask
                // and then stores the reward.
                finishMission(id);
                
            } else
            {
                int tmp = missionTable[id][2];
                // For types 0 to 2 this check also calls GameCanvas.onGoalReached, before
                // completion is recorded.
                if(isConditionMet(tmp))
                {
                    missionState[id] = 2;
                    completedCount++;
		    GameCanvas.missionCompleted = true;
                    System.out.println((new StringBuffer("==<mission ")).append(id).append(" ended>==").toString());
                    for(int l = 0; l < activeMissions.size(); l++)
                    {
                        if(id != Integer.parseInt(activeMissions.elementAt(l).toString()))
                            continue;
                        activeMissions.removeElementAt(l);
                        break;
                    }

                    finishMission(id);
                } else
                if(missionTable[id][6] == -1){
                }
            }
    }

    /**
     * Called when a mission enters state 1. It prints the current taskId to standard output, and
     * that value may differ from the id passed in.
     */
    public void logTask(int id)
    {
        System.out.println((new StringBuffer("task id  -------------- > = ")).append(getTaskId()).toString());
        if(missionTable[id][8] == -1){
      }
    }

    /**
     * Clears task progress, then stores a reward in the static rewardItem and rewardItemCount for
     * applyReward to use. The reward is chosen from getCurrentMission(); updateMission passes the
     * current mission as id, so both refer to the same mission. If chooseReward returns null, both
     * fields stay null and applyReward does nothing.
     */
    public void finishMission(int id)
    {
        if(missionTable[id][8] == -1){
	}
	// Must come before the reward is stored, because it sets rewardItem and rewardItemCount to
	// null.
	initTask();
        String temp[] = chooseReward();
        if(temp != null)
        {
            rewardItem = temp[0];
            rewardItemCount = temp[1];
        }

    }

  
    /**
     * Only prints a line. It neither calls applyReward nor changes any state.
     */
    public void rewardMission(int missionId)
    {
        System.out.println("mission reward!!!!");
    }

    /**
     * Returns a {name, count} pair from rewardData. Column 9 of the current mission's row fixes
     * the rewardData row, so mission 4 gets row 4. Only when column 9 is -1 does it pick a row
     * with Utils.randomInt(rewardData.length), returning null if that row is empty. In the current
     * table every mission has column 9 set to a value from 0 to 9, so the fixed path is the one
     * taken.
     */
    private String[] chooseReward()
    {
        int id = getCurrentMission();
        String temp[] = new String[2];
        if(missionTable[id][9] != -1)
        {
            temp[0] = rewardData[missionTable[id][9]][0];
            temp[1] = rewardData[missionTable[id][9]][1];
            return temp;
        }
        int index = Utils.randomInt(rewardData.length);
        if(rewardData[index].length <= 0)
        {
            return null;
        } else
        {
            temp[0] = rewardData[index][0];
            temp[1] = rewardData[index][1];
            return temp;
        }
    }

    /**
     * Adds the pending reward to GameCanvas.player by comparing rewardItem with three fixed
     * strings: the first raises health, the second gold and the third rage, each by the parsed
     * count. Any other name changes nothing. It returns early while either field is null, as it is
     * before any mission has finished. The fields are not cleared here, so calling it again before
     * the next initTask adds the same reward again.
     */
    public void applyReward()
    {
        if(rewardItem == null || rewardItemCount == null)
            return;
        // rewardItemCount must be a decimal string, or parseInt throws NumberFormatException.
        // Every rewardData row holds "500" with the same string the second branch compares, so
        // each finished mission adds 500 through setGold.
        int itemCount = Integer.parseInt(rewardItemCount);
        boolean update = false;
        if(rewardItem.equals("\u751F\u547D"))
        {
            int hp = GameCanvas.player.getHealth();
            GameCanvas.player.setHealth(hp + itemCount);
        } else
        if(rewardItem.equals("\u91D1\u5E01"))
        {
            int gold = GameCanvas.player.getGold();
            GameCanvas.player.setGold(gold + itemCount);
        } else
        if(rewardItem.equals("\u6012\u6C14"))
        {
            int mp = GameCanvas.player.getRage();
            GameCanvas.player.setRage(mp + itemCount);
        }
    }

    /**
     * Finds the start dialogue through stepId and column 5. After advanceTask moves the step to
     * mission 2, this shows dialogue 6. The index and its text both go to GameCanvas.showMessage,
     * and -1 shows nothing.
     */
    public void showStartDialogue()
    {
        int id = getStep();
        if(missionTable[id][5] != -1){
	    GameCanvas.showMessage(missionTable[id][5],missionDialogues[missionTable[id][5]]); 
	}
    }

    /**
     * Uses taskId and column 6; for task 0 this shows dialogue 1.
     */
    public void showProgressDialogue()
    {
        int id = getTaskId();
        if(missionTable[id][6] != -1){
	   GameCanvas.showMessage(missionTable[id][6],missionDialogues[missionTable[id][6]]);
	   }
    }

    /**
     * Uses taskId and column 7; for task 9 this shows dialogue 29. advanceTask never changes
     * taskId, so the result is the same whether this is called before or after it.
     */
    public void showCompletionDialogue()
    {
        int id = getTaskId();
        if(missionTable[id][7] != -1){
	    GameCanvas.showMessage(missionTable[id][7],missionDialogues[missionTable[id][7]]); 
	}
    }

    /**
     * Takes the second argument of prepareMission and activateMission.
     */
    public static int lastParam;
    /**
     * Static ids shared by every instance. missionId drives condition checks; taskId drives
     * completion checks and the progress and completion dialogues; stepId drives the start
     * dialogue.
     */
    private static int missionId = 0;
    private static int taskId = 0;
    private static int stepId = 0;
    /**
     * Ids of running missions as decimal strings, in the order they were added. updateMission
     * removes an id once that mission is done.
     */
    public static Vector activeMissions = new Vector();
    /**
     * One state per mission id: 0 waiting, 1 running, 2 done. Its length of 10 matches the rows of
     * missionTable and is the bound setStep checks.
     */
    public static int missionState[] = new int[10];
    /**
     * Per-instance counters, unlike the static fields around them. completedCount counts finished
     * missions; goodsCount is progress toward the current end condition.
     */
    public int completedCount;
    public int goodsCount;
    /**
     * The survival flag and the last counted whole second, both used by type 8 conditions and both
     * cleared by initTask.
     */
    static boolean active;
    static int lastTickTime;
    /**
     * The pending reward name and count. finishMission writes them, initTask clears them and
     * applyReward reads them.
     */
    public static String rewardItem;
    public static String rewardItemCount;
    static final int levelVal[] = {
        0, 3, 3, 4, 5, 7, 8, 5
    };
    static final int missionLevels[][] = {
        {
            1, 2
        }, {
            3, 4
        }, {
            5, 6
        }, {
            7
        }, {
            8, 9
        }, {
            10, 11
        }, {
            12, 13
        }, {
            14, 15
        }, {
            16, 17
        }, {
            18, 19, 20
        }
    };
    // per mission: id, start condition, end condition, -, -, start/progress/completion dialogue, -, reward index
    static final int missionTable[][] = {
        {
            0, -1, 9, -1, -1, 0, 1, 2, -1, 0
        }, {
            1, 0, 10, -1, -1, 3, 4, 5, -1, 1
        }, {
            2, 1, 11, -1, -1, 6, 7, 8, -1, 2
        }, {
            3, 2, 12, -1, -1, 9, 10, 11, -1, 3
        }, {
            4, 3, 13, -1, -1, 12, 13, 14, -1, 4
        }, {
            5, 4, 14, -1, -1, 15, 16, 17, -1, 5
        }, {
            6, 5, 15, -1, -1, 18, 19, 20, -1, 6
        }, {
            7, 6, 16, -1, -1, 21, 22, 23, -1, 7
        }, {
            8, 7, 17, -1, -1, 24, 25, 26, -1, 8
        }, {
            9, 8, 18, -1, -1, 27, 28, 29, -1, 9
        }
    };
    /**
     * The event types triggerEvent handles; its switch uses the same values as literals. Type 7, a
     * finished earlier mission, appears only in conditions.
     */
    static final int TYPE_TALK_TO_NPC = 0;
    static final int TYPE_GET_GOODS = 1;
    static final int TYPE_KILL_ENEMY = 2;
    static final int TYPE_SURVIVE = 8;
    // per condition: type, required amount (or mission for type 7), target
    public static final int conditions[][] = {
        {
            7, 0, 0
        }, {
            7, 1, 0
        }, {
            7, 2, 0
        }, {
            7, 3, 0
        }, {
            7, 4, 0
        }, {
            7, 5, 0
        }, {
            7, 6, 0
        }, {
            7, 7, 0
        }, {
            7, 8, 0
        }, {
            2, 40, 2
        }, {
            1, 17, 2
        }, {
            2, 1, 10
        }, {
            8, 300, 0
        }, {
            0, 1, 2
        }, {
            2, 15, 6
        }, {
            1, 20, 3
        }, {
            0, 1, 3
        }, {
            8, 300, 0
        }, {
            2, 1, 12
        }
    };
    /**
     * Ten {name, count} rows, indexed by missionTable column 9. Counts are kept as decimal strings
     * for applyReward to parse.
     */
    public static final String rewardData[][] = {
        {
            "\u91D1\u5E01", "500"
        }, {
            "\u91D1\u5E01", "500"
        }, {
            "\u91D1\u5E01", "500"
        }, {
            "\u91D1\u5E01", "500"
        }, {
            "\u91D1\u5E01", "500"
        }, {
            "\u91D1\u5E01", "500"
        }, {
            "\u91D1\u5E01", "500"
        }, {
            "\u91D1\u5E01", "500"
        }, {
            "\u91D1\u5E01", "500"
        }, {
            "\u91D1\u5E01", "500"
        }
    };
    /**
     * One entry per mission id, 0 to 9, in the order of the missionTable rows.
     */
    public static final String missionTitles[] = {
        "\u72C2\u4E71\u7684\u5730\u9F99", "\u6536\u96C6\u7EA2\u8272\u7ED3\u6676", "\u5CA9\u77F3\u534A\u517D\u4EBA", "\u5730\u9F99\u7684\u53CD\u51FB", "\u7CBE\u7075\u63A2\u7D22\u8005", "\u72E9\u730E\u7EA2\u9F99", "\u80AE\u810F\u7684\u7360\u7259", "\u4F1A\u89C1\u5927\u6CD5\u5E08", "\u9F99\u65CF\u7684\u53CD\u51FB", "\u90AA\u6076\u7684\u9ED1\u9F99"
    };
    static final String taskVerbs[][] = {
        {
            "\u6D88\u706D", "\u4E2A"
        }, {
            "\u6536\u96C6", "\u4E2A"
        }, {
            "\u6D88\u706D", "\u4E2A"
        }, {
            "\u575A\u6301", "\u79D2"
        }, {
            "\u5BFB\u627E", "\u4E2A"
        }, {
            "\u6D88\u706D", "\u4E2A"
        }, {
            "\u6536\u96C6", "\u4E2A"
        }, {
            "\u5BFB\u627E", "\u4E2A"
        }, {
            "\u575A\u6301", "\u79D2"
        }, {
            "\u6D88\u706D", "\u4E2A"
        }
    };
    static final String missionDescriptions[] = {
        "\u6D88\u706D40\u4E2A\u5730\u9F99", "\u6536\u96C617\u4E2A\u7EA2\u8272\u7ED3\u6676", "\u8BA8\u4F10\u5CA9\u77F3\u534A\u517D\u4EBA", "\u62B5\u6297\u5730\u9F99\u519B\u961F\u7684\u8FDB\u653B", "\u627E\u5230\u7CBE\u7075\u63A2\u7D22\u8005", "\u6740\u6B7B15\u53EA\u7EA2\u9F99", "\u6536\u96C620\u4E2A\u767D\u6591\u6BD2\u83C7", "\u628A\u6BD2\u83C7\u5E26\u7ED9\u5927\u6CD5\u5E08", "\u62B5\u5FA1\u9F99\u65CF\u7684\u53CD\u51FB", "\u6d88\u706d\u9b54\u9f99\u5bab\u6bbf\u7684\u9ed1\u9f99"
    };
    /**
     * Indexed by missionTable columns 5 to 7, which run from 0 to 29 in order, three per mission:
     * start, progress and completion. showMessage receives the index together with the text.
     */
    public static final String missionDialogues[] = {
        "0\u8fd9\u51e0\u5929\u4f60\u5230\u54ea\u91cc\u53bb\u4e86\uff0c\u67e5\u5c14\u65af\uff1f\f1\u6211\u53bb\u5f81\u96c6\u4e00\u540d\u613f\u610f\u52a0\u5165\u54b1\u4eec\u201c\u72ee\u5b50\u4f63\u5175\u56e2\u201d\u7684\u94c1\u5320\u3002\f0\u201c\u72ee\u5b50\u4f63\u5175\u56e2\u201d\uff1f\u660e\u660e\u53ea\u6709\u54b1\u4eec\u4e24\u4e2a\u4eba\u2026\u2026\u6211\u89c9\u5f97\u8fd9\u4e2a\u540d\u5b57\u2026\u2026\f1\u540d\u5b57\u7684\u95ee\u9898\u4ee5\u540e\u518d\u8bf4\u5427\uff0c\u73b0\u5728\u57ce\u91cc\u6b63\u6d41\u4f20\u7740\u4e00\u4e2a\u53ef\u6015\u7684\u9884\u8a00\uff0c\u636e\u8bf4\u53ef\u6015\u7684\u6df7\u6c8c\u9b54\u738b\u5373\u5c06\u590d\u6d3b\u2026\u2026\f0\u7b97\u4e86\u5427\uff01\u53c8\u662f\u8fd9\u79cd\u8001\u5957\u7684\u4f20\u8bf4\uff0c\u6ca1\u6709\u522b\u7684\u4e8b\u6211\u5148\u544a\u8f9e\u4e86\u3002\f1\u7b49\u7b49\uff01\u6211\u8fd8\u6709\u4e00\u4ef6\u91cd\u8981\u7684\u4e8b\u60c5\u2026\u2026\f0\u90a3\u5c31\u5feb\u70b9\u8bf4\u5427\u3002\f1\u5728\u6211\u56de\u6765\u7684\u8def\u4e0a\u63a5\u5230\u4e86\u7687\u5bb6\u536b\u961f\u7684\u59d4\u6258\uff0c\u4ed6\u4eec\u60f3\u8bf7\u4eba\u6e05\u9664\u9057\u5fd8\u68ee\u6797\u91cc\u7684\u5730\u9f99\u3002\u8fd1\u65e5\u6765\u56e0\u4e3a\u4e0d\u660e\u7684\u539f\u56e0\u9020\u6210\u5927\u91cf\u5730\u9f99\u7684\u9a9a\u52a8\u5e76\u4f24\u5bb3\u8fc7\u8def\u884c\u4eba\uff0c\u6240\u4ee5\u2026\u2026\f0\u4e8b\u60c5\u4f3c\u4e4e\u6709\u4e9b\u4e0d\u5bfb\u5e38\u5462\uff0c\u597d\u5427\uff0c\u6211\u8fd9\u5c31\u53bb\u6267\u884c\u4efb\u52a1\u3002\u8bdd\u8bf4\u8fd9\u6b21\u7684\u8d4f\u91d1\u662f\u2026\u2026\f1\u5956\u52b1500\u91d1\u5e01\u3002\u600e\u4e48\u6837\uff0c\u4e0d\u6127\u662f\u7687\u5bb6\u536b\u961f\uff0c\u62a5\u916c\u591f\u4e30\u539a\u7684\u5427\uff0c\u52a0\u6cb9\u554a\u3002",
        "1\u522b\u8d70\u9519\u8def\u554a\uff0c\u4f60\u8981\u53bb\u7684\u5730\u65b9\u662f\u9057\u5fd8\u68ee\u6797\u3002",
        "1\u4e0d\u6127\u662f\u83b1\u6069\u54c8\u7279\uff0c\u8fd9\u4e48\u5feb\u5c31\u5b8c\u6210\u4e86\u4efb\u52a1\u3002",
        "1\u516c\u7235\u521a\u521a\u6d3e\u4eba\u634e\u6765\u53e3\u4fe1\u8bf4\u60f3\u8981\u9ad8\u4ef7\u6536\u8d2d17\u4e2a\u7ea2\u8272\u7ed3\u6676\u3002\f0\u662f\u90a3\u4e2a\u88c5\u8154\u4f5c\u52bf\u7684\u5e0c\u7d22\u516c\u7235\u5417\uff0c\u4ed6\u8981\u90a3\u79cd\u4e1c\u897f\u505a\u4ec0\u4e48\uff1f\f1\u7ea2\u8272\u7ed3\u6676\u662f\u5404\u79cd\u5934\u76d4\u3001\u7687\u51a0\u4e0a\u7684\u9ad8\u7ea7\u9970\u7269\uff0c\u4e0b\u4e2a\u6708\u738b\u5bab\u91cc\u5c06\u4e3e\u529e\u56fd\u738b\u7684\u751f\u65e5\u5e86\u5178\uff0c\u516c\u7235\u4e00\u5b9a\u662f\u60f3\u4e3a\u56fd\u738b\u732e\u4e0a\u4e00\u4e2a\u4e0e\u4f17\u4e0d\u540c\u7684\u793c\u7269\u3002\f0\u6211\u62d2\u7edd\u505a\u8fd9\u4e48\u65e0\u804a\u7684\u4efb\u52a1\u3002\f1\u5c31\u5f53\u6211\u6c42\u6c42\u4f60\u5427\uff0c\u6211\u4eec\u624b\u5934\u7684\u7ecf\u8d39\u5df2\u7ecf\u6240\u5269\u65e0\u51e0\u4e86\u2026\u2026\f0\u2026 \u2026 \u2026 \u2026\f1\u597d\u5427\uff0c\u5982\u679c\u4f60\u63a5\u53d7\u7684\u8bdd\uff0c\u8fde\u7eed\u4e09\u5468\u7684\u665a\u996d\u90fd\u7531\u6211\u6765\u8d1f\u8d23\uff0c\u8fd9\u6837\u603b\u884c\u4e86\u5427\uff1f\f0\u5c31\u8fd9\u4e48\u8bf4\u5b9a\u4e86\u3002\f1\u8fd9\u4e2a\u6df7\u86cb\u2026\u2026\f0\u4f60\u8bf4\u4ec0\u4e48\uff1f\f1\u6211\u8bf4\u2026\u2026\u6211\u8bf4\u5730\u9f99\u8981\u585e\u91cc\u80fd\u627e\u5230\u8fd9\u79cd\u4e1c\u897f\u3002",
        "1\u8d2a\u5a6a\u7684\u5730\u9f99\u6700\u559c\u6b22\u6536\u96c6\u5404\u79cd\u7ed3\u6676\u4e86\uff0c\u53bb\u5730\u9f99\u8981\u585e\u770b\u770b\u5427\u3002",
        "0\u8fd9\u5c31\u662f\u4f60\u8981\u7684\u81ed\u5b9d\u77f3\uff0c\u6211\u53d1\u8a93\u518d\u4e5f\u4e0d\u4f1a\u63a5\u53d7\u8fd9\u79cd\u4efb\u52a1\u3002",
        "1\u4e00\u53ea\u5f3a\u58ee\u7684\u5ca9\u77f3\u534a\u517d\u4eba\u7387\u9886\u4e00\u53ea\u961f\u4f0d\u5360\u636e\u4e86\u8352\u5e9f\u591a\u5e74\u7684\u6df1\u6e0a\u9b54\u5bab\uff0c\u867d\u7136\u76ee\u524d\u8fd8\u770b\u4e0d\u51fa\u5b83\u4eec\u7684\u610f\u56fe\uff0c\u4f46\u662f\u7687\u5bb6\u536b\u961f\u62c5\u5fc3\u5b83\u4eec\u7684\u6570\u91cf\u8d8a\u6765\u8d8a\u591a\uff0c\u6240\u4ee5\u5e0c\u671b\u6709\u4eba\u80fd\u53bb\u9a71\u8d76\u5b83\u4eec\u3002\f0\u4f60\u7684\u610f\u601d\u662f\u8ba9\u6211\u4e00\u4e2a\u4eba\u53bb\u9a71\u8d76\u4e00\u652f\u90e8\u961f\u5417\uff1f\f1\u4e0d\u4e0d\u4e0d\uff0c\u6211\u5f53\u7136\u6ca1\u6709\u8fd9\u4e2a\u610f\u601d\uff0c\u4f60\u5e94\u8be5\u77e5\u9053\u5730\u9f99\u4eec\u7684\u80c6\u5c0f\u662f\u51fa\u4e86\u540d\u7684\uff0c\u5c31\u56e0\u4e3a\u6709\u90a3\u53ea\u5ca9\u77f3\u534a\u517d\u4eba\u7ed9\u5b83\u4eec\u6491\u8170\uff0c\u5b83\u4eec\u624d\u6562\u5728\u8fd9\u91cc\u805a\u96c6\u3002\f0\u610f\u601d\u662f\u53ea\u8981\u6253\u5012\u90a3\u53ea\u5ca9\u77f3\u534a\u517d\u4eba\u5c31\u884c\u4e86\u5427\uff1f\f1\u4e0d\u6127\u662f\u667a\u6167\u548c\u529b\u91cf\u517c\u5907\u7684\u83b1\u6069\u54c8\u7279\u2026\u2026\f0\u9a6c\u5c41\u8fd8\u662f\u7b49\u6211\u6d3b\u7740\u56de\u6765\u518d\u62cd\u5427\uff0c\u6bd5\u7adf\u5bf9\u624b\u662f\u534a\u517d\u4eba\u4e2d\u6700\u4e3a\u5f3a\u608d\u7684\u5ca9\u77f3\u534a\u517d\u4eba\u554a\u3002",
        "1\u6df1\u6e0a\u9b54\u5bab\u91cc\u5145\u6ee1\u4e86\u5927\u91cf\u673a\u5173\uff0c\u4f60\u8981\u52a0\u500d\u5c0f\u5fc3\u624d\u662f\u3002",
        "1\u4f3c\u4e4e\u8f7b\u677e\u5b8c\u6210\u4efb\u52a1\u4e86\u5462\u3002\f0\u8f7b\u677e\uff1f\u4f60\u8fd9\u4e2a\u6df7\u86cb\uff0c\u4e0b\u6b21\u8fd9\u79cd\u4e8b\u60c5\u6211\u8981\u4f60\u548c\u6211\u4e00\u8d77\u53bb\uff01\f1\u4e0d\u8981\u554a\u2026\u2026 ",
        "0\u67e5\u5c14\u65af\uff0c\u6211\u4eec\u597d\u50cf\u60f9\u9ebb\u70e6\u4e86\u3002\u5728\u521a\u624d\u56de\u6765\u7684\u8def\u4e0a\u6211\u770b\u89c1\u4e00\u5927\u7fa4\u5730\u9f99\u805a\u96c6\u5728\u963f\u745e\u7279\u5c71\u8109\u7684\u5c0f\u8def\u4e0a\uff0c\u76ee\u6807\u4f3c\u4e4e\u662f\u5c71\u9876\u7684\u963f\u745e\u7279\u6751\u5e84\uff0c\u4f3c\u4e4e\u5b83\u4eec\u5bf9\u7ea2\u8272\u7ed3\u6676\u88ab\u62a2\u7684\u4e8b\u60c5\u6000\u6068\u5728\u5fc3\u5462\u3002\f1\u5730\u9f99\u65e9\u5c31\u5bf9\u963f\u745e\u7279\u6751\u5e84\u864e\u89c6\u7708\u7708\u4e86\uff0c\u4e0d\u8fc7\u80c6\u5c0f\u7684\u5730\u9f99\u5c45\u7136\u80fd\u591f\u628a\u961f\u4f0d\u63a8\u5230\u5c71\u9876\u2026\u2026\u4f3c\u4e4e\u4e8b\u60c5\u6709\u4e9b\u4e0d\u5bfb\u5e38\u3002\u83b1\u6069\u54c8\u7279\uff0c\u6211\u4eec\u5206\u5934\u884c\u52a8\uff0c\u6211\u53bb\u901a\u77e5\u7687\u5bb6\u536b\u961f\u5c3d\u5feb\u652f\u63f4\u6751\u5e84\uff0c\u5728\u7687\u5bb6\u536b\u961f\u62b5\u8fbe\u6751\u5e84\u524d\uff0c\u4f60\u5c3d\u91cf\u62d6\u5ef6\u65f6\u95f4\u3002\f0\u597d\uff0c\u6211\u4eec\u73b0\u5728\u5c31\u884c\u52a8\u5427\u3002",
        "1\u963f\u745e\u7279\u5c71\u9876\u7684\u5730\u52bf\u5341\u5206\u9661\u5ced\uff0c\u662f\u4e2a\u9002\u5408\u53d1\u52a8\u7a81\u88ad\u7684\u597d\u5730\u65b9\u3002",
        "1\u4f60\u6210\u529f\u4e86\uff0c\u83b1\u6069\u54c8\u7279\uff0c\u963f\u745e\u7279\u5c71\u7684\u5b88\u62a4\u8005\u3002\f0\u901a\u8fc7\u8fd9\u6b21\u884c\u52a8\u6211\u603b\u7ed3\u51fa\u4e86\u4e00\u4e2a\u7ecf\u9a8c\uff0c\u90a3\u5c31\u662f\u5343\u4e07\u4e0d\u8981\u5c0f\u770b\u6210\u7fa4\u7ed3\u4f19\u7684\u5730\u9f99\u3002",
        "1\u6709\u4e00\u4e2a\u7ecf\u5e38\u4e3a\u6211\u4eec\u63d0\u4f9b\u60c5\u62a5\u7684\u7cbe\u7075\u65cf\u6e38\u4fa0\u5728\u63a2\u7d22\u6bd2\u6cbc\u5730\u7a74\u65f6\u4e0e\u4ed6\u7684\u65cf\u4eba\u5931\u53bb\u4e86\u8054\u7edc\uff0c\u81f3\u4eca\u751f\u6b7b\u672a\u535c\uff0c\u6211\u4eec\u5e94\u8be5\u5e2e\u52a9\u4ed6\u4eec\u3002\f0\u522b\u81ea\u4f5c\u591a\u60c5\u4e86\uff0c\u5f3a\u5927\u7684\u7cbe\u7075\u65cf\u4f1a\u9700\u8981\u6211\u4eec\u7684\u5e2e\u52a9\uff1f\f1\u7cbe\u7075\u65cf\u4e2d\u7684\u6218\u58eb\u51e0\u4e4e\u5168\u90e8\u6d3e\u51fa\u53bb\u4e86\uff0c\u4f3c\u4e4e\u67d0\u5904\u5373\u5c06\u4f1a\u7206\u53d1\u4e00\u573a\u6fc0\u70c8\u7684\u6218\u4e89\u3002\f0\u5514\u2026\u2026\u2026\u2026\u597d\u5427\uff0c\u7cbe\u7075\u65cf\u7ed9\u6211\u7684\u5370\u8c61\u4e00\u76f4\u4e0d\u574f\uff0c\u6211\u5c31\u7834\u4f8b\u65e0\u507f\u5e2e\u52a9\u4ed6\u4eec\u4e00\u6b21\u3002",
        "1\u542c\u8bf4\u6709\u4eba\u5728\u6bd2\u6cbc\u5730\u7a74\u91cc\u770b\u5230\u4e86\u7eff\u9f99\u7684\u8eab\u5f71\u3002\f0\u7eff\u9f99\uff1f\uff01\u522b\u2026\u2026\u522b\u5f00\u73a9\u7b11\u4e86\u2026\u2026",
        "0\u563f\uff0c\u4f60\u5c31\u662f\u6211\u8981\u5bfb\u627e\u7684\u76ee\u6807\u5427\uff1f\f3\u4f60\u662f\u8c01\uff1f\f0\u6709\u4eba\u96c7\u6211\u6765\u8fd9\u91cc\u5bfb\u627e\u4e00\u4e2a\u5931\u8e2a\u7684\u7cbe\u7075\u65cf\u3002\f3\u662f\u7684\uff0c\u90a3\u662f\u6211\u7684\u65cf\u4eba\uff0c\u8c22\u8c22\u4f60\u3002",
        "1\u8001\u5929\uff0c\u4e16\u754c\u672b\u65e5\u5c31\u8981\u5230\u4e86\u3002\f0\u51fa\u4e86\u4ec0\u4e48\u4e8b\u60c5\uff1f\f1\u7687\u5bb6\u536b\u961f\u53c8\u6765\u59d4\u6258\u4efb\u52a1\u4e86\u3002\f0\u90a3\u662f\u597d\u4e8b\u554a\uff0c\u6b63\u597d\u8fd9\u51e0\u5929\u624b\u5934\u7d27\u2026\u2026\u4efb\u52a1\u5185\u5bb9\u662f\u4ec0\u4e48\uff1f\f1\u527f\u706d\u9057\u5fd8\u68ee\u6797\u91cc\u7684\u602a\u7269\u2026\u2026\f0\u54c8\u54c8\uff0c\u9057\u5fd8\u68ee\u6797\u5bf9\u6211\u6765\u8bf4\u5c31\u50cf\u5bb6\u95e8\u53e3\u4e00\u6837\u719f\u6089\uff0c\u90a3\u91cc\u80fd\u6709\u4ec0\u4e48\u602a\u7269\u3002\f1\u542c\u4f60\u8fd9\u4e48\u4e00\u8bf4\u5176\u5b9e\u4e5f\u6ca1\u4ec0\u4e48\u5927\u4e0d\u4e86\u7684\uff0c\u53ea\u4e0d\u8fc7\u662f\u51e0\u53ea\u7ea2\u9f99\u7f62\u4e86\u2026\u2026\f0\u7ea2\uff01\uff01\uff01\uff01\uff01\uff01\uff01\u9f99\uff01\uff01\uff01\uff01\uff01\uff01\u6211\u6ca1\u542c\u9519\u5427\uff1f\f1\u662f\u771f\u7684\uff0c\u6700\u8fd1\u90a3\u91cc\u4e0d\u77e5\u4e3a\u4f55\u805a\u96c6\u4e86\u5f88\u591a\u7ea2\u9f99\uff0c\u7687\u5bb6\u536b\u961f\u611f\u5230\u5341\u5206\u68d8\u624b\uff0c\u4e8e\u662f\u2026\u2026\f0\u6ca1\u529e\u6cd5\uff0c\u624b\u5934\u7684\u79ef\u84c4\u5feb\u8981\u82b1\u5149\u4e86\u2026\u2026\u7b49\u6211\u7684\u597d\u6d88\u606f\u5427\u3002",
        "1\u7ea2\u9f99\u7684\u6740\u4f24\u529b\u975e\u6bd4\u5bfb\u5e38\uff0c\u4e0d\u8981\u52c9\u5f3a\u81ea\u5df1\uff0c\u611f\u5230\u5371\u9669\u5c31\u9003\u8dd1\u5427\u3002",
        "1\u770b\u6765\u8981\u4e3a\u4f60\u589e\u52a0\u4e00\u4e2a\u201c\u5c60\u9f99\u8005\u201d\u7684\u79f0\u53f7\u4e86\u3002",
        "1\u4f60\u7684\u540d\u6c14\u8d8a\u6765\u8d8a\u5927\u4e86\uff0c\u5728\u4f60\u6267\u884c\u4e0a\u4e2a\u4efb\u52a1\u65f6\uff0c\u5927\u6cd5\u5e08\u4ea8\u5fb7\u65af\u521a\u521a\u6765\u8fc7\uff0c\u7b49\u4e86\u4f60\u5f88\u957f\u65f6\u95f4\u624d\u79bb\u5f00\u7684\u3002\f0\u4ea8\u5fb7\u65af\uff1f\u5c31\u662f\u90a3\u4e2a\u5ca9\u77f3\u8981\u585e\u4e2d\u7684\u9996\u5e2d\u9b54\u6cd5\u5e08\u5417\uff1f\f1\u5c31\u662f\u4ed6\u3002\f0\u4ed6\u6765\u5e72\u4ec0\u4e48\uff1f\f1\u4ed6\u60f3\u8981\u4e00\u4e9b\u7a00\u6709\u7684\u65bd\u6cd5\u6750\u6599\uff0c\u5177\u4f53\u70b9\u8bf4\u4ed6\u9700\u898120\u4e2a\u767d\u6591\u6bd2\u8611\u3002\f0\u5c45\u7136\u662f\u8fd9\u79cd\u5371\u9669\u7684\u4e1c\u897f\u2026\u2026\u597d\u5427\uff0c\u770b\u5728\u66fe\u7ecf\u548c\u4ed6\u5171\u540c\u6218\u6597\u8fc7\u7684\u4efd\u4e0a\uff0c\u5c31\u5e2e\u4ed6\u4e00\u6b21\u5427\u3002\f1\u4ec0\u4e48\uff1f\uff01\u6211\u6ca1\u542c\u9519\u5427\uff0c\u4f60\u2026\u2026\u4f60\u548c\u5927\u6cd5\u5e08\u4ea8\u5fb7\u65af\u5171\u540c\u6218\u6597\u8fc7\uff1f\f0\u55ef\uff0c\u90a3\u662f\u5f88\u4e45\u4ee5\u524d\u7684\u4e8b\u60c5\u4e86\uff0c\u4ee5\u540e\u518d\u5c06\u7ed9\u4f60\u542c\u5427\u3002\f1\u7b49\u7b49\uff0c\u4f60\u77e5\u9053\u54ea\u91cc\u80fd\u5f04\u5230\u8fd9\u79cd\u4e1c\u897f\u5417\uff1f\f0\u6df1\u6e0a\u9b54\u5bab\uff0c\u90a3\u91cc\u7684\u6f6e\u6e7f\u73af\u5883\u6700\u9002\u5408\u8fd9\u79cd\u8611\u83c7\u751f\u957f\u4e86\uff0c\u90a3\u91cc\u7684\u91ce\u517d\u90fd\u4e0d\u6562\u78b0\u8fd9\u79cd\u4e1c\u897f\u3002",
        "1\u6df1\u6e0a\u9b54\u5bab\u7684\u786e\u9002\u5408\u8fd9\u79cd\u8611\u83c7\u7684\u751f\u957f\u3002",
        "0\u641e\u5b9a\u4e86\uff0c\u8fd9\u4e1c\u897f\u770b\u8d77\u6765\u4f3c\u4e4e\u5f88\u53ef\u53e3\u3002",
        "0\u67e5\u5c14\u65af\uff0c\u6211\u9700\u8981\u79bb\u5f00\u51e0\u5929\u3002\f1\u79bb\u5f00\uff1f\uff01\u51e0\u5929\uff1f\uff01\u4ec0\u4e48\u4e8b\u60c5\u80fd\u8ba9\u4f60\u79bb\u5f00\u8fd9\u4e48\u4e45\uff1f\f0\u6211\u5f97\u628a\u8fd9\u4e9b\u767d\u6591\u6bd2\u83c7\u7ed9\u4ea8\u5fb7\u65af\u9001\u53bb\u3002\f1\u662f\u4e0d\u662f\u51fa\u4e86\u4ec0\u4e48\u610f\u5916\uff1f\f0\u6211\u4e0d\u77e5\u9053\u51fa\u4e86\u4ec0\u4e48\u4e8b\uff0c\u4f46\u662f\u6211\u77e5\u9053\u8fd9\u4e9b\u4e1c\u897f\u662f\u4e00\u4e2a\u53e4\u4ee3\u7981\u5492\u7684\u4e3b\u8981\u65bd\u6cd5\u5143\u7d20\uff0c\u4ea8\u5fb7\u65af\u9700\u8981\u8fd9\u4e9b\u4e1c\u897f\uff0c\u53ef\u80fd\u8981\u51fa\u4ec0\u4e48\u4e8b\uff0c\u800c\u4e14\u6211\u4eec\u4e5f\u5f88\u4e45\u6ca1\u6709\u89c1\u9762\u4e86\uff0c\u6211\u60f3\u53bb\u62dc\u8bbf\u4ed6\u4e00\u4e0b\u3002\f1\u4f60\u8981\u53bb\u5ca9\u77f3\u8981\u585e\u5417\uff0c\u597d\u5427\uff0c\u795d\u4f60\u597d\u8fd0\uff0c\u83b1\u6069\u54c8\u7279\u3002\f0\u8c22\u8c22\u3002",
        "1\u5ca9\u77f3\u8981\u585e\u4ee5\u62e5\u6709\u6700\u575a\u56fa\u7684\u57ce\u5899\u800c\u81ea\u8c6a\u3002",
        "0\u597d\u4e45\u4e0d\u89c1\uff0c\u4ea8\u5fb7\u65af\u3002\f4\u662f\u554a\uff0c\u83b1\u6069\u54c8\u7279\uff0c\u4f60\u8d8a\u6765\u8d8a\u5f3a\u5927\u4e86\u3002\f0\u770b\u770b\u8fd9\u79cd\u8611\u83c7\u662f\u4e0d\u662f\u4f60\u8981\u7684\u7c7b\u578b\u3002\f4\u662f\u7684\uff0c\u5c31\u662f\u8fd9\u79cd\u8611\u83c7\uff0c\u7ec8\u4e8e\u53ef\u4ee5\u628a\u8fd9\u4e9b\u91ce\u86ee\u7684\u5bb6\u4f19\u8d76\u51fa\u57ce\u5821\u4e86\u3002",
        "1\u4f60\u53ef\u7b97\u56de\u6765\u4e86\u3002\f0\u53d1\u751f\u4e86\u4ec0\u4e48\u4e8b\uff1f\f1\u963f\u745e\u7279\u6751\u518d\u5ea6\u9677\u5165\u88ab\u602a\u7269\u56f4\u653b\u7684\u9669\u5883\uff0c\u6751\u6c11\u9677\u5165\u4e00\u7247\u6050\u614c\u4e4b\u4e2d\u3002\f0\u660e\u767d\u4e86\uff0c\u53ea\u8981\u50cf\u4e0a\u6b21\u4e00\u6837\u6253\u9000\u8fd9\u7fa4\u602a\u7269\u5c31\u884c\u4e86\u5427\uff1f\f1\u8fd9\u6b21\u53ef\u4e0d\u540c\u4e86\uff0c\u8fd9\u6b21\u602a\u7269\u7684\u6570\u91cf\u8fdc\u8fdc\u8d85\u8fc7\u4e0a\u4e00\u6b21\uff0c\u4f60\u9700\u8981\u5f92\u6b65\u8d70\u5230\u4e0a\u6b21\u90a3\u4e2a\u5173\u53e3\u6765\u62b5\u5fa1\u602a\u7269\u7684\u8fdb\u653b\u4e86\u3002\f0\u5514\u2026\u2026\u8981\u8d70\u8fc7\u53bb\u5417\uff1f\u4f3c\u4e4e\u4e0d\u592a\u5bb9\u6613\u5462\u3002\f1\u52a0\u6cb9\u5427\uff0c\u83b1\u6069\u54c8\u7279\uff0c\u963f\u745e\u7279\u6751\u6c11\u7684\u547d\u8fd0\u5c31\u638c\u63e1\u5728\u4f60\u7684\u624b\u4e2d\u4e86\u3002",
        "1\u4ece\u5c0f\u8def\u7ed5\u5230\u5c71\u9876\u5427\uff0c\u8fd9\u6837\u53ef\u4ee5\u8282\u7701\u4e00\u4e9b\u65f6\u95f4\u3002",
        "1\u4f60\u6210\u4e86\u963f\u745e\u7279\u6751\u6c11\u5fc3\u4e2d\u7684\u6218\u795e\uff0c\u4ed6\u4eec\u8bf4\u8981\u4e3a\u4f60\u5efa\u9020\u96d5\u50cf\u5462\uff0c\u54c8\u54c8\u54c8\u3002",
        "0\u5927\u6cd5\u5e08\u4ea8\u5fb7\u65af\u8bf4\u4ed6\u5df2\u7ecf\u627e\u5230\u602a\u7269\u66b4\u52a8\u7684\u539f\u56e0\uff0c\u4f46\u662f\u5355\u51ed\u4ed6\u4e00\u4eba\u4e4b\u529b\u6839\u672c\u65e0\u6cd5\u5236\u6b62\u3002\f1\u62e5\u6709\u5982\u6b64\u5f3a\u5927\u7684\u9b54\u529b\uff0c\u5e76\u7528\u8fd9\u80a1\u9b54\u529b\u63a7\u5236\u602a\u7269\u519b\u961f\u7684\u4f3c\u4e4e\u4e0d\u4f1a\u662f\u4eba\u7c7b\u5427\uff1f\f0\u6ca1\u9519\uff0c\u662f\u4e00\u53ea\u5f3a\u5927\u7684\u9ed1\u9f99\uff01\f1\u9ed1\u9f99\uff01\u6211\u4eec\u6839\u672c\u4e0d\u662f\u90a3\u79cd\u5bb6\u4f19\u7684\u5bf9\u624b\uff0c\u6211\u770b\u6211\u4eec\u8fd8\u662f\u907f\u96be\u53bb\u5427\u3002\f0\u522b\u5f00\u73a9\u7b11\u4e86\uff0c\u6211\u4eec\u80fd\u8eb2\u5230\u54ea\u91cc\u53bb\uff0c\u8981\u60f3\u6d3b\u4e0b\u53bb\u7684\u552f\u4e00\u529e\u6cd5\u5c31\u662f\u6253\u5012\u8fd9\u5934\u9ed1\u9f99\u3002\f0\u4e0d\u8bd5\u8bd5\u600e\u4e48\u77e5\u9053\u5462\uff1f\u53cd\u6b63\u4e5f\u662f\u6b7b\u8def\u4e00\u6761\u3002",
        "1\u6211\u770b\u8fd8\u662f\u7b97\u4e86\u5427\uff0c\u6211\u4eec\u7684\u5bf9\u624b\u53ef\u662f\u4e00\u5934\u9ed1\u9f99\u554a\u3002",
        "1\u6211\u9519\u4e86\u3002\u539f\u8c05\u6211\uff0c\u83b1\u6069\u54c8\u7279\uff0c\u4f60\u662f\u4e2a\u5f7b\u5934\u5f7b\u5c3e\u7684\u6218\u6597\u5927\u5e08\u554a\uff0c\u5728\u4f60\u773c\u91cc\u4f3c\u4e4e\u6ca1\u6709\u4ec0\u4e48\u65e0\u6cd5\u6253\u5012\u7684\u4e1c\u897f\u3002\f0\u4f60\u5e76\u6ca1\u6709\u9519\uff0c\u56e0\u4e3a\u4f60\u4e0d\u662f\u6211\uff0c\u4f60\u65e0\u6cd5\u77e5\u9053\u6211\u5728\u60f3\u4ec0\u4e48\u3002\u6211\u53ea\u4e0d\u8fc7\u662f\u4e00\u540d\u88ab\u9ed1\u9f99\u903c\u5230\u7a77\u9014\u672b\u8def\u7684\u6218\u58eb\u7f62\u4e86\u3002\u8bdd\u8bf4\u56de\u6765\u6211\u4eec\u662f\u4e0d\u662f\u53ef\u4ee5\u5148\u6b47\u6b47\u4e86\uff0c\u6211\u8fd9\u6b21\u771f\u7684\u611f\u89c9\u5230\u7d2f\u4e86\u3002\f1\u662f\u554a\uff0c\u6211\u4eec\u627e\u4e2a\u76db\u4ea7\u7f8e\u9152\u3001\u98ce\u666f\u5982\u753b\u7684\u5730\u65b9\u6e21\u5047\u53bb\u5982\u4f55\uff1f\f0\u6709\u8fd9\u79cd\u5730\u65b9\uff1f\u4f60\u600e\u4e48\u4e0d\u65e9\u70b9\u544a\u8bc9\u6211\uff01\u90a3\u5730\u65b9\u5728\u54ea\u91cc\uff1f\f1\u5c31\u662f\u963f\u745e\u7279\u6751\u554a\uff0c\u54c8\u54c8\u54c8\u2026\u2026\f0\u653e\u8fc7\u6211\u5427\uff0c\u67e5\u5c14\u65af\uff0c\u54c8\u54c8\u54c8\u2026\u2026"
    };

}
