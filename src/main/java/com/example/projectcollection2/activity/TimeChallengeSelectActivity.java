/*
 * Lets the user pick one of three difficulty levels, each tied to a fixed time limit. The pick
 * launches TimeChallengeActivity with a random prompt drawn from that level's row of conditions.
 * The difficulty value is both the row index into challengeConditions and the Intent extra that
 * the next screen reads as its difficulty.
 */
package com.example.projectcollection2.activity;

import android.content.Intent;

import com.example.projectcollection2.ADActivity2;
import com.example.projectcollection2.R;
import com.example.projectcollection2.databinding.ActivityTimeChallengeSelectBinding;

import java.util.Random;

public class TimeChallengeSelectActivity extends ADActivity2<ActivityTimeChallengeSelectBinding> {

    /**
     * These values index the rows of challengeConditions, so their order must match the rows.
     */
    private static final int DIFFICULTY_EASY = 0;
    private static final int DIFFICULTY_MEDIUM = 1;
    private static final int DIFFICULTY_HARD = 2;

    /**
     * Time limits in minutes: the harder the level, the less time it gets.
     */
    private static final int TIME_EASY = 20;
    private static final int TIME_MEDIUM = 15;
    private static final int TIME_HARD = 10;

    /**
     * Each row holds eight prompts, one row per difficulty in the order easy, medium, hard.
     */
    private String[][] challengeConditions = {
            {
                    "画一个会笑的月亮",
                    "画一只可爱的小猫",
                    "画一朵美丽的花",
                    "画一颗闪亮的星星",
                    "画一个温暖的太阳",
                    "画一片飘动的云",
                    "画一棵高大的树",
                    "画一条快乐的小鱼"
            },
            {
                    "画一个梦幻的城堡",
                    "画一片秋天的森林",
                    "画一只飞翔的鸟儿",
                    "画一座彩虹桥",
                    "画一片海洋世界",
                    "画一个神秘的山洞",
                    "画一辆奔跑的汽车",
                    "画一群飞舞的蝴蝶"
            },
            {
                    "画一幅未来城市景象",
                    "画一场热闹的节日庆典",
                    "画一处美丽的山水风景",
                    "画一段温馨的家庭时光",
                    "画一幕神奇的魔法场景",
                    "画一片绚烂的星空",
                    "画一次刺激的冒险旅程",
                    "画一处宁静的田园风光"
            }
    };

    private Random random = new Random();

    @Override
    protected void init() {
        binding.tbTitle.addDefaultLeftBack(R.drawable.default_back);
        binding.tbTitle.leftImg.setOnClickListener(view -> {
            finish();
        });
        setupDifficultySelection();
    }

    private void setupDifficultySelection() {
        binding.ivEasy.setOnClickListener(v -> {
            startTimeChallenge(DIFFICULTY_EASY, TIME_EASY);
        });

        binding.ivMedium.setOnClickListener(v -> {
            startTimeChallenge(DIFFICULTY_MEDIUM, TIME_MEDIUM);
        });

        binding.ivHard.setOnClickListener(v -> {
            startTimeChallenge(DIFFICULTY_HARD, TIME_HARD);
        });
    }

    /**
     * The extra keys must match the names TimeChallengeActivity reads. This screen does not
     * finish, so returning from a challenge brings the user back here to pick again.
     */
    private void startTimeChallenge(int difficulty, int timeMinutes) {
        String challengeCondition = getRandomChallengeCondition(difficulty);
        Intent intent = new Intent(this, TimeChallengeActivity.class);
        intent.putExtra("difficulty", difficulty);
        intent.putExtra("time_minutes", timeMinutes);
        intent.putExtra("challenge_condition", challengeCondition);
        startActivity(intent);
    }

    private String getRandomChallengeCondition(int difficulty) {
        // For a valid difficulty, one of the eight prompts in its row is chosen with equal chance;
        // any other value falls back to a general prompt.
        if (difficulty >= 0 && difficulty < challengeConditions.length) {
            String[] conditions = challengeConditions[difficulty];
            return conditions[random.nextInt(conditions.length)];
        }
        return "画一幅美丽的画";
    }

    @Override
    protected boolean black() {
        return true;
    }

    @Override
    protected boolean setStateBar() {
        return true;
    }
}
