create table topic (cid varchar(32) primary key, pic varchar(255), phome_show int not null, seq int not null, online int);
create table playlist (pid varchar(32) primary key, video_cnt int);
create table video (wid varchar(32) primary key, duration int);
create table level (lid varchar(32) primary key, min_age int, max_age int);
create table student (suid varchar(32) primary key, uid varchar(32), birthday date);
create table playlist_relation (lid varchar(32), pid varchar(32), type varchar(16));
create table special_practice_history (suid varchar(32), pid varchar(32), video_cnt int, play_cnt int, next_wid varchar(32), primary key (suid, pid));
create table student_month_play (uid varchar(32), suid varchar(32), play_month varchar(6), pid varchar(32), lid varchar(32), seconds int, primary key (uid, suid, play_month, pid));
create table student_today_play (suid varchar(32), play_day date, pid varchar(32), video_cnt int, play_cnt int, primary key (suid, play_day, pid));
