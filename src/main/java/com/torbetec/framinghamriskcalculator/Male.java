/*
 * Turns a man's answer codes into Framingham-style risk points and a risk string. getAge scores
 * the 1–10 age code and sets the 1–5 group through getAgeRange, and getCholesterol and getSmoker
 * score against that kind of group. getBP and getHDL use only their own codes. getTotalPoints sums
 * the stored points, and setPercent must follow it to fill the text that toString returns.
 */
package com.torbetec.framinghamriskcalculator;

public class Male extends Person {
	/**
	 * These hide Person's age, cholesterol and percent, so values set here are seen only through a
	 * Male reference.
	 */
	public int age;
	public int cholesterol;
	public String percent;
	public int smoker;
	public int bp;
	public int totalPoints;
	public int hdl;
	
	@Override
	public void getAgeRange(int age){
		if(age == 1 || age == 2){
			ageRange = 1;
		}else if(age == 3 || age == 4){
			ageRange = 2;
		}else if(age == 5 || age == 6){
			ageRange = 3;
		}else if(age == 7 || age == 8){
			ageRange = 4;
		}else if(age == 9 || age == 10){
			ageRange = 5;
		}
		
	}
	
	public String toString(){
		return percent;
	}
	
	public void getTotalPoints(){
		// For example, age code 7 (10 points), a smoker in group 4 (1), HDL code 4 (-1) and
		// untreated BP code 5 (2), with cholesterol at 0, sum to 12.
		totalPoints = age + cholesterol + smoker + hdl + bp;
		
	}

	public void setPercent(){
		String percent = "";
		// The thresholds sit lower than in the women's table: any negative total gives "< 1%", 0–4
		// gives "1%", 12 gives "10%" and 17 or more gives "≥30%".
		if(totalPoints < 0){
			percent = "< 1%";
		}else if(totalPoints >= 0 && totalPoints <= 4){
			percent = "1%";
		}else if(totalPoints  == 5 || totalPoints == 6){
			percent = "2%";
		}else if(totalPoints  == 7){
			percent = "3%";
		}else if(totalPoints  == 8){
			percent = "4%";
		}else if(totalPoints  == 9){
			percent = "5%";
		}else if(totalPoints  == 10){
			percent = "6%";
		}else if(totalPoints  == 11){
			percent = "8%";
		}else if(totalPoints  == 12){
			percent = "10%";
		}else if(totalPoints  == 13){
			percent = "12%";
		}else if(totalPoints  == 14){
			percent = "16%";
		}else if(totalPoints  == 15){
			percent = "20%";
		}else if(totalPoints  == 16){
			percent = "25%";
		}else if(totalPoints  >= 17){
			percent = "\u2265" + "30%";
		}
		this.percent = percent;
		
	}
	public void getBP(int bp, boolean treated){
		
		// Bands 3 and 4 score the same in both branches, and untreated bands 1 and 2 both score 0;
		// treated code 5 gives 3.
		if(treated){
			switch(bp){
				case 1:	//BP < 120/80
					bp = 0;
					break;
				case 2: //BP 120/80 to 129/84
					bp = 1;
					break;
				case 3: //BP 130/85 to 139/89
					bp = 2;
					break;
				case 4: //BP 140/90 to 159/90
					bp = 2;
					break;
				case 5: //BP ≥ 160/100
					bp = 3;
					break;
				default:
					bp = 0;
					break;
			}
		}else{
		
			switch(bp){
			case 1:	//BP < 120/80
				bp = 0;
				break;
			case 2: //BP 120/80 to 129/84
				bp = 0;
				break;
			case 3: //BP 130/85 to 139/89
				bp = 1;
				break;
			case 4: //BP 140/90 to 159/90
				bp = 1;
				break;
			case 5: //BP ≥ 160/100
				bp = 2;
				break;
			default:
				bp = 0;
				break;
			}
		}
		this.bp = bp;
	}
	
	public void getHDL(int hdl){
		
		// This is the same scale as for women: band 1 adds 2, band 4 takes 1 away, and unknown
		// codes give 0.
		switch(hdl){
			case 1: //HDL < 40 mg/dL (< 1.0 mmol/L)
				hdl = 2;
				break;
			case 2: //HDL 40–49 mg/dL (1.0–1.2 mmol/L)
				hdl = 1;
				break;
			case 3: //HDL 50–59 mg/dL (1.3–1.5 mmol/L)
				hdl = 0;
				break;
			case 4: //HDL ≥ 60 mg/dL (≥ 1.6 mmol/L)
				hdl = -1;
				break;
			default:
				hdl = 0;
				break;
		}
		
		this.hdl = hdl;
	}

	public void getSmoker(int age, boolean smoker){
		int points = 0;
		
		// Smokers in groups 4 and 5 both get 1 point and group 1 gets 8; non-smokers always get 0.
		if(smoker){
			switch(age){
			case 1:
				points = 8;
				break;
			case 2: 
				points = 5;
				break;
			case 3:
				points = 3;
				break;
			case 4: 
				points = 1;
				break;
			case 5: 
				points = 1;
				break;
			default:
				points = 0;
				break;
			}
		}
		this.smoker = points;
	}
	
	public void getCholesterol(int age, int cholesterol){
		// In group 5 only bands 4 and 5 add a point; group 2 with band 3 scores 5, and an unknown
		// group scores 0.
		if(age == 1){
				switch(cholesterol){
				case 1: //20–39
					cholesterol = 0;
					break;
				case 2:
					cholesterol = 4;
					break;
				case 3:
					cholesterol = 7;
					break;
				case 4:
					cholesterol = 9;
					break;
				case 5:
					cholesterol = 11;
					break;
				default:
					cholesterol = 0;
					break;
				}
		}else if(age == 2){
			switch(cholesterol){
				case 1: //40–49
						cholesterol = 0;
						break;
				case 2:
						cholesterol = 3;
						break;
				case 3:
						cholesterol = 5;
						break;
				case 4:
						cholesterol = 6;
						break;
				case 5:
						cholesterol = 8;
						break;
				default:
						cholesterol = 0;
						break;
				}
		}else if(age == 3){
			switch(cholesterol){
				case 1: //50–59
						cholesterol = 0;
						break;
				case 2:
						cholesterol = 2;
						break;
				case 3:
						cholesterol = 3;
						break;
				case 4:
						cholesterol = 4;
						break;
				case 5:
						cholesterol = 5;
						break;
				default:
						cholesterol = 0;
						break;
			}
		}else if(age == 4){
			switch(cholesterol){
				case 1: //60–69
						cholesterol = 0;
						break;
				case 2:
						cholesterol = 1;
						break;
				case 3:
						cholesterol = 1;
						break;
				case 4:
						cholesterol = 2;
						break;
				case 5:
						cholesterol = 3;
						break;
				default:
						cholesterol = 0;
						break;
			}
		}else if(age == 5){
			switch(cholesterol){
				case 1: // 70–79
						cholesterol = 0;
						break;
				case 2:
						cholesterol = 0;
						break;
				case 3:
						cholesterol = 0;
						break;
				case 4:
						cholesterol = 1;
						break;
				case 5:
						cholesterol = 1;
						break;
				default:
						cholesterol = 0;
						break;
			}
		}else{
			cholesterol = 0;
		}

		this.cholesterol = cholesterol;
	}

	public void getAge(int age){
		// This sets ageRange before scoring; code 10 (75–79) gives 13 points and group 5, and
		// unknown codes score 0.
		getAgeRange(age);
		switch(age){
			case 1: //20–34
				age = -9;
				break;
			case 2: //35–39
				age = -4;
				break;
			case 3: //40–44
				age = 0;
				break;
			case 4: //45–49
				age = 3;
				break;
			case 5: //50–54
				age = 6;
				break;
			case 6: //55–59
				age = 8;
				break;
			case 7: //60–64
				age = 10;
				break;
			case 8: // 65–69
				age = 11;
				break;
			case 9: //70–74
				age = 12;
				break;
			case 10: //75–79
				age = 13;
				break;
			default:
				age = 0;
				break;
		}
		
		this.age = age;
	}
}
