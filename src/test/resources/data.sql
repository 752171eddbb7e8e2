insert into topic values ('t1', 't1.png', 1, 2, 1), ('t2', 't2.png', 1, 1, 1), ('t3', ' ', 0, 3, 1), ('t4', 't4.png', 1, 0, 0);
insert into level values ('l1', 3, 6);
insert into student values ('s1', 'u1', dateadd('YEAR', -5, current_date)), ('s2', 'u2', dateadd('YEAR', -9, current_date));
insert into playlist_relation values ('l1', 'p1', 'special'), ('l1', 'p1', 'today');
