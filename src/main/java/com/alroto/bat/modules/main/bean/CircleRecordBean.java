/*
 * Models a nested JSON record and turns JSON text into it. The top level holds a success flag and
 * message as text plus one ReturnData object, which groups a health category, sport advice with a
 * weekly plan list, diet advice, a detailed portion breakdown, social and psychology results, a
 * list of health categories and two integer lists. Every class offers a static objectFromData that
 * parses text straight into that class, so a nested part can also be read on its own. Field names
 * are the JSON keys Gson matches by default, so renaming a field, even only in case, changes which
 * key fills it.
 */
package com.alroto.bat.modules.main.bean;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * Top level of the record. IsSuccess is text rather than a boolean, so reading it means comparing
 * string values; keys missing from the JSON leave these fields null.
 */
@NBSInstrumented
public class CircleRecordBean {

    /**
     * Stays null when the response carries no ReturnData key, so anything reading nested results
     * must check it before going deeper.
     */
    private ReturnDataEntity ReturnData;
    private String IsSuccess;
    private String ReturnMessage;

    /**
     * Builds a new Gson on each call. A newly built Gson is always an instance of Gson, so the
     * test is false and parsing always goes through NBSGsonInstrumentation.fromJson with that
     * gson, the text and this class; the direct gson.fromJson branch is never taken. Every nested
     * objectFromData below uses the same pattern for its own class.
     */
    public static CircleRecordBean objectFromData(String str) {

        Gson gson = new Gson();
        return !(gson instanceof Gson) ? gson.fromJson(str, CircleRecordBean.class) : NBSGsonInstrumentation.fromJson(gson, str, CircleRecordBean.class);
    }

    public void setReturnData(ReturnDataEntity ReturnData) {
        this.ReturnData = ReturnData;
    }

    public void setIsSuccess(String IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public void setReturnMessage(String ReturnMessage) {
        this.ReturnMessage = ReturnMessage;
    }

    /**
     * Returns the stored object itself, not a copy, so changes made through it change this record.
     */
    public ReturnDataEntity getReturnData() {
        return ReturnData;
    }

    public String getIsSuccess() {
        return IsSuccess;
    }

    public String getReturnMessage() {
        return ReturnMessage;
    }

    /**
     * Groups every result of the record. The object and list fields stay null when their keys are
     * absent, while int, float and double fields inside parsed objects default to 0, so a 0 can
     * mean either a real zero or a missing key.
     */
    @NBSInstrumented
    public static class ReturnDataEntity {

        private PersonDeseaseCategoryEntity PersonDeseaseCategory;
        private SportAdviceEntity SportAdvice;
        private DietAdviceEntity DietAdvice;
        private DietAdviseDetailEntity DietAdviseDetail;
        private SocialResultEntity SocialResult;
        private PsychologyResultEntity PsychologyResult;
        private List<HealthDeseaseCategoryListEntity> HealthDeseaseCategoryList;
        /**
         * SResult and PResult hold boxed Integer elements: a JSON null inside the array is kept as
         * null, and unboxing such an element to int throws, so readers must check each element.
         */
        private List<Integer> SResult;
        private List<Integer> PResult;

        /**
         * Parses a ReturnData object from its own JSON text, without the outer wrapper, by the
         * same route as the top-level method.
         */
        public static ReturnDataEntity objectFromData(String str) {

            Gson gson = new Gson();
            return !(gson instanceof Gson) ? gson.fromJson(str, ReturnDataEntity.class) : NBSGsonInstrumentation.fromJson(gson, str, ReturnDataEntity.class);
        }

        public void setPersonDeseaseCategory(PersonDeseaseCategoryEntity PersonDeseaseCategory) {
            this.PersonDeseaseCategory = PersonDeseaseCategory;
        }

        public void setSportAdvice(SportAdviceEntity SportAdvice) {
            this.SportAdvice = SportAdvice;
        }

        public void setDietAdvice(DietAdviceEntity DietAdvice) {
            this.DietAdvice = DietAdvice;
        }

        public void setDietAdviseDetail(DietAdviseDetailEntity DietAdviseDetail) {
            this.DietAdviseDetail = DietAdviseDetail;
        }

        public void setSocialResult(SocialResultEntity SocialResult) {
            this.SocialResult = SocialResult;
        }

        public void setPsychologyResult(PsychologyResultEntity PsychologyResult) {
            this.PsychologyResult = PsychologyResult;
        }

        /**
         * Stores the given list reference as is; later changes to that list show through
         * getHealthDeseaseCategoryList.
         */
        public void setHealthDeseaseCategoryList(List<HealthDeseaseCategoryListEntity> HealthDeseaseCategoryList) {
            this.HealthDeseaseCategoryList = HealthDeseaseCategoryList;
        }

        public void setSResult(List<Integer> SResult) {
            this.SResult = SResult;
        }

        public void setPResult(List<Integer> PResult) {
            this.PResult = PResult;
        }

        public PersonDeseaseCategoryEntity getPersonDeseaseCategory() {
            return PersonDeseaseCategory;
        }

        public SportAdviceEntity getSportAdvice() {
            return SportAdvice;
        }

        public DietAdviceEntity getDietAdvice() {
            return DietAdvice;
        }

        public DietAdviseDetailEntity getDietAdviseDetail() {
            return DietAdviseDetail;
        }

        public SocialResultEntity getSocialResult() {
            return SocialResult;
        }

        public PsychologyResultEntity getPsychologyResult() {
            return PsychologyResult;
        }

        public List<HealthDeseaseCategoryListEntity> getHealthDeseaseCategoryList() {
            // Returns the live list, or null if the key was absent; an empty JSON array gives an
            // empty list instead.
            return HealthDeseaseCategoryList;
        }

        public List<Integer> getSResult() {
            return SResult;
        }

        public List<Integer> getPResult() {
            return PResult;
        }

        /**
         * One health category result: a time kept as text, two integer scores and a grade as text.
         * Nothing here enforces a range on the scores or ties the grade to the score.
         */
        @NBSInstrumented
        public static class PersonDeseaseCategoryEntity {

            private String DeseaseCategoryTime;
            private int PhysiologicalHealth;
            private int HealthScore;
            private String HealthGrade;

            /**
             * Parses a standalone category object, so this part can be read without the
             * surrounding ReturnData.
             */
            public static PersonDeseaseCategoryEntity objectFromData(String str) {

                Gson gson = new Gson();
                return !(gson instanceof Gson) ? gson.fromJson(str, PersonDeseaseCategoryEntity.class) : NBSGsonInstrumentation.fromJson(gson, str, PersonDeseaseCategoryEntity.class);
            }

            public void setDeseaseCategoryTime(String DeseaseCategoryTime) {
                this.DeseaseCategoryTime = DeseaseCategoryTime;
            }

            public void setPhysiologicalHealth(int PhysiologicalHealth) {
                this.PhysiologicalHealth = PhysiologicalHealth;
            }

            public void setHealthScore(int HealthScore) {
                this.HealthScore = HealthScore;
            }

            public void setHealthGrade(String HealthGrade) {
                this.HealthGrade = HealthGrade;
            }

            public String getDeseaseCategoryTime() {
                return DeseaseCategoryTime;
            }

            public int getPhysiologicalHealth() {
                return PhysiologicalHealth;
            }

            public int getHealthScore() {
                return HealthScore;
            }

            public String getHealthGrade() {
                return HealthGrade;
            }
        }

        /**
         * Sport advice. SportContent is typed Object, so Gson fills it with whatever shape the
         * JSON holds, such as a map, list, string, number or boolean, and readers must check its
         * runtime type before use. Fat is a float while HeartRate and Calory are ints.
         */
        @NBSInstrumented
        public static class SportAdviceEntity {

            private Object SportContent;
            private int HeartRate;
            private float Fat;
            /**
             * Calory is int, so the JSON must carry a whole number here; a fractional value makes
             * Gson fail the whole parse.
             */
            private int Calory;
            /**
             * An absent key leaves IsAssess false, which cannot be told apart from an explicit
             * false.
             */
            private boolean IsAssess;
            /**
             * Null when the key is absent, so iterating it needs a null check first.
             */
            private List<SportWeekPlanDetailListEntity> SportWeekPlanDetailList;

            public static SportAdviceEntity objectFromData(String str) {

                Gson gson = new Gson();
                return !(gson instanceof Gson) ? gson.fromJson(str, SportAdviceEntity.class) : NBSGsonInstrumentation.fromJson(gson, str, SportAdviceEntity.class);
            }

            public void setSportContent(Object SportContent) {
                this.SportContent = SportContent;
            }

            public void setHeartRate(int HeartRate) {
                this.HeartRate = HeartRate;
            }

            public void setFat(float Fat) {
                this.Fat = Fat;
            }

            public void setCalory(int Calory) {
                this.Calory = Calory;
            }

            public void setIsAssess(boolean IsAssess) {
                this.IsAssess = IsAssess;
            }

            public void setSportWeekPlanDetailList(List<SportWeekPlanDetailListEntity> SportWeekPlanDetailList) {
                this.SportWeekPlanDetailList = SportWeekPlanDetailList;
            }

            public Object getSportContent() {
                return SportContent;
            }

            public int getHeartRate() {
                return HeartRate;
            }

            public float getFat() {
                return Fat;
            }

            public int getCalory() {
                return Calory;
            }

            public boolean getIsAssess() {
                return IsAssess;
            }

            public List<SportWeekPlanDetailListEntity> getSportWeekPlanDetailList() {
                return SportWeekPlanDetailList;
            }

            /**
             * One weekly plan entry: time and week name as text, an integer sport type, name, icon
             * and full icon as text, and a minimum and maximum time as whole numbers.
             */
            @NBSInstrumented
            public static class SportWeekPlanDetailListEntity {

                private String SportTime;
                private String WeekName;
                private int SportType;
                private String SportName;
                private String SportIcon;

                private String SportFullIcon;
                private int SportTimeMin;
                /**
                 * Nothing here keeps SportTimeMin at or below SportTimeMax; both hold whatever was
                 * parsed or set.
                 */
                private int SportTimeMax;

                public static SportWeekPlanDetailListEntity objectFromData(String str) {

                    Gson gson = new Gson();
                    return !(gson instanceof Gson) ? gson.fromJson(str, SportWeekPlanDetailListEntity.class) : NBSGsonInstrumentation.fromJson(gson, str, SportWeekPlanDetailListEntity.class);
                }

                public void setSportTime(String SportTime) {
                    this.SportTime = SportTime;
                }

                public void setWeekName(String WeekName) {
                    this.WeekName = WeekName;
                }

                public void setSportType(int SportType) {
                    this.SportType = SportType;
                }

                public void setSportName(String SportName) {
                    this.SportName = SportName;
                }

                public void setSportIcon(String SportIcon) {
                    this.SportIcon = SportIcon;
                }

                public String getSportFullIcon() {
                    return SportFullIcon;
                }

                /**
                 * The parameter differs from the field only in case, so the plain assignment
                 * writes the field without this; the two setters below follow the same form.
                 */
                public void setSportFullIcon(String sportfullicon) {
                    SportFullIcon = sportfullicon;
                }

                public void setSportTimeMin(int sportTimeMin) {
                    SportTimeMin = sportTimeMin;
                }

                public void setSportTimeMax(int sportTimeMax) {
                    SportTimeMax = sportTimeMax;
                }

                public String getSportTime() {
                    return SportTime;
                }

                public String getWeekName() {
                    return WeekName;
                }

                public int getSportType() {
                    return SportType;
                }

                public String getSportName() {
                    return SportName;
                }

                public String getSportIcon() {
                    return SportIcon;
                }

                /**
                 * Returns the parsed value directly; it is 0 both for an explicit zero and for a
                 * missing key.
                 */
                public int getSportTimeMin() {
                    return SportTimeMin;
                }

                public int getSportTimeMax() {
                    return SportTimeMax;
                }

            }
        }

        /**
         * Diet advice: BMI and food-group amounts as doubles, a calorie figure as an int, and Tip
         * as an untyped Object that Gson fills with whatever JSON shape arrives. BMIDescription is
         * stored separately; nothing here derives it from BMI.
         */
        @NBSInstrumented
        public static class DietAdviceEntity {

            private double BMI;
            private String BMIDescription;
            private int DietCalory;
            private double Potato;
            private double Vegetables;
            private double MeatEgg;
            private double SoyMilk;
            private double Fruits;
            private double Fats;
            /**
             * Tip needs a runtime type check before use, since it can be a map, list, string,
             * number, boolean or null depending on the JSON.
             */
            private Object Tip;

            public static DietAdviceEntity objectFromData(String str) {

                Gson gson = new Gson();
                return !(gson instanceof Gson) ? gson.fromJson(str, DietAdviceEntity.class) : NBSGsonInstrumentation.fromJson(gson, str, DietAdviceEntity.class);
            }

            public void setBMI(double BMI) {
                this.BMI = BMI;
            }

            public void setBMIDescription(String BMIDescription) {
                this.BMIDescription = BMIDescription;
            }

            public void setDietCalory(int DietCalory) {
                this.DietCalory = DietCalory;
            }

            public void setPotato(double Potato) {
                this.Potato = Potato;
            }

            public void setVegetables(double Vegetables) {
                this.Vegetables = Vegetables;
            }

            public void setMeatEgg(double MeatEgg) {
                this.MeatEgg = MeatEgg;
            }

            public void setSoyMilk(double SoyMilk) {
                this.SoyMilk = SoyMilk;
            }

            public void setFruits(double Fruits) {
                this.Fruits = Fruits;
            }

            public void setFats(double Fats) {
                this.Fats = Fats;
            }

            public void setTip(Object Tip) {
                this.Tip = Tip;
            }

            /**
             * Returns the stored BMI unchanged; no rounding or calculation happens here.
             */
            public double getBMI() {
                return BMI;
            }

            public String getBMIDescription() {
                return BMIDescription;
            }

            public int getDietCalory() {
                return DietCalory;
            }

            public double getPotato() {
                return Potato;
            }

            public double getVegetables() {
                return Vegetables;
            }

            public double getMeatEgg() {
                return MeatEgg;
            }

            public double getSoyMilk() {
                return SoyMilk;
            }

            public double getFruits() {
                return Fruits;
            }

            public double getFats() {
                return Fats;
            }

            public Object getTip() {
                return Tip;
            }
        }

        /**
         * Per-food amounts with mixed types: Rice, SteamedBun, Meat, Egg, Fish, Tofu and DriedTofu
         * are doubles and the other nine are ints, so those ints accept only whole numbers in the
         * JSON. This Potato is an int while DietAdviceEntity's Potato is a double, so the two
         * cannot be swapped without conversion.
         */
        @NBSInstrumented
        public static class DietAdviseDetailEntity {

            private double Rice;
            private double SteamedBun;
            private int Potato;
            private int ChineseCabbage;
            private int Pumpkin;
            private int Carrot;
            private double Meat;
            private double Egg;
            private double Fish;
            private int Milk;
            private double Tofu;
            private double DriedTofu;
            private int Apple;
            private int Banana;
            private int Watermelon;
            private int Oil;

            public static DietAdviseDetailEntity objectFromData(String str) {

                Gson gson = new Gson();
                return !(gson instanceof Gson) ? gson.fromJson(str, DietAdviseDetailEntity.class) : NBSGsonInstrumentation.fromJson(gson, str, DietAdviseDetailEntity.class);
            }

            public void setRice(double Rice) {
                this.Rice = Rice;
            }

            public void setSteamedBun(double SteamedBun) {
                this.SteamedBun = SteamedBun;
            }

            public void setPotato(int Potato) {
                this.Potato = Potato;
            }

            public void setChineseCabbage(int ChineseCabbage) {
                this.ChineseCabbage = ChineseCabbage;
            }

            public void setPumpkin(int Pumpkin) {
                this.Pumpkin = Pumpkin;
            }

            public void setCarrot(int Carrot) {
                this.Carrot = Carrot;
            }

            public void setMeat(double Meat) {
                this.Meat = Meat;
            }

            public void setEgg(double Egg) {
                this.Egg = Egg;
            }

            public void setFish(double Fish) {
                this.Fish = Fish;
            }

            public void setMilk(int Milk) {
                this.Milk = Milk;
            }

            public void setTofu(double Tofu) {
                this.Tofu = Tofu;
            }

            public void setDriedTofu(double DriedTofu) {
                this.DriedTofu = DriedTofu;
            }

            public void setApple(int Apple) {
                this.Apple = Apple;
            }

            public void setBanana(int Banana) {
                this.Banana = Banana;
            }

            public void setWatermelon(int Watermelon) {
                this.Watermelon = Watermelon;
            }

            public void setOil(int Oil) {
                this.Oil = Oil;
            }

            public double getRice() {
                return Rice;
            }

            public double getSteamedBun() {
                return SteamedBun;
            }

            public int getPotato() {
                return Potato;
            }

            public int getChineseCabbage() {
                return ChineseCabbage;
            }

            public int getPumpkin() {
                return Pumpkin;
            }

            public int getCarrot() {
                return Carrot;
            }

            public double getMeat() {
                return Meat;
            }

            public double getEgg() {
                return Egg;
            }

            public double getFish() {
                return Fish;
            }

            public int getMilk() {
                return Milk;
            }

            public double getTofu() {
                return Tofu;
            }

            public double getDriedTofu() {
                return DriedTofu;
            }

            public int getApple() {
                return Apple;
            }

            public int getBanana() {
                return Banana;
            }

            public int getWatermelon() {
                return Watermelon;
            }

            public int getOil() {
                return Oil;
            }
        }

        /**
         * Social result: a general conclusion and a behaviour suggestion as text, a total Score
         * and three item values. Score is stored as given; nothing here sums or checks it against
         * Item1 to Item3.
         */
        @NBSInstrumented
        public static class SocialResultEntity {

            private String AppGeneralConclusion;
            private String AppBehaviorSuggestion;
            private int Score;
            private int Item1;
            private int Item2;
            private int Item3;

            public static SocialResultEntity objectFromData(String str) {

                Gson gson = new Gson();
                return !(gson instanceof Gson) ? gson.fromJson(str, SocialResultEntity.class) : NBSGsonInstrumentation.fromJson(gson, str, SocialResultEntity.class);
            }

            public void setAppGeneralConclusion(String AppGeneralConclusion) {
                this.AppGeneralConclusion = AppGeneralConclusion;
            }

            public void setAppBehaviorSuggestion(String AppBehaviorSuggestion) {
                this.AppBehaviorSuggestion = AppBehaviorSuggestion;
            }

            public void setScore(int Score) {
                this.Score = Score;
            }

            public void setItem1(int Item1) {
                this.Item1 = Item1;
            }

            public void setItem2(int Item2) {
                this.Item2 = Item2;
            }

            public void setItem3(int Item3) {
                this.Item3 = Item3;
            }

            public String getAppGeneralConclusion() {
                return AppGeneralConclusion;
            }

            public String getAppBehaviorSuggestion() {
                return AppBehaviorSuggestion;
            }

            /**
             * Returns Score as parsed; it is not recomputed from the items.
             */
            public int getScore() {
                return Score;
            }

            public int getItem1() {
                return Item1;
            }

            public int getItem2() {
                return Item2;
            }

            public int getItem3() {
                return Item3;
            }
        }

        /**
         * Same shape as SocialResultEntity plus a fourth item; the two classes share no common
         * type, so code that handles both must treat them separately.
         */
        @NBSInstrumented
        public static class PsychologyResultEntity {

            private String AppGeneralConclusion;
            private String AppBehaviorSuggestion;
            private int Score;
            private int Item1;
            private int Item2;
            private int Item3;
            private int Item4;

            public static PsychologyResultEntity objectFromData(String str) {

                Gson gson = new Gson();
                return !(gson instanceof Gson) ? gson.fromJson(str, PsychologyResultEntity.class) : NBSGsonInstrumentation.fromJson(gson, str, PsychologyResultEntity.class);
            }

            public void setAppGeneralConclusion(String AppGeneralConclusion) {
                this.AppGeneralConclusion = AppGeneralConclusion;
            }

            public void setAppBehaviorSuggestion(String AppBehaviorSuggestion) {
                this.AppBehaviorSuggestion = AppBehaviorSuggestion;
            }

            public void setScore(int Score) {
                this.Score = Score;
            }

            public void setItem1(int Item1) {
                this.Item1 = Item1;
            }

            public void setItem2(int Item2) {
                this.Item2 = Item2;
            }

            public void setItem3(int Item3) {
                this.Item3 = Item3;
            }

            public void setItem4(int Item4) {
                this.Item4 = Item4;
            }

            public String getAppGeneralConclusion() {
                return AppGeneralConclusion;
            }

            public String getAppBehaviorSuggestion() {
                return AppBehaviorSuggestion;
            }

            public int getScore() {
                return Score;
            }

            public int getItem1() {
                return Item1;
            }

            public int getItem2() {
                return Item2;
            }

            public int getItem3() {
                return Item3;
            }

            public int getItem4() {
                return Item4;
            }
        }

        /**
         * One entry of HealthDeseaseCategoryList. HealthDeseaseID is an int but DangerLevelID is
         * text, so comparing danger levels means comparing strings; SlowDisease is also kept as
         * text.
         */
        @NBSInstrumented
        public static class HealthDeseaseCategoryListEntity {

            private int HealthDeseaseID;
            private String HealthDeseaseName;
            private String DangerLevelID;
            private String DangerLevelName;
            private String SlowDisease;

            public static HealthDeseaseCategoryListEntity objectFromData(String str) {

                Gson gson = new Gson();
                return !(gson instanceof Gson) ? gson.fromJson(str, HealthDeseaseCategoryListEntity.class) : NBSGsonInstrumentation.fromJson(gson, str, HealthDeseaseCategoryListEntity.class);
            }

            public void setHealthDeseaseID(int HealthDeseaseID) {
                this.HealthDeseaseID = HealthDeseaseID;
            }

            public void setHealthDeseaseName(String HealthDeseaseName) {
                this.HealthDeseaseName = HealthDeseaseName;
            }

            public void setDangerLevelID(String DangerLevelID) {
                this.DangerLevelID = DangerLevelID;
            }

            public void setDangerLevelName(String DangerLevelName) {
                this.DangerLevelName = DangerLevelName;
            }

            public void setSlowDisease(String SlowDisease) {
                this.SlowDisease = SlowDisease;
            }

            /**
             * Returns 0 when the entry carried no ID key, the same as an ID of zero.
             */
            public int getHealthDeseaseID() {
                return HealthDeseaseID;
            }

            public String getHealthDeseaseName() {
                return HealthDeseaseName;
            }

            public String getDangerLevelID() {
                return DangerLevelID;
            }

            public String getDangerLevelName() {
                return DangerLevelName;
            }

            public String getSlowDisease() {
                return SlowDisease;
            }
        }
    }
}
