/*
 * Holds fixed int data and no logic: a long run of index_ constants and many attrSet_ arrays of
 * int values, which the class comment calls styleable attribute sets and the indices of their
 * entries. Callers read both statically, pairing an index constant with an array and reading that
 * slot; nothing here records which array a given constant belongs to. The index constants are
 * compile-time constants copied into reading classes. The arrays are built once at class
 * initialization and shared by all readers. Every non-empty array keeps its values in strictly
 * ascending order, so each position, and any index naming it, rests on that order.
 */
package app.ui.resources;

/**
 * Styleable attribute sets and the indices of their entries.
 */
public abstract class ResourceIds {
	/**
	 * The index_ constants are sorted by name, not grouped by the array they pair with, so
	 * neighbouring lines may serve different arrays. Their values span 0 to 73. Each is a static
	 * final int with a literal initializer, so it is a compile-time constant. javac copies the
	 * number into every class that reads it, and a changed value reaches those classes only when
	 * they are recompiled.
	 */
	public static final int index_A0	= 7;
	public static final int index_A1	= 29;
	/**
	 * Many index constants share a value: index_A3, index_B9, index_G, index_G4 and index_G9 are
	 * all 0, among others. Equal values do not mean two constants name the same entry, because
	 * each is only meaningful against the array it is used with.
	 */
	public static final int index_A3	= 0;
	public static final int index_A4	= 5;
	public static final int index_A6	= 6;
	public static final int index_A7	= 12;
	public static final int index_A8	= 20;
	public static final int index_B0	= 8;
	public static final int index_B1	= 30;
	public static final int index_B3	= 1;
	public static final int index_B4	= 6;
	public static final int index_B6	= 7;
	public static final int index_B7	= 13;
	public static final int index_B8	= 21;
	public static final int index_B9	= 0;
	public static final int index_C0	= 9;
	public static final int index_C1	= 31;
	public static final int index_C3	= 2;
	public static final int index_C4	= 7;
	public static final int index_C6	= 8;
	public static final int index_C7	= 14;
	public static final int index_C8	= 22;
	public static final int index_C9	= 1;
	public static final int index_D0	= 10;
	public static final int index_D1	= 32;
	public static final int index_D3	= 3;
	public static final int index_D4	= 11;
	public static final int index_D6	= 9;
	public static final int index_D7	= 15;
	public static final int index_D8	= 23;
	public static final int index_D9	= 2;
	public static final int index_E0	= 11;
	public static final int index_E1	= 33;
	public static final int index_E3	= 4;
	public static final int index_E4	= 12;
	public static final int index_E6	= 10;
	public static final int index_E7	= 16;
	public static final int index_E8	= 24;
	public static final int index_F0	= 12;
	public static final int index_F1	= 34;
	public static final int index_F3	= 5;
	public static final int index_F6	= 11;
	public static final int index_F7	= 17;
	public static final int index_F8	= 25;
	public static final int index_G	= 0;
	public static final int index_G0	= 13;
	public static final int index_G1	= 35;
	public static final int index_G3	= 6;
	public static final int index_G4	= 0;
	public static final int index_G6	= 12;
	public static final int index_G7	= 18;
	public static final int index_G8	= 26;
	public static final int index_G9	= 0;
	public static final int index_H	= 1;
	public static final int index_H0	= 14;
	public static final int index_H1	= 36;
	public static final int index_H3	= 7;
	public static final int index_H4	= 1;
	public static final int index_H5	= 0;
	public static final int index_H6	= 13;
	public static final int index_H7	= 19;
	public static final int index_H8	= 27;
	public static final int index_H9	= 1;
	public static final int index_I	= 2;
	public static final int index_I0	= 15;
	public static final int index_I1	= 37;
	public static final int index_I3	= 8;
	public static final int index_I4	= 2;
	public static final int index_I6	= 14;
	public static final int index_I7	= 20;
	public static final int index_I8	= 28;
	public static final int index_I9	= 2;
	public static final int index_J	= 3;
	public static final int index_J0	= 16;
	/**
	 * index_I1 is 37 and index_J1 is 39, while index_I0 and index_J0 step by one, from 15 to 16.
	 * Neighbouring names need not hold neighbouring values, so never compute one constant from
	 * another by adding or subtracting.
	 */
	public static final int index_J1	= 39;
	public static final int index_J3	= 9;
	public static final int index_J4	= 3;
	public static final int index_J5	= 0;
	public static final int index_J6	= 15;
	public static final int index_J7	= 21;
	public static final int index_J8	= 29;
	public static final int index_J9	= 3;
	public static final int index_K	= 4;
	public static final int index_K0	= 17;
	public static final int index_K1	= 40;
	public static final int index_K3	= 10;
	public static final int index_K4	= 4;
	public static final int index_K5	= 1;
	public static final int index_K6	= 16;
	public static final int index_K7	= 22;
	public static final int index_K8	= 30;
	public static final int index_K9	= 4;
	public static final int index_L	= 5;
	public static final int index_L0	= 18;
	public static final int index_L1	= 41;
	public static final int index_L3	= 11;
	public static final int index_L4	= 6;
	public static final int index_L6	= 17;
	public static final int index_L7	= 23;
	public static final int index_L8	= 31;
	public static final int index_L9	= 5;
	public static final int index_M	= 6;
	public static final int index_M0	= 19;
	public static final int index_M3	= 12;
	public static final int index_M4	= 7;
	public static final int index_M6	= 18;
	public static final int index_M7	= 24;
	public static final int index_M8	= 32;
	public static final int index_M9	= 6;
	public static final int index_N	= 7;
	public static final int index_N0	= 20;
	public static final int index_N2	= 0;
	public static final int index_N3	= 13;
	public static final int index_N4	= 8;
	public static final int index_N5	= 0;
	public static final int index_N6	= 19;
	public static final int index_N7	= 25;
	public static final int index_N8	= 33;
	public static final int index_N9	= 7;
	public static final int index_O	= 8;
	public static final int index_O0	= 21;
	public static final int index_O1	= 0;
	public static final int index_O2	= 1;
	public static final int index_O3	= 14;
	public static final int index_O4	= 9;
	public static final int index_O6	= 20;
	public static final int index_O7	= 26;
	public static final int index_O8	= 34;
	public static final int index_P	= 9;
	/**
	 * index_O0 is 21 and index_P0 is 23, a skip in a run that otherwise rises by one: index_A0 is
	 * 7, index_B0 is 8, and so on.
	 */
	public static final int index_P0	= 23;
	public static final int index_P1	= 1;
	public static final int index_P3	= 15;
	public static final int index_P4	= 10;
	public static final int index_P6	= 21;
	public static final int index_P8	= 35;
	public static final int index_Q	= 10;
	public static final int index_Q1	= 2;
	public static final int index_Q3	= 16;
	public static final int index_Q5	= 0;
	public static final int index_Q6	= 22;
	public static final int index_Q7	= 0;
	public static final int index_Q8	= 36;
	public static final int index_R	= 11;
	public static final int index_R2	= 0;
	public static final int index_R3	= 19;
	public static final int index_R6	= 23;
	public static final int index_R7	= 1;
	public static final int index_R8	= 37;
	public static final int index_S	= 12;
	public static final int index_S1	= 0;
	public static final int index_S3	= 20;
	public static final int index_S6	= 24;
	public static final int index_S7	= 2;
	public static final int index_S8	= 38;
	public static final int index_T	= 13;
	public static final int index_T0	= 3;
	public static final int index_T1	= 1;
	public static final int index_T3	= 21;
	public static final int index_T4	= 0;
	public static final int index_T7	= 3;
	public static final int index_T8	= 39;
	public static final int index_U	= 14;
	public static final int index_U4	= 1;
	public static final int index_U5	= 0;
	public static final int index_U7	= 4;
	public static final int index_U8	= 40;
	public static final int index_V	= 15;
	public static final int index_V0	= 0;
	public static final int index_V1	= 0;
	public static final int index_V3	= 0;
	public static final int index_V5	= 1;
	public static final int index_V6	= 0;
	public static final int index_V7	= 5;
	public static final int index_V8	= 41;
	public static final int index_W	= 16;
	public static final int index_W1	= 1;
	public static final int index_W2	= 0;
	public static final int index_W3	= 1;
	public static final int index_W4	= 0;
	public static final int index_W5	= 2;
	public static final int index_W6	= 1;
	public static final int index_W7	= 6;
	public static final int index_W8	= 42;
	public static final int index_X	= 17;
	public static final int index_X1	= 2;
	public static final int index_X2	= 1;
	public static final int index_X3	= 2;
	public static final int index_X4	= 1;
	public static final int index_X5	= 3;
	public static final int index_X6	= 2;
	public static final int index_X7	= 7;
	public static final int index_X8	= 43;
	public static final int index_Y	= 18;
	public static final int index_Y0	= 0;
	public static final int index_Y2	= 2;
	public static final int index_Y3	= 3;
	public static final int index_Y5	= 4;
	public static final int index_Y6	= 3;
	public static final int index_Y7	= 8;
	public static final int index_Y8	= 44;
	public static final int index_Z	= 19;
	public static final int index_Z0	= 1;
	public static final int index_Z1	= 0;
	public static final int index_Z5	= 5;
	public static final int index_Z6	= 4;
	public static final int index_Z7	= 9;
	public static final int index_Z8	= 45;
	public static final int index_a0	= 20;
	public static final int index_a1	= 3;
	public static final int index_a2	= 1;
	public static final int index_a4	= 1;
	public static final int index_a5	= 0;
	public static final int index_a6	= 6;
	public static final int index_a7	= 5;
	public static final int index_a8	= 10;
	public static final int index_a9	= 46;
	public static final int index_b0	= 21;
	public static final int index_b1	= 4;
	public static final int index_b2	= 2;
	public static final int index_b4	= 2;
	public static final int index_b5	= 1;
	public static final int index_b6	= 7;
	public static final int index_b7	= 6;
	public static final int index_b8	= 12;
	public static final int index_b9	= 47;
	public static final int index_c0	= 22;
	public static final int index_c1	= 5;
	public static final int index_c2	= 3;
	public static final int index_c4	= 3;
	public static final int index_c5	= 2;
	public static final int index_c6	= 8;
	public static final int index_c7	= 7;
	public static final int index_c8	= 14;
	public static final int index_c9	= 48;
	public static final int index_d0	= 23;
	public static final int index_d1	= 6;
	public static final int index_d2	= 4;
	public static final int index_d4	= 4;
	public static final int index_d6	= 9;
	public static final int index_d7	= 8;
	public static final int index_d9	= 49;
	public static final int index_e0	= 24;
	public static final int index_e1	= 7;
	public static final int index_e2	= 5;
	public static final int index_e4	= 5;
	public static final int index_e5	= 0;
	public static final int index_e7	= 9;
	public static final int index_e8	= 0;
	public static final int index_e9	= 50;
	public static final int index_f0	= 25;
	public static final int index_f1	= 8;
	public static final int index_f2	= 6;
	public static final int index_f4	= 7;
	public static final int index_f5	= 1;
	public static final int index_f6	= 0;
	public static final int index_f9	= 51;
	public static final int index_g0	= 26;
	public static final int index_g1	= 9;
	public static final int index_g2	= 7;
	public static final int index_g4	= 8;
	public static final int index_g5	= 2;
	public static final int index_g6	= 1;
	public static final int index_g8	= 0;
	public static final int index_g9	= 52;
	public static final int index_h1	= 10;
	public static final int index_h2	= 8;
	public static final int index_h4	= 9;
	public static final int index_h6	= 2;
	public static final int index_h8	= 1;
	public static final int index_h9	= 53;
	public static final int index_i0	= 1;
	public static final int index_i1	= 11;
	public static final int index_i2	= 9;
	public static final int index_i4	= 10;
	public static final int index_i6	= 3;
	public static final int index_i8	= 2;
	public static final int index_i9	= 54;
	public static final int index_j0	= 2;
	public static final int index_j1	= 12;
	public static final int index_j2	= 10;
	public static final int index_j5	= 0;
	public static final int index_j6	= 4;
	public static final int index_j8	= 3;
	public static final int index_j9	= 55;
	public static final int index_k0	= 3;
	public static final int index_k1	= 13;
	public static final int index_k2	= 11;
	public static final int index_k4	= 0;
	public static final int index_k5	= 1;
	public static final int index_k6	= 5;
	public static final int index_k8	= 4;
	public static final int index_k9	= 56;
	public static final int index_l	= 0;
	public static final int index_l0	= 4;
	public static final int index_l1	= 14;
	public static final int index_l2	= 12;
	public static final int index_l4	= 1;
	public static final int index_l5	= 2;
	public static final int index_l6	= 6;
	public static final int index_l8	= 5;
	public static final int index_l9	= 57;
	public static final int index_m	= 1;
	public static final int index_m0	= 5;
	public static final int index_m1	= 15;
	public static final int index_m2	= 13;
	public static final int index_m4	= 2;
	public static final int index_m5	= 3;
	public static final int index_m6	= 9;
	public static final int index_m8	= 6;
	public static final int index_m9	= 58;
	public static final int index_n	= 2;
	public static final int index_n0	= 6;
	public static final int index_n1	= 16;
	public static final int index_n2	= 14;
	public static final int index_n4	= 3;
	public static final int index_n5	= 4;
	public static final int index_n6	= 10;
	public static final int index_n8	= 7;
	public static final int index_n9	= 59;
	public static final int index_o	= 3;
	public static final int index_o0	= 7;
	public static final int index_o1	= 17;
	public static final int index_o2	= 15;
	public static final int index_o4	= 4;
	public static final int index_o7	= 0;
	public static final int index_o8	= 8;
	public static final int index_o9	= 60;
	public static final int index_p	= 4;
	public static final int index_p0	= 8;
	public static final int index_p1	= 18;
	public static final int index_p2	= 16;
	public static final int index_p4	= 5;
	public static final int index_p6	= 2;
	public static final int index_p7	= 1;
	public static final int index_p8	= 9;
	public static final int index_p9	= 61;
	public static final int index_q	= 5;
	public static final int index_q1	= 19;
	public static final int index_q2	= 17;
	public static final int index_q4	= 6;
	public static final int index_q6	= 3;
	public static final int index_q7	= 2;
	public static final int index_q8	= 10;
	/**
	 * index_p9 is 61 and index_q9 jumps to 64. No index constant in this class equals 62 or 63.
	 */
	public static final int index_q9	= 64;
	public static final int index_r	= 6;
	public static final int index_r1	= 20;
	public static final int index_r2	= 18;
	public static final int index_r4	= 7;
	public static final int index_r6	= 4;
	public static final int index_r7	= 3;
	public static final int index_r8	= 11;
	public static final int index_r9	= 65;
	public static final int index_s	= 7;
	public static final int index_s1	= 21;
	public static final int index_s2	= 19;
	public static final int index_s3	= 0;
	public static final int index_s4	= 8;
	public static final int index_s6	= 5;
	public static final int index_s7	= 4;
	public static final int index_s8	= 12;
	public static final int index_s9	= 66;
	public static final int index_t	= 8;
	public static final int index_t0	= 0;
	public static final int index_t1	= 22;
	public static final int index_t2	= 20;
	public static final int index_t3	= 1;
	public static final int index_t4	= 9;
	public static final int index_t6	= 6;
	public static final int index_t7	= 5;
	public static final int index_t8	= 13;
	public static final int index_t9	= 67;
	public static final int index_u0	= 1;
	public static final int index_u1	= 23;
	public static final int index_u2	= 21;
	public static final int index_u3	= 2;
	public static final int index_u7	= 6;
	public static final int index_u8	= 14;
	public static final int index_u9	= 68;
	public static final int index_v0	= 2;
	public static final int index_v1	= 24;
	public static final int index_v2	= 22;
	public static final int index_v3	= 3;
	public static final int index_v4	= 0;
	public static final int index_v6	= 0;
	public static final int index_v7	= 7;
	public static final int index_v8	= 15;
	public static final int index_v9	= 69;
	public static final int index_w	= 0;
	public static final int index_w0	= 3;
	public static final int index_w1	= 25;
	public static final int index_w2	= 23;
	public static final int index_w3	= 4;
	public static final int index_w4	= 1;
	public static final int index_w6	= 2;
	public static final int index_w7	= 8;
	public static final int index_w8	= 16;
	public static final int index_w9	= 70;
	public static final int index_x	= 1;
	public static final int index_x0	= 4;
	public static final int index_x1	= 26;
	public static final int index_x3	= 5;
	public static final int index_x4	= 2;
	public static final int index_x6	= 3;
	public static final int index_x7	= 9;
	public static final int index_x8	= 17;
	public static final int index_x9	= 71;
	public static final int index_y	= 2;
	public static final int index_y0	= 5;
	public static final int index_y1	= 27;
	public static final int index_y2	= 0;
	public static final int index_y3	= 6;
	public static final int index_y4	= 3;
	public static final int index_y6	= 4;
	public static final int index_y7	= 10;
	public static final int index_y8	= 18;
	public static final int index_y9	= 72;
	public static final int index_z0	= 6;
	public static final int index_z1	= 28;
	public static final int index_z2	= 1;
	public static final int index_z4	= 4;
	public static final int index_z6	= 5;
	public static final int index_z7	= 11;
	public static final int index_z8	= 19;
	/**
	 * At 73, this is the largest index value, so it fits only arrays with at least 74 entries:
	 * attrSet_f8 (74), attrSet_k3 (76), attrSet_D2 (115), attrSet_F2 (122), attrSet_C2 (124) and
	 * attrSet_E (127). Against any shorter array the read throws ArrayIndexOutOfBoundsException.
	 */
	public static final int index_z9	= 73;
	/**
	 * attrSet_a has 29 entries, so its valid positions run 0 to 28, and an index of 29 or more
	 * lies past its end. static final fixes only the reference. Every reader shares this one array
	 * object, and a write to any element would be seen by all of them, so callers must treat the
	 * contents as read-only. The array is created once, in the static initializer, when the class
	 * is first initialized.
	 */
	public static final int[] attrSet_a = new int [] {
			2130968660,
			2130968667,
			2130968668,
			2130968922,
			2130968923,
			2130968924,
			2130968925,
			2130968926,
			2130968927,
			2130968969,
			2130968993,
			2130968994,
			2130969029,
			2130969164,
			2130969172,
			2130969180,
			2130969181,
			2130969185,
			2130969205,
			2130969228,
			2130969373,
			2130969535,
			2130969639,
			2130969650,
			2130969651,
			2130969828,
			2130969832,
			2130969968,
			2130969982
	};
	/**
	 * A single entry, so 0 is its only valid position. The same value, 16842931, also opens
	 * attrSet_H2, attrSet_m3 and attrSet_A5, each time at position 0.
	 */
	public static final int[] attrSet_b = new int [] {
			16842931
	};
	/**
	 * Its one value, 16843071, recurs elsewhere at other positions: position 0 in attrSet_S0 and
	 * position 4 in attrSet_F9. A position belongs to a particular array, not to a value.
	 */
	public static final int[] attrSet_c = new int [] {
			16843071
	};
	/**
	 * An empty array. Its length is 0, a loop over it runs zero times, and reading any position,
	 * even 0, throws ArrayIndexOutOfBoundsException. attrSet_z is also empty but is a separate
	 * object, so the two compare unequal with == while Arrays.equals reports them equal.
	 */
	public static final int[] attrSet_d = new int[0];
	/**
	 * Six entries. The first two and the last also appear in attrSet_a, but entries sit at
	 * different places in the two arrays. For example, 2130969164 is at position 3 here and at
	 * position 13 in attrSet_a, so an index chosen for one array cannot be reused on the other.
	 */
	public static final int[] attrSet_e = new int [] {
			2130968660,
			2130968667,
			2130968834,
			2130969164,
			2130969832,
			2130969982
	};
	public static final int[] attrSet_f = new int [] {
			2130969058,
			2130969211
	};
	public static final int[] attrSet_g = new int [] {
			16842994,
			2130968738,
			2130968741,
			2130969362,
			2130969363,
			2130969530,
			2130969752,
			2130969770
	};
	/**
	 * Holds exactly the same six values, in the same order, as attrSet_h7. The two are still
	 * distinct objects: == between them is false and Arrays.equals is true. A write to an element
	 * of one leaves the other unchanged.
	 */
	public static final int[] attrSet_h = new int [] {
			16843036,
			16843156,
			16843157,
			16843158,
			16843532,
			16843533
	};
	/**
	 * Two entries. 16843161 sits at position 1 here and at position 0 in attrSet_j, and it is the
	 * only entry of attrSet_i7.
	 */
	public static final int[] attrSet_i = new int [] {
			16842960,
			16843161
	};
	public static final int[] attrSet_j = new int [] {
			16843161,
			16843849,
			16843850,
			16843851
	};
	/**
	 * Nine entries: three values near 16.8 million come before six near 2.13 billion, which
	 * follows from keeping the array ascending. 2130969029, at position 3 here, is also held by
	 * attrSet_a, attrSet_q0, attrSet_K2, attrSet_L2, attrSet_P2, attrSet_z3, attrSet_y5,
	 * attrSet_A5, attrSet_R5 and attrSet_U6, each at its own position.
	 */
	public static final int[] attrSet_k = new int [] {
			16842964,
			16843919,
			16844096,
			2130969029,
			2130969059,
			2130969351,
			2130969352,
			2130969353,
			2130969818
	};
	public static final int[] attrSet_u = new int [] {
			2130969809,
			2130969810,
			2130969814,
			2130969815
	};
	/**
	 * Three consecutive values, so position p holds 2130969346 + p, and position 2 holds
	 * 2130969348.
	 */
	public static final int[] attrSet_v = new int [] {
			2130969346,
			2130969347,
			2130969348
	};
	public static final int[] attrSet_z = new int[0];
	public static final int[] attrSet_A = new int [] {
			16843033,
			2130969797,
			2130969965,
			2130969966
	};
	public static final int[] attrSet_B = new int [] {
			16843074,
			2130969958,
			2130969959,
			2130969960
	};
	/**
	 * Seven entries, all in the lower range. Its first value, 16842804, also opens attrSet_D,
	 * attrSet_X0, attrSet_R5, attrSet_S5, attrSet_d5, attrSet_A9 and attrSet_F9.
	 */
	public static final int[] attrSet_C = new int [] {
			16842804,
			16843117,
			16843118,
			16843119,
			16843120,
			16843666,
			16843667
	};
	/**
	 * 22 entries, positions 0 to 21. It holds 2130969139, 2130969148, 2130969876 and 2130969931 at
	 * positions 16, 17, 20 and 21. The same four values are the last four of attrSet_P7, where
	 * they sit at positions 12 to 15.
	 */
	public static final int[] attrSet_D = new int [] {
			16842804,
			2130968652,
			2130968653,
			2130968654,
			2130968655,
			2130968656,
			2130969009,
			2130969010,
			2130969011,
			2130969012,
			2130969014,
			2130969015,
			2130969016,
			2130969017,
			2130969033,
			2130969093,
			2130969139,
			2130969148,
			2130969258,
			2130969355,
			2130969876,
			2130969931
	};
	/**
	 * The largest array, with 127 entries at positions 0 to 126. Every index constant, whose
	 * maximum is 73, fits inside it by length, but that says nothing about which entry a constant
	 * means. Inserting one value shifts every later entry: put a value before 2130968650, which is
	 * at position 39, and index 40 would then read 2130968650 instead of the entry it read before.
	 * The run also skips 2130968592, between positions 14 and 15.
	 */
	public static final int[] attrSet_E = new int [] {
			16842839,
			16842926,
			2130968579,
			2130968580,
			2130968581,
			2130968582,
			2130968583,
			2130968584,
			2130968585,
			2130968586,
			2130968587,
			2130968588,
			2130968589,
			2130968590,
			2130968591,
			2130968593,
			2130968594,
			2130968595,
			2130968596,
			2130968597,
			2130968598,
			2130968599,
			2130968600,
			2130968601,
			2130968602,
			2130968603,
			2130968604,
			2130968605,
			2130968606,
			2130968607,
			2130968608,
			2130968609,
			2130968610,
			2130968611,
			2130968617,
			2130968622,
			2130968623,
			2130968624,
			2130968625,
			2130968650,
			2130968710,
			2130968730,
			2130968731,
			2130968732,
			2130968733,
			2130968734,
			2130968743,
			2130968744,
			2130968771,
			2130968782,
			2130968848,
			2130968849,
			2130968850,
			2130968852,
			2130968853,
			2130968854,
			2130968855,
			2130968880,
			2130968882,
			2130968904,
			2130968937,
			2130968990,
			2130968991,
			2130968992,
			2130968999,
			2130969004,
			2130969022,
			2130969023,
			2130969026,
			2130969027,
			2130969028,
			2130969180,
			2130969198,
			2130969358,
			2130969359,
			2130969360,
			2130969361,
			2130969364,
			2130969365,
			2130969366,
			2130969367,
			2130969368,
			2130969369,
			2130969370,
			2130969371,
			2130969372,
			2130969607,
			2130969608,
			2130969609,
			2130969638,
			2130969640,
			2130969659,
			2130969661,
			2130969662,
			2130969663,
			2130969700,
			2130969703,
			2130969704,
			2130969705,
			2130969785,
			2130969786,
			2130969840,
			2130969899,
			2130969901,
			2130969902,
			2130969903,
			2130969905,
			2130969906,
			2130969907,
			2130969908,
			2130969919,
			2130969920,
			2130969985,
			2130969986,
			2130969988,
			2130969989,
			2130970047,
			2130970075,
			2130970076,
			2130970077,
			2130970078,
			2130970079,
			2130970080,
			2130970081,
			2130970082,
			2130970083,
			2130970084
	};
	/**
	 * 27 entries, all in the upper range. Two stretches are consecutive. Positions 2 to 6 hold
	 * 2130968669 + p, and positions 7 to 17 hold 2130968670 + p, so position 17 holds 2130968687.
	 */
	public static final int[] attrSet_F = new int [] {
			2130968648,
			2130968661,
			2130968671,
			2130968672,
			2130968673,
			2130968674,
			2130968675,
			2130968677,
			2130968678,
			2130968679,
			2130968680,
			2130968681,
			2130968682,
			2130968683,
			2130968684,
			2130968685,
			2130968686,
			2130968687,
			2130969182,
			2130969183,
			2130969257,
			2130969459,
			2130969464,
			2130969584,
			2130969587,
			2130970045,
			2130970046
	};
	public static final int[] attrSet_h0 = new int [] {
			16843065,
			2130969169,
			2130969206,
			2130969474,
			2130969742,
			2130969744,
			2130969998,
			2130970001,
			2130970006
	};
	/**
	 * 17 entries. Positions 3 to 9 hold the consecutive values 2130969077 to 2130969083, so in
	 * that stretch position p holds 2130969074 + p.
	 */
	public static final int[] attrSet_q0 = new int [] {
			2130968621,
			2130968669,
			2130969029,
			2130969077,
			2130969078,
			2130969079,
			2130969080,
			2130969081,
			2130969082,
			2130969083,
			2130969173,
			2130969469,
			2130969534,
			2130969599,
			2130969601,
			2130969602,
			2130969673
	};
	public static final int[] attrSet_r0 = new int [] {
			16843072,
			2130968912,
			2130969222,
			2130969709,
			2130969717
	};
	/**
	 * 24 entries, with its three lower-range values first at positions 0 to 2. It holds 2130969709
	 * and 2130969717 at positions 21 and 22. That same pair is the whole of attrSet_V4, and the
	 * ascending order keeps 709 directly before 717 in every array that holds both.
	 */
	public static final int[] attrSet_s0 = new int [] {
			16843039,
			16843040,
			16843840,
			2130968669,
			2130968696,
			2130968697,
			2130968698,
			2130968699,
			2130968700,
			2130968702,
			2130968703,
			2130968704,
			2130968705,
			2130969156,
			2130969401,
			2130969402,
			2130969403,
			2130969599,
			2130969601,
			2130969602,
			2130969606,
			2130969709,
			2130969717,
			2130969741
	};
	public static final int[] attrSet_Q0 = new int [] {
			2130968629
	};
	public static final int[] attrSet_R0 = new int [] {
			2130969658,
			2130969740
	};
	/**
	 * 13 entries, opening with the single value of attrSet_c. Its upper values 2130968928, 929,
	 * 931, 932 and 934 are a subset of the seven consecutive values that open attrSet_e6.
	 */
	public static final int[] attrSet_S0 = new int [] {
			16843071,
			16843072,
			2130968747,
			2130968748,
			2130968749,
			2130968751,
			2130968752,
			2130968753,
			2130968928,
			2130968929,
			2130968931,
			2130968932,
			2130968934
	};
	/**
	 * Eleven consecutive values, so position p holds 2130968755 + p. Position 0 holds 2130968755
	 * and position 10 holds 2130968765.
	 */
	public static final int[] attrSet_U0 = new int [] {
			2130968755,
			2130968756,
			2130968757,
			2130968758,
			2130968759,
			2130968760,
			2130968761,
			2130968762,
			2130968763,
			2130968764,
			2130968765
	};
	public static final int[] attrSet_W0 = new int [] {
			16843016,
			2130968768,
			2130968769,
			2130968770
	};
	/**
	 * 42 entries: seven lower-range values at positions 0 to 6, then 35 upper-range values. The
	 * consecutive run 2130968827 to 2130968833 sits at positions 25 to 31.
	 */
	public static final int[] attrSet_X0 = new int [] {
			16842804,
			16842901,
			16842904,
			16842923,
			16843039,
			16843087,
			16843237,
			2130968774,
			2130968775,
			2130968779,
			2130968780,
			2130968783,
			2130968784,
			2130968785,
			2130968787,
			2130968788,
			2130968789,
			2130968790,
			2130968791,
			2130968792,
			2130968793,
			2130968798,
			2130968799,
			2130968800,
			2130968802,
			2130968827,
			2130968828,
			2130968829,
			2130968830,
			2130968831,
			2130968832,
			2130968833,
			2130969045,
			2130969170,
			2130969186,
			2130969190,
			2130969678,
			2130969709,
			2130969717,
			2130969749,
			2130969921,
			2130969936
	};
	public static final int[] attrSet_M1 = new int [] {
			2130968773,
			2130968794,
			2130968795,
			2130968796,
			2130969706,
			2130969771,
			2130969772
	};
	public static final int[] attrSet_N1 = new int [] {
			2130969207,
			2130969209,
			2130969210
	};
	public static final int[] attrSet_R1 = new int [] {
			2130968823,
			2130968826
	};
	public static final int[] attrSet_U1 = new int [] {
			2130968824,
			2130969437,
			2130969707
	};
	/**
	 * 24 entries. Positions 4 to 11 hold the consecutive run 2130969061 to 2130969068, so position
	 * 11 holds 2130969068.
	 */
	public static final int[] attrSet_Y1 = new int [] {
			2130968839,
			2130968840,
			2130968841,
			2130968935,
			2130969061,
			2130969062,
			2130969063,
			2130969064,
			2130969065,
			2130969066,
			2130969067,
			2130969068,
			2130969076,
			2130969150,
			2130969463,
			2130969689,
			2130969691,
			2130969819,
			2130969968,
			2130969970,
			2130969971,
			2130969978,
			2130969981,
			2130969984
	};
	public static final int[] attrSet_x2 = new int [] {
			2130969269,
			2130969270
	};
	public static final int[] attrSet_A2 = new int [] {
			16843173,
			16843551,
			16844359,
			2130968630,
			2130969253
	};
	public static final int[] attrSet_B2 = new int [] {
			16843015,
			2130968735,
			2130968745,
			2130968746
	};
	/**
	 * 124 entries. Its start matches attrSet_F2 up to position 12. F2 then adds 16843189 and
	 * 16843190 at positions 13 and 14, so from there on a shared value sits two places later in
	 * F2. C2 also holds 2130969292, which F2 lacks, and that changes the offset again further
	 * along.
	 */
	public static final int[] attrSet_C2 = new int [] {
			16842948,
			16842960,
			16842972,
			16842996,
			16842997,
			16842999,
			16843000,
			16843001,
			16843002,
			16843039,
			16843040,
			16843071,
			16843072,
			16843551,
			16843552,
			16843553,
			16843554,
			16843555,
			16843556,
			16843557,
			16843558,
			16843559,
			16843560,
			16843701,
			16843702,
			16843770,
			16843840,
			2130968634,
			2130968637,
			2130968691,
			2130968692,
			2130968693,
			2130968767,
			2130968917,
			2130968918,
			2130969008,
			2130969119,
			2130969120,
			2130969121,
			2130969122,
			2130969123,
			2130969124,
			2130969125,
			2130969126,
			2130969127,
			2130969128,
			2130969129,
			2130969130,
			2130969131,
			2130969133,
			2130969134,
			2130969135,
			2130969136,
			2130969137,
			2130969160,
			2130969274,
			2130969275,
			2130969276,
			2130969277,
			2130969278,
			2130969279,
			2130969280,
			2130969281,
			2130969282,
			2130969283,
			2130969284,
			2130969285,
			2130969286,
			2130969287,
			2130969288,
			2130969289,
			2130969290,
			2130969291,
			2130969292,
			2130969293,
			2130969294,
			2130969295,
			2130969296,
			2130969297,
			2130969298,
			2130969299,
			2130969300,
			2130969301,
			2130969302,
			2130969303,
			2130969304,
			2130969305,
			2130969306,
			2130969307,
			2130969308,
			2130969309,
			2130969310,
			2130969311,
			2130969312,
			2130969313,
			2130969314,
			2130969315,
			2130969316,
			2130969317,
			2130969318,
			2130969319,
			2130969321,
			2130969322,
			2130969326,
			2130969327,
			2130969328,
			2130969329,
			2130969330,
			2130969331,
			2130969332,
			2130969336,
			2130969350,
			2130969524,
			2130969525,
			2130969615,
			2130969622,
			2130969631,
			2130969653,
			2130969654,
			2130969655,
			2130970009,
			2130970011,
			2130970013,
			2130970052
	};
	/**
	 * 115 entries, positions 0 to 114. Like attrSet_C2 and attrSet_F2, it holds the long run
	 * starting at 2130969274, but different earlier entries move that run. Counting entries,
	 * 2130969274 is at position 55 in C2 (27 lower values, then 28 upper), at 57 here (25 lower,
	 * then 32 upper) and at 59 in F2 (29 lower, then 30 upper).
	 */
	public static final int[] attrSet_D2 = new int [] {
			16842948,
			16842965,
			16842966,
			16842967,
			16842968,
			16842969,
			16842972,
			16842996,
			16842997,
			16842998,
			16842999,
			16843000,
			16843001,
			16843002,
			16843039,
			16843040,
			16843071,
			16843072,
			16843699,
			16843700,
			16843701,
			16843702,
			16843840,
			16844091,
			16844092,
			2130968691,
			2130968692,
			2130968693,
			2130968767,
			2130968815,
			2130968816,
			2130968817,
			2130968818,
			2130968819,
			2130968914,
			2130968917,
			2130968918,
			2130969119,
			2130969120,
			2130969121,
			2130969122,
			2130969123,
			2130969124,
			2130969125,
			2130969126,
			2130969127,
			2130969128,
			2130969129,
			2130969130,
			2130969131,
			2130969133,
			2130969134,
			2130969135,
			2130969136,
			2130969137,
			2130969160,
			2130969262,
			2130969274,
			2130969275,
			2130969276,
			2130969277,
			2130969278,
			2130969279,
			2130969280,
			2130969281,
			2130969282,
			2130969283,
			2130969284,
			2130969285,
			2130969286,
			2130969287,
			2130969288,
			2130969289,
			2130969290,
			2130969291,
			2130969292,
			2130969293,
			2130969294,
			2130969295,
			2130969296,
			2130969297,
			2130969298,
			2130969299,
			2130969300,
			2130969301,
			2130969302,
			2130969303,
			2130969304,
			2130969305,
			2130969306,
			2130969307,
			2130969308,
			2130969309,
			2130969310,
			2130969311,
			2130969312,
			2130969313,
			2130969314,
			2130969315,
			2130969316,
			2130969317,
			2130969318,
			2130969319,
			2130969321,
			2130969322,
			2130969326,
			2130969327,
			2130969328,
			2130969329,
			2130969330,
			2130969331,
			2130969332,
			2130969336,
			2130969341,
			2130969350
	};
	public static final int[] attrSet_E2 = new int [] {
			2130968920,
			2130969627
	};
	/**
	 * 122 entries, two fewer than attrSet_C2 even though it holds values C2 lacks. It omits C2's
	 * 2130969292 and 2130969315, so an index that fits one of these arrays cannot be carried to
	 * the other.
	 */
	public static final int[] attrSet_F2 = new int [] {
			16842948,
			16842960,
			16842972,
			16842996,
			16842997,
			16842999,
			16843000,
			16843001,
			16843002,
			16843039,
			16843040,
			16843071,
			16843072,
			16843189,
			16843190,
			16843551,
			16843552,
			16843553,
			16843554,
			16843555,
			16843556,
			16843557,
			16843558,
			16843559,
			16843560,
			16843701,
			16843702,
			16843770,
			16843840,
			2130968634,
			2130968637,
			2130968691,
			2130968692,
			2130968693,
			2130968767,
			2130968913,
			2130968917,
			2130968918,
			2130968988,
			2130969008,
			2130969119,
			2130969120,
			2130969121,
			2130969122,
			2130969123,
			2130969124,
			2130969125,
			2130969126,
			2130969127,
			2130969128,
			2130969129,
			2130969130,
			2130969131,
			2130969133,
			2130969134,
			2130969135,
			2130969136,
			2130969137,
			2130969160,
			2130969274,
			2130969275,
			2130969276,
			2130969277,
			2130969278,
			2130969279,
			2130969280,
			2130969281,
			2130969282,
			2130969283,
			2130969284,
			2130969285,
			2130969286,
			2130969287,
			2130969288,
			2130969289,
			2130969290,
			2130969291,
			2130969293,
			2130969294,
			2130969295,
			2130969296,
			2130969297,
			2130969298,
			2130969299,
			2130969300,
			2130969301,
			2130969302,
			2130969303,
			2130969304,
			2130969305,
			2130969306,
			2130969307,
			2130969308,
			2130969309,
			2130969310,
			2130969311,
			2130969312,
			2130969313,
			2130969314,
			2130969316,
			2130969317,
			2130969318,
			2130969319,
			2130969321,
			2130969322,
			2130969326,
			2130969327,
			2130969328,
			2130969329,
			2130969330,
			2130969331,
			2130969332,
			2130969336,
			2130969350,
			2130969524,
			2130969525,
			2130969615,
			2130969622,
			2130969631,
			2130969655,
			2130970011,
			2130970013
	};
	public static final int[] attrSet_G2 = new int [] {
			2130969252,
			2130969817
	};
	public static final int[] attrSet_H2 = new int [] {
			16842931,
			2130969266,
			2130969267,
			2130969268,
			2130969320,
			2130969334,
			2130969335
	};
	public static final int[] attrSet_I2 = new int [] {
			2130968647,
			2130968963,
			2130968964,
			2130968965,
			2130968966,
			2130968967,
			2130968968,
			2130968970,
			2130968971,
			2130968972,
			2130969471
	};
	public static final int[] attrSet_J2 = new int [] {
			2130968644,
			2130968645,
			2130968688,
			2130968847,
			2130969013,
			2130969155,
			2130969784,
			2130969942
	};
	/**
	 * A single entry, 2130969029, a value that many larger arrays also hold at various positions.
	 */
	public static final int[] attrSet_K2 = new int [] {
			2130969029
	};
	public static final int[] attrSet_L2 = new int [] {
			2130968837,
			2130969029,
			2130969069,
			2130969070,
			2130969170,
			2130969749,
			2130969762
	};
	public static final int[] attrSet_M2 = new int [] {
			2130968694,
			2130968695
	};
	public static final int[] attrSet_P2 = new int [] {
			16842766,
			2130968669,
			2130968670,
			2130968709,
			2130969029,
			2130969045,
			2130969084,
			2130969085,
			2130969170,
			2130969184,
			2130969461,
			2130969645,
			2130969678,
			2130969709,
			2130969717,
			2130969749,
			2130970038
	};
	/**
	 * Its single value, 2130968694, is the same as position 0 of attrSet_M2.
	 */
	public static final int[] attrSet_Q2 = new int [] {
			2130968694
	};
	public static final int[] attrSet_S2 = new int [] {
			16842927,
			2130969094,
			2130969095,
			2130969096,
			2130969097,
			2130969098,
			2130969099,
			2130969100,
			2130969101,
			2130969239,
			2130969356
	};
	/**
	 * Seven consecutive values, so position p holds 2130969140 + p, and the last, at position 6,
	 * is 2130969146.
	 */
	public static final int[] attrSet_T2 = new int [] {
			2130969140,
			2130969141,
			2130969142,
			2130969143,
			2130969144,
			2130969145,
			2130969146
	};
	public static final int[] attrSet_U2 = new int [] {
			16844082,
			16844083,
			16844095,
			16844143,
			16844144,
			2130969138,
			2130969147,
			2130969148,
			2130969149,
			2130970018
	};
	public static final int[] attrSet_V2 = new int [] {
			16843017,
			16843264,
			2130969152
	};
	public static final int[] attrSet_Z2 = new int [] {
			16842755,
			16842960,
			16842961
	};
	/**
	 * Holds the first and last values of attrSet_Z2 without Z2's middle one. So 16842961 is at
	 * position 2 in Z2 but at position 1 here.
	 */
	public static final int[] attrSet_a3 = new int [] {
			16842755,
			16842961
	};
	public static final int[] attrSet_b3 = new int [] {
			16843165,
			16843166,
			16843169,
			16843170,
			16843171,
			16843172,
			16843265,
			16843275,
			16844048,
			16844049,
			16844050,
			16844051
	};
	public static final int[] attrSet_c3 = new int [] {
			16843173,
			16844052
	};
	public static final int[] attrSet_d3 = new int [] {
			2130968632,
			2130968706,
			2130968728,
			2130968936,
			2130968958,
			2130969199,
			2130969200,
			2130969201,
			2130969202,
			2130969597,
			2130969680,
			2130969681,
			2130969685,
			2130970054
	};
	public static final int[] attrSet_e3 = new int [] {
			2130969401,
			2130969402,
			2130969403,
			2130969599,
			2130969601,
			2130969602,
			2130969604,
			2130969606
	};
	public static final int[] attrSet_f3 = new int [] {
			16843551,
			16843552,
			16843553,
			16843554,
			16843555,
			16843556,
			16843557,
			16843558,
			16843559,
			16843560,
			16843770,
			16843840,
			2130968962,
			2130969153,
			2130969524,
			2130969526,
			2130970009,
			2130970011,
			2130970013
	};
	/**
	 * 21 entries, and positions 0 to 15 match attrSet_i3 exactly. The tails differ by one: this
	 * array ends with 2130970056 to 2130970060, while i3 ends with 2130970055 to 2130970059. So
	 * 2130970056 is at position 16 here but at position 17 in i3.
	 */
	public static final int[] attrSet_g3 = new int [] {
			16843551,
			16843554,
			16843555,
			16843556,
			16843557,
			16843558,
			16843559,
			16843560,
			16843770,
			16843840,
			2130968962,
			2130969153,
			2130969524,
			2130969526,
			2130970011,
			2130970013,
			2130970056,
			2130970057,
			2130970058,
			2130970059,
			2130970060
	};
	public static final int[] attrSet_h3 = new int [] {
			2130968962,
			2130969008,
			2130969153,
			2130969250,
			2130969526,
			2130969615,
			2130969617,
			2130969618,
			2130969619,
			2130969620,
			2130969773,
			2130970011
	};
	public static final int[] attrSet_i3 = new int [] {
			16843551,
			16843554,
			16843555,
			16843556,
			16843557,
			16843558,
			16843559,
			16843560,
			16843770,
			16843840,
			2130968962,
			2130969153,
			2130969524,
			2130969526,
			2130970011,
			2130970013,
			2130970055,
			2130970056,
			2130970057,
			2130970058,
			2130970059
	};
	public static final int[] attrSet_j3 = new int [] {
			2130969153,
			2130969526,
			2130969527,
			2130969528,
			2130969588,
			2130969590,
			2130969591,
			2130970015,
			2130970016,
			2130970017,
			2130970049,
			2130970050,
			2130970051
	};
	/**
	 * 76 entries, positions 0 to 75, so it is long enough for the largest index value, 73. Its
	 * long run from 2130969274 upward omits 2130969308, which attrSet_C2, attrSet_D2 and
	 * attrSet_F2 all hold.
	 */
	public static final int[] attrSet_k3 = new int [] {
			16842948,
			16842996,
			16842997,
			16842999,
			16843000,
			16843001,
			16843002,
			16843701,
			16843702,
			2130968691,
			2130968692,
			2130968693,
			2130968767,
			2130968917,
			2130968918,
			2130969160,
			2130969274,
			2130969275,
			2130969276,
			2130969277,
			2130969278,
			2130969279,
			2130969280,
			2130969281,
			2130969282,
			2130969283,
			2130969284,
			2130969285,
			2130969286,
			2130969287,
			2130969288,
			2130969289,
			2130969290,
			2130969291,
			2130969292,
			2130969293,
			2130969294,
			2130969295,
			2130969296,
			2130969297,
			2130969298,
			2130969299,
			2130969300,
			2130969301,
			2130969302,
			2130969303,
			2130969304,
			2130969305,
			2130969306,
			2130969307,
			2130969309,
			2130969310,
			2130969311,
			2130969312,
			2130969313,
			2130969314,
			2130969315,
			2130969316,
			2130969317,
			2130969318,
			2130969319,
			2130969321,
			2130969322,
			2130969326,
			2130969327,
			2130969328,
			2130969329,
			2130969330,
			2130969331,
			2130969332,
			2130969336,
			2130969350,
			2130969460,
			2130969466,
			2130969473,
			2130969477
	};
	public static final int[] attrSet_l3 = new int [] {
			16842927,
			16842948,
			16843046,
			16843047,
			16843048,
			2130968994,
			2130969002,
			2130969467,
			2130969748
	};
	public static final int[] attrSet_m3 = new int [] {
			16842931,
			16842996,
			16842997,
			16843137
	};
	public static final int[] attrSet_n3 = new int [] {
			2130969204,
			2130969208
	};
	public static final int[] attrSet_o3 = new int [] {
			16843436,
			16843437
	};
	public static final int[] attrSet_p3 = new int [] {
			2130968662,
			2130968663,
			2130968664,
			2130968665,
			2130968669
	};
	public static final int[] attrSet_q3 = new int [] {
			2130969409,
			2130969410,
			2130969411,
			2130969412,
			2130969413,
			2130969414
	};
	public static final int[] attrSet_r3 = new int [] {
			16843296,
			16843916,
			2130969021,
			2130969766,
			2130969767,
			2130969768,
			2130969769
	};
	/**
	 * 22 entries. Among them is 2130968946, the one value missing from the otherwise consecutive
	 * run in attrSet_T5.
	 */
	public static final int[] attrSet_z3 = new int [] {
			16842964,
			16843191,
			16843192,
			16843193,
			16843194,
			16843237,
			2130968669,
			2130968670,
			2130968946,
			2130969029,
			2130969185,
			2130969187,
			2130969188,
			2130969189,
			2130969191,
			2130969192,
			2130969678,
			2130969709,
			2130969717,
			2130969820,
			2130969821,
			2130969983
	};
	public static final int[] attrSet_U3 = new int [] {
			16842766,
			2130968772,
			2130969706,
			2130969772
	};
	/**
	 * Its last value, 2130970087, is the largest in this class. It is still below
	 * Integer.MAX_VALUE (2147483647), so it fits in an int without overflow.
	 */
	public static final int[] attrSet_Z3 = new int [] {
			16843277,
			2130968669,
			2130968975,
			2130968976,
			2130968977,
			2130968978,
			2130969540,
			2130969660,
			2130970085,
			2130970086,
			2130970087
	};
	public static final int[] attrSet_j4 = new int [] {
			16843191,
			16843192,
			16843193,
			16843194,
			2130969220,
			2130969232,
			2130969233,
			2130969240,
			2130969241,
			2130969246
	};
	public static final int[] attrSet_u4 = new int [] {
			16843237,
			2130968750,
			2130968774,
			2130968776,
			2130968777,
			2130968778,
			2130968779,
			2130969678,
			2130969709,
			2130969717,
			2130969811,
			2130969820,
			2130969821
	};
	/**
	 * Eleven entries. 2130968745 at position 5 and 2130970041 at position 10 are the two values of
	 * attrSet_S4, where they sit at positions 0 and 1.
	 */
	public static final int[] attrSet_F4 = new int [] {
			16843015,
			2130968735,
			2130968737,
			2130968739,
			2130968740,
			2130968745,
			2130968766,
			2130968781,
			2130969047,
			2130969054,
			2130970041
	};
	public static final int[] attrSet_Q4 = new int [] {
			2130969812,
			2130969813
	};
	public static final int[] attrSet_R4 = new int [] {
			2130968995,
			2130969000,
			2130969001,
			2130969003,
			2130969259
	};
	public static final int[] attrSet_S4 = new int [] {
			2130968745,
			2130970041
	};
	/**
	 * Just the pair 2130969709 and 2130969717, at positions 0 and 1. The same adjacent pair
	 * appears in larger arrays such as attrSet_s0, attrSet_X0, attrSet_z5 and attrSet_f8.
	 */
	public static final int[] attrSet_V4 = new int [] {
			2130969709,
			2130969717
	};
	public static final int[] attrSet_Y4 = new int [] {
			2130969945,
			2130969946,
			2130969947,
			2130969948,
			2130970002,
			2130970003,
			2130970004
	};
	public static final int[] attrSet_Z4 = new int [] {
			16843958,
			16844159,
			2130969355
	};
	/**
	 * Shares its last two values with attrSet_Z4, at the same positions 1 and 2, so index 1 or 2
	 * reads the same value from either array. Position 0 differs between them.
	 */
	public static final int[] attrSet_d5 = new int [] {
			16842804,
			16844159,
			2130969355
	};
	public static final int[] attrSet_h5 = new int [] {
			2130968669,
			2130968825,
			2130969251
	};
	public static final int[] attrSet_i5 = new int [] {
			2130969374,
			2130969376,
			2130969534,
			2130969829,
			2130969969
	};
	public static final int[] attrSet_o5 = new int [] {
			16842766,
			16842960,
			16843156,
			16843230,
			16843231,
			16843232
	};
	/**
	 * 23 entries: 13 lower-range values at positions 0 to 12, then 10 upper-range values at 13 to
	 * 22.
	 */
	public static final int[] attrSet_p5 = new int [] {
			16842754,
			16842766,
			16842960,
			16843014,
			16843156,
			16843230,
			16843231,
			16843233,
			16843234,
			16843235,
			16843236,
			16843237,
			16843375,
			2130968592,
			2130968612,
			2130968614,
			2130968631,
			2130968921,
			2130969191,
			2130969192,
			2130969586,
			2130969743,
			2130969991
	};
	public static final int[] attrSet_q5 = new int [] {
			16842926,
			16843052,
			16843053,
			16843054,
			16843055,
			16843056,
			16843057,
			2130969644,
			2130969822
	};
	public static final int[] attrSet_r5 = new int [] {
			2130969478,
			2130969479,
			2130969480,
			2130969481,
			2130969482,
			2130969483
	};
	public static final int[] attrSet_s5 = new int [] {
			2130968634,
			2130968637,
			2130969008,
			2130969523,
			2130969525,
			2130969615,
			2130969653,
			2130969654,
			2130969655,
			2130970011
	};
	public static final int[] attrSet_t5 = new int [] {
			2130969589,
			2130969592
	};
	public static final int[] attrSet_u5 = new int [] {
			2130968641,
			2130968959,
			2130969262,
			2130969484,
			2130969524,
			2130969750
	};
	public static final int[] attrSet_v5 = new int [] {
			2130968979,
			2130969263
	};
	public static final int[] attrSet_w5 = new int [] {
			2130969873,
			2130969874,
			2130969875
	};
	public static final int[] attrSet_x5 = new int [] {
			16843093,
			16843097,
			16843173,
			2130969400,
			2130969709
	};
	/**
	 * 16 entries. Positions 10 to 13 hold the consecutive values 2130969243 to 2130969246.
	 */
	public static final int[] attrSet_y5 = new int [] {
			2130968615,
			2130968669,
			2130969029,
			2130969218,
			2130969219,
			2130969224,
			2130969225,
			2130969229,
			2130969230,
			2130969231,
			2130969243,
			2130969244,
			2130969245,
			2130969246,
			2130969256,
			2130969468
	};
	public static final int[] attrSet_z5 = new int [] {
			2130969163,
			2130969227,
			2130969470,
			2130969599,
			2130969604,
			2130969606,
			2130969709,
			2130969717
	};
	/**
	 * 36 entries, positions 0 to 35, with four lower-range values first.
	 */
	public static final int[] attrSet_A5 = new int [] {
			16842931,
			16842964,
			16842973,
			16843039,
			2130968712,
			2130969000,
			2130969001,
			2130969019,
			2130969029,
			2130969163,
			2130969219,
			2130969221,
			2130969223,
			2130969224,
			2130969225,
			2130969226,
			2130969231,
			2130969232,
			2130969233,
			2130969234,
			2130969235,
			2130969236,
			2130969237,
			2130969238,
			2130969242,
			2130969244,
			2130969246,
			2130969247,
			2130969468,
			2130969709,
			2130969717,
			2130969823,
			2130969824,
			2130969825,
			2130969826,
			2130969992
	};
	public static final int[] attrSet_B5 = new int [] {
			2130968822,
			2130969871
	};
	/**
	 * 19 entries. Positions 11 to 15 hold the consecutive values 2130969792 to 2130969796, so
	 * position 13 holds 2130969794.
	 */
	public static final int[] attrSet_C5 = new int [] {
			2130968649,
			2130969005,
			2130969006,
			2130969007,
			2130969354,
			2130969456,
			2130969465,
			2130969529,
			2130969538,
			2130969594,
			2130969679,
			2130969792,
			2130969793,
			2130969794,
			2130969795,
			2130969796,
			2130969993,
			2130969994,
			2130969995
	};
	public static final int[] attrSet_D5 = new int [] {
			16843126,
			16843465,
			2130969596
	};
	public static final int[] attrSet_E5 = new int [] {
			2130969808
	};
	public static final int[] attrSet_F5 = new int [] {
			16842972,
			16843551,
			2130969308,
			2130969524,
			2130970052
	};
	public static final int[] attrSet_G5 = new int [] {
			2130969437
	};
	public static final int[] attrSet_I5 = new int [] {
			2130969475,
			2130970044
	};
	public static final int[] attrSet_L5 = new int [] {
			2130969598,
			2130969605
	};
	public static final int[] attrSet_M5 = new int [] {
			16842948,
			16842987,
			16842993,
			2130969086,
			2130969087,
			2130969088,
			2130969089,
			2130969090,
			2130969264,
			2130969677,
			2130969783,
			2130969798
	};
	public static final int[] attrSet_O5 = new int [] {
			2130969212
	};
	public static final int[] attrSet_P5 = new int [] {
			2130968701
	};
	public static final int[] attrSet_R5 = new int [] {
			16842804,
			16843087,
			16843088,
			2130968669,
			2130968980,
			2130968983,
			2130969029,
			2130969151,
			2130969171,
			2130969534,
			2130969820,
			2130969821,
			2130969967
	};
	/**
	 * 29 entries: seven lower-range values at positions 0 to 6, then 22 upper-range values.
	 */
	public static final int[] attrSet_S5 = new int [] {
			16842804,
			16842970,
			16843039,
			16843087,
			16843088,
			16843296,
			16843364,
			2130968635,
			2130968636,
			2130968651,
			2130968659,
			2130968669,
			2130968827,
			2130968911,
			2130968982,
			2130969158,
			2130969163,
			2130969171,
			2130969193,
			2130969261,
			2130969656,
			2130969657,
			2130969697,
			2130969698,
			2130969699,
			2130969827,
			2130969836,
			2130970040,
			2130970053
	};
	/**
	 * Ten entries that rise by one except for a skip over 2130968946. Positions 0 to 4 hold
	 * 2130968941 + p, but position 5 holds 2130968947, not 2130968946.
	 */
	public static final int[] attrSet_T5 = new int [] {
			2130968941,
			2130968942,
			2130968943,
			2130968944,
			2130968945,
			2130968947,
			2130968948,
			2130968949,
			2130968950,
			2130968951
	};
	/**
	 * Eleven entries. The first seven, at positions 0 to 6, are the consecutive values 2130968928
	 * to 2130968934.
	 */
	public static final int[] attrSet_e6 = new int [] {
			2130968928,
			2130968929,
			2130968930,
			2130968931,
			2130968932,
			2130968933,
			2130968934,
			2130969709,
			2130969717,
			2130969820,
			2130969821
	};
	public static final int[] attrSet_o6 = new int [] {
			16843039,
			16843040,
			16843840,
			2130968669,
			2130968696,
			2130968940,
			2130969709,
			2130969717
	};
	/**
	 * 25 entries: five lower-range values, then 20 upper-range values.
	 */
	public static final int[] attrSet_u6 = new int [] {
			16842766,
			16842788,
			16843078,
			16843486,
			16843487,
			2130969161,
			2130969162,
			2130969254,
			2130969255,
			2130969476,
			2130969943,
			2130969944,
			2130969949,
			2130969950,
			2130969951,
			2130969955,
			2130969956,
			2130969957,
			2130969961,
			2130969962,
			2130969963,
			2130969998,
			2130969999,
			2130970000,
			2130970005
	};
	public static final int[] attrSet_T6 = new int [] {
			2130969780,
			2130969781,
			2130969782
	};
	public static final int[] attrSet_U6 = new int [] {
			16843039,
			2130968613,
			2130968638,
			2130968666,
			2130968669,
			2130968670,
			2130969029,
			2130969457,
			2130969709,
			2130969717
	};
	public static final int[] attrSet_f7 = new int [] {
			16842930,
			16843126,
			16843131,
			16843362,
			2130969639
	};
	public static final int[] attrSet_g7 = new int [] {
			16842960,
			2130968919
	};
	public static final int[] attrSet_h7 = new int [] {
			16843036,
			16843156,
			16843157,
			16843158,
			16843532,
			16843533
	};
	public static final int[] attrSet_i7 = new int [] {
			16843161
	};
	public static final int[] attrSet_j7 = new int [] {
			2130968984
	};
	public static final int[] attrSet_k7 = new int [] {
			16843044,
			16843045,
			16843074,
			2130969751,
			2130969791,
			2130969838,
			2130969839,
			2130969841,
			2130969952,
			2130969953,
			2130969954,
			2130969997,
			2130970007,
			2130970008
	};
	/**
	 * A single entry, 2130970041, which is also the last value of attrSet_F4 and attrSet_S4.
	 */
	public static final int[] attrSet_l7 = new int [] {
			2130970041
	};
	public static final int[] attrSet_m7 = new int [] {
			16842754,
			16842994,
			16843087
	};
	/**
	 * 27 entries. Positions 0 to 21 hold 2130969842 + p, but the run then breaks: position 21
	 * holds 2130969863 and position 22 holds 2130969865, and 2130969867 is skipped as well.
	 */
	public static final int[] attrSet_n7 = new int [] {
			2130969842,
			2130969843,
			2130969844,
			2130969845,
			2130969846,
			2130969847,
			2130969848,
			2130969849,
			2130969850,
			2130969851,
			2130969852,
			2130969853,
			2130969854,
			2130969855,
			2130969856,
			2130969857,
			2130969858,
			2130969859,
			2130969860,
			2130969861,
			2130969862,
			2130969863,
			2130969865,
			2130969866,
			2130969868,
			2130969869,
			2130969870
	};
	/**
	 * 16 entries: twelve lower-range values at positions 0 to 11, then four upper-range values at
	 * 12 to 15.
	 */
	public static final int[] attrSet_P7 = new int [] {
			16842901,
			16842902,
			16842903,
			16842904,
			16842906,
			16842907,
			16843105,
			16843106,
			16843107,
			16843108,
			16843692,
			16844165,
			2130969139,
			2130969148,
			2130969876,
			2130969931
	};
	public static final int[] attrSet_d8 = new int [] {
			2130969926
	};
	/**
	 * 74 entries, positions 0 to 73, so the largest index value, 73, reads its last entry,
	 * 2130969835.
	 */
	public static final int[] attrSet_f8 = new int [] {
			16842766,
			16842906,
			16843039,
			16843071,
			16843088,
			16843095,
			16843098,
			2130968717,
			2130968718,
			2130968719,
			2130968720,
			2130968721,
			2130968722,
			2130968723,
			2130968724,
			2130968725,
			2130968726,
			2130968727,
			2130968952,
			2130968953,
			2130968954,
			2130968955,
			2130968956,
			2130968957,
			2130968960,
			2130968961,
			2130969035,
			2130969036,
			2130969037,
			2130969038,
			2130969039,
			2130969040,
			2130969041,
			2130969042,
			2130969048,
			2130969049,
			2130969050,
			2130969051,
			2130969052,
			2130969053,
			2130969055,
			2130969056,
			2130969060,
			2130969165,
			2130969166,
			2130969167,
			2130969168,
			2130969176,
			2130969177,
			2130969178,
			2130969179,
			2130969610,
			2130969611,
			2130969612,
			2130969613,
			2130969614,
			2130969624,
			2130969625,
			2130969626,
			2130969641,
			2130969642,
			2130969643,
			2130969709,
			2130969717,
			2130969801,
			2130969802,
			2130969803,
			2130969804,
			2130969805,
			2130969806,
			2130969807,
			2130969833,
			2130969834,
			2130969835
	};
	public static final int[] attrSet_A9 = new int [] {
			16842804,
			2130969043,
			2130969044
	};
	/**
	 * 30 entries. Positions 5 to 10 hold 2130968922 to 2130968927, the same six values that sit at
	 * positions 3 to 8 in attrSet_a.
	 */
	public static final int[] attrSet_E9 = new int [] {
			16842927,
			16843072,
			2130968736,
			2130968835,
			2130968836,
			2130968922,
			2130968923,
			2130968924,
			2130968925,
			2130968926,
			2130968927,
			2130969373,
			2130969375,
			2130969458,
			2130969468,
			2130969532,
			2130969533,
			2130969639,
			2130969828,
			2130969830,
			2130969831,
			2130969968,
			2130969972,
			2130969973,
			2130969974,
			2130969975,
			2130969976,
			2130969977,
			2130969979,
			2130969980
	};
	/**
	 * Eight entries. Seven lower-range values come first, and the single upper-range value,
	 * 2130968669, is last at position 7.
	 */
	public static final int[] attrSet_F9 = new int [] {
			16842804,
			16842904,
			16842965,
			16842998,
			16843071,
			16843072,
			16843087,
			2130968669
	};
	public static final int[] attrSet_O9 = new int [] {
			16843552,
			16843553,
			16843554,
			16843555,
			16843556,
			16843557,
			16843558,
			16843559,
			16843560,
			16843770,
			16843840,
			2130970009
	};
	public static final int[] attrSet_P9 = new int [] {
			16842960,
			2130968657,
			2130968915,
			2130968916,
			2130969024,
			2130969263,
			2130969521,
			2130969615,
			2130969799,
			2130970010,
			2130970012
	};
	public static final int[] attrSet_Q9 = new int [] {
			2130968919,
			2130969669,
			2130969670,
			2130969671,
			2130969672
	};
	public static final int[] attrSet_R9 = new int [] {
			16842752,
			16842970,
			2130969600,
			2130969603,
			2130969941
	};
	public static final int[] attrSet_S9 = new int [] {
			16842964,
			2130968669,
			2130968670
	};
	/**
	 * A single entry, so 0 is its only valid position.
	 */
	public static final int[] attrSet_T9 = new int [] {
			16842948
	};
	/**
	 * Three lower-range entries. Its first value, 16842960, is also at position 0 in attrSet_i,
	 * attrSet_g7 and attrSet_P9.
	 */
	public static final int[] attrSet_U9 = new int [] {
			16842960,
			16842994,
			16842995
	};
}
