/*
 * Response model for one toilet. NumberDataBean carries its place and score, a list of evaluations
 * and three seat lists. The free-seat counts are not stored; each call works them out again by
 * walking the matching seat list, so they always match the lists as they were parsed.
 */
package com.talrovan.toilet.bean;

import java.util.List;

/**
 * api/toilet/querybyid: one toilet with its seats and a page of its evaluations.
 */
public class ToiletDetail {

    public static class NumberDataBean {
        private int id;
        private String city;
        private String address;
        private double longitude;
        private double latitude;
        private int score;
        private int scorenumber;
        private List<EvaluateBean> evaluate;
        private List<SeatBean> boyseat;
        private List<SeatBean> girlseat;
        /**
         * Has no getter of its own; it is read only through getDisableUsefulCount.
         */
        private List<SeatBean> canseat;

        public int getId() {
            return id;
        }

        public String getCity() {
            return city;
        }

        public String getAddress() {
            return address;
        }

        public double getLongitude() {
            return longitude;
        }

        /**
         * Only the coordinates have setters, so they are the only fields callers can overwrite
         * after parsing.
         */
        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public int getScore() {
            return score;
        }

        public int getScorenumber() {
            return scorenumber;
        }

        public List<EvaluateBean> getEvaluate() {
            return evaluate;
        }

        public List<SeatBean> getBoyseat() {
            return boyseat;
        }

        public List<SeatBean> getGirlseat() {
            return girlseat;
        }

        /**
         * Each call walks the list again; for example, boy seats with isactive 0, 1, 0 give 2.
         */
        public int getBoyUsefulCount() {
            return usefulCount(boyseat);
        }

        public int getGirlUsefulCount() {
            return usefulCount(girlseat);
        }

        public int getDisableUsefulCount() {
            return usefulCount(canseat);
        }

        /**
         * Counts seats whose isactive is 0 (free), as ToiletPitDetailModel does.
         */
        private static int usefulCount(List<SeatBean> seats) {
            // A null list gives 0 rather than throwing. Any isactive other than 0 counts as taken,
            // so 1 and 2 are treated alike.
            int count = 0;
            if (seats != null) {
                for (SeatBean seat : seats) {
                    // Reads the private field directly, which Java allows between nested classes
                    // of the same outer class.
                    if (seat.isactive == 0) count++;
                }
            }
            return count;
        }

        public static class EvaluateBean {
            private String username;
            private String userimg;
            private String content;
            private String createtime;
            private int score;

            public String getUsername() {
                return username;
            }

            public String getUserimg() {
                return userimg;
            }

            public String getContent() {
                return content;
            }

            public String getCreatetime() {
                return createtime;
            }

            public int getScore() {
                return score;
            }
        }

        public static class SeatBean {
            private String name;
            private int isactive;

            public String getName() {
                return name;
            }

            public int getIsactive() {
                return isactive;
            }
        }
    }
}
